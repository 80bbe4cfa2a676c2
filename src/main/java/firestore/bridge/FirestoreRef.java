package firestore.bridge;

/** Names the app whose document store a call addresses. */
public final class FirestoreRef {
    public final String appName;

    public FirestoreRef(String appName) {
        this.appName = appName;
    }
}
