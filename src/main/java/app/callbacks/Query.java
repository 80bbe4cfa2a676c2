/*
 * Runs a query synchronously over the store's in-memory documents and returns a task that is
 * already complete. A document matches when its parent path equals path (or, for a collection
 * group, when the last segment of that parent does) and when every where clause holds; matches
 * compares the document's field with the clause value and applies the operator.
 */
package app.callbacks;

import b5.DocumentStore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A query of one collection, or as a collection group of every collection with that id. */
public final class Query {
    private final DocumentStore store;
    private final String path;
    private final boolean collectionGroup;
    // Checked by p3.a_2.F: each is [field, known operator, value].
    private final List<?> where;

    public Query(DocumentStore store, String path, boolean collectionGroup, List<?> where) {
        this.store = store;
        this.path = path;
        this.collectionGroup = collectionGroup;
        this.where = where;
    }

    // Every source reads the same in-memory documents.
    public Task<QuerySnapshot> get(int source) {
        List<DocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : store.docs.entrySet()) {
            // The parent is the key before its last slash: "rooms/a/msgs/m1" gives "rooms/a/msgs",
            // and its group scope is "msgs".
            String parent = doc.getKey().substring(0, doc.getKey().lastIndexOf('/'));
            String scope = collectionGroup ? parent.substring(parent.lastIndexOf('/') + 1) : parent;
            boolean match = scope.equals(path);
            // Once match is false, && skips matches for the remaining clauses; an empty where list
            // leaves only the path test.
            for (Object clause : where) {
                match = match && matches(doc.getValue(), (List<?>) clause);
            }
            if (match) {
                found.add(new DocumentSnapshot(doc.getKey(), doc.getValue()));
            }
        }
        TaskCompletionSource<QuerySnapshot> done = new TaskCompletionSource<>();
        // The task is completed before it is returned, so the caller never waits on it.
        done.setResult(new QuerySnapshot(found));
        return done.getTask();
    }

    @SuppressWarnings("unchecked")
    private static boolean matches(Map<String, Object> data, List<?> clause) {
        Object value = data.get(clause.get(0));
        Object wanted = clause.get(2);
        String op = (String) clause.get(1);
        int c;
        // Numbers of any type compare as doubles, so an Integer 3 equals a Double 3.0 and c is 0.
        if (value instanceof Number && wanted instanceof Number) {
            c = Double.compare(((Number) value).doubleValue(), ((Number) wanted).doubleValue());
        } else if (value instanceof Comparable && wanted != null && value.getClass() == wanted.getClass()) {
            c = ((Comparable<Object>) value).compareTo(wanted);
        } else {
            // A missing field matches nothing; values of different kinds only differ.
            return op.equals("!=") && value != null;
        }
        switch (op) {
            case "==": return c == 0;
            case "!=": return c != 0;
            case "<": return c < 0;
            case "<=": return c <= 0;
            case ">": return c > 0;
            // Any operator not listed above, here ">=", falls to this case.
            default: return c >= 0;
        }
    }
}
