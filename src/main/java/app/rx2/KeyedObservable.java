/*
 * Abstract RxJava Observable that holds a key of type K, fixed at construction.
 */
package app.rx2;

import io.reactivex.Observable;

public abstract class KeyedObservable<K, T> extends Observable<T> {

  final K key;

  protected KeyedObservable(K key) {
    this.key = key;
  }
}
