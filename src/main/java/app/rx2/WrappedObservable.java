package app.rx2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.operators.observable.ObservableHide;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class WrappedObservable<T> extends Observable<T> {

    /**
     * Returns the result of RxJavaPlugins.onAssembly, not necessarily the wrapper itself.
     */
    public Observable<T> asHidden() {
        return RxJavaPlugins.onAssembly(new ObservableHide<>(this));
    }

    public abstract void subscribeActual(Observer<? super T> observer);
}
