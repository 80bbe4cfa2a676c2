package remote

class TokenProviders(val authProvider: AuthTokenProvider, val appCheckProvider: AppCheckTokenProvider)

// Each holds the token sent with requests; invalidating drops it so the next request gets a new one.

class AuthTokenProvider(var token: String?) {
    fun invalidateToken() {
        token = null
    }
}

class AppCheckTokenProvider(var token: String?) {
    fun invalidateAppCheckToken() {
        token = null
    }
}
