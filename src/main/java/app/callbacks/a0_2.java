package app.callbacks;

import java.util.List;

/** A query's result: the matching documents in path order. */
public final class a0_2 {
    public final List<F_2> documents;

    a0_2(List<F_2> documents) {
        this.documents = documents;
    }
}
