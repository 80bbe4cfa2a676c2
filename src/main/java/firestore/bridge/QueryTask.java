/*
 * Runs a Firestore query and reports the outcome through result. It converts the source option,
 * builds a query from the path, the collection-group flag and the filters, and blocks until the
 * fetch completes. It then converts the snapshot using the requested timestamp behavior.
 */
package firestore.bridge;

import app.callbacks.Query;
import app.callbacks.QuerySnapshot;

import com.google.android.gms.tasks.Tasks;

public final class QueryTask implements Runnable {
    public final QueryOptions options;
    public final FirestoreRef firestore;
    public final String queryPath;
    public final Boolean collectionGroup;
    public final QueryFilters filters;
    public final J6.s_2 result;

    public QueryTask(
            QueryOptions options,
            FirestoreRef firestore,
            String queryPath,
            Boolean collectionGroup,
            QueryFilters filters,
            J6.s_2 result) {
        this.options = options;
        this.firestore = firestore;
        this.queryPath = queryPath;
        this.collectionGroup = collectionGroup;
        this.filters = filters;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            int source = p3.a_2.E(options.source);
            Query query = p3.a_2.F(FirestorePlugin.getFirestore(firestore), queryPath, collectionGroup, filters);
            // A null query means the arguments could not be parsed, and the caller gets an
            // invalid_query error instead of an exception.
            if (query == null) {
                result.a(
                        new QueryError(
                                "invalid_query",
                                "An error occurred while parsing query arguments, see native logs for more information. Please report this issue.",
                                null));
            } else {
                // This blocks the thread until the fetch finishes, so run has to execute off the
                // main thread.
                QuerySnapshot snapshot = Tasks.await(query.get(source));
                result.success(p3.a_2.U(snapshot, p3.a_2.D(options.timestampBehavior)));
            }
        } catch (Exception e) {
            // Any exception, including a failed await, goes to result.
            io.sentry.config.a_2.G(result, e);
        }
    }
}
