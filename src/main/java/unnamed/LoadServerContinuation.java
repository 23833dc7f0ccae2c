/*
 * Saved state of a suspended BrowserWebView.loadServer call; resuming calls that method again.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadServerContinuation extends ContinuationImpl
{
    Object L$0;
    int label;
    Object result;
    final BrowserWebView outer;

    public LoadServerContinuation(BrowserWebView browserWebView, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = browserWebView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set while its lower bits stay as they are; loadServer then gets
        // null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadServer(null, this);
    }
}
