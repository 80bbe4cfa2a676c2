package store

/** A stored state; a newer state has a higher [version]. */
open class StoreState(val version: Long)

class DataState(version: Long) : StoreState(version)

/** Kept once stored: no later state replaces it. */
class FinalState(version: Long) : StoreState(version)

class ReadErrorState(val error: Throwable) : StoreState(0)

object UninitializedState : StoreState(0)
