package firestore.bridge;

import app.callbacks.F_2;

/**
 * The snapshot is null when built with no arguments, so readers must check it.
 */
public final class ResultHolder {
    public final F_2 snapshot;

    public ResultHolder() {
        this.snapshot = null;
    }

    public ResultHolder(F_2 snapshot) {
        this.snapshot = snapshot;
    }
}
