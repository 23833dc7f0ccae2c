/*
 * Carries a page's XMLHttpRequest into native code. The page calls open, then optionally
 * setRequestHeader, then send, and reads the result through the getters. open resolves the URL
 * against baseUrl, chooses a portal handler and adds the default headers. A file URL is read from
 * disk; any other URL becomes an OkHttp call that runs asynchronously or synchronously. Each
 * readyState change is written back into the page through dispatchJs. The web view is held softly
 * and the HTTP client weakly, so every step that needs them checks for null first.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.BiConsumer;
import kotlin.Pair;
import kotlin.io.FilesKt;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

public final class XhrRequest {
	/**
	 * Group 1 is the shortest leading "/home/web/..." run that is followed by up to 255 slashes,
	 * each with an optional colon in front, and then "home/web/" again.
	 */
	public static final Pattern HOME_PATH_PATTERN = Pattern.compile("(/home/web/.*?)(:?/){0,255}home/web/");
	/**
	 * Shared serializer for the JSON that __getAllRequestData returns.
	 */
	public static final Gson GSON = new GsonBuilder().create();

	public final String requestId;
	public final String baseUrl;

	public boolean async = true;
	/**
	 * Empty means addHeaders adds no Content-Type header; overrideMimeType sets it, and it only
	 * takes effect if set before open.
	 */
	public String mimeType = "";

	public final SoftReference webViewRef;
	public final WeakReference clientRef;
	public final String userAgent;
	/**
	 * Created once per object and only ever added to: open sets the URL and default headers,
	 * setRequestHeader adds more, and send adds the method, body and cache rule before building.
	 */
	public final Request.Builder requestBuilder;
	public boolean isFile;
	/**
	 * Kept so that abort can cancel the call.
	 */
	public Call call;
	/**
	 * Set by onResponse; the status, header and type getters read it and return defaults while it
	 * is null.
	 */
	public Response response;
	public final CompositeDisposable compositeDisposable;
	public final ResponseHolder responseHolder;
	public String url;
	public String method;
	public MediaType mediaType;
	public final AtomicBoolean requestStarted;

	/**
	 * Mirrors the value last pushed to the page: 0 before open, 1 after open, 2 to 4 on a
	 * response, and 4 on a failure or a finished file read.
	 */
	public int readyState;
	public boolean withCredentials;

	/**
	 * send only checks whether this list holds at least one entry; the entry itself is never
	 * called.
	 */
	public static final ArrayList INTERCEPTORS;

	static {
		INTERCEPTORS = new ArrayList<>();
		INTERCEPTORS.add(new RequestInterceptor());
	}

	@JavascriptInterface
	public final void open(String method, String url, boolean async) {
		// Passes on empty login and password.
		this.open(method, url, async, "", "");
	}

	@JavascriptInterface
	public final void open(String method, String url) {
		// Defaults to an asynchronous request.
		this.open(method, url, true);
	}

	public XhrRequest(BrowserView webView, String requestId, String baseUrl) {
		this.requestId = requestId;
		this.baseUrl = baseUrl;
		this.webViewRef = new SoftReference((BrowserWebView) webView);
		this.clientRef = new WeakReference(((BrowserWebView) webView).getHttpClient());
		// Read once here, so the request keeps this user agent even if the view's agent changes
		// later.
		this.userAgent = ((BrowserWebView) webView).getUserAgentString();
		this.requestBuilder = new Request.Builder();
		this.compositeDisposable = new CompositeDisposable();
		ResponseHolder holder = new ResponseHolder();
		holder.text = "";
		this.responseHolder = holder;
		this.requestStarted = new AtomicBoolean(false);
	}

	@JavascriptInterface
	public final void open(String method, String url, boolean async, String login, String password) {
		BrowserWebView webView = (BrowserWebView) this.webViewRef.get();
		if (webView == null) {
			Timber.w("Cannot open connection. Web view not set");
			return;
		}

		try {
			this.requestStarted.set(false);

			ResolvedRequest resolvedRequest = this.resolveRequest(method, url, async);
			String resolvedUrl = resolvedRequest.url;
			String portalUrl;
			if (resolvedUrl == null) {
				portalUrl = "";
			} else {
				portalUrl = resolvedUrl;
			}
			this.url = resolvedUrl;
			// Locale.ROOT upper-casing turns "post" into "POST" under any device locale, which
			// matches the exact comparisons in send and addHeaders.
			this.method = resolvedRequest.method.toUpperCase(Locale.ROOT);
			this.async = resolvedRequest.async;
			this.isFile = resolvedRequest.isFile;

			// The handler must be replaced before onOpen, because onOpen is called on whichever
			// handler the view holds at that moment.
			this.selectPortalHandler(portalUrl);

			webView.getPortalHandler().onOpen(portalUrl);

			// File URLs build no HTTP request, so they get no headers.
			if (!this.isFile) {
				this.addHeaders(portalUrl);
			}

			// State 1 is pushed before a file read starts, so the page sees 1 and then the 4 that
			// readFile pushes.
			this.updateReadyState(1);

			if (this.isFile) {
				this.readFile();
			}
		} catch (Exception e) {
			Timber.e(e, "Cannot open an url %s", url);
		}

	}

	@JavascriptInterface
	public final void send() {
		this.send("");
	}

	@JavascriptInterface
	public final void send(String text) {
		String resolvedUrl = this.url;
		boolean preventConnection;
		// A null url means open never resolved one, and send then does nothing.
		if (resolvedUrl == null) {
			preventConnection = true;
		} else {
			// requests to the blocked update URL are dropped silently
			Iterator iterator = INTERCEPTORS.iterator();
			if (iterator.hasNext()) {
				iterator.next();
				preventConnection = "http://updates.example/update/update.txt".equals(resolvedUrl);
			} else {
				preventConnection = false;
			}
		}

		if (preventConnection) {
			return;
		}

		if (this.isFile) {
			this.readFile();
		} else {
			// GET is the fallback if no method was set.
			if (this.method == null) {
				this.method = "GET";
			}

			// Every method but GET and HEAD carries the page's body.
			if (!Objects.equals(this.method, "GET") && !Objects.equals(this.method, "HEAD")) {
				String method = this.method;
				if (method == null) {
					throw new IllegalArgumentException("Required value was null.");
				}

				if (text == null) {
					text = "";
				}

				// The body charset comes from the media type. For example, "application/json" has
				// no charset, so it is parsed again as "application/json; charset=utf-8" and the
				// bytes are UTF-8. "text/plain; charset=ISO-8859-1" keeps its type, and the bytes
				// use ISO-8859-1. A null type, which is the case for every method but POST, gives
				// UTF-8 bytes and no type.
				MediaType mediaType = this.mediaType;
				Charset charset = StandardCharsets.UTF_8;
				if (mediaType != null) {
					Charset mediaCharset = mediaType.charset();
					if (mediaCharset == null) {
						mediaType = MediaType.parse(mediaType + "; charset=utf-8");
					} else {
						charset = mediaCharset;
					}
				}

				Pair bodyTypePair = new Pair(charset, mediaType);
				Charset bodyCharset = (Charset) bodyTypePair.getFirst();
				mediaType = (MediaType) bodyTypePair.getSecond();
				byte[] bytes = text.getBytes(bodyCharset);
				requestBuilder.method(method, RequestBody.create(bytes, mediaType));
			}

			// FORCE_NETWORK skips OkHttp's response cache, so every send goes to the server.
			requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);

			Request request = requestBuilder.build();

			Object client = clientRef.get();
			if (client == null) {
				throw new IllegalArgumentException("Required value was null.");
			}

			Call newCall = ((OkHttpClient) client).newCall(request);

			// The callbacks run on an OkHttp thread, so onResponse and its JavaScript dispatch
			// happen off the caller's thread.
			if (this.async) {
				FirebasePerfOkHttpClient.enqueue(newCall, new Callback() {
					@Override
					public void onFailure(Call failedCall, IOException e) {
						// the page sees the request done without a status
						Timber.e(e);
						updateReadyState(4);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						XhrRequest.this.onResponse(response);
					}
				});
			} else {
				// A synchronous call blocks the thread that called send until the response has
				// been handled.
				try {
					onResponse(FirebasePerfOkHttpClient.execute(newCall));
				} catch (IOException e) {
					Timber.e(e);
					updateReadyState(4);
				}
			}

			// The call is stored only after it has been started, so abort has nothing to cancel
			// before send returns.
			call = newCall;
		}
	}

	@JavascriptInterface
	public final void abort() {
		try {
			Call currentCall = this.call;
			if (currentCall != null) {
				// Cancelling an enqueued call makes OkHttp report onFailure, which pushes
				// readyState 4.
				currentCall.cancel();
			}
		} catch (Exception e) {
			Timber.e(e, "Cannot abort request");
		}

	}

	public final void updateReadyState(int state) {
		BrowserWebView webView;
		Object[] args = new Object[]{this.requestId, state};
		// For example, requestId "r1" and state 4 give "XMLHttpRequest._requests['r1'].readyState
		// = 4;" inside a try block. A page-side error goes to retraceError if that exists, and to
		// console.error if not. Locale.US keeps the digits ASCII.
		String command = String.format(Locale.US,
			"try {\n"
				+ "   XMLHttpRequest._requests['%1$s'].readyState = %2$d;\n"
				+ "} catch(e) { \n"
				+ "   (typeof retraceError !== 'undefined') ? retraceError(e) : console.error(e); \n"
				+ "};", args);

		try {
			webView = (BrowserWebView) webViewRef.get();
			if (webView != null) {
				webView.dispatchJs(command);
			}
		} catch (Exception e) {
			Timber.e(e, "Cannot run async JS: %s", command);
		}

		// The field changes even when the view is gone or the script failed.
		readyState = state;
	}

	public final void selectPortalHandler(String url) {
		BrowserWebView webView = (BrowserWebView) this.webViewRef.get();
		if (webView == null) {
			Timber.w("Web View not set");
			return;
		}

		// The first marker found in the url picks MatchedPortalHandler; if none matches, the
		// default handler is used. Each call installs a new handler object.
		Iterator iterator = MatchedPortalHandler.URL_MARKERS.iterator();

		PortalHandler handler;
		while (true) {
			if (!iterator.hasNext()) {
				handler = new DefaultPortalHandler();
				break;
			}

			if (url.contains((String) iterator.next())) {
				handler = new MatchedPortalHandler();
				break;
			}
		}

		webView.setPortalHandler(handler);
	}

	public final void onResponse(Response response) throws IOException {
		// string() reads the whole body, so states 2, 3 and 4 are then pushed one after another
		// and the page never sees partial progress.
		String text = response.body().string();
		ResponseHolder holder = this.responseHolder;
		holder.text = text;
		this.response = response;

		this.updateReadyState(2);
		this.updateReadyState(3);
		this.updateReadyState(4);

		try {
			// The handler is chosen again from the final request URL, which can differ from the
			// opened one after redirects.
			this.selectPortalHandler(response.request().url().toString());
			BrowserWebView webView = (BrowserWebView) this.webViewRef.get();
			if (webView != null) {
				PortalHandler portalHandler = webView.getPortalHandler();
				if (portalHandler != null) {
					portalHandler.onResponse(response, holder.text);
				}
			}
		} catch (IllegalArgumentException e) {
			Timber.e(e);
		}

	}

	public final ResolvedRequest resolveRequest(String method, String url, boolean async) {
		ResolvedRequest cmd = new ResolvedRequest();
		BrowserWebView webView = (BrowserWebView) webViewRef.get();
		if (webView == null) {
			Timber.w("Cannot execute request. Web view not set");
			return cmd;
		}

		Uri baseUri = Uri.parse(this.baseUrl);
		Uri uri = Uri.parse(url);
		String urlScheme = uri.getScheme();
		String urlHost = uri.getHost();
		String urlPath = uri.getEncodedPath();
		String urlQuery = uri.getEncodedQuery();
		int urlPort = uri.getPort();

		// For a profile with cache enabled, the query value auth_second_step=0 is sent as
		// auth_second_step=1.
		if (ProfileEntityExtensionsKt.isCacheEnabled(webView.getProfile()) && urlQuery != null
			&& urlQuery.contains("auth_second_step=0")) {
			urlQuery = urlQuery.replace("auth_second_step=0", "auth_second_step=1");
		}

		// a scheme without a host: the whole url is taken as the path
		if (urlScheme != null && urlHost == null) {
			urlPath = url;
			urlScheme = null;
		}

		// The URL's scheme wins, then the base's scheme, then "file".
		String scheme = (String) Optional.ofNullable(urlScheme)
			.orElse(Optional.ofNullable(baseUri.getScheme()).orElse("file"));
		String host = "";
		if (urlHost == null) {
			urlHost = baseUri.getHost();
			urlPort = baseUri.getPort();
			String basePath = baseUri.getPath();
			if (basePath == null) {
				Timber.w("Base path is null");
				basePath = "";
			}

			String baseDir;
			// "/app/" and "/app/index.html" both give "/app".
			if (basePath.endsWith("/")) {
				baseDir = basePath.substring(0, basePath.length() - 1);
			} else {
				baseDir = basePath.substring(0, basePath.lastIndexOf('/'));
			}

			if (urlPath == null) {
				urlPath = "";
			}

			// a path from the root stays as it is; another is taken from the base's folder
			if (!urlPath.startsWith("/")) {
				urlPath = baseDir + "/" + urlPath;
			}
		}

		// If the base has no host either, the host of the web view's base URI is used with any
		// trailing slash trimmed; otherwise host stays "".
		if (urlHost == null) {
			String baseHost = webView.getBaseUri().getHost();
			if (baseHost != null) {
				if (baseHost.endsWith("/")) {
					baseHost = baseHost.substring(0, baseHost.length() - 1);
				}
			} else {
				baseHost = null;
			}

			if (baseHost != null) {
				host = baseHost;
			}
		} else {
			host = urlHost;
		}

		// Ports 80 and -1 (no port) are left out. Port 8080 gives "site:8080", and 443 is kept as
		// "site:443".
		String hostWithPort = urlPort != 80 && urlPort != -1 ? host + ":" + urlPort : host;

		cmd.method = method;
		cmd.url = uri.buildUpon()
			.scheme(scheme)
			.encodedAuthority(hostWithPort)
			.encodedPath(urlPath)
			.encodedQuery(urlQuery)
			.build()
			.toString();
		cmd.async = async;
		// Only the final "file" scheme marks the request as a file read.
		cmd.isFile = "file".equals(scheme);
		return cmd;
	}

	// add headers for ajax request
	public final void addHeaders(String url) {
		requestBuilder.url(url);

		BrowserWebView webView = (BrowserWebView) this.webViewRef.get();
		if (webView == null) {
			Timber.w("Cannot make cookies. Web view not set");
		} else {
			// Cookies are looked up for the resolved URL, and the header is added even when empty.
			String cookies = webView.getCookieManager().getCookie(this.url);
			if (cookies == null) {
				cookies = "";
			}

			requestBuilder.addHeader("Cookie", cookies);
		}

		String mimeType = this.mimeType;
		if (mimeType != null && mimeType.length() != 0) {
			requestBuilder.addHeader("Content-Type", mimeType);
		}

		// Only POST gets a media type, which send then uses to encode the body.
		if (Objects.equals(this.method, "POST") && mimeType != null) {
			this.mediaType = MediaType.parse(mimeType);
		}

		requestBuilder.addHeader("User-Agent", this.userAgent);
		// default browser cache-related header
		requestBuilder.addHeader("Cache-Control", "max-age=0");
		requestBuilder.addHeader("Referer", this.baseUrl);
	}

	public final void readFile() {
		// the file of the url is read; its text is the response
		SingleOnSubscribe<String> source = emitter -> emitter.onSuccess(FilesKt.readText(new File(Uri.parse(this.url).getPath()), StandardCharsets.UTF_8));
		BiConsumer<String, Throwable> consumer = (text, error) -> {
			if (error != null) {
				Timber.e(error, "Cannot read %s", this.url);
			} else {
				this.responseHolder.text = text;
			}
			// State 4 is pushed on success and on failure; after a failure, the response text
			// keeps its earlier value.
			this.updateReadyState(4);
		};

		compositeDisposable.add(Single.create(source).subscribe(consumer));
	}

	@JavascriptInterface
	public final String getAllResponseHeaders() {
		// Returns "" before open. Otherwise each header except set-cookie and set-cookie2 is
		// written as "name:value\r\n", with no space after the colon. OkHttp's get returns the
		// last value of a repeated name.
		if (readyState == 0) {
			return "";
		}

		StringBuilder result = new StringBuilder();
		Response currentResponse = this.response;
		if (currentResponse != null) {
			Headers headers = currentResponse.headers();
			Iterable names = headers.names();
			ArrayList excludingCookies = new ArrayList<>();

			for (Object name : names) {
				String headerName = (String) name;
				if (!"set-cookie".equals(headerName) && !"set-cookie2".equals(headerName)) {
					excludingCookies.add(name);
				}
			}

			int size = excludingCookies.size();
			int index = 0;
			while (index < size) {
				String headerKey = (String) excludingCookies.get(index);
				index++;
				result.append(headerKey);
				result.append(":");
				result.append(headers.get(headerKey));
				result.append("\r\n");
			}
		}

		return result.toString();
	}

	@JavascriptInterface
	public final String getResponseHeader(String name) {
		String value = null;
		if (name != null) {
			if (name.length() == 0) {
				name = null;
			}

			if (name != null) {
				char[] delimiters = {'-'};
				if (!TextUtils.isEmpty(name)) {
					// capitalize the first letter after each '-' in the header name
					HashSet<Integer> delimiterSet = new HashSet<>();
					delimiterSet.add(Character.codePointAt(delimiters, 0));
					int length = name.length();
					// Sized by char count, which is never fewer than the number of code points.
					int[] codePoints = new int[length];
					boolean capitalizeNext = true;
					int index = 0;
					int count = 0;
					while (index < length) {
						int codePoint = name.codePointAt(index);
						if (delimiterSet.contains(codePoint)) {
							codePoints[count] = codePoint;
							index = Character.charCount(codePoint) + index;
							count++;
							capitalizeNext = true;
							continue;
						}

						if (capitalizeNext) {
							int titleCase = Character.toTitleCase(codePoint);
							codePoints[count] = titleCase;
							index = Character.charCount(titleCase) + index;
							capitalizeNext = false;
							count++;
							continue;
						}

						codePoints[count] = codePoint;
						index = Character.charCount(codePoint) + index;
						count++;
					}

					name = new String(codePoints, 0, count);
				}

				Response currentResponse = this.response;
				if (currentResponse != null) {
					value = currentResponse.header(name);
				}

				// A missing header, or a missing response, gives "".
				if (value == null) {
					value = "";
				}
			}
		}

		if (value == null) {
			return "";
		}

		return value;
	}

	@JavascriptInterface
	public final String getResponseText() {
		return this.responseHolder.text;
	}

	@JavascriptInterface
	public final String _url() {
		return this.url;
	}

	@JavascriptInterface
	public final void setRequestHeader(String name, String value) {
		try {
			requestBuilder.addHeader(name, value);
		} catch (Exception e) {
			Timber.e(e, "Cannot set a request header: %s -> %s", name, value);
		}

	}

	@JavascriptInterface
	public final int getReadyState() {
		return this.readyState;
	}

	@JavascriptInterface
	public final int getStatus() {
		// File requests always report 200, even if the read failed; otherwise 0 means no response
		// yet, or a failed call.
		if (this.isFile) {
			return 200;
		}

		Response currentResponse = this.response;
		int status = currentResponse != null ? currentResponse.code() : 0;

		return status;
	}

	@JavascriptInterface
	public final String getStatusText() {
		Response currentResponse = this.response;
		String statusText = null;
		if (currentResponse != null) {
			statusText = currentResponse.message();
		}

		String result;
		if (statusText != null) {
			result = statusText;
		} else {
			result = "";
		}

		return result;
	}

	@JavascriptInterface
	public final ResponseType getResponseType() {
		Response currentResponse = this.response;
		if (currentResponse != null) {
			ResponseBody body = currentResponse.body();
			if (body != null) {
				MediaType contentType = body.contentType();
				if (contentType != null) {
					String typeName = contentType.toString();
					// "json" is checked first, so "text/json" is JSON; a type with neither word,
					// such as "application/octet-stream", is EMPTY.
					if (typeName.contains("json")) {
						return ResponseType.JSON;
					} else if (typeName.contains("text")) {
						return ResponseType.TEXT;
					} else {
						return ResponseType.EMPTY;
					}
				}
			}
		}

		return ResponseType.EMPTY;
	}

	@JavascriptInterface
	public final void setWithCredentials(boolean withCredentials) {
		this.withCredentials = withCredentials;
	}

	@JavascriptInterface
	public final boolean getWithCredentials() {
		return this.withCredentials;
	}

	@JavascriptInterface
	public final void overrideMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	@JavascriptInterface
	public final String __getAllRequestData() {
		Gson gson;
		Object result;
		int readyState = this.readyState;
		int status = this.getStatus();
		String statusText = this.getStatusText();
		ResponseType responseType = this.getResponseType();
		gson = GSON;
		switch (readyState) {
			case 0:
				result = new RequestData(status, statusText, responseType.name(), new HashMap<>());
				break;
			case 4:
				Response currentResponse = this.readyState != 0 ? this.response : null;
				LinkedHashMap headers = new LinkedHashMap<>();
				String key;
				if (currentResponse != null) {
					Headers responseHeaders = currentResponse.headers();
					Iterator iterator = responseHeaders.names().iterator();

					while (iterator.hasNext()) {
						key = (String) iterator.next();
						// Cookie-setting headers are left out, as in getAllResponseHeaders; each
						// name appears once, with its last value.
						if (!"set-cookie".equals(key) && !"set-cookie2".equals(key)) {
							String value = responseHeaders.get(key);
							if (value == null) {
								value = "";
							}

							headers.put(key, value);
						}
					}
				}

				result = new RequestData(status, statusText, responseType.name(), headers);
				break;
			default:
				result = new RequestData(status, statusText, responseType.name(), new HashMap<>());
		}

		String jsonResult = gson.toJson(result);
		return jsonResult;
	}
}
