package com.ixvoro.android.olddriver.application;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.ixvoro.android.olddriver.location.LocationService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Robolectric runs the manifest's BaseApplication through this subclass (its "Test" + name rule) so that the
 * host can do what Android does before the app binds its LocationService: create the service and hand its binder
 * to the binding. Everything else is BaseApplication's own start-up.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        Intent intent = new Intent(this, LocationService.class);
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, intent);
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, LocationService.class), service.get().onBind(intent));
        super.onCreate();
        service.create();
    }
}
