/*
 * Integer source whose companion is itself a default instance, forwarding getValue to a
 * factory-supplied provider.
 */
package random.source

import suppression.RandomSourceFactory

abstract class RandomSource {
  abstract fun getValue(): Int

  companion object Default : RandomSource() {
    private val provider: RandomSource = RandomSourceFactory.RandomSourceHolder.provide()

    override fun getValue(): Int {
      return provider.getValue()
    }
  }
}
