package firestore.bridge;

import app.callbacks.Transaction;
import b5.DocumentStore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirestorePlugin {
    // One store per app name, made on first use.
    public static final HashMap<String, DocumentStore> registry = new HashMap<>();

    // Open transactions by id; an unknown id gives null.
    public final Map<String, Transaction> transactions = new ConcurrentHashMap<>();

    public static DocumentStore getFirestore(FirestoreRef ref) {
        // Bridge tasks call this from background threads.
        synchronized (registry) {
            return registry.computeIfAbsent(ref.appName, name -> new DocumentStore());
        }
    }
}
