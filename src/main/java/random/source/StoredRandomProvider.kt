/*
 * Exposes whatever Random the storage object's get() returns, read afresh on each access.
 */
package random.source

import java.util.Random

class StoredRandomProvider : RandomProvider() {
  private val storage = ThreadLocalRandomStorage()

  override val random: Random
    get() = storage.get()

}
