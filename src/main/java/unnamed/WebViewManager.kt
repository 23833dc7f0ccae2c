/*
 * Tracks the browser views it creates as a stack of soft references whose head is the front view.
 * It also configures new views, reorders them, and tears them down. The coroutine scope and parent
 * container come from `environment`, so that must be set before any view is created. Cleared
 * references are skipped when listing views and pruned during removal.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebSettings
import android.widget.FrameLayout
import com.telvovia.stb.emu.free.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.lang.ref.SoftReference
import java.util.ArrayDeque

class WebViewManager(
    private val config: dagger.Lazy<AppConfig>
) : WebViewSetup {

    /**
     * `push` and `peek` both act on the head, so the head is always the most recently pushed view.
     */
    private val webViewRefs = ArrayDeque<SoftReference<BrowserView>>()
    /**
     * Only the `environment` setter assigns this; reading it before then throws.
     */
    private lateinit var coroutineScope: CoroutineScope
    var container: FrameLayout? = null
    private var webViewSettings: WebViewSettings? = null
    /**
     * Incremented before use, so the first view gets id 1; `prepare` does not reset it.
     */
    private var webViewCounter: Int = 0

    /**
     * Percent-encodes brackets, braces and double quotes, so "a[1]" becomes "a%5B1%5D"; other
     * characters pass through unchanged.
     */
    suspend fun loadUrl(context: Context, url: String): WebViewCreateResult {
        // Encode special characters
        val encodedUrl = url.replace("[", "%5B")
            .replace("]", "%5D")
            .replace("{", "%7B")
            .replace("}", "%7D")
            .replace("\"", "%22")

        check(context is Activity) {
            "Context is not an activity. Context + $context"
        }

        val activity = context

        // Creation runs in the manager's lifecycle scope, so cancelling that scope makes `await`
        // throw.
        return getCoroutineScope().async {
            UrlWebViewCreator(this@WebViewManager, activity, encodedUrl).create(this)
        }.await()
    }

    suspend fun createWebView(
        context: Context,
        uri: Uri?,
        autoShow: Boolean
    ): BrowserWebView {
        // The view object is constructed on the main thread; the rest of the setup continues in
        // the caller's context.
        val webView = withContext(Dispatchers.Main) {
            createJsWebView(context, this@WebViewManager)
        }

        webView.init(context)

        webViewCounter++
        webView.webViewId = webViewCounter

        val scope = getCoroutineScope()
        val config = config.get()

        webView.webChromeClient = WebChromeClientImpl(webView, this, scope, config)
        webView.webViewClient = ScriptInjectingWebViewClient(webView)
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.setBackgroundColorId(R.color.transparent)

        // A null uri loads "about:blank" instead.
        if (uri != null) {
            webView.loadServer(uri)
        } else {
            webView.loadServer(Uri.parse("about:blank"))
        }

        // Pushing makes the new view the front of the stack.
        webViewRefs.push(SoftReference(webView))

        return webView
    }

    override fun getCoroutineScope(): CoroutineScope {
        return coroutineScope
    }

    fun peekWebView(): BrowserView? {
        return webViewRefs.peek()?.get()
    }

    fun findWebViewById(id: Int): BrowserView? {
        // Linear search over live views, starting at the head.
        return getAllWebViews().find { (it as BrowserWebView).webViewId == id }
    }

    fun getAllWebViews(): ArrayList<BrowserView> {
        val result = ArrayList<BrowserView>()
        for (ref in webViewRefs) {
            val webView = ref.get()
            if (webView != null) {
                result.add(webView)
            }
        }
        return result
    }

    suspend fun destroyWebView(webViewId: Int) {
        // An unknown or collected id returns without doing anything.
        val webView = findWebViewById(webViewId) ?: return
        // The view leaves the stack first, so the new head is a different view.
        removeWebView(webView)

        if (webViewRefs.isNotEmpty()) {
            webViewRefs.peek()?.get()?.let { bringWebViewToFront(it) }
        }

        (webView as BrowserWebView).blankPageSuspend()

        // Final teardown happens on the main thread, after the page has been blanked.
        withContext(Dispatchers.Main) {
            destroyWebView(webView)
        }
    }

    /**
     * Also drops every entry whose referent has been cleared, not only the given view.
     */
    fun removeWebView(webView: BrowserView) {
        val iterator = webViewRefs.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next().get()
            if (ref == null || ref == webView) {
                iterator.remove()
            }
        }
    }

    suspend fun bringWebViewToFront(webView: BrowserView) {
        val webViewId = (webView as BrowserWebView).webViewId

        // Looks the view up again by id, so an untracked view is left unchanged.
        val existingWebView = findWebViewById(webViewId) ?: return

        // Holding the lock on the deque keeps the removal and the re-push together as one step.
        synchronized(webViewRefs) {
            removeWebView(existingWebView)
            webViewRefs.push(SoftReference(existingWebView))
        }

        withContext(Dispatchers.Main) {
            bringVideoToFront(existingWebView as View)
        }
    }

    fun postDelayedTopWebView() {
        // Returns quietly when no live view is on top.
        val topWebView = peekWebView() as BrowserWebView? ?: return
        topWebView.textEditorMode = true
        // The keyboard task runs 250 ms later, on the view's own queue.
        topWebView.postDelayed(ShowSoftKeyboardTask(topWebView), 250L)
    }

    suspend fun reloadKeymaps() {
        for (webView in getAllWebViews()) {
            val inputHandler = (webView as BrowserWebView).inputHandler
            (inputHandler as KeyActionHandler).applyRemoteKeymap(KeyActionType.ReloadCustomKeyMappingMsg)
        }
    }

    /** The screen the views are created for; it gives the scope and the parent of the views. */
    override var environment: WebViewEnvironment? = null
        set(value) {
            field = value
            // Setting null keeps the previous scope and container.
            if (value != null) {
                coroutineScope = value.activity.lifecycleScope
                container = value.activity.dataBinder.mainContent.webViewParent
            }
        }

    val jsApiComponent: JsApiComponent
        get() = JsApiComponent(environment!!)

    override fun prepare() {
        // Empties the parent container and forgets all tracked views.
        container?.removeAllViews()
        webViewRefs.clear()
    }

    override suspend fun createBrowserView(context: Context, uri: Uri?, autoShow: Boolean): BrowserView =
        createWebView(context, uri, autoShow)

    override fun showBrowserView(view: BrowserView) {
        (view as View).visibility = View.VISIBLE
        view.requestFocus()
    }
}
