package random.source

import java.util.Random

/** One Random per thread. */
class ThreadLocalRandomStorage : ThreadLocal<Random>() {
  override fun initialValue(): Random = Random()
}
