package unnamed;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * JavaScript-facing STB player object. The GETTER_/SETTER_ methods are the exposed properties.
 * Getters that need a player return fixed defaults when no player exists.
 */
public final class StbPlayerApi extends SettingsStore {

    public final Capabilities capabilities = new Capabilities();

    public final Statistics statistics = new Statistics();

    public bn5 job;

    public StbPlayerApi(BrowserView browserView) {
        super(browserView);
    }

    @Override
    public final void release() {
        super.release();

        // The job is null if start() never ran. Cancelling it here keeps the viewport task from
        // outliving this API object.
        final cu2 job = this.job;
        if (job != null) {
            job.r(
                    new CancellationException("API object uninitialized"));
        }
    }

    @Override
    public final void start() {
        super.start();

        // The handle is kept only so release() can cancel it. A second start() overwrites it, so
        // only the latest job is cancelled.
        job = ob7.v(scope, null, new ViewportUpdateTask(this, null), 3);
    }

    @JavascriptInterface
    public final void setViewport(final String viewportStr) {
        // The one-argument form passes "{}" as the clip JSON, so the clip is parsed from an empty
        // object.
        setViewport(viewportStr, "{}");
    }

    @JavascriptInterface
    public final void pause() {
        ob7.v(scope, null, new PauseTask(this, null), 3);
    }

    @JavascriptInterface
    public final void play(final String configStr) {
        // position in the config is in seconds and is stored in milliseconds, so 12 becomes 12000.
        PlayConfig config = (PlayConfig) JsonDefaults.json.a(
                ob7.I(t65.a, PlayConfig.class), configStr);

        StreamSettings streamSettings = new StreamSettings(
                config.mode, config.options, config.extras,
                config.position * 1000L, config.params, 992);

        String url = config.url;
        // Collapse repeated slashes, except those following a scheme's colon
        String normalized = new mn4("(?<!:)/{2,}").g(url, "/");
        MediaSource source;
        // There are three routes: the UPnP mount, a path beginning with "/" that goes through the
        // local resolver, and anything else, which is played as given. For example,
        // "///media/UPnP/x" still takes the UPnP route.
        if (ot5.w0(normalized, "/media/UPnP/", false)) {
            String relativePath = TextUtils.join("/",
                    mountManager().pathSegments(url));
            MountPoint mountPoint =
                    (MountPoint) mountManager().mounts.get("/media/UPnP/");
            // With no UPnP mount registered, the call logs and plays an empty source instead of
            // throwing.
            if (mountPoint == null) {
                nz5.a.g("Mount point %s not found", "/media/UPnP/");
                source = new MediaSource(null, null, null, null, null, null,
                        null, null, null, null, null, null, 65535);
            } else {
                // The item is looked up in the mount's item cache under the joined path segments,
                // and its first resource is used.
                UpnpResource resource = (UpnpResource) ((UpnpItem) ((LruCache)
                        ((UpnpMountPoint) mountPoint).contentDirectory.itemCache)
                        .get(relativePath)).resources.get(0);
                String resourceUrl = resource.url;
                Long size = resource.size;
                Long duration = resource.duration;
                Long bitrate = resource.bitrate;
                String resolution = resource.resolution;
                Long sampleFrequency = resource.sampleFrequency;
                Long bitsPerSample = resource.bitsPerSample;
                Uri uri = resource.uri;
                Long nrAudioChannels = resource.nrAudioChannels;
                String protocolInfo = resource.protocolInfo;
                source = new MediaSource(resourceUrl, size, null, duration,
                        bitrate, resolution, sampleFrequency, bitsPerSample,
                        uri, nrAudioChannels, null, protocolInfo, 41348);
            }
        } else {
            source = ot5.w0(normalized, "/", false)
                    ? new MediaSource(
                            ((LocalPathResolver) pathResolver()).resolvePath(url),
                            null, null, null, null, null, null, null, null,
                            null, null, null, 65534)
                    : new MediaSource(url, null, null, null, null, null, null,
                            null, null, null, null, null, 65534);
        }

        // This copies the start position, in milliseconds, into the source that is handed to the
        // play task.
        MediaSource mediaSource = FileMetadata.copy(
                source, streamSettings.positionMs, 0, 65531);
        ob7.v(scope, null,
                new PlayTask(this, mediaSource, streamSettings, null), 3);
    }

    @JavascriptInterface
    public final void resume() {
        ob7.v(scope, null, new ResumeSessionTask(this, null), 3);
    }

    @JavascriptInterface
    public final void stop() {
        ob7.v(scope, null, new StopMediaSession(this, null), 3);
    }

    /**
     *
     * @param viewportStr string containing the JSON representation of the [ViewportRect] object
     * @param clipStr string containing the JSON representation of the [ClipRect] object
     */
    @JavascriptInterface
    public final void setViewport(final String viewportStr,
                                  final String clipStr)
    {
        final ViewportRect viewport = (ViewportRect) JsonDefaults.json.a(
                ob7.I(t65.a, ViewportRect.class), viewportStr);
        final ClipRect clip = (ClipRect) JsonDefaults.json.a(
                ob7.I(t65.a, ClipRect.class), clipStr);

        // Without a player, the parsed viewport is dropped.
        final MediaPlayerApi player = player();
        if (player != null) {
            launchTask(new ViewportUpdateCoroutine(player, viewport, null));
        }
    }

    //***************** getters **************
    @JavascriptInterface
    public final long GETTER_duration() {
        final MediaPlayerApi player = player();
        // This converts to whole seconds by integer division, so 90500 ms reads as 90.
        return player != null ? (player.getDuration() / 1000) : 0;
    }

    @JavascriptInterface
    public final long GETTER_durationMs() {
        final MediaPlayerApi player = player();
        return player != null ? player.getDuration() : 0;
    }

    @JavascriptInterface
    public final int GETTER_audioPID() {
        final MediaPlayerApi player = player();
        int ret = 0;

        if (player != null) {
            final AudioTrack track = player.getAudioPID();
            if (track != null) {
                ret = track.id;
            }
        }

        return ret;
    }

    @JavascriptInterface
    public final int GETTER_bufferLoad() {
        final MediaPlayerApi player = player();
        // With no player, the buffer reports as full (100).
        return player != null ? player.getBufferPercentage() : 100;
    }

    @JavascriptInterface
    public final boolean GETTER_enableSubtitles() {
        Settings prop = settings();
        String value = prop.getOrNull("subtitles_on");
        return value != null ? Boolean.parseBoolean(value) : false;
    }

    @JavascriptInterface
    public final boolean GETTER_fullscreen() {
        final MediaPlayerApi player = player();
        // With no player, the view reports as fullscreen.
        return player != null ? player.isFullScreen() : true;
    }

    @JavascriptInterface
    public final float GETTER_positionPercent() {
        // For example, position 30000 of duration 120000 gives 25.0. A zero duration returns 0
        // instead of dividing, which would give NaN or Infinity.
        final MediaPlayerApi player = player();
        float ret = 0.f;
        if (player != null) {
            final long duration = player.getDuration();
            final long position = player.getCurrentPosition();
            if (duration != 0) {
                ret = 100 * ((float) position / duration);
            }
        }
        return ret;
    }

    @JavascriptInterface
    public final long GETTER_position() {
        final MediaPlayerApi player = player();
        return player != null ? (player.getCurrentPosition() / 1000) : 0;
    }

    @JavascriptInterface
    public final long GETTER_positionMs() {
        final MediaPlayerApi player = player();
        return player != null ? player.getCurrentPosition() : 0;
    }

    @JavascriptInterface
    public final String GETTER_subtitlesEncoding() {
        final MediaPlayerApi player = player();
        if (player != null) {
            final String encoding = player.getSubtitlesEncoding();
            if (encoding != null) {
                return encoding;
            }
        }
        return "utf-8";
    }

    @JavascriptInterface
    public final int GETTER_subtitlesPID() {
        final MediaPlayerApi player = player();

        int ret = 0;

        if (player != null) {
            final SubtitleTrack track = player.getSubtitlePID();
            if (track != null) {
                ret = track.id;
            }
        }

        return ret;
    }

    @JavascriptInterface
    public final String GETTER_multicastProxy() {
        return settings().get("mc_proxy_url");
    }

    @JavascriptInterface
    public final boolean GETTER_mute() {
        return ((VolumeControllerImpl) volumeController()).isMuted();
    }

    @JavascriptInterface
    public final float GETTER_speed() {
        return 1;
    }

    @JavascriptInterface
    public final int GETTER_subtitlesOffset() {
        return 0;
    }

    @JavascriptInterface
    public final int GETTER_volume() {
        return ((VolumeControllerImpl) volumeController()).getVolume();
    }

    // Maps the player's state codes to the STB API's state codes
    @JavascriptInterface
    @SuppressLint("SwitchIntDef")
    public final int GETTER_state() {
        final MediaPlayerApi player = player();

        // With no player, the state is 0, the same value returned for any state code that has no
        // mapping below.
        if (player == null) {
            return 0;
        }

        int ret = 0;
        switch (player.getState()) {
            case 2: {
                ret = 3;
                break;
            }
            case 3:
            case 4:
            case 6: {
                ret = 2;
                break;
            }
            case 8: {
                ret = 1;
                break;
            }
        }
        return ret;
    }

    @JavascriptInterface
    public final int GETTER_subtitlesSize() {
        Settings prop = settings();
        String value = prop.getOrNull("subtitle_size");
        return value != null ? Integer.parseInt(value) : 0;
    }

    @JavascriptInterface
    public final int GETTER_subtitlesColor() {
        Settings prop = settings();
        String value = prop.getOrNull("subtitle_color");
        return value != null ? Integer.parseInt(value) : 0;
    }

    @JavascriptInterface
    public final String GETTER_subtitlesFont() {
        return "/home/default/arial.ttf";
    }

    @JavascriptInterface
    public final String GETTER_subtitlesPrimaryLanguage() {
        return settings().get("pri_subtitle_lang");
    }

    @JavascriptInterface
    public final String GETTER_subtitlesSecondaryLanguage() {
        return settings().get("sec_subtitle_lang");
    }

    @JavascriptInterface
    public final String GETTER_audioPrimaryLanguage() {
        return settings().get("pri_audio_lang");
    }

    @JavascriptInterface
    public final String GETTER_audioSecondaryLanguage() {
        return settings().get("sec_audio_lang");
    }

    @JavascriptInterface
    public final int GETTER_conversionMode3D() {
        return 0;
    }

    // STB aspect codes: 0 fill, 1 fit horizontal, 2 fit vertical, 5 auto
    @JavascriptInterface
    public final int GETTER_aspectConversion() {
        final MediaPlayerApi player = player();
        SurfaceType aspectRatio = player != null ?
                player.getAspectRatio() : null;
        // With no player or no aspect ratio, the value falls back to auto, which is reported as 5.
        if (aspectRatio == null) {
            aspectRatio = SurfaceType.SURFACE_AUTO;
        }
        int ret = 5;
        switch (aspectRatio) {
            case SURFACE_FILL: {
                ret = 0;
                break;
            }
            case SURFACE_FIT_HORIZONTAL: {
                ret = 1;
                break;
            }
            case SURFACE_FIT_VERTICAL: {
                ret = 2;
                break;
            }
        }

        return ret;
    }

    @JavascriptInterface
    public final String GETTER_JSON_capabilities() {
        return JsonDefaults.json.b(
                Capabilities.Companion.serializer(), capabilities);
    }

    @JavascriptInterface
    public final String GETTER_JSON_HLSInfo() {
        return JsonDefaults.json.b(HlsInfo.Companion.serializer(),
                new HlsInfo());
    }

    @JavascriptInterface
    public final String GETTER_JSON_statistics() {
        return JsonDefaults.json.b(
                Statistics.Companion.serializer(), statistics);
    }

    @JavascriptInterface
    public final String GETTER_JSON_videoInfo() {
        final MediaPlayerApi player = player();
        VideoInfo res = null;
        if (player != null) {
            int width = player.videoWidth();
            int height = player.videoHeight();
            int dWidth = width;
            int dHeight = height;
            // The dimensions are divided by gcd to give the display ratio. For example, 1920x1080
            // with gcd 120 gives 16:9. When gcd is 0, 16:9 is reported.
            int gcd = MathUtils.a(dWidth, dHeight);
            if (gcd == 0) {
                dWidth = 16;
                dHeight = 9;
            } else {
                dWidth /= gcd;
                dHeight /= gcd;
            }

            res = new VideoInfo(width, height, dWidth, dHeight, 1);
        } else {
            // The no-player case reports all dimensions as zero.
            res = new VideoInfo(0, 0, 0, 0, 31);
        }

        return JsonDefaults.json.b(
                VideoInfo.Companion.serializer(), res);
    }

    @JavascriptInterface
    public final int GETTER_number() {
        return 0;
    }

    @JavascriptInterface
    public final int GETTER_id() {
        return 0;
    }

    @JavascriptInterface
    public final int GETTER_dolbyDigitalAudioMode() {
        return 0;
    }

    @JavascriptInterface
    public final boolean GETTER_loop() {
        return false;
    }

    @JavascriptInterface
    public final int GETTER_videoWindowMode() {
        return 0;
    }

    @JavascriptInterface
    public final String GETTER_JSON_audioLanguages() {
        // The list is primary first, then secondary, read from the same keys as the
        // single-language getters.
        return JsonDefaults.encodeList(mm.y0(
                new String[] {
                        settings().get("pri_audio_lang"),
                        settings().get("sec_audio_lang")
                }
        ));
    }

    @JavascriptInterface
    public final String GETTER_JSON_subtitleLanguages() {
        return JsonDefaults.encodeList(mm.y0(
                new String[] {
                        settings().get("pri_subtitle_lang"),
                        settings().get("sec_subtitle_lang")
                }
        ));
    }


    @JavascriptInterface
    public final String GETTER_JSON_speeds() {
        // Only normal speed (1.0) is offered, which matches GETTER_speed.
        return JsonDefaults.json.b(new wl(bu1.a, 0), bv4.q(1.f));
    }


    @JavascriptInterface
    public final String GETTER_JSON_metadataInfo() {
        return "{}";
    }

    @JavascriptInterface
    public final String GETTER_JSON_subtitlesTracks() {
        final MediaPlayerApi player = player();
        Iterable<SubtitleTrack> tracks = player != null ?
                player.getSubtitlePIDs() : null;

        // No player, or no track list, gives "[]" instead of null.
        if (tracks == null) {
            tracks = new ArrayList<>();
        }

        ArrayList<SubtitleInfo> list = new ArrayList<>();

        for (SubtitleTrack track : tracks) {
            SubtitleInfo info = new SubtitleInfo();
            info.id = track.id;
            info.lang = track.languages;
            info.title = track.title;
            // Every subtitle track is reported with type "text".
            info.type = "text";
            list.add(info);
        }

        return JsonDefaults.json.b(
                new wl(SubtitleInfo.Companion.serializer(), 0), list);
    }

    @JavascriptInterface
    public final String GETTER_JSON_audioTracks() {
        final MediaPlayerApi player = player();
        Iterable<AudioTrack> tracks = player != null ?
                player.getAudioPIDs() : null;

        if (tracks == null) {
            tracks = new ArrayList<>();
        }

        ArrayList<AudioTrackInfo> list = new ArrayList<>();

        for (AudioTrack track : tracks) {
            list.add(new AudioTrackInfo(
                    track.id, track.title, track.languages));
        }

        return JsonDefaults.json.b(
                new wl(AudioTrackInfo.Companion.serializer(), 0), list);
    }

    @JavascriptInterface
    public final void SETTER_loop(boolean value) {}

    //***************** setters **************
    @JavascriptInterface
    public final void SETTER_multicastProxy(String value) {
        // The argument order is value, then key. A null value is stored as an empty string.
        settings().put(value != null ? value : "", "mc_proxy_url");
    }

    @JavascriptInterface
    public final void SETTER_duration(int value) {}

    @JavascriptInterface
    public final void SETTER_audioPID(int pid) {
        MediaPlayerApi player = player();
        if (player != null) {
            player.selectTrackForType(
                    TrackType.AUDIO, pid, TrackSelectReason.API);
        }
    }

    @JavascriptInterface
    public final void SETTER_position(int position) {
        MediaPlayerApi player = player();
        if (player != null) {
            // The value is widened to long before multiplying, so large second counts do not
            // overflow int. For example, 90 s becomes seek 90000 ms.
            player.seekTo(((long) position) * 1000);
        }
    }

    @JavascriptInterface
    public final void SETTER_subtitlesEncoding(String encoding) {
        final MediaPlayerApi player = player();
        if (player != null) {
            player.setSubtitlesEncoding(encoding);
        }
    }

    @JavascriptInterface
    public final void SETTER_mute(int value) {
        ((VolumeControllerImpl) volumeController()).setMuted2(value != 0);
    }

    @JavascriptInterface
    public final void SETTER_subtitlesPID(int pid) {
        final MediaPlayerApi player = player();
        if (player != null) {
            player.selectTrackForType(
                    TrackType.SUBTITLES, pid, TrackSelectReason.API);
        }
    }

    @JavascriptInterface
    public final void SETTER_enableSubtitles(boolean enable) {
        // The flag is stored before the task starts, so GETTER_enableSubtitles reflects it right
        // away.
        settings().put(enable, "subtitles_on");

        ob7.v(scope, y83.a,
                new EnableSubtitlesCoroutine(this, enable, null), 2);
    }

    @JavascriptInterface
    public final void SETTER_fullscreen(boolean isFullscreen) {
        final MediaPlayerApi player = player();
        if (player != null) {
            // With no player, the fullscreen change is dropped rather than queued.
            launchTask(new PauseJob(player, isFullscreen, null));
        }
    }

    @JavascriptInterface
    public final void SETTER_subtitlesColor(int color) {
        // This is stored as an integer and read back with Integer.parseInt in
        // GETTER_subtitlesColor.
        settings().put(color, "subtitle_color");
    }

    @JavascriptInterface
    public final void SETTER_volume(int value) {
        ((VolumeControllerImpl) volumeController()).setVolume2(value);
    }


    @JavascriptInterface
    public final void SETTER_videoWindowMode(int value) {}

    @JavascriptInterface
    public final void SETTER_audioLanguages(String languages) {
        List list = (List) JsonDefaults.json.a(new wl(ys5.a, 0), languages);
    }

    @JavascriptInterface
    public final void SETTER_subtitleLanguages(String languages) {
        List list = (List) JsonDefaults.json.a(new wl(ys5.a, 0), languages);
    }

    @JavascriptInterface
    public final void SETTER_subtitlesPrimaryLanguage(String language) {
        // A null language is stored as an empty string, like the other language setters below.
        settings().put(language != null ? language : "", "pri_subtitle_lang");
    }

    @JavascriptInterface
    public final void SETTER_subtitlesSecondaryLanguage(String language) {
        settings().put(language != null ? language : "", "sec_subtitle_lang");
    }

    @JavascriptInterface
    public final void SETTER_audioPrimaryLanguage(String language) {
        settings().put(language != null ? language : "", "pri_audio_lang");
    }

    @JavascriptInterface
    public final void SETTER_audioSecondaryLanguage(String language) {
        settings().put(language != null ? language : "", "sec_audio_lang");
    }

    @JavascriptInterface
    public final void SETTER_aspectConversion(int ratio) {
        final MediaPlayerApi player = player();
        if (player != null) {
            SurfaceType curRatio = SurfaceType.SURFACE_AUTO;
            // This is the inverse of GETTER_aspectConversion. Any code other than 0, 1 or 2,
            // including 5, selects auto.
            switch (ratio) {
                case 0: {
                    curRatio = SurfaceType.SURFACE_FILL;
                    break;
                }
                case 1: {
                    curRatio = SurfaceType.SURFACE_FIT_HORIZONTAL;
                    break;
                }
                case 2: {
                    curRatio = SurfaceType.SURFACE_FIT_VERTICAL;
                    break;
                }
            }

            player.setAspectRatio(curRatio);
        }
    }

    /**
     * Calls the handler with the given name on the page's first STB player,
     * if that handler is a function.
     */
    public final void callPlayerEvent(String event) {
        final BrowserView view = browserView();
        if (view != null) {
            // Only the first registered player is targeted. The try/catch keeps a missing manager
            // or a throwing handler inside the page, where the error goes to the console.
            String script = it5.m0(yt5.i("\n                        try { \n                        if(typeof stbPlayerManager.list[0]['",
                    event, "'] === 'function') \n                           stbPlayerManager.list[0].", event,
                    "(); \n                        } catch(e){ console.error(\"cannot call event '").append(event)
                    .append("' in STB Player manager: \" + e) }\n            ").toString());
            ((BrowserWebView) view).runScript(script);
        }
    }
}
