package callbacks;

/** Receives the events of whatever it is registered with. */
public interface Listener {
    void onEvent(Object event);
}
