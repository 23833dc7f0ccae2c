/*
 * Serves as the output for a ChunkParser: each track id the parser reports gets one BindingTrack,
 * bound to a sink from the current TrackOutputProvider or to its own fake output. The first seek
 * initializes the parser; later seeks move it and rebind every track to the new provider.
 * endTracks freezes the track set by recording their formats, and setSeekMap stores the map that
 * getChunkMap unwraps.
 */
package unnamed;

import android.util.SparseArray;

import androidx.media3.common.C;
import androidx.media3.common.Format;

public final class TrackOutputAdapter implements ExtractorOutputSink {
    /**
     * Null until endTracks; once set, no new track ids are accepted.
     */
    public Format[] outputFormats;
    public final ChunkParser extractor;
    public final int trackType;
    public final Format format;
    public final SparseArray<BindingTrack> tracks;
    public SeekPoints seekMap;
    public TrackOutputProvider trackOutputProvider;
    public long endTimeUs;
    public boolean prepared;
    public final DiscardingTrack defaultOutput;
    public static final ExtractorFactory FACTORY = new ExtractorFactory(3);

    public TrackOutputAdapter(ChunkParser extractorAdapter, int trackType, Format format) {
        DiscardingTrack defaultOutput = DiscardingTrack.INSTANCE;
        this.extractor = extractorAdapter;
        this.trackType = trackType;
        this.format = format;
        this.tracks = new SparseArray();
        this.defaultOutput = defaultOutput;
    }

    @Override
    public final TrackSink track(int id, int type) {
        // Repeated ids reuse the existing binding, so each id maps to one BindingTrack.
        BindingTrack bindingTrack = this.tracks.get(id);
        if (bindingTrack == null) {
            StateChecks.checkState(this.outputFormats == null);
            // The constructor's format is given only to tracks whose type equals trackType.
            Format format = type == this.trackType ? this.format : null;
            DiscardingTrack defaultOutput = this.defaultOutput;
            bindingTrack = new BindingTrack(id, type, format, defaultOutput);
            TrackOutputProvider provider = this.trackOutputProvider;
            long endTimeUs = this.endTimeUs;
            if (provider == null) {
                bindingTrack.output = bindingTrack.fakeOutput;
            } else {
                bindingTrack.endTimeUs = endTimeUs;
                TrackSink sink = provider.trackFor(type);
                bindingTrack.output = sink;
                Format sampleFormat = bindingTrack.sampleFormat;
                // A format already known on the track is forwarded so the new sink receives it.
                if (sampleFormat != null) {
                    sink.setFormat(sampleFormat);
                }
            }
            this.tracks.put(id, bindingTrack);
        }
        return bindingTrack;
    }

    @Override
    public final void setSeekMap(SeekPoints seekPoints) {
        this.seekMap = seekPoints;
    }

    public final SegmentIndex getChunkMap() {
        SeekPoints seekPoints = this.seekMap;
        // Returns null before any seek map is set or when it is neither type.
        if (seekPoints instanceof SegmentIndex) {
            return (SegmentIndex) seekPoints;
        }
        if (seekPoints instanceof SegmentIndexHolder) {
            return ((SegmentIndexHolder) seekPoints).index;
        }
        return null;
    }

    // Initializes the parser on first use, otherwise seeks and rebinds every track.
    public final void seek(TrackOutputProvider trackOutputProvider, long startTimeUs, long endTimeUs) {
        // Stored first, so any track call made during init already sees this provider and end
        // time.
        this.trackOutputProvider = trackOutputProvider;
        this.endTimeUs = endTimeUs;
        boolean z = this.prepared;
        ChunkParser parser = this.extractor;
        if (!z) {
            parser.init(this);
            if (startTimeUs != C.TIME_UNSET) {
                parser.seek(0L, startTimeUs);
            }
            this.prepared = true;
            return;
        }
        // On later seeks an unset start becomes 0, so the parser always seeks: TIME_UNSET gives
        // seek(0, 0).
        if (startTimeUs == C.TIME_UNSET) {
            startTimeUs = 0;
        }
        parser.seek(0L, startTimeUs);
        for (int i = 0; i < this.tracks.size(); i++) {
            BindingTrack valueAt = this.tracks.valueAt(i);
            // A null provider binds the track to its fake output.
            if (trackOutputProvider == null) {
                valueAt.output = valueAt.fakeOutput;
            } else {
                valueAt.endTimeUs = endTimeUs;
                TrackSink sink = trackOutputProvider.trackFor(valueAt.type);
                valueAt.output = sink;
                Format sampleFormat = valueAt.sampleFormat;
                if (sampleFormat != null) {
                    sink.setFormat(sampleFormat);
                }
            }
        }
    }

    @Override
    public final void endTracks() {
        Format[] formats = new Format[this.tracks.size()];
        for (int i = 0; i < this.tracks.size(); i++) {
            Format sampleFormat = this.tracks.valueAt(i).sampleFormat;
            // Every track must have a format by now, or this throws NullPointerException; entries
            // come in ascending id order.
            sampleFormat.getClass();
            formats[i] = sampleFormat;
        }
        this.outputFormats = formats;
    }
}
