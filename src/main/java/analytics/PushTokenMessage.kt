/*
 * Pairs a push token with its project; Worker stores it keyed by project.
 */
package analytics

class PushTokenMessage(val token: String, val projectToken: String)
