/*
 * Immutable wrapper for a document snapshot, which stays null when the no-argument constructor is
 * used.
 */
package firestore.bridge;

import app.callbacks.DocumentSnapshot;

public final class ResultHolder {
    public final DocumentSnapshot snapshot;

    public ResultHolder() {
        this.snapshot = null;
    }

    public ResultHolder(DocumentSnapshot snapshot) {
        this.snapshot = snapshot;
    }
}
