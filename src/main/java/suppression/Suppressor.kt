/*
 * Attaches a suppressed exception through a reflective lookup of Throwable.addSuppressed and
 * supplies a new random source per call; both methods are open for subclasses.
 */
package suppression

import random.source.RandomSource
import random.source.StoredRandomProvider
import java.lang.reflect.Method

open class Suppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the lookup found no method, the ?. makes this call do nothing.
        SuppressMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun newStrategy(): RandomSource {
        return StoredRandomProvider()
    }

    // Methods resolved reflectively; null when the runtime's Throwable lacks them.
    private object SuppressMethodHolder {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            // The holder initialises on first access, so this scan runs once, on the first
            // addSuppressed call.
            val allMethods = Throwable::class.java.methods.toList()
            addSuppressedMethod = allMethods.firstOrNull { m ->
                m.name == "addSuppressed" && m.parameterTypes.single() == Throwable::class.java
            }
            getSuppressedMethod = allMethods.firstOrNull { m -> m.name == "getSuppressed" }
        }
    }
}
