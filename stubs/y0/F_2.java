// Stand-in for the media library's audio sink: the shared state of its track-release executor.
package y0;

import java.util.concurrent.ExecutorService;

public final class F_2 {
    // Guards o0 and n0.
    public static final Object m0 = new Object();
    // Track releases not yet finished on n0; whoever schedules one counts it up.
    public static int o0;
    public static ExecutorService n0;
}
