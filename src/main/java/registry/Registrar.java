package registry;

import callbacks.ListenerAdapter;

/** Takes listeners to tell about its events. */
public interface Registrar {
    void register(ListenerAdapter listener);
}
