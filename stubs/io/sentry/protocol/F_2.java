// Stand-in for the error-reporting SDK's view hierarchy.
package io.sentry.protocol;

import java.util.List;

public final class F_2 {
    public final String renderingSystem;
    public final List<G_2> windows;

    public F_2(String renderingSystem, List<G_2> windows) {
        this.renderingSystem = renderingSystem;
        this.windows = windows;
    }
}
