/*
 * Sorts incoming tracks into four typed lists by each track's runtime class, then reads them back
 * by TrackType, either as a whole list or by a track's index field. addTrack and getTracks hold
 * the collection's monitor, while findTrack scans without it. mergeFrom takes another collection's
 * video, audio and subtitle lists through each TrackList's replaceAll.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class TrackCollection {
   public final TrackList<VideoTrack> videoTracks = new TrackList<>(15);
   public final TrackList<AudioTrack> audioTracks = new TrackList<>(15);
   public final TrackList<SubtitleTrack> subtitleTracks = new TrackList<>(15);
   public final TrackList<MetadataTrack> metadataTracks = new TrackList<>(15);

   public final void addTrack(Track track) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(track, "track");
      synchronized(this) {
         // The instanceof checks run in this order, so a track matching several types goes to the
         // first matching list. A Track of none of the four types is dropped without error.
         if (track instanceof VideoTrack) {
            this.videoTracks.add((VideoTrack)track);
         } else if (track instanceof AudioTrack) {
            this.audioTracks.add((AudioTrack)track);
         } else if (track instanceof SubtitleTrack) {
            this.subtitleTracks.add((SubtitleTrack)track);
         } else if (track instanceof MetadataTrack) {
            this.metadataTracks.add((MetadataTrack)track);
         }
      }
   }

   /**
    * Adds every track of the list; [type] names the list the engine read them from.
    */
   public final void addTracks(TrackType type, List<? extends Track> tracks) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
      // type is only null-checked. Each element is routed by its own class, so a mixed list fills
      // several lists, and a null list throws NullPointerException at the loop.
      for (Track track : tracks) {
         this.addTrack(track);
      }
   }

   public final List getTracks(TrackType type) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
      List items;
      synchronized(this) {
         // The lock covers only the choice of list, and the caller gets the TrackList's items
         // field itself. Any other TrackType value yields an immutable empty list.
         switch(type) {
         case VIDEO:
            items = this.videoTracks.items;
            break;
         case AUDIO:
            items = this.audioTracks.items;
            break;
         case SUBTITLES:
            items = this.subtitleTracks.items;
            break;
         case METADATA:
            items = this.metadataTracks.items;
            break;
         default:
            items = Collections.emptyList();
            break;
         }
      }

      return items;
   }

   public final Track findTrack(TrackType type, int index) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
      Object found = null;
      // Linear scan returning the first track whose index field equals the argument, or null. With
      // audio indices 0 and 2, index 2 returns the second track and index 1 returns null.
      switch(type) {
      case VIDEO:
         for (Object item : this.videoTracks.items) {
            if (((VideoTrack)item).index == index) {
               found = item;
               break;
            }
         }

         return (Track)found;
      case AUDIO:
         for (Object item : this.audioTracks.items) {
            if (((AudioTrack)item).index == index) {
               found = item;
               break;
            }
         }

         return (Track)found;
      case SUBTITLES:
         for (Object item : this.subtitleTracks.items) {
            if (((SubtitleTrack)item).index == index) {
               found = item;
               break;
            }
         }

         return (Track)found;
      case METADATA:
         for (Object item : this.metadataTracks.items) {
            if (((MetadataTrack)item).index == index) {
               found = item;
               break;
            }
         }

         return (Track)found;
      default:
         return null;
      }
   }

   public final void mergeFrom(TrackCollection other) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
      // Lists are replaced in video, audio, subtitle order; metadataTracks is not touched.
      this.videoTracks.replaceAll(other.videoTracks.items);
      this.audioTracks.replaceAll(other.audioTracks.items);
      this.subtitleTracks.replaceAll(other.subtitleTracks.items);
   }

   @Override
   public final String toString() {
      return "video [\n" + this.videoTracks + "]\naudio [\n" + this.audioTracks + "]\nsubtitles [" + this.subtitleTracks + "]";
   }
}
