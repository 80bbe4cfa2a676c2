/*
 * Hosts the app's engine and its update manager. On creation it publishes the application context
 * and registers a CallbackAdapter on the com.coffeeweb.app/android channel. UpdateInfoHandler uses
 * androidUpdateManager with this activity to start update flows.
 */
package com.coffeeweb.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.callbacks.CallbackAdapter
import com.google.android.play.core.appupdate.AppUpdateManager
import core.AppGlobals
import flutter.FlutterEngine

class MainActivity : Activity() {
    val engine = FlutterEngine()
    val androidUpdateManager = AppUpdateManager()
    val updateListener: (Int) -> Unit = { state -> Log.i(TAG, "Install state: $state") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set first so that anything reached through the channel can read
        // AppGlobals.applicationContext; as a lateinit it would throw if read before.
        AppGlobals.applicationContext = applicationContext
        engine.setMethodCallListener(CHANNEL, CallbackAdapter(this, 0))
    }

    /** Relaunches the app from its launcher activity in a new task. */
    fun restartApp() {
        val intent = packageManager.getLaunchIntentForPackage(packageName)!!
        // CLEAR_TASK with NEW_TASK drops the current task's activities, so the relaunched launcher
        // activity starts alone; finish then closes this instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    companion object {
        const val CHANNEL = "com.coffeeweb.app/android"
        private const val TAG = "MainActivity"
    }
}
