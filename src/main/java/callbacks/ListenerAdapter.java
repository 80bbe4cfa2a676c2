package callbacks;

/** Stands between a registrar and a listener, passing each event on. */
public class ListenerAdapter implements Listener {
    private final Listener listener;

    public ListenerAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(Object event) {
        listener.onEvent(event);
    }
}
