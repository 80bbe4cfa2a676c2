package authapi

/** The sign-in service as the document store sees it. */
interface InternalAuth {
    /** The signed-in user's id, or null when nobody is signed in. */
    val uid: String?
}
