package firestore.bridge;

import java.util.List;

/** The where clauses as the channel sends them; each should be [field, operator, value]. */
public final class QueryFilters {
    public final List<?> where;

    public QueryFilters(List<?> where) {
        this.where = where;
    }
}
