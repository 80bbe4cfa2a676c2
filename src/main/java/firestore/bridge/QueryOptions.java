/*
 * Both values are set once by the constructor, which passes them through unchecked, so either may
 * be null.
 */
package firestore.bridge;

/** Source and server-timestamp behaviour, by name. */
public final class QueryOptions {
    public final String source;
    public final String timestampBehavior;

    public QueryOptions(String source, String timestampBehavior) {
        this.source = source;
        this.timestampBehavior = timestampBehavior;
    }
}
