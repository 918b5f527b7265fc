/*
 * A single-method callback taking P1 and P2 and returning R.
 */
package function

interface TwoArgFunction<P1, P2, R> {
    fun invoke(p1: P1, p2: P2): R
}
