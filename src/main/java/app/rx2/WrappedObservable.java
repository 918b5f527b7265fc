package app.rx2;

import io.reactivex.l_2;

import callback.EvaluationPresenterImpl;

import operators.HiddenObservable;

public abstract class WrappedObservable<T> extends l_2<T> {

    /**
     * Returns the result of ObservableHooks.apply, not necessarily the wrapper itself.
     */
    public l_2<T> asHidden() {
        return hooks.ObservableHooks.apply(new HiddenObservable<>(this));
    }

    public abstract void subscribeActual(EvaluationPresenterImpl<? super subscription.SubscriptionHandle> observer);
}
