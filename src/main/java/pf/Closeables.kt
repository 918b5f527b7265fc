package pf

import java.io.Closeable

object Closeables {
    /**
     * Closes [closeable]; if [e] is already being thrown, a failure while closing is attached to it as suppressed.
     */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, e: Throwable?) {
        if (closeable == null) {
            return
        }
        // With no pending exception, a failure while closing propagates to the caller.
        if (e == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeError: Throwable) {
                e.addSuppressed(closeError)
            }
        }
    }
}
