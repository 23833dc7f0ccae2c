/*
 * Intercepts a BrowserWebView's resource loads so that a prebuilt script block and style block sit
 * in front of each page's HTML. Network requests are rebuilt with cookies and browser headers and
 * sent through the web view's OkHttp client. A response declared text/html whose first bytes match
 * HtmlUtils.htmlRegex is read whole, decoded in its detected charset and streamed back behind the
 * injected tags; other responses pass through unchanged. Local file URLs get the same injection
 * for .html files. The injected text comes from apiCacheScript and stylesCache, which stay empty
 * until buildApiScript and loadStyles are called, so those calls must come before page loads.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog
import com.telvovia.stb.emu.free.R
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.PushbackInputStream
import java.io.SequenceInputStream
import java.lang.ref.SoftReference
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.MessageFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import okhttp3.CacheControl
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * The web view is held only through a SoftReference, while context and profile are read from it
 * once here. Code that calls webViewRef.get() must therefore cope with null after the web view is
 * collected.
 */
class ScriptInjectingWebViewClient(webView: BrowserWebView) : WebViewClient() {

    companion object {

        /**
         * Raw script texts are shared by every instance. The first instance's init loads them,
         * guarded only by apiScript being null.
         */
        private var apiScript: String? = null

        private var errorHandlerScript: String? = null

        private var stbApiScript: String? = null

        private var patchesScript: String? = null

        /**
         * Turns a fetched response into the web view's response type, keeping its status and
         * headers. When the constructor throws IllegalArgumentException, for a status or reason it
         * rejects, this returns null and the web view loads the URL itself. The constructor
         * rejects an empty reason phrase, so an empty reason is replaced with "OK".
         */
        private fun createResponse(
            mime: String, charset: Charset, code: Int, reason: String,
            headers: HashMap<String, String>, stream: InputStream
        ): WebResourceResponse? {
            // redirects are left to the web view
            return if (code in 300..399) {
                null
            } else try {
                return WebResourceResponse(
                  mime,
                  charset.name(),
                  code,
                  reason.takeIf(String::isNotEmpty) ?: "OK",
                  headers,
                  stream
                )
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "Response: content type: %s, encoding: %s, code: %d, reason: %s, headers: %s",
                    mime, charset, code, reason, headers)
                null
            }

        }

        /**
         * Flattens response headers to one value per name by taking the first value. A header sent
         * twice, such as two Set-Cookie lines, keeps only its first value. Headers come from
         * networkResponse when OkHttp has one, and otherwise from the response itself.
         */
        private fun collectHeaders(webView: BrowserWebView, uri: Uri, response: Response): HashMap<String, String> {
            val headers = HashMap<String, String>()
            val lastResponse = response.networkResponse ?: response
            for ((name, values) in lastResponse.headers.toMultimap()) {
                headers.put(name, values[0])
            }
            val baseUri = webView.baseUri
            val host = baseUri.host
            // When the request goes to a host other than the page's base host,
            // HeaderUtils.corsHeaders is merged over the collected headers and replaces same-named
            // entries. With no base host, nothing is added.
            if (host != null && host != uri.host) {
                headers.putAll(HeaderUtils.corsHeaders(baseUri, headers as MutableMap<String?, String?>))
            }
            return headers
        }
    }

    private val context: Context = webView.context

    private val profile: ProfileEntity = webView.profile

    private val webViewRef: SoftReference<BrowserWebView> = SoftReference(webView)

    /**
     * This is the script body injected into every HTML page. Until buildApiScript runs it is
     * empty, which yields an empty script element.
     */
    private var apiCacheScript = ""

    /**
     * Read once at construction, so a later change to the profile does not affect buildApiScript.
     */
    private val backgroundFixEnabled: Boolean = profile.backgroundFixEnabled()

    /**
     * This is the style block appended after the script. It stays empty until loadStyles runs, so
     * nothing follows the script until then.
     */
    private var stylesCache = ""

    init {
        // Only the first instance reads the raw resources; later instances reuse the companion
        // fields.
        if (apiScript == null) {
            apiScript = ResourceUtils.readRaw(context, R.raw.api)
            errorHandlerScript = ResourceUtils.readRaw(context, R.raw.error_handler)
            stbApiScript = ResourceUtils.readRaw(context, R.raw.stb_api)
            patchesScript = ResourceUtils.readRaw(context, R.raw.patches)
        }
    }

    /**
     * Produces a stream of the injected tag followed by the page text, without joining the two
     * into one string. The tag is encoded in UTF-8 and the page in the given charset, and the
     * caller declares that same charset on the response.
     */
    private fun wrapScriptStream(s: String, charset: Charset): SequenceInputStream {
      val bis = ByteArrayInputStream(s.toByteArray(charset))
      val pattern = "<script>\r\n{0}</script>{1}"
      val injectedTag = MessageFormat.format(pattern, apiCacheScript, stylesCache).toByteArray(
        StandardCharsets.UTF_8)
      return SequenceInputStream(ByteArrayInputStream(injectedTag), bis)

    }

    /**
     * Prepends the same tag as wrapScriptStream to a whole HTML string; loadLocalFile uses it for
     * local files.
     */
    private fun injectScripts(text: String): String {
      val matcher = HtmlUtils.scriptTagRegex.matcher(text)
      if (matcher.find() && matcher.groupCount() == 2) {
        matcher.group(2)
      }
      val injectedTag = MessageFormat.format("<script>\r\n{0}</script>{1}", apiCacheScript, stylesCache)
      var stripped = text
      // drop a leading byte order mark
      if (stripped.startsWith("\ufeff"))
        {
          stripped = stripped.substring(1)
        }
      // With both caches empty, a page of a byte order mark followed by "<html>" becomes
      // "<script>", a CRLF, then "</script><html>".
      return injectedTag + stripped

    }

    /**
     * Builds request headers for an intercepted load. It adds the web view's cookies for the URL,
     * then User-Agent and Referer from the web view, then the caller's headers, which replace any
     * earlier entry with the same key. The LinkedHashMap matches keys case-sensitively and keeps
     * insertion order.
     */
    private fun buildHeaders(
      webView: BrowserWebView,
      uri: Uri,
      headers: Map<String, String>
    ): LinkedHashMap<String, String> {
      val requestHeaders = LinkedHashMap<String, String>()
      val systemUri = uri.toString()
      // The header value is ";" when the web view is gone, when it has no cookie manager, or when
      // there are no cookies for the URL.
      val cookiesValue = webViewRef.get()?.cookieManager?.getCookie(systemUri) ?: ";"
      requestHeaders.put("Cookie", cookiesValue)


      val baseUri = webView.baseUri
      // The map holds only Cookie at this point, so the User-Agent and Referer defaults are added
      // here; putAll below can still replace them.
      if (!requestHeaders.containsKey("User-Agent")) {
        requestHeaders.put("User-Agent", webView.userAgentString)
      }
      try {
        if (!(requestHeaders.containsKey("Referrer") || requestHeaders.containsKey("Referer"))) {
          requestHeaders.put("Referer", baseUri.toString())
        }
      } catch (ex: IllegalArgumentException) {
        // the referrer header is optional
      }

      requestHeaders.putAll(headers)
      return requestHeaders
    }

    /**
     * Assembles the script that wrapScriptStream and injectScripts place in front of every page,
     * in a fixed order: error handler, stbApiScript, apiScript, an optional XMLHttpRequest helper,
     * the screen object, an optional background fix, the body position fix, then patches. A ";"
     * follows each piece so it ends as a statement before the next one starts.
     */
    fun buildApiScript() {
      val webView = webViewRef.get()
      // When the web view is gone, the previous cache is kept unchanged.
      if (webView == null) {
        Timber.w("Cannot create API cache: web view is not available")
        return
      }
      val script = StringBuilder()
      script.append(errorHandlerScript)
        .append(";")
        .append(stbApiScript)

      // If any read fails, the pieces already appended are still stored as the cache, so the
      // script can be partial.
      try {
        script.append("console.log('jsKeyboardApi');")
          .append(apiScript)
          .append(";")
        if (profile.isXmlHttpEnabled()) {
          script.append("console.log('XMLHttpRequestHelper');")
            .append(ScriptConstants.xmlHttpRequestHelper).append(";")
        }

        script.append("console.log('screen');")
        // For example, a 1280 by 720 virtual screen gives window['screen'] = {width:1280,
        // height:720, availWidth:1280, ...}. Every width field uses the first number and every
        // height field the second.
        val screenSize = webView.virtualScreenSize
        script.append(
          String.format(
            "window['screen'] = {width:%1\$s, height:%2\$s, availWidth:%1\$s, availHeight:%2\$s, innerWidth:%1\$s, innerHeight:%2\$s, colorDepth:\"32\", pixelDepth:\"32\"}",
            screenSize.getWidth(),
            screenSize.getHeight()
          )
        ).append(";")
        // This piece is included only when the profile enabled it at construction. The raw
        // resources in this block are read again on each call, unlike the companion scripts.
        if (backgroundFixEnabled) {
        script.append("console.log('fixBackgroundColor');")
          .append(
            ResourceUtils.readStream(
              context.getResources().openRawResource(
                R.raw.bg_color_fix
              )
            )
          ).append(";")
        }
        script.append(
          ResourceUtils.readStream(
            context.getResources().openRawResource(
              R.raw.body_position_fix
            )
          )
        ).append(";")
        script.append(patchesScript)
      } catch (e: Exception) {
        Timber.e(e, "Cannot create API cache")
      }

      // The cache is replaced in one assignment, so pages loaded afterwards see the new script.
      apiCacheScript = script.toString()
    }

    /**
     * Reads the CSS assets named by the profile's colon-separated list into one style block. For
     * "a.css::b.css" it reads patches/css/a.css and patches/css/b.css and skips the empty entry.
     * An empty list yields only the empty style element.
     */
    fun loadStyles() {
      val stringBuilder = StringBuilder("<style>")
      val cssFiles = profile.cssPatchFiles()
      for (file in Regex(":").split(cssFiles)
        .dropLastWhile(String::isEmpty).filter(String::isNotEmpty)) {
          stringBuilder.append(ResourceUtils.readAsset(context, "patches/css/$file"))
        }
        stylesCache = stringBuilder.append("</style>\r\n").toString()
    }

    /**
     * Serves a file URL for shouldInterceptRequest, injecting scripts into .html files.
     */
    private fun loadLocalFile(path: String): WebResourceResponse {
        var url = path
        // The query is dropped before opening, so the error page URL built by onReceivedError,
        // with its url and message parameters, opens the plain asset file.
        if (url.contains("?")) {
          url = url.replace("\\?.*".toRegex(), "")
        }
      val stream: InputStream
      try {
        // App assets are read from the APK; other file URLs name real files.
        stream = if (url.startsWith("file:///android_asset/")) context.assets.open(url.removePrefix("file:///android_asset/"))
          else FileInputStream(url.replace("file://", ""))
      } catch (e: FileNotFoundException) {
        // A missing file gives a response with no type, encoding or data, instead of falling
        // through to the network.
        return WebResourceResponse(null, null, null)
      }
      // HTML is read whole as UTF-8, whatever its meta charset says, then injected and re-encoded
      // as UTF-8. The response declares utf-8 to match.
      return if (url.endsWith(".html")) {
        val html = IoUtils.readText(stream, StandardCharsets.UTF_8)
        try {
          WebResourceResponse("text/html", "utf-8",
            ByteArrayInputStream(injectScripts(html).toByteArray(StandardCharsets.UTF_8))
          )
        } catch (ex: Exception) {
          Timber.e(ex, "Cannot read HTML stream")
          WebResourceResponse("text/html", "utf-8", null)
        }
      } else {
        // Other files are streamed as they are, with no MIME type or encoding given.
        WebResourceResponse(null, null, stream)
      }
    }

    /**
     * Runs the request through the web view's OkHttp client and converts the result, injecting
     * scripts only into real HTML. On IOException the response is closed and the call falls back
     * to the String overload of shouldInterceptRequest. That overload's default returns null, so
     * the web view loads the URL itself.
     */
    private fun fetchResponse(webView: BrowserWebView, uri: Uri, url: String, request: Request): WebResourceResponse? {
      val client = webView.httpClient
      var response: Response? = null
      return try {
        response = client.newCall(request).execute()
        val body = response.body!!
        val contentType = body.contentType()
        val mimeType: String
        val originalCharset: Charset?
        val knownCharset: Charset
        // A missing Content-Type is treated as text/plain in UTF-8. A Content-Type without a
        // charset also defaults to UTF-8.
        if (contentType == null) {
          mimeType = "text/plain"
          knownCharset = StandardCharsets.UTF_8
        } else {
          mimeType = contentType.type + "/" + contentType.subtype
          originalCharset = contentType.charset()
          knownCharset = if (originalCharset != null) originalCharset else StandardCharsets.UTF_8
        }
        val bodyStream = body.source().inputStream()
        // Headers are collected before the body is consumed, because the HTML path closes the
        // response below.
        val headers = collectHeaders(webView, uri, response)
        val stream: InputStream
        val code = response.code
        // Anything not declared text/html, or a response that isSniffable rejects, is streamed
        // through untouched with its status and headers.
        if ("text/html" != mimeType || !response.isSniffable) {
          createResponse(mimeType, knownCharset, code, response.message, headers, bodyStream)
        } else {
          // A PushbackInputStream of size 20 can take back at most 20 bytes, which bounds what
          // peekHead can inspect without losing those bytes from the body read next.
          val pbs = PushbackInputStream(bodyStream, 20)
          val signature = HtmlUtils.peekHead(pbs)
          if (HtmlUtils.htmlRegex.matcher(signature).matches()) {
            // The whole body is buffered before the response is closed, because the charset may
            // only be known from the page's own meta tag.
            val data = pbs.readBytes()
            ResourceUtils.closeResponse(response)
            // The page's text is read in its own charset: the response's, or the one its meta tag names.
            val charset = HtmlUtils.detectCharset(String(data, knownCharset), knownCharset)
            // The text is decoded with the detected charset and re-encoded with it in
            // wrapScriptStream, which matches the encoding createResponse declares.
            stream = wrapScriptStream(String(data, charset), charset)
            createResponse(mimeType, charset, code, response.message, headers, stream)
          } else {
            Timber.w(
              "URL has a content type \"text/html\" but is not a HTML page! Signature: %s",
              signature.trim { it <= ' ' })
            // pbs is returned, not bodyStream, because peekHead read from pbs.
            createResponse(mimeType, knownCharset, code, response.message, headers, pbs)

          }
        }
      } catch (ex: IOException) {
        response?.close()
        shouldInterceptRequest(webView, url)
      }

    }

    /**
     * Runs after every real page load, skipping the blank asset page and empty URLs. The result of
     * resolveUrl is not used here; a failure is only logged, and PageFinishedTask is still handed
     * to ResourceUtils.runOnUi.
     */
    override fun onPageFinished(view: WebView, url: String) {
      if ("file:///android_asset/empty.html" != url && 0 != url.length) {
        val webView = view as BrowserWebView
        try {
          webView.resolveUrl(url)
        } catch (ex: IllegalStateException) {
           Timber.w(ex, "Cannot parse URL")
        }

        val task = PageFinishedTask(webView)
        ResourceUtils.runOnUi(context, task)
      }
    }

    /**
     * For real pages, the base class receives the URL that resolveUrl returns. On
     * IllegalStateException the original URL is passed on instead.
     */
    override fun onPageStarted(view: WebView?, pageUrl: String, favicon: Bitmap?) {
      var url = pageUrl
      if ("data:text/html," != url && "file:///android_asset/empty.html" != url && "about:blank" != url) {
        try {
          url = (view as BrowserWebView).resolveUrl(url)
        } catch (ex: IllegalStateException) {
          Timber.w(ex, "Cannot load page %s", url)
        }

      }
      super.onPageStarted(view, url, favicon)
    }

    /**
     * Replaces a failed load with the error page and opens HostNotFoundDialog. A null URL or the
     * empty data URL is only logged and passed to the base class.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, stringUrl: String?) {
      val webView = view as BrowserWebView
      // Set before the early return, so those cases also get a white background.
      webView.setBackgroundColorId(R.color.white)
      if (null == stringUrl || "data:text/html," == stringUrl) {
        Timber.w("error: %s", stringUrl)
        super.onReceivedError(view, errorCode, description, stringUrl)
        return
      }

      try {
        webView.stopLoading()
      } catch (e: Exception) {
          Timber.e(e, "Cannot stop loading a web page")
      }
        Timber.i("onReceivedError: %d, %s, %s", errorCode, description, stringUrl)

        // Maps the error code to the text shown. For example, ERROR_HOST_LOOKUP gives "Host not
        // found", while unknown codes give "Connection error: " followed by the description.
        val errorMessage = when (errorCode) {
            WebViewClient.ERROR_PROXY_AUTHENTICATION -> {
              Timber.i("Proxy authentication error: $errorCode: $stringUrl, $description")
              "Proxy authentication error"
            }
            WebViewClient.ERROR_AUTHENTICATION -> {
              Timber.i("Authentication error: $errorCode: $stringUrl, $description")
              context.getString(R.string.USER_AUTH_ERROR)
            }
            WebViewClient.ERROR_HOST_LOOKUP -> {
              Timber.i("Host lookup error: $errorCode: $stringUrl, $description")
              "Host not found"
            }
            WebViewClient.ERROR_CONNECT -> {
                Timber.i("Connection error: $errorCode: $stringUrl, $description")
                "Connection error"
            }
            WebViewClient.ERROR_TIMEOUT -> {
                Timber.i("Connection timeout: code %s, url: %s, description: %s", errorCode,
                  stringUrl, description)
                "Connection timeout"
            }
            WebViewClient.ERROR_BAD_URL -> {
                Timber.i("Bad URL: $errorCode: $stringUrl, $description")
                "Bad URL"
            }
            else -> {
              Timber.i("Error: $errorCode: $stringUrl, $description")
                "Connection error: $description"
            }
        }
        val activity = webView.mainActivity
        val allowOptions = true
        val arguments = HostNotFoundDialog.Arguments(
          webView.profile,
          errorMessage,
          true,
          allowOptions
        )
        val intent = Intent(activity, HostNotFoundDialog::class.java)
        intent.putExtra("args",
          arguments)
        // The dialog is started for a result with HostNotFoundDialog.REQUEST_CODE, so the
        // activity's onActivityResult receives its answer under that code.
        activity.startActivityForResult(intent, HostNotFoundDialog.REQUEST_CODE)
        if (0 != errorMessage.length) {
            // The error page is a file URL, so its load comes back through shouldInterceptRequest
            // to loadLocalFile, which strips the query. Both values are percent-encoded so that
            // spaces or ampersands in the message do not split the query.
            webView.loadUrl("file:///android_asset/pages/error/network_error.html?url=" + Uri.encode(stringUrl) + "&message=" + Uri.encode(errorMessage))
        }
      super.onReceivedError(view, errorCode, description, stringUrl)
    }

    /**
     * Chooses one of four paths. POST requests get extra headers and are left to the web view, and
     * OPTIONS requests are answered locally. Other methods are fetched here with OkHttp: by a
     * browser-like path when profile.isXmlHttpEnabled() is true, and through fetchResponse
     * otherwise.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
      val webView = view as BrowserWebView
      return if ("POST".equals(request.method, true)) {
        val ru = request.url
        val requestHeaders = request.requestHeaders
        if (requestHeaders != null) {
          val refWebView = webViewRef.get()
          if (refWebView != null) {
            Timber.tag("cp3")
            // The headers from buildHeaders are merged into the request's own header map. The base
            // call then returns null, so the web view performs the load.
            requestHeaders.putAll(buildHeaders(refWebView, ru, requestHeaders))
          }
        }
        super.shouldInterceptRequest(view, request)
      } else if ("OPTIONS".equals(request.method, true)) {
          Timber.tag("cp3")
        val ru = request.url
        val addr = webView.baseUri
        // OPTIONS requests never reach the network. They get a 200 reply with
        // HeaderUtils.corsHeaders for the base URI, Connection: close, a text/plain type, and no
        // body.
        val requestHeaders = HeaderUtils.corsHeaders(addr, request.requestHeaders)
          requestHeaders.put("Connection", "close")
          requestHeaders.put("Content-Type", "text/plain")
            WebResourceResponse(
              "text/plain",
              "UTF-8",
              200,
              "OK",
              requestHeaders,
              null
            )

      } else if (profile.isXmlHttpEnabled()) {
          val url = request.url
          val stringUrl = url.toString()
          val method = request.method
          val requestHeaders = request.requestHeaders
          // about:blank and favicon requests fall to the String overload, which returns null, so
          // the web view handles them.
          return when (stringUrl) {
            "about:blank" -> {
                shouldInterceptRequest(view, stringUrl)
            }
            else -> if (stringUrl.endsWith("favicon.ico")) {
                shouldInterceptRequest(view, stringUrl)
            } else {
                if (stringUrl.startsWith("file://")) {
                    loadLocalFile(stringUrl)
                } else {
                    var response: Response? = null
                    try {
                        val requestBuilder = Request.Builder()
                        requestBuilder.url(stringUrl)
                        if ("POST" == method) {
                            requestBuilder.method(method, FormBody.Builder().build())
                        }
                        val cookiesValue = webViewRef.get()?.cookieManager
                            ?.getCookie(stringUrl) ?: ";"
                        requestBuilder.addHeader("Cookie", cookiesValue)
                        // Without request headers, browser-style Accept, User-Agent, Referer and
                        // keep-alive headers are sent. With request headers, User-Agent and
                        // Referer are added first and the request's own headers follow.
                        if (requestHeaders == null) {
                            requestBuilder.addHeader(
                              "Accept",
                              "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8"
                            )
                            requestBuilder.addHeader("User-Agent", webView.userAgentString)
                            requestBuilder.addHeader("Referer", webView.baseUri.toString())
                            requestBuilder.addHeader("Connection", "keep-alive")
                            requestBuilder.removeHeader("X-Requested-With")
                        } else {
                            requestBuilder.addHeader("User-Agent", webView.userAgentString)
                            requestBuilder.addHeader("Referer", webView.baseUri.toString())
                            for ((key, value) in requestHeaders) {
                                requestBuilder.addHeader(key, value)
                            }

                        }

                        val httpRequest = requestBuilder.build()
                        val client = webView.httpClient
                        response = client.newCall(httpRequest).execute()
                        // A null body falls back to the web view loading the URL itself.
                        val body = response!!.body
                        if (body == null) {
                            Timber.w("Body is null")
                            return shouldInterceptRequest(view, stringUrl)
                        } else {
                            val mimeType: String
                            var knownCharset: Charset
                            val contentType = body.contentType()
                            if (contentType == null) {
                                mimeType = "text/plain"
                                knownCharset = StandardCharsets.UTF_8
                            } else {
                                mimeType = contentType.type + "/" + contentType.subtype
                                knownCharset = contentType.charset() ?: StandardCharsets.UTF_8
                            }
                            val bodyStream = body.source().inputStream()
                            // Uses the same HTML detection as fetchResponse, but the responses
                            // built on this path carry no status code, reason or response headers.
                            if ("text/html" == mimeType && response!!.isSniffable) {
                                val pbs = PushbackInputStream(bodyStream, 20)
                                val signature = HtmlUtils.peekHead(pbs)
                                return if (HtmlUtils.htmlRegex.matcher(signature).matches()) {
                                    var payload = pbs.readBytes()
                                    // The charset is decided from the page text and its meta tag,
                                    // then used both to decode the bytes and as the declared
                                    // encoding.
                                    knownCharset = HtmlUtils.detectCharset(String(payload, knownCharset), knownCharset)


                                    WebResourceResponse(mimeType, knownCharset.name(), wrapScriptStream(String(payload, knownCharset), knownCharset))
                                } else {
                                    Timber.w("URL has a content type \"text/html\" but is not a HTML page! Signature: %s",
                                      signature.trim { it <= ' ' })
                                    WebResourceResponse(mimeType, knownCharset.name(), pbs)
                                }
                            } else {
                                return WebResourceResponse(mimeType, knownCharset.name(), bodyStream)
                            }
                        }
                    } catch (ex: IllegalArgumentException) {
                        // Failures close the response and continue to the fallback after the try
                        // block.
                        response?.close()
                        Timber.w("Cannot load URL: %s", ex.message)
                    } catch (ex: IOException) {
                        response?.close()
                      Timber.w("Cannot load URL: %s", ex.message)
                    }

                    // Reached only after an exception. The String overload returns null, so the
                    // web view loads the URL.
                    shouldInterceptRequest(view, stringUrl)
                }
            }
          }
      } else {//xml http check failed
          val url = request.url
          val method = request.method
          val requestHeaders = request.requestHeaders
          var stringUrl = url.toString()
          val response: WebResourceResponse?
        response = when (stringUrl) {
            "about:blank" -> {
              shouldInterceptRequest(view, url.toString())
            }
            "http://127.0.0.1/12313432.jpg" -> {
              // This exact URL gets an empty text/plain body without any request being made.
              WebResourceResponse("text/plain", StandardCharsets.UTF_8.name(), ByteArrayInputStream(ByteArray(0)))
            }
            else -> if (stringUrl.endsWith("favicon.ico")) {
                shouldInterceptRequest(view, stringUrl)
            } else {
                if (stringUrl.startsWith("file://")) {
                    loadLocalFile(stringUrl)
                } else {
                    try {
                        if (view !is BrowserWebView) {
                            Timber.i("View is not a valid webview")
                            shouldInterceptRequest(view, stringUrl)
                        } else {
                            // With caching on, auth_second_step=0 in the URL is rewritten to
                            // auth_second_step=1 before fetching, so "...?auth_second_step=0&x=1"
                            // becomes "...?auth_second_step=1&x=1".
                            if (view.profile.isCacheEnabled() && stringUrl.contains("auth_second_step=0")) {
                                Timber.tag("cp3")
                                Timber.w("Applying auth fix for Ministra")
                                stringUrl = stringUrl.replace("auth_second_step=0", "auth_second_step=1")
                            }
                            val requestBuilder = Request.Builder()
                            requestBuilder.url(stringUrl)
                            if ("POST".equals(method, ignoreCase = true)) {
                                var contentType = requestHeaders["Content-Type"]
                                if (contentType == null) {
                                    Timber.tag("cp3")
                                    contentType = "application/x-www-form-urlencoded"
                                }


                            Timber.tag("cp3")
                                val postBody = view.postData[url.toString()]
                                if (postBody != null) {
                                Timber.tag("cp3")
                                requestBuilder.method(method,
                                    IoUtils.createRequestBody(MediaTypes.parse(contentType), postBody))
                                    view.postData.remove(url.toString())
                                } else {
                                  requestBuilder.method(method, FormBody.Builder().build())

                                }
                            }
                            // Cookies, User-Agent, Referer and the page's own headers all come
                            // from buildHeaders.
                            val headers = buildHeaders(view, url, requestHeaders)
                            for ((key, value) in headers) {
                                requestBuilder.addHeader(key, value)
                            }

                            val ext = HtmlUtils.skipExtensions

                            var isSkipped = false
                            // The suffix starts at the first dot anywhere in the URL. When the
                            // host contains a dot, that is the host's dot: a host of a.b with the
                            // path /c.js gives ".b/c.js".
                            val result = stringUrl.indexOf('.')
                            if (result != -1) {
                                isSkipped = ext.contains(stringUrl.substring(result))
                            }
                            // When the suffix is not in HtmlUtils.skipExtensions, no-cache is set,
                            // so OkHttp revalidates with the server instead of serving a stored
                            // copy.
                            if (!isSkipped) {
                                requestBuilder.cacheControl(
                                    CacheControl.Builder().noCache().build()
                                )
                            }
                            // fetchResponse makes the call and does the HTML injection. It returns
                            // null for redirects, so the web view follows them.
                            fetchResponse(view, url, stringUrl, requestBuilder.build())
                        }
                    } catch (ex: IllegalArgumentException) {
                      Timber.w("Cannot load URL: %s", ex.message)
                        shouldInterceptRequest(view, stringUrl)
                    }
                }
            }
          }
          response
      }
    }

    /**
     * Decides whether the web view is kept from seeing a key event: true consumes the event here,
     * and false passes it on to the web view.
     */
    override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
        val webView = view as BrowserWebView
        // Events with no flags set get the base class behaviour.
        if (event.flags == 0) {
          return super.shouldOverrideKeyEvent(view, event)
        }
        val handler = webView.inputHandler
        // A key code of 0 falls back to the hardware scan code, so keys without a key code can
        // still match bindings by scan code.
        val keyCode = if (event.keyCode > 0) event.keyCode else event.scanCode
        var handled = true
        // MENU is always consumed, and so is any key found in KeyActionHandler.keyMap.
        return if (keyCode == KeyEvent.KEYCODE_MENU) {
            handled
        } else {
            val keyHandler = handler as KeyActionHandler
            val deviceName = event.device?.name ?: ""
            // keys outside the global map are consumed only when a device or preset binding handles them
            if (KeyActionHandler.keyMap.indexOfKey(keyCode) < 0) {
                // The device's own bindings are checked first, then the "-preset-" set. A device
                // without a name is looked up under the empty string.
                for (deviceId in arrayOf(deviceName, "-preset-")) {
                    val deviceKeyMap = keyHandler.keyConfig
                    val keyBindings = deviceKeyMap.devices[deviceId]
                    if (keyBindings != null) {
                        var processed = false
                        // Down events match actions of kind 2 or 0, and up events match kind 1.
                        // Any other action, such as ACTION_MULTIPLE, never matches.
                        when (event.action) {
                            KeyEvent.ACTION_DOWN -> {
                                processed = keyBindings.hasAction(2, keyCode) || keyBindings.hasAction(0,
                                    keyCode)
                            }
                            KeyEvent.ACTION_UP -> {
                                processed = keyBindings.hasAction(1, keyCode)
                            }
                        }
                        if (processed) {
                            return true
                        }
                    }
                }
                // Keys with no binding are passed on to the web view.
                handled = false
            }
            handled

        }
    }

}
