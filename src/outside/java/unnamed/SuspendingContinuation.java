/*
 * Continuation for SuspendingPipeline.process: on resume it stores the result, sets the top bit of
 * bitField0 and re-enters process with itself.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationImpl {
    Object firstResult;
    Object result;
    int bitField0;
    final SuspendingPipeline owner;

    public SuspendingContinuation(SuspendingPipeline mediaPipeline, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = mediaPipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.bitField0 |= Integer.MIN_VALUE;
        return SuspendingPipeline.process(this.owner, this);
    }
}
