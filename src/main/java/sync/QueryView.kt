package sync

import collection.SortedKeySet
import model.KeySets

/** A listened query's view of its results. */
class QueryView(val view: SyncedView = SyncedView())

/** The keys the server has confirmed for a view. */
class SyncedView(var syncedKeys: SortedKeySet = KeySets.EMPTY)
