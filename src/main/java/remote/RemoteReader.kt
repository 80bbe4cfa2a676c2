package remote

/** Reads documents from the server with the tokens its providers hand out. */
class RemoteReader(val tokenProviders: TokenProviders)
