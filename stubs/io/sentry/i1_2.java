// Stand-in for the error-reporting SDK's log level.
package io.sentry;

public enum i1_2 {
    INFO,
    ERROR
}
