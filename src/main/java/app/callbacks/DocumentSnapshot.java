package app.callbacks;

import java.util.Map;

/** One document as read; data is null when no document exists at the path. */
public final class DocumentSnapshot {
    public final String path;
    public final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }
}
