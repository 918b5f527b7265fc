/*
 * Random provider returning the calling thread's ThreadLocalRandom, looked up again on every
 * property access.
 */
package random.threadlocal

import random.source.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
  override val random: Random
    get() = ThreadLocalRandom.current()

}
