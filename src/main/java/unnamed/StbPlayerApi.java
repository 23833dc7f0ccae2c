/*
 * Exposes a media player to a web page as a JavaScript bridge in the style of an STB player API,
 * where each @JavascriptInterface method is a GETTER_, SETTER_ or action the page calls. Getters
 * read the current player(), settings() or volume control and answer with numbers or JSON text,
 * falling back to fixed values when no player exists; setters write back to the same places.
 * Actions such as play, pause and stop launch coroutine tasks on the shared scope, after play has
 * decoded its JSON config and resolved the media source. start() launches a status task whose job
 * release() cancels, and onPlayerStatusChanged forwards player events to handlers on the page's
 * stbPlayerManager.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import timber.log.Timber;
import unnamed.StbPlayerJson.AudioTrackInfo;

public final class StbPlayerApi extends JsInterfaceBase {

    /**
     * Serialized as-is by GETTER_JSON_capabilities; nothing in this class changes it after
     * construction.
     */
    public final Capabilities capabilities = new Capabilities();

    /**
     * Serialized as-is by GETTER_JSON_statistics.
     */
    public final Statistics statistics = new Statistics();

    /**
     * Holds the status task launched by start(), so that release() can cancel it; stays null until
     * start() runs.
     */
    public Job job;

    public StbPlayerApi(BrowserView browserView) {
        super(browserView);
    }

    @Override
    public final void release() {
        // The base class is released first; the status job is cancelled afterwards with a message
        // that shows up in its CancellationException.
        super.release();

        final Job job = this.job;
        // Release before any start() leaves job null, so only the base release happens.
        if (job != null) {
            job.cancel(
                    new CancellationException("API object uninitialized"));
        }
    }

    @Override
    public final void start() {
        // The base start runs first, presumably making scope ready before the status task is
        // launched on it.
        super.start();

        job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerStatusTask(this));
    }

    @JavascriptInterface
    public final void setViewport(final String viewportStr) {
        // Passes an empty JSON object as the clip, so a page that gives only a viewport still goes
        // through the two-argument form.
        setViewport(viewportStr, "{}");
    }

    @JavascriptInterface
    public final void pause() {
        // Fire-and-forget: the task runs on the scope's own dispatcher, and this call returns to
        // the page without waiting.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PauseTask(this));
    }

    @JavascriptInterface
    public final void play(final String configStr) {
        // Decoding throws if configStr is not valid JSON for PlayConfig, and then no task is
        // launched.
        PlayConfig config = JsonDefaults.json.decodeFromString(
                PlayConfig.Companion.serializer(), configStr);

        // The page gives the start position in seconds; it is stored in milliseconds, so 12
        // becomes 12000.
        StreamSettings streamSettings = new StreamSettings(
                config.mode, config.options, config.extras,
                config.position * 1000L, config.params);

        String url = config.url;
        // Collapse repeated slashes, except those following a scheme's colon
        String normalized = new Regex("(?<!:)/{2,}").replace(url, "/");
        FileMetadata source = null;
        // The prefix test uses the normalized string, but the path segments and the resolved path
        // below are taken from the original url.
        if (normalized.startsWith(UpnpServiceHolder.MOUNT_PATH)) {
            String relativePath = TextUtils.join("/",
                    mountManager().pathSegments(url));
            UpnpMountPoint mountPoint =
                    mountManager().mounts.get(UpnpServiceHolder.MOUNT_PATH);
            if (mountPoint == null) {
                Timber.d("Mount point %s not found", UpnpServiceHolder.MOUNT_PATH);
                // A missing mount does not abort playback; an empty FileMetadata is still handed
                // to the play task.
                source = new FileMetadata();
            } else {
                // The item is looked up in the mount's item cache under the joined path segments,
                // and its first resource is used; an item not listed yet, or without resources,
                // plays an empty source as above.
                UpnpItem item =
                        mountPoint.contentDirectory.itemCache.get(relativePath);
                if (item == null || item.resources.isEmpty()) {
                    Timber.d("Item %s not found", relativePath);
                    source = new FileMetadata();
                } else {
                    UpnpResource resource = item.resources.get(0);
                    String resourceUrl = resource.url;
                    // The source carries the resource's URL; the player reads the rest from the stream.
                    source = new FileMetadata(resourceUrl);
                }
            }
        } else {
            // Other absolute paths go through the path resolver, and anything else, such as a full
            // http URL, is used unchanged.
            source = normalized.startsWith("/")
                    ? new FileMetadata(
                            pathResolver().resolvePath(url))
                    : new FileMetadata(url);
        }

        // The copy keeps the source's URL and subtitles URL and adds the start position in
        // milliseconds from the config.
        FileMetadata mediaSource = source.copy(
                source.getUrl(), source.getSubtitlesUrl(), streamSettings.getPosition());
        // Launched on the scope's own dispatcher; any failure inside the task happens after this
        // method has returned to the page.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new PlayTask(this, mediaSource, streamSettings));
    }

    @JavascriptInterface
    public final void resume() {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeSessionTask(this));
    }

    @JavascriptInterface
    public final void stop() {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopTask(this));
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
        // Both strings must decode, or this throws before the player is touched.
        final ViewportRect viewport = JsonDefaults.json.decodeFromString(
                ViewportRect.Companion.serializer(), viewportStr);
        final ClipRect clip = JsonDefaults.json.decodeFromString(
                ClipRect.Companion.serializer(), clipStr);

        final SurfaceHolderHost player = player();
        // Without a player the viewport change is dropped, not queued for later.
        if (player != null) {
            launchTask(new ViewportUpdateCoroutine(player, viewport));
        }
    }

    //***************** getters **************
    @JavascriptInterface
    public final long GETTER_duration() {
        final SurfaceHolderHost player = player();
        // Duration is in milliseconds and the division truncates, so 90500 ms reports 90 seconds;
        // no player reports 0.
        return player != null ? (player.getDuration() / 1000) : 0;
    }

    @JavascriptInterface
    public final long GETTER_durationMs() {
        final SurfaceHolderHost player = player();
        return player != null ? player.getDuration() : 0;
    }

    @JavascriptInterface
    public final int GETTER_audioPID() {
        final SurfaceHolderHost player = player();
        int ret = 0;

        if (player != null) {
            // No player, or no selected audio track, reports PID 0.
            final AudioTrack track = player.getAudioPID();
            if (track != null) {
                ret = track.getPid();
            }
        }

        return ret;
    }

    @JavascriptInterface
    public final int GETTER_bufferLoad() {
        final SurfaceHolderHost player = player();
        // With no player, the buffer is reported as fully loaded (100).
        return player != null ? player.getBufferPercentage() : 100;
    }

    @JavascriptInterface
    public final boolean GETTER_enableSubtitles() {
        Settings prop = settings();
        String value = prop.getOrNull("subtitles_on");
        // parseBoolean is case-insensitive, so "TRUE" reads as true and any other stored text as
        // false; a missing key also gives false.
        return value != null ? Boolean.parseBoolean(value) : false;
    }

    @JavascriptInterface
    public final boolean GETTER_fullscreen() {
        final SurfaceHolderHost player = player();
        // With no player, the page is told the video is fullscreen.
        return player != null ? player.isFullScreen() : true;
    }

    @JavascriptInterface
    public final float GETTER_positionPercent() {
        final SurfaceHolderHost player = player();
        float ret = 0.f;
        if (player != null) {
            final long duration = player.getDuration();
            final long position = player.getCurrentPosition();
            // A zero duration would give an infinite or NaN float, so the percentage stays 0;
            // position 30000 of duration 120000 gives 25.0.
            if (duration != 0) {
                ret = 100 * ((float) position / duration);
            }
        }
        return ret;
    }

    @JavascriptInterface
    public final long GETTER_position() {
        final SurfaceHolderHost player = player();
        // Milliseconds divided by 1000 with truncation, so 59999 ms reports 59.
        return player != null ? (player.getCurrentPosition() / 1000) : 0;
    }

    @JavascriptInterface
    public final long GETTER_positionMs() {
        final SurfaceHolderHost player = player();
        return player != null ? player.getCurrentPosition() : 0;
    }

    @JavascriptInterface
    public final String GETTER_subtitlesEncoding() {
        final SurfaceHolderHost player = player();
        if (player != null) {
            final String encoding = player.getSubtitlesEncoding();
            if (encoding != null) {
                return encoding;
            }
        }
        // Used both when there is no player and when the player has no encoding set.
        return "utf-8";
    }

    @JavascriptInterface
    public final int GETTER_subtitlesPID() {
        final SurfaceHolderHost player = player();

        int ret = 0;

        if (player != null) {
            final SubtitleTrack track = player.getSubtitlePID();
            if (track != null) {
                ret = track.getPid();
            }
        }

        return ret;
    }

    @JavascriptInterface
    public final String GETTER_multicastProxy() {
        // Stored by SETTER_multicastProxy under the same key.
        return settings().get("mc_proxy_url");
    }

    @JavascriptInterface
    public final boolean GETTER_mute() {
        // Read from the volume control, so this works even without a player.
        return getVolumeControl().getVolumeMuted();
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
        return getVolumeControl().getVolumePercent();
    }

    // Maps the player's state codes to the STB API's state codes
    @JavascriptInterface
    @SuppressLint("SwitchIntDef")
    public final int GETTER_state() {
        // With no player, the state is reported as 0.
        final SurfaceHolderHost player = player();

        if (player == null) {
            return 0;
        }

        int ret = 0;
        // Player state 2 reports 3, states 3, 4 and 6 report 2, state 8 reports 1, and any other
        // state, such as 5 or 7, falls through to 0.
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
        // parseInt throws NumberFormatException if the stored value is not a whole number; a
        // missing key gives 0.
        return value != null ? Integer.parseInt(value) : 0;
    }

    @JavascriptInterface
    public final int GETTER_subtitlesColor() {
        Settings prop = settings();
        String value = prop.getOrNull("subtitle_color");
        // Same parsing rule as the subtitle size: non-numeric text throws, and a missing key gives
        // 0.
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
        final SurfaceHolderHost player = player();
        // No player, or a player with no ratio set, counts as SURFACE_AUTO.
        SurfaceType aspectRatio = player != null ?
                player.getAspectRatio() : null;
        if (aspectRatio == null) {
            aspectRatio = SurfaceType.SURFACE_AUTO;
        }
        // Any surface type other than the three matched below, SURFACE_AUTO included, reports 5.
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
        return JsonDefaults.json.encodeToString(
                Capabilities.Companion.serializer(), capabilities);
    }

    @JavascriptInterface
    public final String GETTER_JSON_HLSInfo() {
        // A freshly constructed HlsInfo is encoded on every call; it carries no player data.
        return JsonDefaults.json.encodeToString(HlsInfo.Companion.serializer(),
                new HlsInfo());
    }

    @JavascriptInterface
    public final String GETTER_JSON_statistics() {
        return JsonDefaults.json.encodeToString(
                Statistics.Companion.serializer(), statistics);
    }

    @JavascriptInterface
    public final String GETTER_JSON_videoInfo() {
        final SurfaceHolderHost player = player();
        VideoInfo res = null;
        if (player != null) {
            int width = player.videoWidth();
            int height = player.videoHeight();
            int dWidth = width;
            int dHeight = height;
            // MathUtils.gcd reduces the frame size to its aspect ratio; a divisor of 120 turns
            // 1920x1080 into 16:9.
            int gcd = MathUtils.gcd(dWidth, dHeight);
            // Dividing by a zero gcd would throw ArithmeticException, so 16:9 is reported instead.
            if (gcd == 0) {
                dWidth = 16;
                dHeight = 9;
            } else {
                dWidth /= gcd;
                dHeight /= gcd;
            }

            res = new VideoInfo(0, width, height, dWidth, dHeight);
        } else {
            // With no player, every field is 0, including the aspect ratio.
            res = new VideoInfo(0, 0, 0, 0, 0);
        }

        return JsonDefaults.json.encodeToString(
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
        // Always a two-element array, primary then secondary, taken straight from settings.
        return JsonDefaults.encodeList(Arrays.asList(
                new String[] {
                        settings().get("pri_audio_lang"),
                        settings().get("sec_audio_lang")
                }
        ));
    }

    @JavascriptInterface
    public final String GETTER_JSON_subtitleLanguages() {
        return JsonDefaults.encodeList(Arrays.asList(
                new String[] {
                        settings().get("pri_subtitle_lang"),
                        settings().get("sec_subtitle_lang")
                }
        ));
    }


    @JavascriptInterface
    public final String GETTER_JSON_speeds() {
        // Only normal speed is offered, as a JSON list holding the single value 1.0.
        return JsonDefaults.json.encodeToString(BuiltinSerializersKt.ListSerializer(
                BuiltinSerializersKt.serializer(FloatCompanionObject.INSTANCE)), Collections.singletonList(1.f));
    }


    @JavascriptInterface
    public final String GETTER_JSON_metadataInfo() {
        return "{}";
    }

    @JavascriptInterface
    public final String GETTER_JSON_subtitlesTracks() {
        final SurfaceHolderHost player = player();
        Iterable<SubtitleTrack> tracks = player != null ?
                player.getSubtitlePIDs() : null;

        // No player, or a player with no list, encodes as an empty JSON array.
        if (tracks == null) {
            tracks = new ArrayList<>();
        }

        ArrayList<SubtitleInfo> list = new ArrayList<>();

        for (SubtitleTrack track : tracks) {
            SubtitleInfo info = new SubtitleInfo();
            info.id = track.getPid();
            info.lang = track.getLanguages();
            info.title = track.getName();
            // Every subtitle track is reported as type "text", whatever its source.
            info.type = "text";
            list.add(info);
        }

        return JsonDefaults.json.encodeToString(
                BuiltinSerializersKt.ListSerializer(SubtitleInfo.Companion.serializer()), list);
    }

    @JavascriptInterface
    public final String GETTER_JSON_audioTracks() {
        final SurfaceHolderHost player = player();
        Iterable<AudioTrack> tracks = player != null ?
                player.getAudioPIDs() : null;

        // As with subtitles, no player or no list gives an empty JSON array.
        if (tracks == null) {
            tracks = new ArrayList<>();
        }

        ArrayList<AudioTrackInfo> list = new ArrayList<>();

        for (AudioTrack track : tracks) {
            list.add(new AudioTrackInfo(
                    track.getPid(), track.getName(), track.getLanguages()));
        }

        return JsonDefaults.json.encodeToString(
                BuiltinSerializersKt.ListSerializer(AudioTrackInfo.Companion.serializer()), list);
    }

    @JavascriptInterface
    public final void SETTER_loop(boolean value) {}

    //***************** setters **************
    @JavascriptInterface
    public final void SETTER_multicastProxy(String value) {
        // The put takes the value first and the key second; a null value is stored as an empty
        // string.
        settings().put(value != null ? value : "", "mc_proxy_url");
    }

    @JavascriptInterface
    public final void SETTER_duration(int value) {}

    @JavascriptInterface
    public final void SETTER_audioPID(int pid) {
        SurfaceHolderHost player = player();
        if (player != null) {
            // TrackSelectReason.API marks the selection as coming from the page; without a player
            // the request is dropped.
            player.selectTrackForType(
                    TrackType.AUDIO, pid, TrackSelectReason.API);
        }
    }

    @JavascriptInterface
    public final void SETTER_position(int position) {
        SurfaceHolderHost player = player();
        if (player != null) {
            // Seconds become milliseconds; widening to long first keeps large values such as
            // 3000000 seconds from overflowing int.
            player.seekTo(((long) position) * 1000);
        }
    }

    @JavascriptInterface
    public final void SETTER_subtitlesEncoding(String encoding) {
        final SurfaceHolderHost player = player();
        if (player != null) {
            player.setSubtitlesEncoding(encoding);
        }
    }

    @JavascriptInterface
    public final void SETTER_mute(int value) {
        // Any nonzero value mutes, and 0 unmutes.
        getVolumeControl().setVolumeMuted(value != 0);
    }

    @JavascriptInterface
    public final void SETTER_subtitlesPID(int pid) {
        final SurfaceHolderHost player = player();
        if (player != null) {
            player.selectTrackForType(
                    TrackType.SUBTITLES, pid, TrackSelectReason.API);
        }
    }

    @JavascriptInterface
    public final void SETTER_enableSubtitles(boolean enable) {
        // The setting is saved before the coroutine is launched, so GETTER_enableSubtitles
        // reflects the change at once.
        settings().put(enable, "subtitles_on");

        // Unlike the other tasks, this one is launched explicitly on the main dispatcher.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new EnableSubtitlesCoroutine(this, enable));
    }

    @JavascriptInterface
    public final void SETTER_fullscreen(boolean isFullscreen) {
        final SurfaceHolderHost player = player();
        if (player != null) {
            // With no player, the fullscreen request is dropped.
            launchTask(new FullscreenTask(player, isFullscreen));
        }
    }

    @JavascriptInterface
    public final void SETTER_subtitlesColor(int color) {
        // Stored as given; GETTER_subtitlesColor parses it back as an int.
        settings().put(color, "subtitle_color");
    }

    @JavascriptInterface
    public final void SETTER_volume(int value) {
        // The volume control interprets the value; this method does no range checking.
        getVolumeControl().changeVolume(value);
    }


    @JavascriptInterface
    public final void SETTER_videoWindowMode(int value) {}

    @JavascriptInterface
    public final void SETTER_audioLanguages(String languages) {
        List list = JsonDefaults.json.decodeFromString(BuiltinSerializersKt.ListSerializer(
                BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), languages);
    }

    @JavascriptInterface
    public final void SETTER_subtitleLanguages(String languages) {
        List list = JsonDefaults.json.decodeFromString(BuiltinSerializersKt.ListSerializer(
                BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), languages);
    }

    @JavascriptInterface
    public final void SETTER_subtitlesPrimaryLanguage(String language) {
        // A null language is stored as an empty string, so the getters never read back null for
        // this key.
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
        final SurfaceHolderHost player = player();
        if (player != null) {
            // Codes other than 0, 1 and 2, for example 5, select SURFACE_AUTO, which
            // GETTER_aspectConversion reports back as 5.
            SurfaceType curRatio = SurfaceType.SURFACE_AUTO;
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

            // Only reached when a player exists; otherwise the code is ignored.
            player.setAspectRatio(curRatio);
        }
    }

    /**
     * Calls the handler with the given name on the page's first STB player,
     * if that handler is a function.
     */
    public final void callPlayerEvent(String event) {
        // With no host view, the event is silently dropped.
        final BrowserView view = getHost();
        if (view != null) {
            // trimIndent strips the common leading whitespace from the script; the typeof check
            // skips handlers the page has not defined, and the try/catch sends any error to the
            // console instead of throwing in the page.
            String script = StringsKt.trimIndent(new StringBuilder("\n                        try { \n                        if(typeof stbPlayerManager.list[0]['")
                    .append(event).append("'] === 'function') \n                           stbPlayerManager.list[0].").append(event)
                    .append("(); \n                        } catch(e){ console.error(\"cannot call event '").append(event)
                    .append("' in STB Player manager: \" + e) }\n            ").toString());
            ((BrowserWebView) view).dispatchJs(script);
        }
    }

    /** The page hears the player's status changes as stbPlayer events. */
    public final void onPlayerStatusChanged(PlayerStatusEvent change) {
        PlayerEvent event = change.event;
        // EVENT_PLAYING and EVENT_PLAY_START both raise onPlayStart, the two error events share
        // onPlayError, and any event not listed here is ignored.
        switch(event) {
        case EVENT_PLAYING:
        case EVENT_PLAY_START:
           callPlayerEvent("onPlayStart");
           break;
        case EVENT_GOT_VIDEO_INFO:
           callPlayerEvent("onContentInfo");
           break;
        case EVENT_GOT_INFO:
           callPlayerEvent("onTracksInfo");
           break;
        case EVENT_ERROR:
        case EVENT_HTTP_ERROR:
           callPlayerEvent("onPlayError");
           break;
        // End of stream and an explicit stop both raise onPlayEnd, so the page cannot tell them
        // apart by handler.
        case EVENT_EOF:
           callPlayerEvent("onPlayEnd");
           break;
        case EVENT_STOPPED:
           callPlayerEvent("onPlayEnd");
           break;
        default:
           break;
        }
    }
}
