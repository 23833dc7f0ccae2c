package unnamed;

public final class WaitNode {

    public static final WaitNode SENTINEL = new WaitNode( 0 );

    public volatile WaitNode next;
    public volatile Thread thread;
    
    /**
     * Construction enqueues this node together with the calling thread in the shared wait queue.
     */
    public WaitNode() {
        final Thread currThread = Thread.currentThread();
        WaitQueue.queue.enqueue( this, currThread );
    }

    // Creates a node without registering the current thread.
    public WaitNode( final int unused ) {}

}
