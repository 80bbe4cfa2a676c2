/*
 * Gives out a Session on each call to newSession.
 */
package session;

public interface SessionSource {
    Session newSession();
}
