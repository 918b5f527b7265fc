/*
 * Keeps the Dispatcher passed at construction in a final field and exposes no methods.
 */
package app.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import app.discovery.util.TaskExecutor;

import dispatch.Dispatcher;

public final class MainThreadDispatcher {

    private final Dispatcher dispatcher;

    public MainThreadDispatcher(LifecycleOwner lifecycleOwner, Dispatcher dispatcher, TaskExecutor executor) {
        new Handler(Looper.getMainLooper());
        this.dispatcher = dispatcher;
    }

}
