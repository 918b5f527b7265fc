package dispatch;

/**
 * Where MainThreadDispatcher hands its work; no member is called yet.
 */
public interface Dispatcher {
}
