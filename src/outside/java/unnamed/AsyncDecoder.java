/*
 * Runs a pool-based decoder. Callers take an empty input buffer with d(), fill it and hand it back
 * through e() or queueInputBuffer. decodeNextBuffer waits under lock until an input is queued and
 * an output buffer is free, pairs the two and calls the subclass's decode; it then queues the
 * result, which c() returns and releaseOutputBuffer puts back in the pool. All shared state is
 * guarded by lock, whose wait/notify links the two sides. A decode failure is stored and rethrown
 * by the next d(), c() or queueInputBuffer; flush() returns queued buffers and marks the next
 * decode as a reset, and release() stops the loop and joins the thread.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class AsyncDecoder implements j01 {
  public final Object lock = new Object();
  public final xj5 decodeThread;
  /**
   * Used as a stack together with availableInputCount. Entries below the count are free; taking
   * pops at --count and returning pushes at count++.
   */
  public final q01[] availableInputBuffers;
  public final r01[] availableOutputBuffers;
  public final ArrayDeque queuedInputBuffers = new ArrayDeque<>();
  public final ArrayDeque queuedOutputBuffers = new ArrayDeque<>();

  public int availableInputCount;
  public int availableOutputCount;
  public q01 currentInput;
  public boolean flushed;

  public boolean released;
  /**
   * While this keeps its initial value, no output is marked decode-only; a() replaces it.
   */
  public long outputStartTimeUs = -9223372036854775807L;
  public n01 pendingException;
  /**
   * Counts outputs dropped since the last queued one; the next queued output records the total in
   * M.
   */
  public int skippedOutputCount;

  public AsyncDecoder(q01[] inputBuffers, r01[] outputBuffers) {
    availableInputBuffers = inputBuffers;
    availableInputCount = inputBuffers.length;
    // The constructor overwrites every slot of the passed arrays with new buffers, so all buffers
    // start free.
    for (var i = 0; i < availableInputCount; i++) {
      availableInputBuffers[i] = createInputBuffer();
    }
    availableOutputBuffers = outputBuffers;
    availableOutputCount = outputBuffers.length;
    for (var i = 0; i < availableOutputCount; i++) {
      availableOutputBuffers[i] = createOutputBuffer();
    }
    decodeThread = new xj5(this);
    // The thread is started from this constructor, before any subclass constructor body has run.
    decodeThread.start();
  }

  public final void releaseOutputBuffer(r01 outputBuffer) {
    synchronized (lock) {
      outputBuffer.C();
      // Pushes the buffer back on the free stack. The count is now above zero, so the notify
      // depends only on whether input is queued.
      availableOutputBuffers[availableOutputCount++] = outputBuffer;
      if (!queuedInputBuffers.isEmpty() && availableOutputCount > 0) {
        lock.notify();
      }
    }
  }

  @Override
  public final void e(ru5 inputBuffer) {
    queueInputBuffer(inputBuffer);
  }

  public abstract q01 createInputBuffer();

  public abstract r01 createOutputBuffer();

  public abstract n01 createUnexpectedDecodeException(Throwable error);

  public abstract n01 decode(q01 inputBuffer, r01 outputBuffer, boolean reset);

  public final boolean decodeNextBuffer() throws InterruptedException {
    q01 inputBuffer;
    r01 outputBuffer;
    boolean resetDecoder;
    synchronized (lock) {
      boolean waitingNeeded;
      // Loops around wait() so that a wakeup only proceeds when input is queued and an output is
      // free, or when release() has set released, in which case it returns false.
      while (true) {
        if (released) {
          return false;
        } else {
          waitingNeeded = queuedInputBuffers.isEmpty() || availableOutputCount == 0;
          if (!waitingNeeded) {
            break;
          }
          lock.wait();
        }
      }
      // Taking the oldest input keeps decoding in queue order; the output is the top of the free
      // stack.
      inputBuffer = (q01) queuedInputBuffers.removeFirst();
      outputBuffer = availableOutputBuffers[--availableOutputCount];
      // Reading and clearing flushed together means only the first buffer after a flush is decoded
      // with reset true.
      resetDecoder = this.flushed;
      this.flushed = false;
    }
    // An input with flag 4 skips decode entirely and only passes that flag on to the output.
    if (inputBuffer.e(4)) {
      outputBuffer.a(4);
    } else {
      outputBuffer.L = inputBuffer.P;
      if (inputBuffer.e(134217728)) {
        outputBuffer.a(134217728);
      }
      var inputTimeUs = inputBuffer.P;
      boolean decodeOnly;
      synchronized (lock) {
        var outputStartTimeUs = this.outputStartTimeUs;
        // Example: with outputStartTimeUs 1000, an input at 500 is decoded but its output is
        // marked N, while one at 1000 is kept.
        decodeOnly = outputStartTimeUs != -9223372036854775807L && inputTimeUs < outputStartTimeUs;
      }
      if (decodeOnly) {
        outputBuffer.N = true;
      }
      n01 decodeException;
      // Unchecked failures and OutOfMemoryError are turned into the subclass's exception type so
      // that they take the same pending path.
      try {
        decodeException = decode(inputBuffer, outputBuffer, resetDecoder);
      } catch (RuntimeException e) {
        decodeException = createUnexpectedDecodeException(e);
      } catch (OutOfMemoryError e) {
        decodeException = createUnexpectedDecodeException(e);
      }
      // Stores the failure for the caller-side methods to rethrow and returns false.
      if (decodeException != null) {
        synchronized (lock) {
          pendingException = decodeException;
        }
        return false;
      }
    }
    synchronized (lock) {
      // A flush that happened while decode ran outside the lock makes this result stale, so it is
      // dropped.
      if (this.flushed) {
        outputBuffer.D();
      } else if (outputBuffer.N) {
        // Example: three outputs marked N in a row raise the count to 3; the next kept output gets
        // M = 3 and the count restarts at 0.
        skippedOutputCount++;
        outputBuffer.D();
      } else {
        outputBuffer.M = skippedOutputCount;
        skippedOutputCount = 0;
        queuedOutputBuffers.addLast(outputBuffer);
      }
      // The input goes back on the free stack on every successful path, including the flag-4 case.
      inputBuffer.C();
      availableInputBuffers[availableInputCount++] = inputBuffer;
    }
    return true;
  }

  @Override
  public final r01 c() {
    synchronized (lock) {
      // Any stored decode failure is rethrown here instead of returning output. A null result
      // means no decoded output is waiting.
      throwPendingException();
      if (!queuedOutputBuffers.isEmpty()) {
        return (r01) queuedOutputBuffers.removeFirst();
      }
    }
    return null;
  }

  @Override
  public final Object d() {
    synchronized (lock) {
      throwPendingException();
      rf0.v(currentInput == null);
      // Returns null when every input buffer is out. Otherwise it pops one and remembers it as
      // currentInput until it is queued.
      if (this.availableInputCount == 0) {
        currentInput = null;
      } else {
        currentInput = availableInputBuffers[--availableInputCount];
      }
      return currentInput;
    }
  }

  @Override
  public final void flush() {
    synchronized (lock) {
      // Setting flushed makes decodeNextBuffer discard an output it is still producing and pass
      // reset true on the next decode.
      flushed = true;
      skippedOutputCount = 0;
      // Runs at most once, since currentInput is set to null inside. It returns a buffer that was
      // handed out but not queued to the pool.
      while (currentInput != null) {
        currentInput.C();
        availableInputBuffers[availableInputCount++] = currentInput;
        currentInput = null;
      }
      while (!queuedInputBuffers.isEmpty()) {
        q01 inputBuffer = (q01) queuedInputBuffers.removeFirst();
        inputBuffer.C();
        availableInputBuffers[availableInputCount++] = inputBuffer;
      }
      // Decoded outputs that were never collected are released with D().
      while (!queuedOutputBuffers.isEmpty()) {
        ((r01) queuedOutputBuffers.removeFirst()).D();
      }
    }
  }

  @Override
  public void release() {
    synchronized (lock) {
      // The notify wakes a decodeNextBuffer stuck in wait(), which sees released and returns
      // false; join then waits for the thread to end.
      released = true;
      lock.notify();
    }
    try {
      decodeThread.join();
    } catch (InterruptedException e) {
      // Restores the interrupt status so that the caller can still observe it.
      Thread.currentThread().interrupt();
    }
  }

  public final void queueInputBuffer(q01 inputBuffer) {
    synchronized (lock) {
      throwPendingException();
      rf0.k(inputBuffer == currentInput);
      // Queues the buffer before clearing currentInput, so d() can hand out another buffer
      // afterwards.
      queuedInputBuffers.addLast(inputBuffer);
      maybeNotifyDecodeLoop();
      currentInput = null;
    }
  }

  private void maybeNotifyDecodeLoop() {
    // Wakes the decode loop only when it can make progress: input is waiting and at least one
    // output is free.
    if (!queuedInputBuffers.isEmpty() && availableOutputCount > 0) {
      lock.notify();
    }
  }

  @Override
  public final void a(long timeUs) {
    synchronized (lock) {
      rf0.v(availableInputCount == availableInputBuffers.length
          || flushed);
      // Decides which later inputs produce decode-only output.
      outputStartTimeUs = timeUs;
    }
  }

  private void throwPendingException() {
    if (pendingException != null) {
      throw sneakyThrow(pendingException);
    }
  }

  // Rethrows the stored decoder exception without declaring it as checked.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
