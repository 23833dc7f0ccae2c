/*
 * Contract for a buffer pipeline: dequeue input and output buffers, queue formats, seek, flush and
 * release.
 */
package unnamed;

public interface BufferPipeline {
    Object dequeueInputBuffer();

    Object dequeueOutputBuffer();

    void flush();

    void queueFormat(PipelineInput input);

    void release();

    void seekTo(long timeUs);
}
