/*
 * Overrides newStrategy to build a new ThreadLocalRandomProvider as the RandomSource on every
 * call.
 */
package app.platform

import app.exception.SuppressingHandler
import random.source.RandomSource
import random.threadlocal.ThreadLocalRandomProvider

open class PlatformHandler : SuppressingHandler() {
    override fun newStrategy(): RandomSource = ThreadLocalRandomProvider()
}
