/*
 * Checks that the page plays through the engine its profile saved, driving the `stbPlayer`
 * interface and watching what the app sends back. `openPortal` saves the engine key in the current
 * profile and launches the portal. `awaitEvent` records each newly evaluated script and waits for
 * a handler call made after the wait began. `playsAndReportsTheStart` is the path every test
 * shares: play the served media, wait for `onPlayStart`, then check the engine class, the key and
 * the URL. `tearDown` releases the current player on the helper's scope before the activity is
 * destroyed and the servers are closed.
 */
package unnamed

import android.media.MediaFormat
import android.media.MediaPlayer
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.QuickMenuDynamicList
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer
import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer
import java.io.IOException
import kotlinx.coroutines.async
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The page plays through the engine its profile saved: the test calls the registered stbPlayer as the page's script would. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostAudioOutput::class])
class PlayerEnginesTest {
    private val media = LoopbackMedia()
    private val server = emptyPortal()
    /**
     * A getter, so the helper is fetched from the component on every access rather than once at
     * construction.
     */
    private val helper get() = AppComponentHolder.component.mediaPlayerHelperProvider.get() as DefaultMediaPlayerHelper
    /**
     * `scripts` keeps every distinct script seen so far. `seen` is the latest one recorded; it is
     * compared by identity so repeated polls of the same script add it only once.
     */
    private val scripts = mutableListOf<String>()
    private var seen: String? = null
    private lateinit var webView: BrowserWebView
    private lateinit var screen: ActivityController<MainActivity>

    @After
    fun tearDown() {
        // Release runs on the helper's own scope, and the main looper is idled until it completes,
        // before the activity goes through its lifecycle.
        val released = helper.scope().async { helper.currentPlayer()?.release() }
        idleMainUntil { released.isCompleted }
        screen.pause().stop().destroy()
        media.close()
        server.stop(0)
    }

    /** Opens the portal of a profile that saved [engine]; returns the page's stbPlayer. */
    private fun openPortal(engine: String): StbPlayerApi {
        val url = "http://127.0.0.1:${server.address.port}/"
        // The lambda edits the profile before it is saved, setting `mediaPlayer` to the engine
        // key: "android", "vlc" or "mpv".
        makeCurrentProfile(url) { mediaPlayer = engine }
        launchPortal(url).let { screen = it.first; webView = it.second }
        return shadowOf(webView).getJavascriptInterface("stbPlayer") as StbPlayerApi
    }

    /** Idles until the page is sent a call of its stbPlayer handler [event]. */
    private fun awaitEvent(event: String) {
        // Only scripts recorded after this index count. For example, with three scripts already
        // recorded, including an earlier `onPlayStart`, a second wait for `onPlayStart` ignores
        // those three.
        val from = scripts.size
        assertTrue(idleMainUntil {
            // The shadow exposes only the most recently evaluated script, so it is sampled on
            // every poll.
            shadowOf(webView).lastEvaluatedJavascript?.let { if (it !== seen) { seen = it; scripts += it } }
            // The handler is matched as a call on the first entry of `stbPlayerManager.list`.
            scripts.drop(from).any { it.contains("stbPlayerManager.list[0].$event()") }
        })
    }

    private fun playsAndReportsTheStart(engine: String, engineClass: Class<*>): StbPlayerApi {
        val stbPlayer = openPortal(engine)
        stbPlayer.play("""{"url":"${media.url}"}""")
        awaitEvent("onPlayStart")
        assertEquals(engineClass, helper.currentPlayer()!!.javaClass)
        // Comparing a pair checks the engine key and the playing URL in one assertion.
        assertEquals(engine to media.url, helper.currentPlayerKey to helper.currentPlayer()!!.getVideoUrl())
        return stbPlayer
    }

    @Test
    fun androidMediaPlayerSavedByTheProfilePlaysThePageStreamAndAnUnreadableUrlIsAnError() {
        // The host knows the served file: its MediaPlayer prepares it; the missing one it cannot open.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media.url), ShadowMediaPlayer.MediaInfo(500, 0))
        // Preparing this data source throws, which the page should see as `onPlayError`.
        ShadowMediaPlayer.addException(DataSource.toDataSource(media.missingUrl), IOException("unreachable"))
        // The failing URL is played on the same `stbPlayer` right after a successful start.
        playsAndReportsTheStart("android", AndroidMediaPlayer::class.java).play("""{"url":"${media.missingUrl}"}""")
        awaitEvent("onPlayError")
    }

    /** The host's MediaPlayer finds an English and a German audio track in the stream. */
    @Implements(MediaPlayer::class)
    class TwoAudioTracks : ShadowMediaPlayer() {
        @Implementation
        fun getTrackInfo(): Array<MediaPlayer.TrackInfo> = arrayOf("en", "de").map {
            // Only the language key is read back by the test; the mime type, rate and channel
            // count just make a valid audio format.
            val format = MediaFormat.createAudioFormat("audio/raw", 8000, 1).apply { setString(MediaFormat.KEY_LANGUAGE, it) }
            ReflectionHelpers.callConstructor(MediaPlayer.TrackInfo::class.java,
                ClassParameter.from(Int::class.java, MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO), ClassParameter.from(MediaFormat::class.java, format))
        }.toTypedArray()
    }

    @Test
    @Config(shadows = [TwoAudioTracks::class])
    fun androidMediaPlayerListsTheAudioTracksOfThePlayingStream() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media.url), ShadowMediaPlayer.MediaInfo(500, 0))
        // `GETTER_JSON_audioTracks` returns a JSON array. The language of each track is the first
        // element of its `lang` array.
        val tracks = JSONArray(playsAndReportsTheStart("android", AndroidMediaPlayer::class.java).GETTER_JSON_audioTracks())
        assertEquals(listOf("en", "de"), (0 until tracks.length()).map { tracks.getJSONObject(it).getJSONArray("lang").getString(0) })
    }

    @Test
    fun vlcSavedByTheProfilePlaysThePageStreamAndAnUnreadableUrlIsAnError() {
        playsAndReportsTheStart("vlc", VlcPlayer::class.java).play("""{"url":"${media.missingUrl}"}""")
        awaitEvent("onPlayError")
    }

    @Test
    fun mpvSavedByTheProfilePlaysThePageStreamAndAnUnreadableUrlIsAnError() {
        playsAndReportsTheStart("mpv", MpvPlayer::class.java).play("""{"url":"${media.missingUrl}"}""")
        awaitEvent("onPlayError")
    }

    @Test
    fun mpvStoppedByThePagePlaysTheSameStreamAgain() {
        val stbPlayer = playsAndReportsTheStart("mpv", MpvPlayer::class.java)
        stbPlayer.stop()
        // The second play uses the same URL, so it only passes if the stopped MPV can start that
        // stream again.
        awaitEvent("onPlayEnd")
        stbPlayer.play("""{"url":"${media.url}"}""")
        awaitEvent("onPlayStart")
    }

    @Test
    fun choosingMpvInTheQuickMenuStopsAndReleasesVlcAndThePageHearsMpv() {
        val stbPlayer = playsAndReportsTheStart("vlc", VlcPlayer::class.java)
        val vlc = helper.currentPlayer() as VlcPlayer
        // The subscription is made before the switch, so the `EVENT_STOPPED` that VLC publishes
        // while stopping is captured.
        val events = mutableListOf<PlayerEvent>().also { events -> vlc.statusPublisher.subscribe { events += it.event } }

        // The quick menu runs as a separate activity, alongside the portal screen that is still
        // open.
        val menu = Robolectric.buildActivity(ActivityQuickMenu::class.java).setup().get()
        val list = menu.findViewById<QuickMenuDynamicList>(R.id.list_players)!!
        // The rows are filled in asynchronously. Clicking row 2 is shown to select MPV by the
        // saved profile's `mediaPlayer` afterwards.
        assertTrue(idleMainUntil { list.layout.childCount == 4 })
        list.layout.getChildAt(2).performClick()
        assertEquals("mpv", AppComponentHolder.component.databaseProvider.get().playerStore.getCurrentProfile()!!.mediaPlayer)
        // VLC's `mediaPlayer` becoming null shows that VLC was released, not merely stopped.
        assertTrue(idleMainUntil { vlc.mediaPlayer == null })
        assertTrue(PlayerEvent.EVENT_STOPPED in events)

        // VLC is released before MPV is built: the page plays once MPV is the current player.
        assertTrue(idleMainUntil { helper.currentPlayer() is MpvPlayer })
        stbPlayer.play("""{"url":"${media.url}"}""")
        awaitEvent("onPlayStart")
        assertEquals(MpvPlayer::class.java, helper.currentPlayer()!!.javaClass)
    }
}
