/*
 * Plays the portal page through the registered stbPlayer object and watches the scripts the app
 * sends back. A served audio file is played, paused, resumed and stopped. A missing URL is played
 * to get an error. The audio language set by the page is stored per profile, and
 * gSTB.setVideoFront moves the video container in front of or behind the page. Every teardown
 * releases the player on the helper's scope before the activity is destroyed.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The test plays the portal page: it calls the registered stbPlayer object and reads the scripts sent back. */
@RunWith(RobolectricTestRunner::class)
class StbPlayerApiTest {
    // Robolectric's audio output takes samples faster than real time: long enough not to end early.
    private val media = LoopbackMedia(samples = 800_000)
    private val server = emptyPortal()
    private val scripts = mutableListOf<String>()
    /**
     * The last script object seen, so each new one is appended once.
     */
    private var seen: String? = null
    private lateinit var webView: BrowserWebView
    private lateinit var screen: ActivityController<MainActivity>

    @After
    fun tearDown() {
        val helper = AppComponentHolder.component.mediaPlayerHelperProvider.get()
        // Release runs on the helper's own scope, and teardown idles until it completes, before
        // the screen goes away.
        val released = helper.scope().async { helper.currentPlayer()?.release() }
        idleMainUntil { released.isCompleted }
        screen.pause().stop().destroy()
        media.close()
        server.stop(0)
    }

    private fun openPortal(): StbPlayerApi {
        val url = "http://127.0.0.1:${server.address.port}/"
        makeCurrentProfile(url)
        launchPortal(url).let { screen = it.first; webView = it.second }
        return shadowOf(webView).getJavascriptInterface("stbPlayer") as StbPlayerApi
    }

    /** Idles until the page is sent a call of its stbPlayer handler [event]. */
    private fun awaitEvent(event: String) {
        // Only scripts arriving after this call count, so an event from earlier in the test cannot
        // satisfy the wait.
        val from = scripts.size
        assertTrue(idleMainUntil {
            // Each script the app sends is a new string.
            shadowOf(webView).lastEvaluatedJavascript?.let { if (it !== seen) { seen = it; scripts += it } }
            scripts.drop(from).any { it.contains("stbPlayerManager.list[0].$event()") }
        })
    }

    @Test
    fun pagePlaysAServedFileThroughExoPlayerAndHearsItsEvents() {
        val stbPlayer = openPortal()
        stbPlayer.play("""{"url":"${media.url}","position":0}""")
        awaitEvent("onPlayStart")
        val player = AppComponentHolder.component.mediaPlayerHelperProvider.get().currentPlayer()
        assertTrue(player is ExoPlayer2)
        assertEquals(media.url, player!!.getVideoUrl())
        // In this test, state 2 follows playback start, 1 follows pause and 0 follows stop.
        assertEquals(2, stbPlayer.GETTER_state())

        stbPlayer.pause()
        // Pause and resume take effect asynchronously, so the state is polled while the main
        // looper idles.
        assertTrue(idleMainUntil { stbPlayer.GETTER_state() == 1 })
        stbPlayer.resume()
        assertTrue(idleMainUntil { stbPlayer.GETTER_state() == 2 })
        stbPlayer.stop()
        awaitEvent("onPlayEnd")
        assertTrue(idleMainUntil { stbPlayer.GETTER_state() == 0 })
    }

    @Test
    fun aUrlThatFailsReportsOnPlayError() {
        openPortal().play("""{"url":"${media.missingUrl}"}""")
        awaitEvent("onPlayError")
    }

    @Test
    fun aLanguageThePageSetsIsKeptInPortalDataForTheProfile() {
        val stbPlayer = openPortal()
        stbPlayer.SETTER_audioPrimaryLanguage("fre")
        assertEquals("fre", stbPlayer.GETTER_audioPrimaryLanguage())
        val dao = AppComponentHolder.component.databaseProvider.get().portalDataDao
        // The value is stored under the current profile's id; another id (id + 1) has no value.
        assertEquals("fre", dao.value(webView.profile.id, "pri_audio_lang"))
        assertEquals(null, dao.value(webView.profile.id + 1, "pri_audio_lang"))
    }

    @Test
    fun gstbBringsTheVideoOverThePageWith1AndSendsItBehindWith0() {
        openPortal()
        val helper = AppComponentHolder.component.mediaPlayerHelperProvider.get() as DefaultMediaPlayerHelper
        // The player is created on the helper's scope; await is called only once the job has
        // completed, so runBlocking does not wait on the idle main thread.
        val created = helper.scope().async { helper.getPlayer() }
        assertTrue(idleMainUntil { created.isCompleted })
        val player = runBlocking { created.await() }
        val root = helper.videoContainer.parent as ViewGroup
        val gSTB = shadowOf(webView).getJavascriptInterface("gSTB") as StbJavascriptApi

        gSTB.setVideoFront(1)
        assertTrue(idleMainUntil { player.isOnFront })
        // With 1, the video container becomes the last child of its parent and so draws on top.
        assertEquals(helper.videoContainer, root.getChildAt(root.childCount - 1))
        gSTB.setVideoFront(0)
        assertTrue(idleMainUntil { !player.isOnFront })
        // With 0, the video container sits before the web view's parent, behind the page.
        assertTrue(root.indexOfChild(helper.videoContainer) < root.indexOfChild(webView.parent as View))
    }
}
