/*
 * Robolectric tests of MainActivity's method channel. On setup the activity registers a
 * CallbackAdapter wrapping itself as the listener for CHANNEL and publishes its application to
 * AppGlobals. Calls on that channel then drive the update check and the restart. A fresh activity
 * is built for each test, so update-manager state never carries over.
 */
package com.coffeeweb.app

import android.content.Intent
import app.callbacks.CallbackAdapter
import com.google.android.play.core.appupdate.AppUpdateManager
import core.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun start() {
        val listener = activity.engine.methodListeners[MainActivity.CHANNEL] as CallbackAdapter
        assertSame(activity, listener.target)
        assertSame(activity.application, AppGlobals.applicationContext)
        println("${activity.javaClass.simpleName} is up, listening on ${MainActivity.CHANNEL}")
    }

    @Test
    fun updateCheck() {
        val manager = activity.androidUpdateManager
        // With no update available the call only registers updateListener and starts no flow.
        activity.engine.invokeMethod(MainActivity.CHANNEL, "androidUpdateMethod", true)
        assertEquals(listOf(activity.updateListener), manager.registry.listeners)
        assertEquals(emptyList<Int>(), manager.startedFlows)

        manager.updateAvailable = true
        // Once an update is available, true requests an immediate flow and false a flexible one,
        // in call order.
        activity.engine.invokeMethod(MainActivity.CHANNEL, "androidUpdateMethod", true)
        activity.engine.invokeMethod(MainActivity.CHANNEL, "androidUpdateMethod", false)
        assertEquals(listOf(AppUpdateManager.IMMEDIATE, AppUpdateManager.FLEXIBLE), manager.startedFlows)

        // The argument is cast to Boolean, so a String fails with ClassCastException.
        val failure = runCatching { activity.engine.invokeMethod(MainActivity.CHANNEL, "androidUpdateMethod", "yes") }
        assertTrue(failure.exceptionOrNull() is ClassCastException)
    }

    @Test
    fun restartAndUnknownMethod() {
        // Any method name not handled is answered with notImplemented.
        assertEquals("notImplemented", activity.engine.invokeMethod(MainActivity.CHANNEL, "other", null).status)
        activity.engine.invokeMethod(MainActivity.CHANNEL, "androidRestartMethod", null)
        // Restart starts MainActivity again with FLAG_ACTIVITY_NEW_TASK and finishes the current
        // activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(activity.isFinishing)
    }
}
