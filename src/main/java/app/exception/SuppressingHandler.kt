/*
 * Adds each exception handed to addSuppressed to its cause as a suppressed throwable.
 */
package app.exception

import suppression.Suppressor

open class SuppressingHandler : Suppressor() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
