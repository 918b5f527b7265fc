package context

/** The context an ObjectStack belongs to. */
interface ExecutionContext
