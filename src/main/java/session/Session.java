/*
 * A session with two argument-less steps: set up and activate.
 */
package session;

public interface Session {
    void setUp();

    void activate();
}
