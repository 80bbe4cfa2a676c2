// Stand-in for the channel plug-in's query helpers.
package p3;

import app.callbacks.DocumentSnapshot;
import app.callbacks.Query;
import app.callbacks.QuerySnapshot;
import b5.DocumentStore;
import b5.n_2;
import firestore.bridge.QueryFilters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Turns channel arguments into query settings and snapshots into reply maps: E numbers source
 * names by list position, F checks each where clause before building a Query, D maps behaviour
 * names to n_2.
 */
public final class a_2 {
    // Numbered in this order.
    private static final List<String> SOURCES = Arrays.asList("serverAndCache", "server", "cache");
    private static final List<String> OPERATORS = Arrays.asList("==", "!=", "<", "<=", ">", ">=");

    public static int E(String source) {
        int number = SOURCES.indexOf(source);
        if (number < 0) {
            throw new IllegalArgumentException("Unknown source: " + source);
        }
        return number;
    }

    // Null when a clause is not [field name, known operator, value].
    public static Query F(DocumentStore store, String path, boolean collectionGroup, QueryFilters filters) {
        for (Object clause : filters.where) {
            if (!(clause instanceof List) || ((List<?>) clause).size() != 3
                    || !(((List<?>) clause).get(0) instanceof String)
                    || !OPERATORS.contains(((List<?>) clause).get(1))) {
                return null;
            }
        }
        return new Query(store, path, collectionGroup, filters.where);
    }

    public static n_2 D(String behavior) {
        return behavior == null ? n_2.NONE : n_2.valueOf(behavior.toUpperCase(Locale.ROOT));
    }

    public static Object U(QuerySnapshot snapshot, n_2 behavior) {
        List<Object> documents = new ArrayList<>();
        for (DocumentSnapshot document : snapshot.documents) {
            documents.add(T(document, behavior));
        }
        return documents;
    }

    // The in-memory store holds no pending server timestamps, so every behaviour gives the stored data.
    public static Object T(DocumentSnapshot snapshot, n_2 behavior) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("path", snapshot.path);
        reply.put("data", snapshot.data);
        return reply;
    }
}
