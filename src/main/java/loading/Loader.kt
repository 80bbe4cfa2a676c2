package loading

import retry.RetryAction

object Loader {
    // What a load error leads to when the callback has no reason to decide otherwise.
    val DEFAULT_ERROR_ACTION = RetryAction()
}
