package firestore.bridge;

/** The snapshot-listener handler that a query call hands in. */
public interface ListenerHandler {
}
