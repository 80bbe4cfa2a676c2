package flow

import flowimpl.Symbols
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** Holds one state, updated only by compare-and-set; null is stored as [Symbols.NULL]. */
class StateCell(initial: Any?) {
    @Volatile
    private var state: Any? = initial ?: Symbols.NULL

    fun compareAndSetState(expect: Any?, update: Any?) = stateUpdater.compareAndSet(this, expect, update)

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateCell, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(StateCell::class.java, Any::class.java, "state")
    }
}
