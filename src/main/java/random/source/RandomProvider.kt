package random.source

import java.util.Random

/** A RandomSource whose values come from a java.util.Random. */
abstract class RandomProvider : RandomSource() {
  abstract val random: Random

  override fun getValue(): Int = random.nextInt()
}
