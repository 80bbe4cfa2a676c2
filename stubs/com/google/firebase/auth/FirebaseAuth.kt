// Stand-in for the sign-in service: the signed-in user, the id-token listeners and their count.
package com.google.firebase.auth

import authapi.InternalAuth

class FirebaseAuth(override val uid: String?) : InternalAuth {
    /** The id-token listeners. */
    val c = ArrayList<Runnable>()
    private val refresher = TokenRefresher()

    fun s() = refresher

    /** Keeps tokens fresh while anyone listens; told the listener count after each change. */
    class TokenRefresher {
        var listenerCount = 0
            private set

        fun a(count: Int) {
            listenerCount = count
        }
    }
}
