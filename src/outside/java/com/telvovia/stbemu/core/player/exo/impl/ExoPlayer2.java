/*
 * Adapts one ExoPlayer instance, an ig0 built through ye0.b, as a subclass of kj8. Playback begins
 * in start(), which resets per-start track state and calls preparePlayer. That turns the video URL
 * into a DASH, SmoothStreaming, HLS, RTSP or progressive source and, when the stream settings name
 * a subtitle URL, joins a side-loaded subtitle source to it through re8. Most control calls are
 * wrapped in small command objects and passed to playerHandler.b, while player and analytics
 * callbacks land directly on this object. Track choice flows through selectionResult, which
 * onTracksChanged refreshes, and through trackSelector parameters that are always read, copied and
 * replaced; release() tears down receivers and player parts in a fixed order.
 */
package com.telvovia.stbemu.core.player.exo.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioTrack;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.SubtitleView;

import j$.util.Collection$_EL;
import j$.util.Optional;
import j$.util.stream.IntStream;
import j$.util.stream.Stream;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.a51;
import unnamed.af8;
import unnamed.ag8;
import unnamed.arb;
import unnamed.ax0;
import unnamed.b01;
import unnamed.bk8;
import unnamed.bx0;
import unnamed.c51;
import unnamed.cc6;
import unnamed.cf8;
import unnamed.cg8;
import unnamed.d21;
import unnamed.d41;
import unnamed.d51;
import unnamed.df8;
import unnamed.dg8;
import unnamed.du0;
import unnamed.e21;
import unnamed.ef0;
import unnamed.ef8;
import unnamed.eg8;
import unnamed.eu0;
import unnamed.ez0;
import unnamed.f21;
import unnamed.fh0;
import unnamed.fp7;
import unnamed.fw0;
import unnamed.g41;
import unnamed.gf8;
import unnamed.h21;
import unnamed.if8;
import unnamed.ig0;
import unnamed.je9;
import unnamed.jf8;
import unnamed.jt0;
import unnamed.kf0;
import unnamed.kg0;
import unnamed.kj8;
import unnamed.ku0;
import unnamed.kz0;
import unnamed.lf0;
import unnamed.lf8;
import unnamed.lj0;
import unnamed.lz0;
import unnamed.m31;
import unnamed.me0;
import unnamed.mf8;
import unnamed.mg0;
import unnamed.mj0;
import unnamed.mj8;
import unnamed.mx0;
import unnamed.ne0;
import unnamed.nf8;
import unnamed.ng0;
import unnamed.nj0;
import unnamed.nk0;
import unnamed.nl0;
import unnamed.ns0;
import unnamed.nx0;
import unnamed.of8;
import unnamed.og0;
import unnamed.ox0;
import unnamed.oz0;
import unnamed.p61;
import unnamed.pe9;
import unnamed.pf8;
import unnamed.pg0;
import unnamed.pm0;
import unnamed.px0;
import unnamed.q21;
import unnamed.q61;
import unnamed.qe8;
import unnamed.qe9;
import unnamed.qf8;
import unnamed.qj0;
import unnamed.qz0;
import unnamed.r31;
import unnamed.re8;
import unnamed.rf8;
import unnamed.rk0;
import unnamed.rt0;
import unnamed.s31;
import unnamed.s51;
import unnamed.se0;
import unnamed.sl0;
import unnamed.su0;
import unnamed.t31;
import unnamed.te9;
import unnamed.tf0;
import unnamed.tf8;
import unnamed.u31;
import unnamed.uc0;
import unnamed.ue0;
import unnamed.ue8;
import unnamed.uf8;
import unnamed.uu0;
import unnamed.uv0;
import unnamed.ux0;
import unnamed.vc0;
import unnamed.ve0;
import unnamed.vf0;
import unnamed.vi0;
import unnamed.vu0;
import unnamed.vx0;
import unnamed.w21;
import unnamed.we8;
import unnamed.we9;
import unnamed.wf0;
import unnamed.wi0;
import unnamed.wt0;
import unnamed.x11;
import unnamed.xc0;
import unnamed.xe8;
import unnamed.xe9;
import unnamed.xf8;
import unnamed.xj8;
import unnamed.xw0;
import unnamed.ye0;
import unnamed.ye9;
import unnamed.yf8;
import unnamed.yj8;
import unnamed.yn7;
import unnamed.ys0;
import unnamed.z11;
import unnamed.ze8;
import unnamed.ze9;
import unnamed.zp;
import unnamed.zt0;
import unnamed.zv0;

/**
 * Player built on the ExoPlayer library. The constructor wires up the bandwidth meter, the track
 * selector and the player. buildMediaSource() picks a media source type for each URL. onTracksChanged applies the
 * stored track preferences once per start(), and the player callbacks are turned into te9 events.
 */
public final class ExoPlayer2 extends
        kj8 implements
        wf0.e,
        p61,
        ns0,
        eu0,
        qj0,
        nj0.d,
        wi0,
        b01 {
    /**
     * One cookie store for the whole process. The constructor installs it as the java.net default,
     * so every instance shares the same cookies. The static block below fixes its policy during
     * class initialisation, before any instance exists.
     */
    public static final CookieManager COOKIE_MANAGER = new CookieManager();

    /**
     * Holds the current track selection parameters and, in field c, the mapping that n(),
     * selectTrack, selectLanguage and onTracksChanged read; each of them returns early while c is
     * null.
     */
    public final z11 trackSelector;

    /**
     * Built once from the r31.b defaults for the host context. It is attached to any data source
     * factory made by buildDataSourceFactory(true), and it is given to the player builder through
     * uc0.
     */
    public final r31 bandwidthMeter;

    /**
     * Registered in the constructor unless its g flag is already set, and unregistered in
     * release(); g is the flag both places test before touching the receiver and content observer.
     */
    public final nj0 audioCapabilitiesReceiver;

    /**
     * Only a soft reference is kept, so the view can be reclaimed under memory pressure and get()
     * may then return null; any reader has to handle that.
     */
    public final SoftReference<SubtitleView> subtitleViewRef;

    static {
        // ACCEPT_ORIGINAL_SERVER stores a cookie only when its domain matches the host that sent
        // it.
        COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Built once from the view's resources through q21 and kept for the lifetime of this player.
     */
    public final w21 trackNameProvider;

    /**
     * Scratch objects reused by onTimelineChanged: each loop pass refills them through timeline.n
     * and timeline.f instead of allocating, so their contents only mean something inside that
     * call.
     */
    public final mg0.c window;
    public final mg0.b period;

    /**
     * Built with the bandwidth meter attached. DASH and SmoothStreaming chunks, HLS, progressive
     * media and side-loaded subtitles all load through it, while DASH and SmoothStreaming
     * manifests use a separate factory without the meter.
     */
    public final m31.a dataSourceFactory;

    /**
     * Declared as ye0, but the constructor always assigns an ig0, and many methods cast it to ig0
     * or ne0; those casts depend on that constructor line staying as it is.
     */
    public final ye0 player;

    /**
     * Wraps the player. Setters and transport controls pass small command objects to its b method.
     * Getters call its a method with a label, a reader object and a value of the expected result
     * type.
     */
    public final eg8 playerHandler;

    /**
     * Parsed in start() from the metadata's c() value, or from an empty string when that Optional
     * is empty; start() hands it to s51.K before deciding on the storage permission.
     */
    public Uri videoUri;

    /**
     * Cleared by every start() and set at the end of the first onTracksChanged that finds S
     * non-null, so the stored preferences are applied once per start. While S is null it stays
     * false, and the next track change tries again.
     */
    public boolean tracksInitialized = false;

    /**
     * Starts as an empty f21 so readers have an object before the first onTracksChanged replaces
     * it. Its a field bounds the renderer loops in n(), selectTrack and selectLanguage, and its b
     * array is indexed per renderer.
     */
    public f21 selectionResult = new f21();

    /**
     * Construction order matters. The bandwidth meter is created before buildDataSourceFactory(true), because it reads
     * that field. The track selector exists before the player builder takes it. The cookie store
     * is installed before any load can start.
     */
    public ExoPlayer2(final View view, final je9 playerHost) {
        super(view, playerHost);

        // The meter takes the five builder fields exactly as r31.b left them, with null as the
        // last argument.
        r31.b builder = new r31.b(playerHost.getContext());
        this.bandwidthMeter = new r31(builder.a, builder.b, builder.c, builder.d, builder.e, null);

        trackNameProvider = new q21(view.getResources());

        window = new mg0.c();
        period = new mg0.b();

        dataSourceFactory = buildDataSourceFactory(true);

        // Installs the cookie manager only when it is not already the process default; a different
        // handler installed elsewhere is replaced here.
        if (CookieHandler.getDefault() != COOKIE_MANAGER) {
            CookieHandler.setDefault(COOKIE_MANAGER);
        }

        // Passes this as the receiver's callback target; this implements nj0.d and supplies
        // onAudioCapabilitiesChanged.
        audioCapabilitiesReceiver = new nj0(d(), this);

        // When g is already true, the receiver was registered earlier and only its cached f value
        // is checked. Otherwise the branch below sets g first, registers the observer and
        // receiver, and computes f.
        if (audioCapabilitiesReceiver.g) {
            Objects.requireNonNull(audioCapabilitiesReceiver.f);
        } else {
            audioCapabilitiesReceiver.g = true;
            nj0.b observer = audioCapabilitiesReceiver.e;
            // Registration is skipped when e is null. With false as the second argument, changes
            // to URIs below b are not reported.
            if (observer != null) {
                observer.a.registerContentObserver(observer.b, false, observer);
            }
            Intent stickyIntent = null;
            // registerReceiver returns the current sticky HDMI_AUDIO_PLUG intent, if one was
            // broadcast, and that intent feeds the first computation of f; the handler c is where
            // the receiver's callbacks run. When d is null nothing is registered and stickyIntent
            // stays null.
            if (audioCapabilitiesReceiver.d != null) {
                final IntentFilter intentFilter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
                stickyIntent = audioCapabilitiesReceiver.a.registerReceiver(audioCapabilitiesReceiver.d, intentFilter, null, audioCapabilitiesReceiver.c);
            }
            audioCapabilitiesReceiver.f = mj0.b(audioCapabilitiesReceiver.a, stickyIntent);
        }

        // The cast assumes the layout behind d() contains yj8.subtitle_view; if it does not,
        // findViewById returns null and the a() call throws NullPointerException.
        SubtitleView subtitleView = (SubtitleView) d().findViewById(yj8.subtitle_view);
        subtitleView.a();
        subtitleView.b();

        subtitleViewRef = new SoftReference<>(subtitleView);

        Context context = e();
        // The track selector gets its own x11.b, separate from bandwidthMeter, and both exist
        // before the player builder takes them.
        x11.b bandwidthEstimator = new x11.b();
        trackSelector = new z11(context, bandwidthEstimator);

        z11.d initialParameters = new z11.e(context).e();
        trackSelector.h(initialParameters);

        // Parameter changes always follow this pattern: read the current parameters, copy them
        // into a builder, change the builder, set the result. selectLanguage and selectGroup do the same, so overrides
        // for other renderers survive each change.
        z11.e parametersBuilder = new z11.e(trackSelector.h.get(), null);
        parametersBuilder.a(initialParameters);
        trackSelector.h(parametersBuilder.e());

        // A fresh se0 allocator goes to the player through vc0. The c field of renderersFactory is
        // set to 2 before the builder receives the factory.
        final se0 allocator = new se0();
        final ue0 renderersFactory = new ue0(context);
        renderersFactory.c = 2;

        ye0.b playerBuilder = new ye0.b(context, renderersFactory);
        // Each builder write is preceded by zp.S(!playerBuilder.s), and s is switched to true only
        // after the last write, right before ig0 reads the builder. Any new builder setting
        // belongs before that line.
        zp.S(!playerBuilder.s);
        playerBuilder.e = new xc0(trackSelector);
        zp.S(!playerBuilder.s);
        playerBuilder.f = new vc0(allocator);
        zp.S(!playerBuilder.s);
        playerBuilder.g = new uc0(bandwidthMeter);
        zp.S(!playerBuilder.s);
        playerBuilder.s = true;
        player = new ig0(playerBuilder);

        ((ig0) player).h.add(this);

        ((ig0) player).e.s(this);
        // Besides the h list and e.s above, the analytics collector's component gets this, wrapped
        // in c51.c, but only while that component's g flag is false; otherwise nothing is added to
        // its d list.
        vi0 analyticsCollector = ((ig0) player).i;

        Objects.requireNonNull(analyticsCollector);
        c51 component = analyticsCollector.f;

        if (!component.g) {
            component.d.add(new c51.c<>(this));
        }

        // Created last because eg8 receives the finished player.
        playerHandler = new eg8(player);
    }

    /**
     * Derives the subtitle MIME type from the last path segment. skip(size − 1) leaves only that
     * segment, which rf8.a maps, xe8.a must accept, and ze8.a maps again. If the filter rejects
     * it, "application/x-subrip" is used. The chosen string goes into field k of the builder for
     * the returned ef0.
     */
    public static ef0 subtitleFormat(Uri uri) {
        final List<String> segments = uri.getPathSegments();
        final String lastSegment = (String) Collection$_EL.stream(segments)
                .skip(segments.size() - 1L)
                .findFirst()
                .map(rf8.a)
                .filter(xe8.a)
                .map(ze8.a).orElse("application/x-subrip");

        ef0.b builder = new ef0.b();
        builder.k = lastSegment;
        return builder.a();
    }

    /**
     * Refreshes the track listing. After super.n(), each track of each renderer becomes an
     * af8-built item passed to r::a, and then j runs for AUDIO and SUBTITLES. Without mapped track
     * info, nothing is listed and j is not called.
     */
    @Override
    public void n() {
        super.n();
        d21.a mappedTrackInfo = this.trackSelector.c;
        if (mappedTrackInfo == null) {
            return;
        }
        IntStream.range(0, selectionResult.a).
                boxed().flatMap(rendererIndex -> rendererTracks(mappedTrackInfo, rendererIndex)).forEach(r::a);
        j(ze9.AUDIO);
        j(ze9.SUBTITLES);
    }

    /**
     * Yields one item per track index of group groupIndex. af8 receives this object, the stream
     * type, the mapped info, the override, the group and both indices.
     */
    private Stream groupTracks(
            vu0 trackGroups,
            ze9 type,
            d21.a mappedTrackInfo,
            e21 selectionOverride,
            Integer rendererIndex,
            Integer groupIndex)
    {
        uu0 group = trackGroups.c[groupIndex];
        return IntStream.range(0, group.b)
                .mapToObj(new af8(this, type, mappedTrackInfo, selectionOverride, group, rendererIndex, groupIndex));
    }

    /**
     * A renderer with no track groups contributes nothing. Otherwise the code from
     * v(rendererIndex) sets the type: 1 becomes AUDIO, 2 VIDEO and 3 SUBTITLES. Any other value is
     * logged and becomes NONE; a code of 5, for example, still lists its tracks, under NONE.
     */
    private Stream rendererTracks(d21.a mappedTrackInfo, Integer rendererIndex) {
        final vu0 trackGroups = mappedTrackInfo.c[rendererIndex];
        // May be null when nothing is selected for this renderer; isTrackSelected() accepts null.
        e21 selectionOverride = selectionResult.b[rendererIndex];
        if (trackGroups.b > 0) {
            final int vt = ((ig0) player).v(rendererIndex);
            final ze9 type;
            if (vt == 1) {
                type = ze9.AUDIO;
            } else if (vt == 2) {
                type = ze9.VIDEO;
            } else if (vt != 3) {
                arb.d.b("Unknown renderer type %s", vt);
                type = ze9.NONE;
            } else {
                type = ze9.SUBTITLES;
            }
            return IntStream.range(0, trackGroups.b)
                    .boxed()
                    .flatMap(groupIndex -> groupTracks(trackGroups, type, mappedTrackInfo, selectionOverride, rendererIndex, groupIndex));
        }
        return Stream.empty();
    }

    /**
     * Returns the boxed TRUE, unboxed to true, so mute is reported as supported on every instance.
     */
    @Override
    public boolean supportsMute() {
        return Boolean.TRUE;
    }

    /**
     * super runs first, so the base class has taken the URL before mf8 is passed to playerHandler.
     */
    @Override
    public void loadExternalSubtitles(String url) {
        super.loadExternalSubtitles(url);
        playerHandler.b(new mf8(this));
    }

    /**
     * Encoding changes are ignored; getSubtitlesEncoding below reports "utf-8" whatever was set.
     */
    @Override
    public void setSubtitlesEncoding(String newEncoding) {
    }

    @Override
    public String getSubtitlesEncoding() {
        return "utf-8";
    }

    @Override
    public boolean supportsNativeVolume() {
        return true;
    }

    /**
     * The volume goes through playerHandler inside qf8, while getVolume and isMuted read ig0's y
     * field directly.
     */
    @Override
    public void setVolume(final float value) {
        playerHandler.b(new qf8(this, value));
    }

    @Override
    public float getVolume() {
        return ((ig0) player).y;
    }

    /**
     * Muted means a volume below 0.5, not zero: with y at 0.3 this returns true, and at 0.5 it
     * returns false.
     */
    @Override
    public boolean isMuted() {
        return ((ig0) player).y < 0.5f;
    }

    @Override
    public void setMuted(boolean state) {
        arb.a("[player:exo]").i("setMuted(%s)", state);
        playerHandler.b(new ef8(this, state));
    }

    /**
     * The boolean parameter shadows the field of the same name, so this.bandwidthMeter reaches the
     * meter. The t31.b builder takes n as c, the meter or null as b, 8000 for both d and e, and
     * true for f; s31.a then wraps it with the context. With false, neither the builder nor the
     * outer factory gets the meter. The same n goes to the RTSP factory in buildMediaSource.
     */
    public final m31.a buildDataSourceFactory(boolean bandwidthMeter) {
        final Context context = e();

        final t31.b b = new t31.b();
        b.c = n;

        b.b = bandwidthMeter ? this.bandwidthMeter : null;
        b.d = 8000;
        b.e = 8000;
        b.f = true;
        final s31.a sourceFactory = new s31.a(
                context,
                b
        );
        sourceFactory.c = bandwidthMeter ? this.bandwidthMeter : null;

        return sourceFactory;
    }

    /**
     * Reads the player's current video format p; before any format is known, it reports 0 rather
     * than failing.
     */
    @Override
    public int videoWidth() {
        final ef0 format = ((ig0) player).p;
        if (format != null) {
            return format.S;
        } else {
            return 0;
        }
    }

    /**
     * Same rule as videoWidth, reading T instead of S.
     */
    @Override
    public int videoHeight() {
        final ef0 format = ((ig0) player).p;
        if (format != null) {
            return format.T;
        } else {
            return 0;
        }
    }

    /**
     * Percentage of the duration held as bufferedPosition, read from h(). If either value equals
     * -9223372036854775807, the unset marker, the result is 0. A zero duration gives 100.
     * Otherwise integer division is used: 30000 of 120000 gives 25. The result then goes through
     * s51.i with 0 and 100.
     */
    @Override
    public int getBufferPercentage() {
        final ne0 wf = (ne0) player;
        final long bufferedPosition = wf.h();
        final long duration = wf.getDuration();
        int percentLoaded;
        if (bufferedPosition != -9223372036854775807L && duration != -9223372036854775807L) {
            if (duration == 0) {
                percentLoaded = 100;
            } else {
                percentLoaded = (int) (bufferedPosition * 100L / duration);
            }
        } else {
            percentLoaded = 0;
        }
        return s51.i(percentLoaded, 0, 100);
    }

    /**
     * Speed is fixed at 1; setSpeed below ignores its argument.
     */
    @Override
    public int getSpeed() {
        return 1;
    }

    @Override
    public void setSpeed(final int speed) {

    }

    /**
     * Returns an immutable single-element list holding "ffmpegJNI".
     */
    @Override
    public List<String> f() {
        return Collections.singletonList("ffmpegJNI");
    }

    public void updateVideoSettings() {
    }

    /**
     * isPlaying, getCurrentPosition and getDuration all go through playerHandler.a with a label, a
     * reader object and a typed value, then cast the result. Here the reader is jf8 built on this,
     * and the value is Boolean.FALSE.
     */
    @Override
    public boolean isPlaying() {
        return (Boolean) playerHandler.a("isPlaying", new jf8(this), Boolean.FALSE);
    }

    /**
     * Unlike the other two getters, the reader ag8 wraps the player itself, which is checked for
     * null first.
     */
    @Override
    public long getCurrentPosition() {
        final ye0 exoPlayer = player;
        Objects.requireNonNull(exoPlayer);
        return (Long) playerHandler.a("getCurrentPosition", new ag8(exoPlayer), 0L);
    }

    @Override
    public long getDuration() {
        return (Long) playerHandler.a("getDuration", new pf8(this), 0L);
    }

    /**
     * PREPARING is reported before anything else. tracksInitialized is cleared so the next
     * onTracksChanged applies the stored track preferences again. videoUri is set before the
     * permission check reads it.
     */
    @Override
    public void start() {
        k(te9.EVENT_PREPARING);
        tracksInitialized = false;

        videoUri = Uri.parse((String) ((mj8) metadata()).c().orElse(""));

        h.b();

        // s51.a, which buildMediaSource also reads as sdkInt, short-circuits the check below 23,
        // so checkSelfPermission is not reached there. When s51.K(videoUri) is false, no
        // permission is needed either.
        final boolean videoPermissionGranted =
                s51.a < 23 || !s51.K(videoUri) ||
                        (d().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0);

        // Without the permission, requestPermissions is called with request code 0, and this call
        // prepares nothing.
        if (!videoPermissionGranted) {
            d().requestPermissions(new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, 0);
        } else {
            arb.a("[player:exo]").a("preparePlayer(%s)", true);
            final ye0 exoPlayer = player;
            Objects.requireNonNull(exoPlayer);
            // The surface, if present, is attached before preparePlayer prepares the media, so the first
            // decoded frame has an output.
            getSurface().ifPresent(new yf8(exoPlayer));
            // Both flags are true on this path; preparePlayer hands them to of8 with conditional
            // placed ahead of canceled.
            preparePlayer(player, true, true);
        }
    }

    /**
     * super.stop() runs before df8 is passed to playerHandler.
     */
    @Override
    public void stop() {
        super.stop();
        playerHandler.b(new df8(this));
    }

    /**
     * Teardown runs in a fixed order: i() first, then the audio capabilities receiver, then the
     * player's own parts, ending with clearSurface(). Where a step has a null check, it also
     * clears the field it released, so a later call skips that step.
     */
    @Override
    public void release() {
        i();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that exception is logged instead of aborting the rest of release().
        try {
            nj0 receiver = audioCapabilitiesReceiver;
            if (receiver != null && receiver.g) {
                receiver.f = null;
                BroadcastReceiver rec = receiver.d;
                if (rec != null) {
                    receiver.a.unregisterReceiver(rec);
                }
                nj0.b observer = receiver.e;
                if (observer != null) {
                    observer.a.unregisterContentObserver(observer);
                }
                receiver.g = false;
            }
        } catch (IllegalArgumentException e) {
            arb.d.c(e);
        }
        // The player must be an ig0 here; F() runs before any of its parts are released.
        ig0 it = ((ig0) player);
        it.F();

        // The q AudioTrack is released, and its field cleared, only when s51.a is below 21.
        if (s51.a < 21) {
            AudioTrack audioTrack = it.q;
            if (audioTrack != null) {
                audioTrack.release();
                it.q = null;
            }
        }

        // j.a(false) runs before the l, m and n managers are handled.
        it.j.a(false);

        // A RuntimeException from unregisterReceiver is logged under the tag
        // "StreamVolumeManager". e is cleared in either case, so another release() does not try
        // again.
        kg0 streamVolumeManager = it.l;
        kg0.c volumeReceiver = streamVolumeManager.e;
        if (volumeReceiver != null) {
            try {
                streamVolumeManager.a.unregisterReceiver(volumeReceiver);
            } catch (RuntimeException e) {
                d51.c("StreamVolumeManager", "Error unregistering stream volume receiver", e);
            }
            streamVolumeManager.e = null;
        }

        // For both managers, d is cleared before a() is called, so a() sees the cleared flag.
        og0 wakeLockManager = it.m;
        wakeLockManager.d = false;
        wakeLockManager.a();

        pg0 wifiLockManager = it.n;
        wifiLockManager.d = false;
        wifiLockManager.a();

        // c is cleared on the k manager before its a() call.
        me0 audioFocusManager = it.k;
        audioFocusManager.c = null;
        audioFocusManager.a();

        it.e.D();

        vi0 analyticsCollector = it.i;

        // The analytics collector's handler h is passed to zp.V and then given an fh0 built on the
        // collector.
        a51 handler = analyticsCollector.h;
        zp.V(handler);
        handler.b(new fh0(analyticsCollector));

        it.y();

        // The Surface held in s is released and the field cleared, so a later release() skips it.
        Surface surface = it.s;
        if (surface != null) {
            surface.release();
            it.s = null;
        }

        if (it.D) {
            Objects.requireNonNull(null);
            throw null;
        }

        // A is reset to an empty immutable list before clearSurface() runs.
        it.A = Collections.emptyList();
        this.clearSurface();
    }

    /**
     * Looks the view up in j by dg8.subtitle_view, not through d() and yj8.subtitle_view as the
     * constructor does. A missing view is tolerated; otherwise null is passed to setCues.
     */
    public void clearSubtitles() {
        arb.a("[player:exo]").a("clearSubtitles()");
        final SubtitleView subtitleView = (SubtitleView) j.findViewById(dg8.subtitle_view);
        if (subtitleView != null) {
            subtitleView.setCues(null);
        }
    }

    /**
     * Only disabling does anything: false posts lf8, while true leaves everything as it is.
     */
    @Override
    public void enableSubtitles(boolean enable) {
        if (!enable) {
            playerHandler.b(new lf8(this));
        }
    }

    /**
     * Attach and detach both go through playerHandler; ue8 carries the surface and nf8 takes none.
     */
    @Override
    public void attachSurface(final Surface surface) {
        playerHandler.b(new ue8(this, surface));
    }

    @Override
    public void detachSurface() {
        playerHandler.b(new nf8(this));
    }

    /**
     * 1 and 3 are the codes that rendererTracks reads as AUDIO and SUBTITLES, so these calls
     * choose a language for audio and for subtitle renderers respectively.
     */
    @Override
    public void selectAudioLanguage(String language, String defaultLanguage) {
        selectLanguage(1, language, defaultLanguage);
    }

    @Override
    public void selectSubtitlesLanguage(String language, String defaultLanguage) {
        selectLanguage(3, language, defaultLanguage);
    }

    /**
     * Always -1 for this player.
     */
    @Override
    public int getDisabledTrackId() {
        return -1;
    }

    public void onCreate() {
    }

    /**
     * pause and seekTo wrap their command, cf8 or we8 with the position, in an xf8 built with
     * playerHandler and pass that to playerHandler.b; resume passes gf8 directly.
     */
    @Override
    public void pause() {
        playerHandler.b(new xf8(playerHandler, new cf8(this)));
    }

    @Override
    public void resume() {
        playerHandler.b(new gf8(this));
    }

    /**
     * Only the first renderer of the mapped type is changed. selectedTrackIndex goes on to selectGroup(),
     * where it is read as a 1-based group number.
     */
    public final void selectTrack(final ze9 type, final int selectedTrackIndex) {
        // stream type ordinal -> renderer track type
        final int rendererType;
        // For example, ordinal 1 gives code 2, which rendererTracks reads as VIDEO, and ordinal 2
        // gives 1, read as AUDIO. Any ordinal outside 1 to 3 gives -1.
        switch (type.ordinal()) {
            case 1:
                rendererType = 2;
                break;
            case 2:
                rendererType = 1;
                break;
            case 3:
                rendererType = 3;
                break;
            default:
                rendererType = -1;
                break;
        }
        final d21.a mappedTrackInfo = trackSelector.c;
        if (mappedTrackInfo == null) {
            return;
        }
        // Picks the first renderer whose v(i) equals the code. When there is none, ifPresent does
        // nothing and the parameters stay unchanged.
        IntStream.range(0, selectionResult.a).filter(i -> ((ig0) player).v(i) == rendererType).findFirst()
                .ifPresent(i -> selectGroup(mappedTrackInfo, selectedTrackIndex, i));
    }

    /**
     * For every renderer with the given code, chooses a single track whose language matches the
     * preferred locale, or else the default locale. A key that xj8.b does not map falls back to
     * Locale.getDefault(), so it means the device language.
     */
    public final void selectLanguage(final int rendererType, final String prefLanguage, final String defaultLanguage) {
        final Locale prefLang = (Locale) Optional.ofNullable((Locale) xj8.b.get(prefLanguage)).orElse(Locale.getDefault());
        final Locale defaultLang = (Locale) Optional.ofNullable((Locale) xj8.b.get(defaultLanguage)).orElse(Locale.getDefault());
        final d21.a mappedTrackInfo = trackSelector.c;
        if (mappedTrackInfo == null) {
            return;
        }
        final int rendererCount = selectionResult.a;
        // Unlike selectTrack, every renderer with a matching code is changed, each with its own
        // override.
        for (int i = 0; i < rendererCount; i++) {
            final int vt = ((ig0) player).v(i);

            if (vt == rendererType) {
                final vu0 trackGroups = mappedTrackInfo.c[i];

                int selectedGroupIndex = -1;
                int defaultLangGroupIndex = -1;
                int selectedTrackIndex = -1;
                int defaultLangTrackIndex = -1;

                // Tracks without a language are skipped. Only support level 4 counts as
                // selectable; level 3 is marked as exceeding capabilities and every other level as
                // unsupported, and both are ignored. Later matches overwrite earlier ones, so with
                // "en" tracks in group 0 and group 2, the one in group 2 is chosen.
                for (int g = 0; g < trackGroups.b; g++) {
                    final uu0 group = trackGroups.c[g];
                    for (int j = 0; j < group.b; j++) {
                        final ef0 track = group.c[j];
                        final String trackLanguage = track.e;
                        if (trackLanguage != null && !trackLanguage.isEmpty()) {
                            final int supportLevel = mappedTrackInfo.b(i, g, j);
                            NumberFormat defaultNumberFormat = cg8.a;
                            final xe9 formatSupport;
                            if (supportLevel != 3) {
                                if (supportLevel != 4) {
                                    formatSupport = xe9.NOT_SUPPORTED;
                                } else {
                                    formatSupport = xe9.SUPPORTED;
                                }
                            } else {
                                formatSupport = xe9.FORMAT_EXCEEDS_CAPABILITIES;
                            }
                            final boolean selectable = formatSupport == xe9.SUPPORTED;
                            if (selectable) {
                                // The track locale is built from the language string alone, and
                                // Locale.equals also compares country and variant, so a preferred
                                // locale such as en_US never equals a track tagged "en".
                                final Locale trackLocale = new Locale(track.e);
                                if (trackLocale.equals(prefLang)) {
                                    selectedTrackIndex = j;
                                    selectedGroupIndex = g;
                                }
                                if (trackLocale.equals(defaultLang)) {
                                    defaultLangTrackIndex = j;
                                    defaultLangGroupIndex = g;
                                }
                            }
                        }
                    }
                }

                // The group and track indexes are always set together in the loop, so falling back
                // on each separately still yields a matching pair from the default-language match.
                if (selectedTrackIndex <= -1) {
                    selectedTrackIndex = defaultLangTrackIndex;
                }

                if (selectedGroupIndex <= -1) {
                    selectedGroupIndex = defaultLangGroupIndex;
                }
                z11.f eam;
                // A match becomes an override for that one track in that group, with 0 as the last
                // argument; no match gives null.
                if (selectedTrackIndex > -1) {
                    final int[] tracks = new int[] {selectedTrackIndex};
                    eam = new z11.f(selectedGroupIndex, tracks, 0);
                } else {
                    eam = null;
                }
                // With no audio match, the method returns at once, keeping the current audio
                // choice and skipping any later audio renderers. A subtitle renderer without a
                // match gets the null passed on to b.g.
                if (eam == null && rendererType == 1) {
                    // do not disable the default audio track
                    return;
                }

                z11 selector = trackSelector;
                z11.d trs = selector.h.get();
                z11.e b = new z11.e(trs, null);
                b.g(i, trackGroups, eam);
                selector.h(b.e());
            }
        }
    }

    /**
     * Overrides one renderer with the first track of a group, where the group is given by a
     * 1-based number.
     */
    private void selectGroup(final d21.a mappedTrackInfo, final int selectedTrackIndex, final int rendererIndex) {

        vu0 trackGroups = mappedTrackInfo.c[rendererIndex];

        // Before the override is built, every track of every group of the renderer is visited
        // through uf8, qe8 and if8.a.
        IntStream.range(0, trackGroups.b)
                .mapToObj(new uf8(trackGroups))
                .flatMap(group -> IntStream.range(0, group.b).mapToObj(new qe8(group)))
                .forEach(if8.a);

        final z11.f eam;
        // Valid numbers run from 1 to the group count. With 3 groups, 3 selects group 2, track 0;
        // 0, a negative number or 4 builds a null override, which is still passed to b.g.
        if (selectedTrackIndex > 0 && selectedTrackIndex <= trackGroups.b) {
            final int[] tracks = new int[] {0};
            eam = new z11.f(selectedTrackIndex - 1, tracks, 0);
        } else {
            eam = null;
        }

        z11 selector = trackSelector;
        z11.d trs = selector.h.get();
        z11.e b = new z11.e(trs, null);
        b.g(rendererIndex, trackGroups, eam);
        selector.h(b.e());
    }

    /**
     * The preference is stored under the lock first, and only then does selectTrack run through the handler.
     * The result is always empty, so the caller never learns the chosen track from this method.
     * Ordinals outside 1 to 3 are ignored.
     */
    @Override
    public Optional<qe9> selectTrackForType(ze9 type, int trackIndex, ye9 preference) {
        // Ordinals 1, 2 and 3 store the preference in r.a, r.b and r.c respectively, each cast to
        // bk8. The lambda keeps type and trackIndex for the later selectTrack call.
        switch (type.ordinal()) {
            case 1:
                synchronized (r) {
                    ((bk8) r.a).c(preference);
                }
                playerHandler.b(() -> selectTrack(type, trackIndex));
                break;
            case 2:
                synchronized (r) {
                    ((bk8) r.b).c(preference);
                }
                playerHandler.b(() -> selectTrack(type, trackIndex));
                break;
            case 3:
                synchronized (r) {
                    ((bk8) r.c).c(preference);
                }
                playerHandler.b(() -> selectTrack(type, trackIndex));
                break;
            default:
                break;
        }

        return Optional.empty();
    }

    /**
     * True only when there is an override, its b() is the very same group object (compared with
     * ==, not equals), and u(trackIndex) is not -1.
     */
    public final boolean isTrackSelected(e21 override, uu0 group, int trackIndex) {
        return override != null && override.b() == group && override.u(trackIndex) != -1;
    }

    /**
     * The main source is built from the video URL with no extension hint, so its type is inferred
     * from the URI. A non-empty subtitle URL in the stream settings yields a second source, which
     * is passed with the main one to re8. buildMediaSource throws IllegalStateException for an unknown type; that
     * is logged and reported as EVENT_ERROR instead of propagating.
     */
    public final void preparePlayer(final ye0 player, final boolean canceled, final boolean conditional) {
        final we9 stream = getStreamSettings();

        Optional optionalMediaSource;
        try {
            // Passing an empty extension makes buildMediaSource choose the type from the scheme
            // and path of the video URL.
            final du0 mediaSource = buildMediaSource(Uri.parse(getVideoUrl()), "");
            // When a subtitle source exists, re8 built on the main source turns it into the source
            // to play; otherwise the main source is used alone.
            optionalMediaSource = Optional.of((du0) buildSubtitleSource(stream)
                    .map(new re8(mediaSource)).orElse(mediaSource));
        } catch (IllegalStateException e) {
            arb.d.c(e);
            optionalMediaSource = Optional.empty();
        }
        // On success, of8 receives the player and both flags. On failure, only a log line and
        // EVENT_ERROR through k follow, and the player is left unprepared.
        if (optionalMediaSource.isPresent()) {
            optionalMediaSource.ifPresent(new of8(player, conditional, canceled));
        } else {
            Object[] noArgs = new Object[0];
            arb.d.b("media source not found", noArgs);
            k(te9.EVENT_ERROR);
        }
    }

    /**
     * Chooses a type code and builds the matching source. With an empty extension, an rtsp scheme
     * (tested through cc6.A) gives 3, a null path gives 4, and any other path goes to s51.F. A
     * non-empty extension gets a leading dot first, so "m3u8" is passed as ".m3u8".
     */
    public final du0 buildMediaSource(Uri uri, String extension) {
        final int sdkInt = s51.a;
        final int type;
        if (TextUtils.isEmpty(extension)) {
            final String scheme = uri.getScheme();
            if (scheme != null && cc6.A("rtsp", scheme)) {
                type = 3;
            } else {
                final String path = uri.getPath();
                if (path == null) {
                    type = 4;
                } else {
                    type = s51.F(path);
                }
            }
        } else {
            type = s51.F("." + extension);
        }

        // Set only when uri is non-null, and every case then calls Objects.requireNonNull on it. A
        // null uri therefore throws NullPointerException rather than the IllegalStateException
        // that preparePlayer catches.
        kf0.i localConfiguration = null;
        switch (type) {
            case 0: {
                // DASH
                zv0.a chunkSourceFactory = new zv0.a(this.dataSourceFactory);
                // The manifest is loaded through buildDataSourceFactory(false), while chunks use dataSourceFactory,
                // which has the meter attached.
                m31.a manifestDataSourceFactory = this.buildDataSourceFactory(false);
                DashMediaSource.Factory factory = new DashMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory);
                fw0 manifestParser = new fw0();
                List list = Collections.emptyList();
                // The manifest parser is wrapped in ys0 with an empty list, and wrapped again
                // further down only when stream keys exist.
                factory.h = new ys0<>(manifestParser, list);
                kf0.d.a clippingBuilder = new kf0.d.a();
                kf0.f.a drmBuilder = new kf0.f.a(null);
                List streamKeys = Collections.emptyList();
                yn7<Object> subtitles = fp7.EMPTY;
                zp.S(drmBuilder.b == null || drmBuilder.a != null);
                if (uri != null) {
                    kf0.f drmConfiguration = drmBuilder.a != null ? new kf0.f(drmBuilder, null) : null;
                    // The DASH item carries the MIME type "application/dash+xml"; HLS passes
                    // "application/x-mpegURL", and the SmoothStreaming, RTSP and progressive items
                    // pass null.
                    localConfiguration = new kf0.i(uri, "application/dash+xml", drmConfiguration, null, streamKeys, null, subtitles, null, null);
                }
                Object defaultTag = kf0.a_4;
                kf0.e clippingConfiguration = clippingBuilder.a();
                // Every live field is unset: -9223372036854775807 is Long.MIN_VALUE + 1,
                // ExoPlayer's unset time, and -3.4028235E38f is -Float.MAX_VALUE.
                kf0.g liveConfiguration = new kf0.g(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f);
                lf0 mediaMetadata = lf0.a;
                kf0 mediaItem = new kf0("", clippingConfiguration, localConfiguration, liveConfiguration, mediaMetadata, null);
                Objects.requireNonNull(localConfiguration);
                g41.a parserFactory = factory.h;
                if (parserFactory == null) {
                    parserFactory = new fw0();
                }
                // The item's own stream keys take precedence, and factory.i is used only when it
                // has none. The item's list is always empty here, so the factory's list decides
                // whether ys0 is applied.
                List keys = localConfiguration.d.isEmpty() ? factory.i : localConfiguration.d;
                g41.a filteringParserFactory = !keys.isEmpty() ? new ys0<>(parserFactory, keys) : parserFactory;
                Object tag = localConfiguration.g;
                final boolean addStreamKeys = localConfiguration.d.isEmpty() && !keys.isEmpty();
                // The item is rebuilt only when one of two conditions holds. The first is that
                // keys taken from the factory must be written into it. The second is that the live
                // configuration's c is unset while factory.f is set, in which case factory.f goes
                // into a rebuilt live configuration.
                final boolean setTargetOffset = liveConfiguration.c == -9223372036854775807L && factory.f != -9223372036854775807L;
                if (addStreamKeys || setTargetOffset) {
                    kf0.c itemBuilder = mediaItem.a();
                    if (addStreamKeys) {
                        itemBuilder.b(keys);
                    }
                    if (setTargetOffset) {
                        kf0.g.a liveBuilder = liveConfiguration.a();
                        liveBuilder.a = factory.f;
                        itemBuilder.k = liveBuilder.a().a();
                    }
                    mediaItem = itemBuilder.a();
                }
                m31.a manifestFactory = factory.b;
                uv0.a dashChunkSourceFactory = factory.a;
                rt0 sequenceableLoaderFactory = factory.d;
                // The DRM session manager is made per item by casting factory.c to nl0, which
                // throws ClassCastException if the factory holds another type.
                sl0 drmSessionManager = ((nl0) factory.c).b(mediaItem);
                d41 loadErrorPolicy = factory.e;
                long fallbackTargetOffset = factory.g;
                // The item built above, including any rebuilt keys or target offset, is the one
                // the source plays; the second and last arguments are null.
                return new DashMediaSource(mediaItem, null, manifestFactory, filteringParserFactory, dashChunkSourceFactory,
                        sequenceableLoaderFactory, drmSessionManager, loadErrorPolicy, fallbackTargetOffset, null);
            }
            // Same steps as DASH, with oz0 as the parser, no MIME type and no target offset
            // rebuild; factory.f goes in as the last long argument.
            case 1: {
                // SmoothStreaming
                kz0.a chunkSourceFactory = new kz0.a(this.dataSourceFactory);
                m31.a manifestDataSourceFactory = this.buildDataSourceFactory(false);
                SsMediaSource.Factory factory = new SsMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory);
                oz0 manifestParser = new oz0();
                List list = Collections.emptyList();
                factory.g = new ys0<>(manifestParser, list);
                kf0.d.a clippingBuilder = new kf0.d.a();
                kf0.f.a drmBuilder = new kf0.f.a(null);
                List streamKeys = Collections.emptyList();
                yn7<Object> subtitles = fp7.EMPTY;
                zp.S(drmBuilder.b == null || drmBuilder.a != null);
                if (uri != null) {
                    kf0.f drmConfiguration = drmBuilder.a != null ? new kf0.f(drmBuilder, null) : null;
                    localConfiguration = new kf0.i(uri, null, drmConfiguration, null, streamKeys, null, subtitles, null, null);
                }
                Object defaultTag = kf0.a_4;
                kf0.e clippingConfiguration = clippingBuilder.a();
                kf0.g liveConfiguration = new kf0.g(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f);
                lf0 mediaMetadata = lf0.a;
                kf0 mediaItem = new kf0("", clippingConfiguration, localConfiguration, liveConfiguration, mediaMetadata, null);
                Objects.requireNonNull(localConfiguration);
                g41.a parserFactory = factory.g;
                if (parserFactory == null) {
                    parserFactory = new oz0();
                }
                List keys;
                if (!localConfiguration.d.isEmpty()) {
                    keys = localConfiguration.d;
                } else {
                    keys = factory.h;
                }
                g41.a filteringParserFactory = !keys.isEmpty() ? new ys0<>(parserFactory, keys) : parserFactory;
                Object tag = localConfiguration.g;
                if (localConfiguration.d.isEmpty() && !keys.isEmpty()) {
                    kf0.c itemBuilder = mediaItem.a();
                    itemBuilder.b(keys);
                    mediaItem = itemBuilder.a();
                }
                m31.a manifestFactory = factory.b;
                lz0.a ssChunkSourceFactory = factory.a;
                rt0 sequenceableLoaderFactory = factory.c;
                sl0 drmSessionManager = ((nl0) factory.d).b(mediaItem);
                d41 loadErrorPolicy = factory.e;
                long livePresentationDelay = factory.f;
                return new SsMediaSource(mediaItem, null, manifestFactory, filteringParserFactory, ssChunkSourceFactory,
                        sequenceableLoaderFactory, drmSessionManager, loadErrorPolicy, livePresentationDelay, null);
            }
            case 2: {
                // HLS
                xw0 extractorFactory = new xw0(1, true);
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(this.dataSourceFactory);
                factory.b = extractorFactory;
                factory.c = new nx0();
                kf0.d.a clippingBuilder = new kf0.d.a();
                kf0.f.a drmBuilder = new kf0.f.a(null);
                List streamKeys = Collections.emptyList();
                yn7<Object> subtitles = fp7.EMPTY;
                zp.S(drmBuilder.b == null || drmBuilder.a != null);
                if (uri != null) {
                    kf0.f drmConfiguration = drmBuilder.a != null ? new kf0.f(drmBuilder, null) : null;
                    localConfiguration = new kf0.i(uri, "application/x-mpegURL", drmConfiguration, null, streamKeys, null, subtitles, null, null);
                }
                Object defaultTag = kf0.a_4;
                kf0.e clippingConfiguration = clippingBuilder.a();
                kf0.g liveConfiguration = new kf0.g(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f);
                lf0 mediaMetadata = lf0.a;
                kf0 mediaItem = new kf0("", clippingConfiguration, localConfiguration, liveConfiguration, mediaMetadata, null);
                Objects.requireNonNull(localConfiguration);
                ux0 playlistParserFactory = factory.c;
                List<StreamKey> keys;
                if (localConfiguration.d.isEmpty()) {
                    keys = factory.i;
                } else {
                    keys = localConfiguration.d;
                }
                // Keys here wrap the playlist parser factory in px0, where DASH and
                // SmoothStreaming wrap their manifest parser in ys0.
                if (!keys.isEmpty()) {
                    playlistParserFactory = new px0(playlistParserFactory, keys);
                }
                Object tag = localConfiguration.g;
                if (localConfiguration.d.isEmpty() && !keys.isEmpty()) {
                    kf0.c itemBuilder = mediaItem.a();
                    itemBuilder.b(keys);
                    mediaItem = itemBuilder.a();
                }
                ax0 hlsDataSourceFactory = factory.a;
                bx0 hlsExtractorFactory = factory.b;
                rt0 sequenceableLoaderFactory = factory.e;
                sl0 drmSessionManager = ((nl0) factory.f).b(mediaItem);
                d41 loadErrorPolicy = factory.g;
                vx0.a playlistTrackerFactory = factory.d;
                ax0 trackerDataSourceFactory = factory.a;
                // The tracker factory is only checked to be a non-null mx0. The tracker itself is
                // built directly as ox0 from factory.a, the load error policy and the possibly
                // wrapped parser factory.
                Objects.requireNonNull((mx0) playlistTrackerFactory);
                ox0 playlistTracker = new ox0(trackerDataSourceFactory, loadErrorPolicy, playlistParserFactory);
                long elapsedRealtimeOffset = factory.j;
                int metadataType = factory.h;
                return new HlsMediaSource(mediaItem, hlsDataSourceFactory, hlsExtractorFactory, sequenceableLoaderFactory,
                        drmSessionManager, loadErrorPolicy, playlistTracker, elapsedRealtimeOffset, false, metadataType, false, null);
            }
            case 3: {
                // RTSP
                RtspMediaSource.Factory factory = new RtspMediaSource.Factory();
                factory.b = n;
                kf0.d.a clippingBuilder = new kf0.d.a();
                kf0.f.a drmBuilder = new kf0.f.a(null);
                List streamKeys = Collections.emptyList();
                yn7<Object> subtitles = fp7.EMPTY;
                zp.S(drmBuilder.b == null || drmBuilder.a != null);
                if (uri != null) {
                    kf0.f drmConfiguration = drmBuilder.a != null ? new kf0.f(drmBuilder, null) : null;
                    localConfiguration = new kf0.i(uri, null, drmConfiguration, null, streamKeys, null, subtitles, null, null);
                }
                Object defaultTag = kf0.a_4;
                kf0.e clippingConfiguration = clippingBuilder.a();
                kf0.g liveConfiguration = new kf0.g(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f);
                lf0 mediaMetadata = lf0.a;
                kf0 mediaItem = new kf0("", clippingConfiguration, localConfiguration, liveConfiguration, mediaMetadata, null);
                Objects.requireNonNull(localConfiguration);
                long timeoutMs = factory.a;
                ez0 rtpDataChannelFactory = new ez0(timeoutMs);
                String userAgent = factory.b;
                return new RtspMediaSource(mediaItem, rtpDataChannelFactory, userAgent, false);
            }
            case 4: {
                // progressive
                pm0 extractorsFactory = new pm0();
                synchronized (extractorsFactory) {
                    extractorsFactory.c = true;
                }
                synchronized (extractorsFactory) {
                    extractorsFactory.f = 8;
                }
                synchronized (extractorsFactory) {
                    extractorsFactory.f |= 1;
                }
                synchronized (extractorsFactory) {
                    extractorsFactory.d = 1;
                }
                synchronized (extractorsFactory) {
                    extractorsFactory.e = 16;
                }
                // Progressive media loads through dataSourceFactory, with a fresh nl0, u31 and jt0
                // made just for this source.
                m31.a sourceFactory = this.dataSourceFactory;
                jt0 progressiveExtractorsFactory = new jt0(extractorsFactory);
                nl0 drmProvider = new nl0();
                u31 loadErrorPolicy = new u31();
                kf0.d.a clippingBuilder = new kf0.d.a();
                kf0.f.a drmBuilder = new kf0.f.a(null);
                List streamKeys = Collections.emptyList();
                yn7<Object> subtitles = fp7.EMPTY;
                zp.S(drmBuilder.b == null || drmBuilder.a != null);
                if (uri != null) {
                    kf0.f drmConfiguration = drmBuilder.a != null ? new kf0.f(drmBuilder, null) : null;
                    localConfiguration = new kf0.i(uri, null, drmConfiguration, null, streamKeys, null, subtitles, null, null);
                }
                Object defaultTag = kf0.a_4;
                kf0.e clippingConfiguration = clippingBuilder.a();
                kf0.g liveConfiguration = new kf0.g(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f);
                lf0 mediaMetadata = lf0.a;
                kf0 mediaItem = new kf0("", clippingConfiguration, localConfiguration, liveConfiguration, mediaMetadata, null);
                Objects.requireNonNull(localConfiguration);
                Object tag = localConfiguration.g;
                sl0 drmSessionManager = drmProvider.b(mediaItem);
                return new ku0(mediaItem, sourceFactory, progressiveExtractorsFactory, drmSessionManager, loadErrorPolicy, 1048576, null);
            }
            // Reached for any code from s51.F outside 0 to 4; preparePlayer catches this exception
            // and reports EVENT_ERROR.
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * An empty URL means there are no external subtitles and gives an empty Optional. The MIME
     * type from subtitleFormat() must be non-null; language and selection flags are copied from the same
     * format. The source's duration is left unset (-9223372036854775807).
     */
    public final Optional<du0> buildSubtitleSource(pe9 videoStream) {
        // videoStream must be a we9, or the cast fails; an e field of null would throw
        // NullPointerException at isEmpty().
        final String url = ((we9) videoStream).e;
        if (url.isEmpty()) {
            return Optional.empty();
        }
        final Uri uri = Uri.parse(url);
        final ef0 format = subtitleFormat(uri);

        final kf0.k.a k = new kf0.k.a(uri);

        final String mt = format.n;
        Objects.requireNonNull(mt);
        k.b = mt;
        k.c = format.e;
        k.d = format.f;

        kf0.k mediaItem = new kf0.k(k, null);

        final m31.a factory = dataSourceFactory;
        Objects.requireNonNull(factory);
        final u31 loadErrorPolicy = new u31();

        // The su0 is built from the subtitle item, dataSourceFactory, an unset duration, a fresh
        // u31 and true, with null for the first and last two arguments.
        final su0 mediaSource = new su0(
                null,
                mediaItem,
                factory,
                -9223372036854775807L,
                loadErrorPolicy,
                true,
                null, null);

        uri.toString();
        return Optional.of(mediaSource);

    }

    /**
     * The position is passed unchanged into we8; nothing here compares it with getDuration().
     */
    @Override
    public void seekTo(long position) {
        playerHandler.b(new xf8(playerHandler, new we8(position)));
    }

    /**
     * Returns at once on null. Each entry is tested against the known frame types, and the
     * Id3Frame subclasses come before Id3Frame itself, because an Id3Frame test placed first would
     * match all of them and hide the specific branches.
     */
    public final void readMetadata(Metadata metadata, final String prefix) {
        if (metadata == null) {
            return;
        }
        // only reads the frame fields, nothing is reported
        for (Metadata.Entry entry : metadata.a) {
            final String line;
            if (entry instanceof TextInformationFrame) {
                line = ((TextInformationFrame) entry).a;
            } else if (entry instanceof UrlLinkFrame) {
                line = ((UrlLinkFrame) entry).a;
            } else if (entry instanceof PrivFrame) {
                line = ((PrivFrame) entry).a;
            } else if (entry instanceof GeobFrame) {
                line = ((GeobFrame) entry).a;
            } else if (entry instanceof ApicFrame) {
                line = ((ApicFrame) entry).a;
            } else if (entry instanceof CommentFrame) {
                line = ((CommentFrame) entry).a;
            } else if (entry instanceof Id3Frame) {
                line = ((Id3Frame) entry).a;
            } else if (entry instanceof EventMessage) {
                line = ((EventMessage) entry).c;
            }
        }
    }

    /**
     * Stores the new selections, walks every renderer's groups and the unassociated groups in
     * mappedTrackInfo.f, refreshes the listing through n(), and then, when allowed, applies S.
     */
    @Override
    public void onTracksChanged(final vu0 trackGroups, final f21 trackSelections) {
        // Stored first, because n(), selectTrack and selectLanguage all read selectionResult.
        this.selectionResult = trackSelections;

        d21.a mappedTrackInfo = trackSelector.c;
        if (mappedTrackInfo == null) {
            return;
        }
        // Iterates up to mappedTrackInfo.a renderers and indexes selectionResult.b with the same
        // i, so both must describe the same renderers.
        for (int i = 0; i < mappedTrackInfo.a; ++i) {
            final vu0 rendererTrackGroups = mappedTrackInfo.c[i];
            final e21 trackSelection = selectionResult.b[i];
            final int vt = ((ig0) player).v(i);
            if (rendererTrackGroups.b > 0) {
                for (int j = 0; j < rendererTrackGroups.b; ++j) {
                    final uu0 trackGroup = rendererTrackGroups.c[j];
                    final int groupSize = trackGroup.b;
                    mappedTrackInfo.a(i, j, false);
                    NumberFormat defaultNumberFormat = cg8.a;
                    for (int k = 0; k < trackGroup.b; ++k) {
                        if (trackSelection != null && trackSelection.b() == trackGroup) {
                            trackSelection.u(k);
                        }
                        cg8.a(mappedTrackInfo.b(i, j, k));
                        final ef0 track = trackGroup.c[k];
                        ef0.f(track);
                        isTrackSelected(trackSelection, trackGroup, k);
                        if (trackSelection != null) {
                            for (int l = 0; l < trackSelection.length(); l++) {
                                // For each track of the group, when a selection exists, the first
                                // format in the selection that carries metadata is read, and the
                                // scan stops there.
                                final Metadata metadata = trackSelection.i(l).l;
                                if (metadata != null) {
                                    readMetadata(metadata, "      ");
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        vu0 unassociatedGroup = mappedTrackInfo.f;
        if (unassociatedGroup.b > 0) {
            for (int j = 0; j < unassociatedGroup.b; ++j) {
                final uu0 trackGroup2 = unassociatedGroup.c[j];
                for (int k = 0; k < trackGroup2.b; ++k) {
                    final ef0 track2 = trackGroup2.c[k];
                    cg8.a(0);
                    ef0.f(track2);
                }
            }
        }

        n();

        // S.a, S.b and S.c are passed to selectTrack as 1-based group numbers for video, audio and
        // subtitles whenever they are 0 or more; a value of 0 reaches selectGroup and becomes a
        // null override. A negative audio or subtitle number falls back to language choice, with
        // S.a(S.f, 0) or S.a(S.g, 0) as the preferred language and index 1 as the default. Video
        // has no language fallback, and subtitles are touched only when S.h is true.
        if (!tracksInitialized && S != null) {
            if (S.a >= 0) {
                selectTrack(ze9.VIDEO, S.a);
            }
            if (S.b >= 0) {
                selectTrack(ze9.AUDIO, S.b);
            } else {
                final String language = S.a(S.f, 0);
                final String language2 = S.a(S.f, 1);
                selectAudioLanguage(language, language2);
            }
            if (S.h) {
                if (S.c >= 0) {
                    selectTrack(ze9.SUBTITLES, S.c);
                } else {
                    final String language3 = S.a(S.g, 0);
                    final String language4 = S.a(S.g, 1);

                    selectSubtitlesLanguage(language3, language4);
                }
            }
            // Set even when some selections changed nothing, so the preferences are not tried
            // again until the next start().
            tracksInitialized = true;
        }
    }

    /**
     * Maps ExoPlayer's playback states: 1 (idle) gives EVENT_NONE, 2 (buffering) gives
     * EVENT_BUFFERING, 4 (ended) gives EVENT_STOPPED, and 3 (ready) splits in two. Any other value
     * reports nothing.
     */
    @Override
    public void onPlaybackStateChanged(final int state) {
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    if (state == 4) {
                        k(te9.EVENT_STOPPED);
                    }
                } else {
                    final wf0 wf = (ne0) player;
                    // Ready counts as playing only when o() returns 3, d() is true and k() returns
                    // 0. Ready with any of these failing, for instance d() false, reports
                    // EVENT_PAUSED.
                    if (wf.o() == 3 && wf.d() && wf.k() == 0) {
                        k(te9.EVENT_PLAY_START);
                    } else {
                        k(te9.EVENT_PAUSED);
                    }
                }
            } else {
                k(te9.EVENT_BUFFERING);
            }
        } else {
            k(te9.EVENT_NONE);
        }
    }

    /**
     * Cues go through playerHandler inside tf8 rather than straight to the subtitle view.
     */
    @Override
    public void onCues(List<qz0> list) {
        playerHandler.b(new tf8(this, list));
    }

    @Override
    public void onMetadata(Metadata metadata) {
        readMetadata(metadata, "");
    }

    /**
     * EVENT_PLAY_START can come both from here and from state 3 in onPlaybackStateChanged, so one
     * start can report it twice.
     */
    @Override
    public void onRenderedFirstFrame(Object output, long renderTimeMs) {
        k(te9.EVENT_PLAY_START);
    }

    /**
     * The new size is not passed on; changeSurfaceSize() is called with no arguments.
     */
    @Override
    public void onVideoSizeChanged(q61 videoSize) {
        int height = videoSize.b;
        changeSurfaceSize();
    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {
    }

    /**
     * Only the first three periods and the first three windows are examined, each copied into the
     * shared period or window object; an empty timeline does nothing. Period durations pass
     * through s51.a0 before cg8.b, while window durations from b() go to cg8.b directly.
     */
    @Override
    public void onTimelineChanged(mg0 timeline, final int reason) {
        final int periodCount = timeline.i();
        final int windowCount = timeline.p();
        for (int i = 0; i < Math.min(periodCount, 3); i++) {
            timeline.f(i, period);
            long durationUs = period.d;
            cg8.b(s51.a0(durationUs));
        }
        for (int i = 0; i < Math.min(windowCount, 3); i++) {
            timeline.n(i, window);
            long durationMs2 = window.b();
            cg8.b(durationMs2);
            final boolean isSeekable = window.l;
            boolean isDynamic = window.m;
        }
    }

    /**
     * Logs the message, a readable name and the numeric code, then chooses a reaction by code.
     */
    @Override
    public void onPlayerError(final tf0 error) {
        Object[] info = new Object[3];
        info[0] = error.getMessage();
        final int errorCode = error.errorCode;
        final String str;
        // The names follow ExoPlayer's code ranges: 1000s general, 2000s input/output, 3000s
        // parsing, 4000s decoding, 5001 and 5002 audio track, and 6000s DRM. An unmatched code of
        // 1000000 or more is called "custom error code"; any other unmatched code, such as 999 or
        // 2009, is "invalid error code".
        if (errorCode != 5001) {
            if (errorCode != 5002) {
                switch (errorCode) {
                    case 1000:
                        str = "ERROR_CODE_UNSPECIFIED";
                        break;
                    case 1001:
                        str = "ERROR_CODE_REMOTE_ERROR";
                        break;
                    case 1002:
                        str = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                        break;
                    case 1003:
                        str = "ERROR_CODE_TIMEOUT";
                        break;
                    case 1004:
                        str = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                        break;
                    default:
                        switch (errorCode) {
                            case 2000:
                                str = "ERROR_CODE_IO_UNSPECIFIED";
                                break;
                            case 2001:
                                str = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                                break;
                            case 2002:
                                str = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                                break;
                            case 2003:
                                str = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                                break;
                            case 2004:
                                str = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                                break;
                            case 2005:
                                str = "ERROR_CODE_IO_FILE_NOT_FOUND";
                                break;
                            case 2006:
                                str = "ERROR_CODE_IO_NO_PERMISSION";
                                break;
                            case 2007:
                                str = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                                break;
                            case 2008:
                                str = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                                break;
                            default:
                                switch (errorCode) {
                                    case 3001:
                                        str = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                                        break;
                                    case 3002:
                                        str = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                                        break;
                                    case 3003:
                                        str = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                                        break;
                                    case 3004:
                                        str = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                                        break;
                                    default:
                                        switch (errorCode) {
                                            case 4001:
                                                str = "ERROR_CODE_DECODER_INIT_FAILED";
                                                break;
                                            case 4002:
                                                str = "ERROR_CODE_DECODER_QUERY_FAILED";
                                                break;
                                            case 4003:
                                                str = "ERROR_CODE_DECODING_FAILED";
                                                break;
                                            case 4004:
                                                str = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                                                break;
                                            case 4005:
                                                str = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                                                break;
                                            default:
                                                switch (errorCode) {
                                                    case 6000:
                                                        str = "ERROR_CODE_DRM_UNSPECIFIED";
                                                        break;
                                                    case 6001:
                                                        str = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                                                        break;
                                                    case 6002:
                                                        str = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                                                        break;
                                                    case 6003:
                                                        str = "ERROR_CODE_DRM_CONTENT_ERROR";
                                                        break;
                                                    case 6004:
                                                        str = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                                                        break;
                                                    case 6005:
                                                        str = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                                                        break;
                                                    case 6006:
                                                        str = "ERROR_CODE_DRM_SYSTEM_ERROR";
                                                        break;
                                                    case 6007:
                                                        str = "ERROR_CODE_DRM_DEVICE_REVOKED";
                                                        break;
                                                    case 6008:
                                                        str = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                                                        break;
                                                    default:
                                                        str = errorCode >= 1000000 ? "custom error code" : "invalid error code";
                                                        break;
                                                }
                                                break;
                                        }
                                        break;
                                }
                                break;
                        }
                        break;
                }
            } else {
                str = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
            }
        } else {
            str = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
        }
        info[1] = str;
        info[2] = errorCode;
        arb.d.b("Stream error: %s, error code name: %s, code: %s", info);
        // Only code 1002 triggers recovery, and it reports no te9 event. Codes 2000 to 2008 report
        // EVENT_HTTP_ERROR, and every other code, 5001 and 5002 included, reports EVENT_ERROR.
        switch (error.errorCode) {
            case 1002: {
                // behind the live window: seek to the default position and prepare again
                final wf0 wf = (ne0) player;
                wf.c(wf.j(), -9223372036854775807L);
                ((ig0) player).x();
                break;
            }
            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2006:
            case 2007:
            case 2008:
                k(te9.EVENT_HTTP_ERROR);
                break;
            default:
                k(te9.EVENT_ERROR);
                break;
        }
    }

    /**
     * The deprecated format callbacks stay empty; this player does not track input format changes.
     */
    @Override
    @Deprecated
    public void onAudioInputFormatChanged(final ef0 format) {
    }

    @Override
    public void onDownstreamFormatChanged(final int windowIndex, final du0.a mediaPeriodId, final zt0 mediaLoadData) {
    }

    /**
     * Every load error reports EVENT_HTTP_ERROR, whatever the IOException and even when
     * wasCanceled is true; nothing here retries the load.
     */
    @Override
    public void onLoadError(int windowIndex, du0.a mediaPeriodId, final wt0 loadEventInfo, final zt0 mediaLoadData, final IOException error, final boolean wasCanceled) {
        k(te9.EVENT_HTTP_ERROR);
    }

    /**
     * The analytics overload reports the same event, so a load error delivered through both paths
     * produces two EVENT_HTTP_ERROR reports.
     */
    @Override
    public void onLoadError(wi0.a eventTime, wt0 loadEventInfo, zt0 mediaLoadData, IOException error, boolean wasCanceled) {
        k(te9.EVENT_HTTP_ERROR);
    }

    @Override
    @Deprecated
    public void onVideoInputFormatChanged(final ef0 format) {
    }

    /**
     * Audio attribute, session and capability changes are accepted and ignored.
     */
    public void onAudioAttributesChanged(lj0 audioAttributes) {}

    public void onAudioAttributesChanged(wi0.a eventTime, lj0 audioAttributes) {}

    @Override
    public void onAudioCapabilitiesChanged(mj0 audioCapabilities) {}

    @Override
    public void onAudioCodecError(Exception error) {}

    @Override
    public void onAudioCodecError(wi0.a eventTime, Exception error) {}

    /**
     * Decoder setup and teardown callbacks, for audio here and for video further down, do nothing.
     */
    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {}

    @Override
    @Deprecated
    public void onAudioDecoderInitialized(wi0.a eventTime, String decoderName, long initializationDurationMs) {}

    @Override
    public void onAudioDecoderInitialized(wi0.a eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {}

    @Override
    public void onAudioDecoderReleased(String decoderName) {}

    @Override
    public void onAudioDecoderReleased(wi0.a eventTime, String decoderName) {}

    @Override
    public void onAudioDisabled(nk0 counters) {}

    @Override
    public void onAudioDisabled(wi0.a eventTime, nk0 counters) {}

    @Override
    public void onAudioEnabled(nk0 counters) {}

    @Override
    public void onAudioEnabled(wi0.a eventTime, nk0 counters) {}

    @Override
    public void onAudioInputFormatChanged(ef0 format, rk0 evaluation) {}

    @Override
    @Deprecated
    public void onAudioInputFormatChanged(wi0.a eventTime, ef0 format) {}

    @Override
    public void onAudioInputFormatChanged(wi0.a eventTime, ef0 format, rk0 evaluation) {}

    @Override
    public void onAudioPositionAdvancing(long playoutStartSystemTimeMs) {}

    @Override
    public void onAudioPositionAdvancing(wi0.a eventTime, long playoutStartSystemTimeMs) {}

    public void onAudioSessionIdChanged(int audioSessionId) {}

    public void onAudioSessionIdChanged(wi0.a eventTime, int audioSessionId) {}

    @Override
    public void onAudioSinkError(Exception error) {}

    @Override
    public void onAudioSinkError(wi0.a eventTime, Exception error) {}

    @Override
    public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {}

    @Override
    public void onAudioUnderrun(wi0.a eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {}

    @Override
    public void onAvailableCommandsChanged(wf0.b availableCommands) {}

    @Override
    public void onAvailableCommandsChanged(wi0.a eventTime, wf0.b availableCommands) {}

    /**
     * Analytics bandwidth estimates are not read here; bandwidthMeter is wired into the data
     * source factories separately.
     */
    @Override
    public void onBandwidthEstimate(wi0.a eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {}

    @Override
    @Deprecated
    public void onDecoderDisabled(wi0.a eventTime, int trackType, nk0 counters) {}

    @Override
    @Deprecated
    public void onDecoderEnabled(wi0.a eventTime, int trackType, nk0 counters) {}

    @Override
    @Deprecated
    public void onDecoderInitialized(wi0.a eventTime, int trackType, String decoderName, long initializationDurationMs) {}

    @Override
    @Deprecated
    public void onDecoderInputFormatChanged(wi0.a eventTime, int trackType, ef0 format) {}

    @Override
    public void onDestroy() {}

    @Override
    public void onDeviceInfoChanged(ve0 deviceInfo) {}

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {}

    @Override
    public void onDownstreamFormatChanged(wi0.a eventTime, zt0 mediaLoadData) {}

    @Override
    public void onDrmKeysLoaded(wi0.a eventTime) {}

    @Override
    public void onDrmKeysRemoved(wi0.a eventTime) {}

    @Override
    public void onDrmKeysRestored(wi0.a eventTime) {}

    @Override
    @Deprecated
    public void onDrmSessionAcquired(wi0.a eventTime) {}

    @Override
    public void onDrmSessionAcquired(wi0.a eventTime, int state) {}

    @Override
    public void onDrmSessionManagerError(wi0.a eventTime, Exception error) {}

    @Override
    public void onDrmSessionReleased(wi0.a eventTime) {}

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {}

    /**
     * Dropped frames are not counted.
     */
    @Override
    public void onDroppedVideoFrames(wi0.a eventTime, int droppedFrames, long elapsedMs) {}

    /**
     * Batched event callbacks are ignored; each event is handled in its own callback instead.
     */
    @Override
    public void onEvents(wf0 exoPlayer, wf0.d events) {}

    @Override
    public void onEvents(wf0 exoPlayer, wi0.b events) {}

    @Override
    public void onIsLoadingChanged(wi0.a eventTime, boolean isLoading) {}

    @Override
    public void onIsLoadingChanged(boolean isLoading) {}

    @Override
    public void onIsPlayingChanged(wi0.a eventTime, boolean isPlaying) {}

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {}

    @Override
    public void onLoadCanceled(int windowIndex, du0.a mediaPeriodId, wt0 loadEventInfo, zt0 mediaLoadData) {}

    @Override
    public void onLoadCanceled(wi0.a eventTime, wt0 loadEventInfo, zt0 mediaLoadData) {}

    @Override
    public void onLoadCompleted(int windowIndex, du0.a mediaPeriodId, wt0 loadEventInfo, zt0 mediaLoadData) {}

    @Override
    public void onLoadCompleted(wi0.a eventTime, wt0 loadEventInfo, zt0 mediaLoadData) {}

    @Override
    public void onLoadStarted(int windowIndex, du0.a mediaPeriodId, wt0 loadEventInfo, zt0 mediaLoadData) {}

    @Override
    public void onLoadStarted(wi0.a eventTime, wt0 loadEventInfo, zt0 mediaLoadData) {}

    @Override
    @Deprecated
    public void onLoadingChanged(wi0.a eventTime, boolean isLoading) {}

    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {}

    public void onMaxSeekToPreviousPositionChanged(wi0.a eventTime, long maxSeekToPreviousPositionMs) {}

    @Override
    public void onMediaItemTransition(kf0 mediaItem, int reason) {}

    @Override
    public void onMediaItemTransition(wi0.a eventTime, kf0 mediaItem, int reason) {}

    @Override
    public void onMediaMetadataChanged(lf0 mediaMetadata) {}

    @Override
    public void onMediaMetadataChanged(wi0.a eventTime, lf0 mediaMetadata) {}

    /**
     * Metadata arriving through the analytics path is ignored; only onMetadata(Metadata) calls
     * readMetadata.
     */
    @Override
    public void onMetadata(wi0.a eventTime, Metadata metadata) {}

    @Override
    public void onPlayWhenReadyChanged(wi0.a eventTime, boolean playWhenReady, int reason) {}

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

    @Override
    public void onPlaybackParametersChanged(vf0 playbackParameters) {}

    @Override
    public void onPlaybackParametersChanged(wi0.a eventTime, vf0 playbackParameters) {}

    /**
     * State changes arriving through the analytics path are ignored, so te9 state events come only
     * from onPlaybackStateChanged(int) and each change is reported once.
     */
    @Override
    public void onPlaybackStateChanged(wi0.a eventTime, int state) {}

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}

    @Override
    public void onPlaybackSuppressionReasonChanged(wi0.a eventTime, int playbackSuppressionReason) {}

    /**
     * Errors arriving through the analytics path are ignored, so the recovery in
     * onPlayerError(tf0) runs once per error.
     */
    @Override
    public void onPlayerError(wi0.a eventTime, tf0 error) {}

    @Override
    public void onPlayerErrorChanged(tf0 error) {}

    @Override
    public void onPlayerReleased(wi0.a eventTime) {}

    @Override
    @Deprecated
    public void onPlayerStateChanged(wi0.a eventTime, boolean playWhenReady, int playbackState) {}

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

    public void onPlaylistMetadataChanged(lf0 mediaMetadata) {}

    public void onPlaylistMetadataChanged(wi0.a eventTime, lf0 mediaMetadata) {}

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onPositionDiscontinuity(wf0.f oldPosition, wf0.f newPosition, int reason) {}

    @Override
    @Deprecated
    public void onPositionDiscontinuity(wi0.a eventTime, int reason) {}

    @Override
    public void onPositionDiscontinuity(wi0.a eventTime, wf0.f oldPosition, wf0.f newPosition, int reason) {}

    /**
     * This overload without arguments does nothing; the first-frame report happens in
     * onRenderedFirstFrame(Object, long).
     */
    @Override
    public void onRenderedFirstFrame() {}

    @Override
    public void onRenderedFirstFrame(wi0.a eventTime, Object output, long renderTimeMs) {}

    public void onRepeatModeChanged(int repeatMode) {}

    public void onRepeatModeChanged(wi0.a eventTime, int repeatMode) {}

    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {}

    public void onSeekBackIncrementChanged(wi0.a eventTime, long seekBackIncrementMs) {}

    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {}

    public void onSeekForwardIncrementChanged(wi0.a eventTime, long seekForwardIncrementMs) {}

    @Override
    @Deprecated
    public void onSeekProcessed() {}

    @Override
    @Deprecated
    public void onSeekProcessed(wi0.a eventTime) {}

    @Override
    @Deprecated
    public void onSeekStarted(wi0.a eventTime) {}

    public void onShuffleModeChanged(wi0.a eventTime, boolean shuffleModeEnabled) {}

    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onSkipSilenceEnabledChanged(wi0.a eventTime, boolean skipSilenceEnabled) {}

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

    public void onStart() {}

    @Override
    public void onSurfaceSizeChanged(int width, int height) {}

    @Override
    public void onSurfaceSizeChanged(wi0.a eventTime, int width, int height) {}

    @Override
    public void onTimelineChanged(wi0.a eventTime, int reason) {}

    public void onTrackSelectionParametersChanged(h21 parameters) {}

    /**
     * Track handling lives in onTracksChanged(vu0, f21); this analytics variant does nothing.
     */
    @Override
    @Deprecated
    public void onTracksChanged(wi0.a eventTime, vu0 trackGroups, f21 trackSelections) {}

    @Override
    public void onTracksInfoChanged(ng0 tracksInfo) {}

    @Override
    public void onTracksInfoChanged(wi0.a eventTime, ng0 tracksInfo) {}

    @Override
    public void onUpstreamDiscarded(int windowIndex, du0.a mediaPeriodId, zt0 mediaLoadData) {}

    @Override
    public void onUpstreamDiscarded(wi0.a eventTime, zt0 mediaLoadData) {}

    @Override
    public void onVideoCodecError(Exception error) {}

    @Override
    public void onVideoCodecError(wi0.a eventTime, Exception error) {}

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {}

    @Override
    @Deprecated
    public void onVideoDecoderInitialized(wi0.a eventTime, String decoderName, long initializationDurationMs) {}

    @Override
    public void onVideoDecoderInitialized(wi0.a eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {}

    @Override
    public void onVideoDecoderReleased(String decoderName) {}

    @Override
    public void onVideoDecoderReleased(wi0.a eventTime, String decoderName) {}

    @Override
    public void onVideoDisabled(nk0 counters) {}

    @Override
    public void onVideoDisabled(wi0.a eventTime, nk0 counters) {}

    @Override
    public void onVideoEnabled(nk0 counters) {}

    @Override
    public void onVideoEnabled(wi0.a eventTime, nk0 counters) {}

    @Override
    public void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount) {}

    @Override
    public void onVideoFrameProcessingOffset(wi0.a eventTime, long totalProcessingOffsetUs, int frameCount) {}

    @Override
    public void onVideoInputFormatChanged(ef0 format, rk0 evaluation) {}

    @Override
    @Deprecated
    public void onVideoInputFormatChanged(wi0.a eventTime, ef0 format) {}

    @Override
    public void onVideoInputFormatChanged(wi0.a eventTime, ef0 format, rk0 evaluation) {}

    @Override
    @Deprecated
    public void onVideoSizeChanged(wi0.a eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

    /**
     * Size changes arriving through the analytics path are ignored; onVideoSizeChanged(q61)
     * resizes the surface.
     */
    @Override
    public void onVideoSizeChanged(wi0.a eventTime, q61 videoSize) {}

    /**
     * Volume changes are not tracked; getVolume reads the player's y field when asked.
     */
    @Override
    public void onVolumeChanged(float volume) {}

    @Override
    public void onVolumeChanged(wi0.a eventTime, float volume) {}
}
