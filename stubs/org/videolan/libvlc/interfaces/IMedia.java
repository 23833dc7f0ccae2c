// Stand-in for LibVLC's IMedia (libvlc-all): see LibVLC.java.
package org.videolan.libvlc.interfaces;

/** Stand-in for LibVLC's media interface and its track descriptions. */
public interface IMedia {
    void addOption(String option);

    int getTrackCount();

    Track getTrack(int index);

    void release();

    abstract class Track {
        public static class Type {
            public static final int Unknown = -1;
            public static final int Audio = 0;
            public static final int Video = 1;
            public static final int Text = 2;
        }

        public int type;
        public String codec;
        public String originalCodec;
        public int profile;
        public int level;
        public int bitrate;
        public String language;
        public String description;
    }

    class VideoTrack extends Track {
        public int height;
        public int width;
        public int sarNum;
        public int sarDen;
        public int frameRateNum;
        public int frameRateDen;
        public int orientation;
        public int projection;
    }

    class AudioTrack extends Track {
        public int channels;
        public int rate;
    }

    class SubtitleTrack extends Track {
        public String encoding;
    }

    class Slave {
        public static class Type {
            public static final int Subtitle = 0;
            public static final int Audio = 1;
        }
    }

    class Event {
        public int type;
    }

    interface EventListener {
        void onEvent(Event event);
    }
}
