package text

import android.widget.EditText

/** Holds the EditText that a MixedHolder of kind 22 serves. */
class EditTextHelper(val editText: EditText)
