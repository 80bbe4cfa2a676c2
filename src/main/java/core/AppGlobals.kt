package core

import android.content.Context

/** Process-wide values set once the app starts. */
object AppGlobals {
    @JvmStatic
    lateinit var applicationContext: Context
}
