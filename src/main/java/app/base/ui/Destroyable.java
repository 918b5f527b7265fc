/*
 * Interface with one no-argument callback, onDestroy, for implementers to override.
 */
package app.base.ui;

public interface Destroyable {
    void onDestroy();
}
