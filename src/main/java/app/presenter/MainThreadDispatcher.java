package app.presenter;

import android.os.Handler;
import android.os.Looper;

import executor.TaskExecutor;

import dispatch.Dispatcher;

import lifecycle.LifecycleHost;

public final class MainThreadDispatcher {

    private final Dispatcher dispatcher;

    public MainThreadDispatcher(LifecycleHost lifecycleOwner, Dispatcher dispatcher, TaskExecutor executor) {
        // Looper.getMainLooper() ties the handler to the main thread whatever thread builds this
        // object.
        new Handler(Looper.getMainLooper());
        this.dispatcher = dispatcher;
    }

}
