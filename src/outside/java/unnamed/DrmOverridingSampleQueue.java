/*
 * Sample queue that rewrites each upstream Format before the base class adjusts it. It picks the
 * DRM init data, lets a map keyed by scheme type replace it, and removes the transport-stream
 * timestamp private frame from the metadata. A new Format is built only when one of the two values
 * changed, so an unchanged format passes through as the same object.
 */
package unnamed;

import androidx.media3.common.DrmInitData;

import java.util.Map;

public final class DrmOverridingSampleQueue extends SampleQueue {
    /**
     * When non-null, this value takes precedence over the format's own drmInitData. It can still
     * be replaced by a map entry.
     */
    public DrmInitData drmInitData;
    /**
     * Looked up by the chosen init data's schemeType. A hit replaces that init data completely.
     */
    public final Map<String, DrmInitData> drmInitDataMap;

    public DrmOverridingSampleQueue(Allocator allocator, DrmSessionManager drmSessionManager, EventDispatcher eventDispatcher, Map<String, DrmInitData> map) {
        super(allocator, drmSessionManager, eventDispatcher);
        this.drmInitDataMap = map;
    }

    @Override
    public final androidx.media3.common.Format getAdjustedUpstreamFormat(androidx.media3.common.Format format) {
        DrmInitData drmInitData = this.drmInitData;
        if (drmInitData == null) {
            drmInitData = format.drmInitData;
        }
        if (drmInitData != null) {
            DrmInitData override = this.drmInitDataMap.get(drmInitData.schemeType);
            if (override != null) {
                drmInitData = override;
            }
        }
        // Drop the transport stream timestamp entry from the metadata, if present.
        Metadata metadata = format.metadata;
        if (metadata != null) {
            MetadataEntry[] entries = metadata.entries;
            int length = entries.length;
            int timestampIndex = 0;
            // Linear search that stops at the first matching PrivFrame, so only one such entry is
            // removed even if several exist.
            while (true) {
                if (timestampIndex >= length) {
                    timestampIndex = -1;
                    break;
                }
                MetadataEntry entry = entries[timestampIndex];
                if ((entry instanceof PrivFrame) && "com.apple.streaming.transportStreamTimestamp".equals(((PrivFrame) entry).owner)) {
                    break;
                }
                timestampIndex++;
            }
            if (timestampIndex != -1) {
                int newLength = length - 1;
                // Removing the only entry leaves null metadata, not an empty Metadata.
                if (newLength == 0) {
                    metadata = null;
                } else {
                    MetadataEntry[] remaining = new MetadataEntry[newLength];
                    for (int index = 0; index < length; index++) {
                        if (index != timestampIndex) {
                            // With 4 entries and the timestamp at index 1, entries 0, 2 and 3 land
                            // at positions 0, 1 and 2.
                            remaining[index < timestampIndex ? index : index - 1] = entries[index];
                        }
                    }
                    metadata = new Metadata(remaining);
                }
            }
        }
        // Compares references, so a Format is rebuilt only when a different DRM or metadata object
        // was chosen.
        if (drmInitData != format.drmInitData || metadata != format.metadata) {
            FormatBuilder builder = format.buildUpon();
            builder.drmInitData = drmInitData;
            builder.metadata = metadata;
            format = new androidx.media3.common.Format(builder);
        }
        return super.getAdjustedUpstreamFormat(format);
    }
}
