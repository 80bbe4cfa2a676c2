// Stand-in for the error-reporting SDK's logger.
package io.sentry;

public interface ILogger {
    void l(i1_2 level, String message, Throwable throwable);

    void i(i1_2 level, String message, Object... args);
}
