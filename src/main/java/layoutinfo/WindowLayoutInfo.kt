package layoutinfo

import android.graphics.Rect

/** A window's layout: the bounds of its display features (folds, hinges); empty when there are none. */
class WindowLayoutInfo(val features: List<Rect>)
