/*
 * A shared empty key set, backed by an empty sorted key map.
 */
package model

import collection.SortedKeyMap
import collection.SortedKeySet

object KeySets {
    val EMPTY = SortedKeySet(SortedKeyMap())
}
