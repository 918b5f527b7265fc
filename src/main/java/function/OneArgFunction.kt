/*
 * A single-method callback taking one P1 and returning R.
 */
package function

interface OneArgFunction<P1, R> {
    fun invoke(p1: P1): R
}
