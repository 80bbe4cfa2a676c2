package credentials

import authapi.InternalAuth

/** Supplies the signed-in user to the document store once the sign-in service is ready. */
class AuthTokenSource {
    var authProvider: InternalAuth? = null

    /** The current user's id; null while signed out or before the service is ready. */
    var user: String? = null
        private set

    // Registered with the sign-in service, which runs it when the id token changes.
    val tokenListener = Runnable { synchronized(this) { refreshUser() } }

    fun refreshUser() {
        user = authProvider?.uid
    }
}
