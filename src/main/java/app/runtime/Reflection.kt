package app.runtime

object Reflection {
    /** The lambda's function type, e.g. "Function1<java.lang.String, kotlin.Unit>". */
    fun renderLambdaToString(lambda: Lambda<*>): String {
        val type = lambda.javaClass.genericInterfaces.firstOrNull { it.toString().startsWith("kotlin.jvm.functions.") }
        return type?.toString()?.removePrefix("kotlin.jvm.functions.") ?: lambda.javaClass.name
    }
}
