package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks are held in four separate lists, one per track type.
 */
public final class TrackCollection {
   public final TrackList videoTracks = new TrackList(15);
   public final TrackList audioTracks = new TrackList(15);
   public final TrackList subtitleTracks = new TrackList(15);
   public final TrackList metadataTracks = new TrackList(15);

   /**
    * A track of any other type is silently ignored.
    */
   public final void addTrack(Track track) {
      NullChecks.checkParameter(track, "track");
      synchronized(this) {
         if (track instanceof VideoTrack) {
            this.videoTracks.add(track);
         } else if (track instanceof AudioTrack) {
            this.audioTracks.add(track);
         } else if (track instanceof SubtitleTrack) {
            this.subtitleTracks.add(track);
         } else if (track instanceof MetadataTrack) {
            this.metadataTracks.add(track);
         }
      }
   }

   public final List getTracks(TrackType type) {
      NullChecks.checkParameter(type, "type");
      List items;
      // Returns the list object held by the TrackList, not a copy made here. Unknown types get the
      // shared empty list.
      synchronized(this) {
         switch(type) {
         case VIDEO:
            items = (CopyOnWriteArrayList)this.videoTracks.items;
            break;
         case AUDIO:
            items = (CopyOnWriteArrayList)this.audioTracks.items;
            break;
         case SUBTITLES:
            items = (CopyOnWriteArrayList)this.subtitleTracks.items;
            break;
         case METADATA:
            items = (CopyOnWriteArrayList)this.metadataTracks.items;
            break;
         default:
            items = EmptyItems.INSTANCE;
            break;
         }
      }

      return items;
   }

   public final Track findTrack(TrackType type, int index) {
      NullChecks.checkParameter(type, "type");
      // Runs without the lock and relies on CopyOnWriteArrayList iteration. The first track with
      // the index wins, and the result is null when none matches.
      Object found = null;
      switch(type) {
      case VIDEO:
         for (Object item : (CopyOnWriteArrayList)this.videoTracks.items) {
            // The cast holds because addTrack files only VideoTrack instances into this list.
            if (((VideoTrack)item).index == index) {
               found = item;
               break;
            }
         }

         return (Track)found;
      case AUDIO:
         for (Object item : (CopyOnWriteArrayList)this.audioTracks.items) {
            if (((AudioTrack)item).index == index) {
               found = item;
               break;
            }
         }

         return (Track)found;
      case SUBTITLES:
         for (Object item : (CopyOnWriteArrayList)this.subtitleTracks.items) {
            if (((SubtitleTrack)item).index == index) {
               found = item;
               break;
            }
         }

         return (Track)found;
      case METADATA:
         for (Object item : (CopyOnWriteArrayList)this.metadataTracks.items) {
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

   /**
    * Only video, audio and subtitle lists are taken from the other collection. Metadata tracks are
    * left unchanged.
    */
   public final void mergeFrom(TrackCollection metadata) {
      NullChecks.checkParameter(metadata, "metadata");
      this.videoTracks.replaceAll((CopyOnWriteArrayList)metadata.videoTracks.items);
      this.audioTracks.replaceAll((CopyOnWriteArrayList)metadata.audioTracks.items);
      this.subtitleTracks.replaceAll((CopyOnWriteArrayList)metadata.subtitleTracks.items);
   }

   @Override
   public final String toString() {
      // Metadata tracks are not included in this text.
      return "video [\n" + this.videoTracks + "]\naudio [\n" + this.audioTracks + "]\nsubtitles [" + this.subtitleTracks + "]";
   }
}
