// Stand-in for the cloud document store: an in-memory replacement holding documents by path.
package b5;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public final class DocumentStore {
    // Sorted by path, so a query lists its documents in a stable order.
    public final Map<String, Map<String, Object>> docs = new ConcurrentSkipListMap<>();

    public m_2 d(String path) {
        // Collection and document ids alternate, so a document path has an even number of them.
        if (!path.matches("[^/]+/[^/]+(/[^/]+/[^/]+)*")) {
            throw new IllegalArgumentException("Invalid document path: " + path);
        }
        return new m_2(this, path);
    }
}
