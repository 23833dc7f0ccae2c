/*
 * Holds one value that any number of collectors observe, keeping only the latest value. Writers
 * update the volatile field under a lock and then, outside the lock, notify each collector slot.
 * Each collector loops: it emits the value when it differs from the last one, then suspends in its
 * slot until a writer wakes it. Null is stored as rf0.v, so the value field itself is never null.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public class ConflatedStateFlow(initialState: Any) : k4<mn5>(), qn3<Any?>, eu1<Any?>, t12<Any?> {
  /**
   * This field is read and written only through STATE_UPDATER.
   */
  @Volatile
  private var `_state$volatile`: Any = initialState

  /** Odd while the collector slots are being notified of an update. */
  @JvmField
  public var updateSequence: Int = 0

  /**
   * Setting the value calls compareAndSet with expect null, so it always replaces the value.
   */
  public var `value`: Any?
    get() = STATE_UPDATER.get(this).takeIf { it !== rf0.v } ?: null
    set(`value`) {
      compareAndSet(null, `value` ?: rf0.v)
    }

  public fun compareAndSet(expect: Any?, update: Any): Boolean {
    var curSeq = 0
    var curSlots: Array<mn5?>? = null
    synchronized(this) {
      val curState: Any = STATE_UPDATER.get(this)
      // Values are compared with equals, not identity, so setting an equal value returns true
      // without notifying anyone.
      if (expect != null && curState != expect) return false
      if (curState == update) return true
      STATE_UPDATER.set(this, update)
      curSeq = this.updateSequence
      // Odd means another writer is already notifying. Adding 2 keeps the count odd and makes that
      // writer loop again.
      if ((curSeq and 1) != 0) {
        this.updateSequence = curSeq + 2
        return true
      }
      curSeq += 1
      this.updateSequence = curSeq
      curSlots = s
    }
    // Example: A takes the sequence from 0 to 1 and notifies. B then sets it to 3 and returns. A
    // sees 3 instead of 1, rereads the slots, passes once more, and finishes at 4.
    while (true) {
      val slots = curSlots
      if (slots != null) {
        for (slot in slots) {
          if (slot == null) continue
          // Mark the slot pending, waking a suspended collector if there is one
          val slotState = slot.a
          while (true) {
            val state = slotState.get() ?: break
            if (state === y58.v) break
            // A slot holding y58.s becomes y58.v. A slot holding a parked continuation becomes
            // y58.s, and that continuation is resumed.
            if (state === y58.s) {
              if (slotState.compareAndSet(state, y58.v)) break
            } else if (slotState.compareAndSet(state, y58.s)) {
              (state as m80<Unit>).e(Unit)
              break
            }
          }
        }
      }
      synchronized(this) {
        val seq = this.updateSequence
        if (seq == curSeq) {
          this.updateSequence = curSeq + 1
          return true
        }
        curSlots = s
        curSeq = seq
      }
    }
  }

  override fun b(): mn5 = mn5()

  override fun c(): Array<mn5?> = arrayOfNulls(2)

  override suspend fun g(collector: gu1<Any?>) {
    val slot = a()
    try {
      val collectorJob = coroutineContext[z40.O]
      var oldState: Any? = null
      while (true) {
        val newState: Any = STATE_UPDATER.get(this)
        if (collectorJob != null && !collectorJob.a()) throw collectorJob.y()
        // oldState starts as null, so the first pass always emits.
        if (oldState == null || oldState != newState) {
          collector.i(newState.takeIf { it !== rf0.v })
          oldState = newState
        }
        // An update arrived meanwhile: emit again without suspending
        val slotState = slot.a
        if (slotState.getAndSet(y58.s) === y58.v) continue
        suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
          val cont = m80<Unit>(1, uCont.intercepted())
          cont.u()
          // If a writer changed the slot before the continuation was installed, resume at once so
          // the update is not lost.
          if (!slotState.compareAndSet(y58.s, cont)) {
            cont.e(Unit)
          }
          cont.t()
        }
      }
    } finally {
      // d releases the slot even when collection throws or is cancelled.
      d(slot)
    }
  }

  override suspend fun i(`value`: Any?) {
    this.`value` = `value`
  }

  /**
   * Returns itself for capacity 0, 1 or -2 with DROP_OLDEST, or 0 or -3 with SUSPEND. Otherwise it
   * wraps itself in ja0.
   */
  override fun p(context: up0, capacity: Int, overflow: n40): eu1<Any?> {
    if ((capacity >= 0 && capacity < 2 || capacity == -2) && overflow == n40.DROP_OLDEST ||
        (capacity == 0 || capacity == -3) && overflow == n40.SUSPEND) {
      return this
    }
    return ja0(this, context, capacity, overflow)
  }

  public companion object {
    @JvmField
    public val STATE_UPDATER: AtomicReferenceFieldUpdater<ConflatedStateFlow, Any> =
        AtomicReferenceFieldUpdater.newUpdater(
      ConflatedStateFlow::class.java, Any::class.java, "_state\$volatile")
  }
}
