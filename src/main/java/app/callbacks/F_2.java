package app.callbacks;

import java.util.Map;

/** One document as read; data is null when no document exists at the path. */
public final class F_2 {
    public final String path;
    public final Map<String, Object> data;

    F_2(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }
}
