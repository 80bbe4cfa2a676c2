package extractor

import java.io.IOException

/** Follows one load: a failure goes to [owner], a success is recorded here. */
class LoadObserver(val owner: Owner) {
    fun interface Owner {
        fun onLoadFailed(e: IOException)
    }

    // Loads finish on the loader's thread and are read elsewhere.
    @Volatile
    var finished = false
        private set

    fun onLoadFinished() {
        finished = true
    }
}
