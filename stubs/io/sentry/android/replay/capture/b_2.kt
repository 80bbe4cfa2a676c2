// Stand-in for the error-reporting SDK's task that persists a screen change.
package io.sentry.android.replay.capture

class b_2(
    private val previous: String?,
    private val current: String?,
    private val persist: (String?, String?) -> Unit,
    kind: Int
) : () -> Unit {
    override fun invoke() = persist(previous, current)
}
