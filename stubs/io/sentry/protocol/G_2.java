// Stand-in for the error-reporting SDK's view-hierarchy node.
package io.sentry.protocol;

import java.util.List;

/**
 * Holds a view node's type, size and child nodes; children starts null.
 */
public final class G_2 {
    public final String type;
    public final int width;
    public final int height;
    public List<G_2> children;

    public G_2(String type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }
}
