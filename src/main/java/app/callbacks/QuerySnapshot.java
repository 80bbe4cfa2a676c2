package app.callbacks;

import java.util.List;

/** A query's result: the matching documents in path order. */
public final class QuerySnapshot {
    public final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }
}
