/*
 * A single-method callback taking no arguments and returning R.
 */
package function

interface ZeroArgFunction<R> {
    fun invoke(): R
}
