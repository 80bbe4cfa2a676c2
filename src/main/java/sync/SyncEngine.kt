package sync

/** Tracks the listened queries, their targets and pending document lookups. */
class SyncEngine {
    private val state = SyncState()

    fun state() = state
}

class SyncState {
    val pendingKeys = HashMap<Int, PendingKey>()
    val queriesByTarget = HashMap<Int, List<QueryKey>>()
    val viewsByQuery = HashMap<QueryKey, QueryView>()
}
