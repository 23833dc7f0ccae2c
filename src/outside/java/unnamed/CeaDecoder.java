/*
 * A base decoder with fixed pools. A caller takes an input with d, fills it, and returns it with
 * e, then pulls results with c. b moves readPosition forward and a sets minTimestamp. An input
 * moves from freeBuffers to currentInput, then to queuedSamples, then back to freeBuffers.
 * Subclasses supply decode, hasNewOutput and createOutput, which c calls in that order for each
 * sample. flush returns every input to the pool but does not touch outputs already handed out.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Fixed pools: inputs go out one at a time, wait in a queue, and are decoded in order up to
 * readPosition.
 */
public abstract class CeaDecoder implements mu5 {
    /**
     * Holds all ten inputs when none are out or queued.
     */
    public final ArrayDeque freeBuffers = new ArrayDeque();
    /**
     * c takes outputs from the front of this queue.
     */
    public final ArrayDeque availableOutputs;
    /**
     * Inputs wait here for c in the order e accepted them.
     */
    public final ArrayDeque queuedSamples;
    /**
     * The one input d has handed out and e has not yet taken back; null otherwise.
     */
    public o90 currentInput;
    /**
     * Read by e only, so a change applies to samples that arrive afterwards; samples already
     * queued stay queued.
     */
    public long minTimestamp;
    /**
     * c decodes only samples whose P is at most this value.
     */
    public long readPosition;
    /**
     * Gives queued samples the numbers 0, 1, 2 and so on, in arrival order; flush sets it back to
     * 0.
     */
    public long sequenceCounter;

    public CeaDecoder() {
        // Ten input buffers in total; d returns null once all are out.
        for (int i = 0; i < 10; ++i) {
            freeBuffers.add(new o90());
        }

        availableOutputs = new ArrayDeque();

        // Only two outputs exist; c returns null while both are taken.
        for (int i = 0; i < 2; ++i) {
            lq callback = new lq(this, 2);
            p90 buffer = new p90(1);
            buffer.Q = callback;
            availableOutputs.add(buffer);
        }

        queuedSamples = new ArrayDeque();
        // This value means no minimum is set, so e queues every sample.
        minTimestamp = -9223372036854775807L;
    }

    @Override
    public final void a(long value) {
        minTimestamp = value;
    }

    /**
     * Raising the position decodes nothing by itself; the next c decodes samples up to it.
     */
    @Override
    public final void b(long value) {
        readPosition = value;
    }

    @Override
    public final Object d() {
        // Only one input may be out at a time.
        rf0.v(currentInput == null);

        // This happens while all ten inputs are queued or out; the caller retries after c or flush
        // recycles some.
        if (freeBuffers.isEmpty()) {
            return null;
        } else {
            o90 buffer = currentInput = (o90) freeBuffers.pollFirst();
            return buffer;
        }
    }

    @Override
    public final void e(ru5 input) {
        // The input must be the one d handed out, and rf0.k is given that test.
        rf0.k(input == currentInput);
        o90 sample = (o90) input;

        // A sample is dropped only when it is not flagged 4, has a time, a minimum is set, and its
        // time is below that minimum.
        if (sample.e(4) ||
                !(sample.P != Long.MIN_VALUE) ||
                !(minTimestamp != -9223372036854775807L) ||
                !(sample.P < minTimestamp)) {
            // With minTimestamp 1000, a sample at P 500 without flag 4 is recycled. One at 1500,
            // or one at 500 with flag 4, is queued with the next sequence number.
            sample.U = sequenceCounter++;
            queuedSamples.add(sample);
        } else {
            sample.C();
            freeBuffers.add(sample);
        }

        // Cleared on both paths, so d can hand out the next input.
        currentInput = null;
    }

    public abstract void decode(o90 input);

    public abstract boolean hasNewOutput();

    public abstract dm8 createOutput();

    @Override
    public tu5 c() {
        // With no free output, c returns null without touching the queue, and samples stay queued.
        if (!availableOutputs.isEmpty()) {
            while (!queuedSamples.isEmpty()) {
                o90 sample = (o90) queuedSamples.peek();
                // Reads bg6.a only for its side effect of loading bg6
                String ignored = bg6.a;
                // The queue is read in order; a sample later than readPosition halts decoding
                // until b moves it.
                if (sample.P > readPosition) {
                    // With readPosition 2000 and queued P values of 1200, 1800 and 2500, c decodes
                    // 1200. If that yields no output, it decodes 1800, and it stops at 2500.
                    break;
                }
                
                // The queue is not changed between peek and poll, so this is the same sample peek
                // returned.
                sample = (o90) queuedSamples.poll();

                if (sample.e(4)) {
                    // A flag-4 sample yields an output flagged 4 without decoding.
                    tu5 output = (tu5) availableOutputs.pollFirst();
                    output.a(4);
                    sample.C();
                    freeBuffers.add(sample);
                    return output;
                }
                
                decode(sample);

                // c calls createOutput only when hasNewOutput returns true, and only then uses up
                // an output.
                if (hasNewOutput()) {
                    dm8 subtitle = createOutput();

                    tu5 output = (tu5) availableOutputs.pollFirst();
                    long sampleTimestamp = sample.P;
                    // The output's L and P both take the sample's P.
                    output.L = sampleTimestamp;
                    output.O = subtitle;
                    output.P = sampleTimestamp;
                    sample.C();
                    freeBuffers.add(sample);
                    return output;
                }

                // Decoded without new output: recycle it and try the next sample.
                sample.C();
                freeBuffers.add(sample);
            }
            // Reached when the queue is empty or its head is later than readPosition.
            return null;
        }

        return null;
    }

    @Override
    public void flush() {
        // minTimestamp survives a flush; only counters and buffers are reset.
        sequenceCounter = 0L;
        readPosition = 0L;

        while (!queuedSamples.isEmpty()) {
            q01 sample = (o90) queuedSamples.poll();
            // Reads bg6.a only for its side effect of loading bg6
            String ignored = bg6.a;
            sample.C();
            freeBuffers.add(sample);
        }

        // With queued inputs and the pending one both recycled, every input is back in freeBuffers
        // after flush.
        q01 input = currentInput;
        if (input != null) {
            input.C();
            freeBuffers.add(input);
            currentInput = null;
        }
    }

    /**
     * Nothing is freed here; the pools simply stay as they are.
     */
    @Override
    public void release() {
    }
}
