package app.rx2;

import io.reactivex.l_2;

public abstract class KeyedObservable<K, T> extends l_2<T> {

  /**
   * Set once at construction; null is stored without a check.
   */
  final K key;

  protected KeyedObservable(K key) {
    this.key = key;
  }
}
