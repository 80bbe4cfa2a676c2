package firestore.bridge;

/** An error reply with a code the other side of the channel can act on. */
public final class QueryError extends RuntimeException {
    public final String code;
    public final Object details;

    public QueryError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
