/*
 * Mutable holder for a listener handler, an argument map, a name, an offset and a limit.
 */
package firestore.bridge;

import java.util.Map;

public final class QueryArgs {
    public ListenerHandler handler;
    public Map arguments;
    public String name;
    public int offset;
    public int limit;
}
