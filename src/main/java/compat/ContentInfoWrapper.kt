/*
 * A view of an Android ContentInfo that also returns the wrapped object.
 */
package compat

import android.content.ClipData
import android.view.ContentInfo

interface ContentInfoWrapper {
    fun getFlags(): Int
    fun getClip(): ClipData?
    fun getWrapped(): ContentInfo
    fun getSource(): Int
}
