/*
 * Tells whether Java assertions are switched on for this class.
 */
package debug

object DebugFlags {
    fun assertionsEnabled(): Boolean = DebugFlags::class.java.desiredAssertionStatus()
}
