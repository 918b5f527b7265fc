package com.ixvoro.android.discovery.ui.location;

/**
 * Presenter of a location-pick map page, handed to the page through
 * app.map.MapCallback.bindLocationListener. No caller uses a member of it.
 */
public interface LocationPresenter {
}
