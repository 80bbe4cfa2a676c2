// Stand-in for the document store's document reference.
package b5;

import java.util.HashMap;
import java.util.Map;

public final class m_2 {
    public final DocumentStore store;
    public final String path;

    m_2(DocumentStore store, String path) {
        this.store = store;
        this.path = path;
    }

    // Stores a copy, so snapshots read earlier keep their data.
    public void set(Map<String, Object> data) {
        store.docs.put(path, new HashMap<>(data));
    }
}
