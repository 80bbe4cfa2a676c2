// Stand-in for the error-reporting SDK's scope.
package io.sentry;

import io.sentry.protocol.t_2;
import tracing.TraceIds;

// Java, because callers need both a field c and a method c(..).
public class J0_2 {
    public final Options j;
    // Propagation ids, replaced on a trace reset.
    public TraceIds q;
    public Session k;
    public final Object m = new Object();
    // The transaction a gesture opened; b() clears it.
    public Object a;
    // The current screen.
    public String c;
    public t_2 replayId;

    public J0_2(Options options) {
        j = options;
        q = new TraceIds();
    }

    public J0_2(J0_2 other) {
        j = other.j;
        q = other.q;
        k = other.k;
        a = other.a;
        c = other.c;
        replayId = other.replayId;
    }

    public void c(t_2 replayId) {
        this.replayId = replayId;
    }

    public void b() {
        a = null;
    }
}
