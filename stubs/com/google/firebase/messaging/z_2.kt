// Stand-in for the cloud messaging service: hands out one registration token per sender id.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.UUID

class z_2 {
    private val tokens = HashMap<String, String>()

    @Synchronized
    fun getToken(senderId: String): Task<String> {
        val token = tokens.getOrPut(senderId) { "$senderId:" + UUID.randomUUID() }
        return TaskCompletionSource<String>().apply { setResult(token) }.task
    }
}
