/*
 * Tests whether an Android View meets some condition.
 */
package viewmatch

import android.view.View

interface ViewMatcher {
    fun matches(view: View): Boolean
}
