package app.runtime

import java.io.Serializable
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**  Base class of the function objects created for lambdas  */
abstract class Lambda<R>(arity: Int) : FunctionBase<R>, Serializable {
    /**
     * Lambdas print through Reflection's renderer, not Object's class@hash form.
     */
    override fun toString(): String {
        return Reflection.renderLambdaToString(this)
    }
}
