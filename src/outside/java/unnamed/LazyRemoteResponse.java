/*
 * A response body backed by a cache snapshot that takes its length and media type from stored
 * text. The body is wrapped and buffered once in the constructor, so each getBody call returns the
 * same stream. Length and media type are parsed again on every call.
 */
package unnamed;

public final class LazyRemoteResponse extends HttpResponseBody {

    public final CacheSnapshot request;
    public final String tag;
    public final String rawLength;
    public final RealBufferedInput body;

    public LazyRemoteResponse(CacheSnapshot request, String tag, String rawLengthText) {
        this.request = request;
        this.tag = tag;
        this.rawLength = rawLengthText;
        // Source 1 of the snapshot supplies the body; SnapshotSource also receives this response.
        final ByteSource bodySource = (ByteSource) request.sources.get(1);
        this.body = SourceBuffers.buffer(new SnapshotSource(bodySource, this));
    }

    @Override
    public final long getContentLength() {
        // -1 means unknown and is returned when the text is absent or not a valid long: 1024 gives
        // 1024, while abc gives -1.
        long length = -1;
        String text = this.rawLength;
        if (text != null) {
            byte[] bytes = HttpUtil.EMPTY_BYTES;
            try {
                length = Long.parseLong(text);
            } catch (NumberFormatException ignored) {
                length = -1L;
            }
        }
        return length;
    }

    @Override
    public final MediaType getMediaType() {
        String tag = this.tag;
        MediaType mediaType = null;
        // A missing type text yields null rather than a default type.
        if (tag != null) {
            Delimiter delimiter = MediaType.e;
            mediaType = MediaTypeParser.parse(tag);
        }
        return mediaType;
    }

    @Override
    public final BufferedInput getBody() {
        return this.body;
    }
}
