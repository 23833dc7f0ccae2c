/*
 * Plays media through DefaultMediaPlayerHelper against loopback HTTP servers and checks the
 * ExoPlayer2 engine it returns: status events, URL rewriting, aspect ratio, and track and subtitle
 * choice. setUp waits for the settings, builds an activity with the video fragment layout, and
 * gives its root to the helper as the video container. play runs on the helper's scope: it gets a
 * player, records its status events in events, and starts the URL. Meanwhile the test thread pumps
 * the main looper with idleMainUntil until that coroutine completes. Each test gets its own
 * LoopbackMedia, which is closed afterwards.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.media3.common.C
import com.sun.net.httpserver.HttpServer
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2
import java.net.InetSocketAddress
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExoPlayerTest {
    private val media = LoopbackMedia()
    private lateinit var helper: DefaultMediaPlayerHelper
    /**
     * The status subscription fills this list and may run on another thread, so every read and
     * write holds its lock.
     */
    private val events = mutableListOf<PlayerEvent>()

    @Before
    fun setUp() {
        val component = AppComponentHolder.component
        runBlocking { component.settingsRepositoryProvider.get().awaitReady() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(R.layout.partial_video_fragment)
        helper = component.mediaPlayerHelperProvider.get() as DefaultMediaPlayerHelper
        helper.videoContainer = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
    }

    @After
    fun tearDown() = media.close()

    private fun play(url: String, settings: StreamSettings = StreamSettings()): SurfaceHolderHost {
        val player = helper.scope().async {
            helper.getPlayer().also { p ->
                p.statusPublisher.subscribe { synchronized(events) { events += it.event } }
                p.play(FileMetadata(url), settings)
            }
        }
        assertTrue(idleMainUntil { player.isCompleted })
        // getCompleted throws if the coroutine is still running or has failed, so a stalled play
        // fails here.
        return player.getCompleted()
    }

    @Test
    fun helperCreatesExoPlayerWhichReportsThePlayStartOfAServedFile() {
        val player = play(media.url)
        assertTrue(player is ExoPlayer2)
        assertEquals(player, helper.currentPlayer())
        assertEquals("exo", helper.currentPlayerKey)
        // The result of this wait is not asserted; if PLAY_START never arrives, the list assertion
        // below fails instead.
        idleMainUntil { synchronized(events) { PlayerEvent.EVENT_PLAY_START in events } }
        assertEquals(listOf(PlayerEvent.EVENT_PREPARING, PlayerEvent.EVENT_BUFFERING, PlayerEvent.EVENT_PLAY_START),
            synchronized(events) { events.distinct().filter { it != PlayerEvent.EVENT_NONE }.take(3) })
        assertEquals(media.url, player.getVideoUrl())
        assertEquals(6, player.state)
        // stop and release run on the helper's scope, just as play did, and the test waits for
        // them there.
        val stopped = helper.scope().async { player.stop(); player.release() }
        assertTrue(idleMainUntil { stopped.isCompleted })
        stopped.getCompleted()
        // The base publishes STOPPED, then the engine going idle leaves the player at NONE (state 0).
        assertEquals(listOf(PlayerEvent.EVENT_STOPPED, PlayerEvent.EVENT_NONE),
            synchronized(events) { events.takeLast(2) })
        assertEquals(0, player.state)
    }

    @Test
    fun setUrlRewritesLocalPathsAndProxiesUdp() {
        val player = play(media.url) as BasePlayer
        val storage = android.os.Environment.getExternalStorageDirectory().absolutePath
        // "/media/USB-pseudo-1//movies/a.mkv" becomes a file URL under external storage, with the
        // doubled slash collapsed to one.
        assertTrue(player.setURL("/media/USB-pseudo-1//movies/a.mkv", false, null))
        assertEquals("file://$storage/movies/a.mkv", player.getVideoUrl())
        assertTrue(player.setURL("udp://239.1.1.1:1234", true, "http://10.0.0.1:4022"))
        assertEquals("http://10.0.0.1:4022/udp/239.1.1.1:1234", player.getVideoUrl())
        assertTrue(!player.setURL("", true, null))
    }

    @Test
    fun aspectRatioChosenOnThePlayerIsSavedToTheSettingsRow() {
        val player = play(media.url)
        player.aspectRatio = SurfaceType.SURFACE_16_9
        val store = AppComponentHolder.component.databaseProvider.get().playerStore
        // The aspect ratio is saved asynchronously into the database's player settings row.
        assertTrue(idleMainUntil { store.settings.aspectRatio == SurfaceType.SURFACE_16_9 })
        assertEquals(SurfaceType.SURFACE_16_9, player.aspectRatio)
    }

    @Test
    fun aMissingFileReportsAnHttpError() {
        play(media.missingUrl)
        assertTrue(idleMainUntil { synchronized(events) { PlayerEvent.EVENT_HTTP_ERROR in events } })
    }

    @Test
    fun twoToOneAspectRatioLetterboxesASixteenByNinePicture() {
        val player = play(media.url) as BasePlayer
        (player.playerState as VideoState).apply { surfaceWidth = 1920; surfaceHeight = 1080; videoWidth = 1920; videoHeight = 1080 }
        player.aspectRatio = SurfaceType.SURFACE_2_1
        assertTrue(idleMainUntil { player.aspectRatio == SurfaceType.SURFACE_2_1 })
        assertEquals(SurfaceSize(1920, 960, 1920, 1080), player.changeSurfaceSize())
    }

    @Test
    fun anAudioTrackChosenByIndexIsSetOnThePlayer() {
        val player = play(media.url) as ExoPlayer2
        // Track groups exist only once the media has been prepared.
        assertTrue(idleMainUntil { player.exoPlayer.currentTracks.groups.isNotEmpty() })
        player.selectTrackForType(TrackType.AUDIO, 1, TrackSelectReason.API)
        // The index counts from 1: the first track of the audio group.
        assertTrue(idleMainUntil { player.exoPlayer.trackSelectionParameters.overrides.values.any { it.trackIndices == listOf(0) } })
    }

    @Test
    fun externalSubtitlesInANestedFolderAreReadByTheirExtension() {
        // The subtitle URL is on the same server, which answers it with 404, so the text/vtt
        // format can only come from the .vtt extension.
        val player = play(media.url, StreamSettings(media.url.replace("tone.wav", "api/subs/movie.vtt"))) as ExoPlayer2
        assertTrue(idleMainUntil { player.exoPlayer.currentTracks.groups.any { it.type == C.TRACK_TYPE_TEXT } })
        assertEquals("text/vtt", player.exoPlayer.currentTracks.groups.first { it.type == C.TRACK_TYPE_TEXT }.getTrackFormat(0).sampleMimeType)
    }

    @Test
    fun thePreferredSubtitleLanguageIsChosenAmongTheStreamsLanguages() {
        // A DASH stream with English and German subtitles, one track each.
        val mpd = "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT1S\" minBufferTime=\"PT1S\"><Period>" +
            listOf("en", "de").joinToString("") { "<AdaptationSet mimeType=\"text/vtt\" lang=\"$it\"><Representation id=\"$it\" bandwidth=\"1000\"><BaseURL>$it.vtt</BaseURL></Representation></AdaptationSet>" } +
            "</Period></MPD>"
        // Port 0 takes a free port. Paths ending in .mpd get the manifest, and every other path
        // gets a bare WEBVTT body.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val body = (if (ex.requestURI.path.endsWith(".mpd")) mpd else "WEBVTT\n").toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            // English comes first in the manifest, so choosing German shows that the preference
            // decided, not the order.
            val player = play("http://127.0.0.1:${server.address.port}/subs.mpd", StreamSettings(subtitlesEnabled = true, subtitleLanguages = listOf("de"))) as ExoPlayer2
            assertTrue(idleMainUntil { player.exoPlayer.currentTracks.groups.any { it.type == C.TRACK_TYPE_TEXT && it.isSelected && it.getTrackFormat(0).language == "de" } })
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running.
            server.stop(0)
        }
    }
}
