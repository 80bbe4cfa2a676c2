/*
 * Checks, with Robolectric's ShadowLog capturing the log, that logConcat logs its first two
 * strings joined, once, under its third string as tag.
 */
package logging

import firebase.auth.pigeon.AuthPigeonUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LogConcatTest {
    @Test
    fun logConcat() {
        AuthPigeonUtils.logConcat("sign", "In", "Auth")
        assertEquals("signIn", ShadowLog.getLogsForTag("Auth").single().msg)
    }
}
