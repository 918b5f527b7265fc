/*
 * Callback for an on/off toggle and for tagged float value changes.
 */
package app.callback;

public interface StatusListener {
    void onToggled(boolean on);

    void onValueChanged(String tag, int statusKey, float value);
}
