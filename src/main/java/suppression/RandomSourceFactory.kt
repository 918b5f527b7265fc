/*
 * Hands out a new RandomSource from PlatformHandler on each provide call.
 */
package suppression

import app.platform.PlatformHandler
import random.source.RandomSource

object RandomSourceFactory {
    object RandomSourceHolder {
        fun provide(): RandomSource = PlatformHandler().newStrategy()
    }
}
