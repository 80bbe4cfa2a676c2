// Stand-in for the channel plug-in's error reporter.
package io.sentry.config;

public final class a_2 {
    public static void G(J6.s_2 result, Exception e) {
        result.a(e);
    }

    public static void G(J6.t_2 result, Exception e) {
        result.a(e);
    }
}
