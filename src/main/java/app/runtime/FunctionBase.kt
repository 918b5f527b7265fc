package app.runtime

interface FunctionBase<out R> : Function<R>
