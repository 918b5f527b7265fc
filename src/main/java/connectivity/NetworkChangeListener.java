package connectivity;

/**
 * Told of every connectivity change that NetworkUtils sees.
 */
public interface NetworkChangeListener {

    void onEvent(String event);
}
