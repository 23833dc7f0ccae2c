/*
 * Abstract media chunk that adds a chunk index and derives the index of the chunk after it.
 * Subclasses report completion through hasFinished.
 */
package unnamed;

public abstract class ChunkBase extends Chunk {
    public final long chunkIndex;

    public ChunkBase(DataSource dataSource, DataSpec dataSpec, androidx.media3.common.Format trackFormat, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs, long chunkIndex) {
        super(dataSource, dataSpec, 1, trackFormat, selectionReason, selectionData, startTimeUs, endTimeUs);
        // Throws NullPointerException for a null trackFormat, after the super constructor has
        // already received it.
        trackFormat.getClass();
        this.chunkIndex = chunkIndex;
    }

    public abstract boolean hasFinished();

    public long getNextChunkIndex() {
        long index = this.chunkIndex;
        // An index of 7 yields 8, while -1 is returned unchanged instead of becoming 0.
        if (index != -1) {
            return index + 1;
        }
        return -1L;
    }
}
