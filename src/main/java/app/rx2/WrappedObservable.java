package app.rx2;

import io.reactivex.Observable;

import callback.EvaluationPresenterImpl;

import operators.HiddenObservable;

public abstract class WrappedObservable<T> extends Observable<T> {

    /**
     * Returns the result of ObservableHooks.apply, not necessarily the wrapper itself.
     */
    public Observable<T> asHidden() {
        return hooks.ObservableHooks.apply(new HiddenObservable<>(this));
    }

    public abstract void subscribeActual(EvaluationPresenterImpl<? super subscription.SubscriptionHandle> observer);
}
