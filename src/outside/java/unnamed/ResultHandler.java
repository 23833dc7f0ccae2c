/*
 * On each fetch, runs the owner's executor on the stored request, reports the result to the
 * owner's reporter under code 20303, and returns it.
 */
package unnamed;

import java.util.List;

/**
 * Executes the owner's request for an incoming result and reports the resulting task.
 */
public final class ResultHandler implements SignalFetcher {

    public final TaskOwner owner;

    public final RequestTask request;

    public final int kind;

    public ResultHandler(TaskOwner owner, RequestTask request, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
    }

    @Override public final Task fetch(Object input) {
        Task result;

        // Both branches do the same work; kind only chooses whether the unused input is cast to
        // Void or to List, and a non-null input of the other type fails with ClassCastException.
        switch (this.kind) {
        case 0:
            Void ignored = (Void) input;
            TaskOwner taskOwner = this.owner;
            TaskResult taskResult = taskOwner.executor.execute(this.request);
            taskOwner.reporter.report(20303, taskResult);
            result = taskResult;
            break;
        default:
            List list = (List) input;
            taskOwner = this.owner;
            taskResult = taskOwner.executor.execute(this.request);
            taskOwner.reporter.report(20303, taskResult);
            result = taskResult;
        }

        return result;
    }
}
