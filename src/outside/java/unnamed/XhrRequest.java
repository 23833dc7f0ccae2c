package unnamed;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public final class XhrRequest {
	public static final Pattern HOME_PATH_PATTERN = Pattern.compile("(/home/web/.*?)(:?/){0,255}home/web/");
	public static final Gson GSON = new GsonBuilder().create();

	public final String requestId;
	public final String baseUrl;

	public boolean async = true;
	public String mimeType = "";

	public final SoftReference webViewRef;
	public final WeakReference clientRef;
	public final String userAgent;
	public final ld requestHeaders;
	public boolean isFile;
	public jk4 call;
	public Response response;
	public final ph0 compositeDisposable;
	public final ResponseHolder responseHolder;
	public String url;
	public String method;
	public MediaType mediaType;
	public final AtomicBoolean requestStarted;

	public int readyState;
	public boolean withCredentials;

	public static final ArrayList INTERCEPTORS;

	static {
		INTERCEPTORS = new ArrayList<>();
		INTERCEPTORS.add(new RequestInterceptor());
	}

	@JavascriptInterface
	public final void open(String method, String url, boolean async) {
		this.open(method, url, async, "", "");
	}

	@JavascriptInterface
	public final void open(String method, String url) {
		this.open(method, url, true);
	}

	public XhrRequest(BrowserView webView, String requestId, String baseUrl) {
		this.requestId = requestId;
		this.baseUrl = baseUrl;
		this.webViewRef = new SoftReference((BrowserWebView) webView);
		this.clientRef = new WeakReference(((BrowserWebView) webView).getHttpClient());
		this.userAgent = ((BrowserWebView) webView).getUserAgentString();
		this.requestHeaders = new ld(3);
		this.compositeDisposable = new ph0(0);
		ResponseHolder holder = new ResponseHolder();
		holder.text = "";
		this.responseHolder = holder;
		this.requestStarted = new AtomicBoolean(false);
	}

	@JavascriptInterface
	public final void open(String method, String url, boolean async, String login, String password) {
		BrowserWebView webView = (BrowserWebView) this.webViewRef.get();
		if (webView == null) {
			LogHolder.logger.logMessage("Cannot open connection. Web view not set");
			return;
		}

		try {
			this.requestStarted.set(false);

			ResolvedRequest resolvedRequest = this.resolveRequest(method, url, async);
			String resolvedUrl = (String) resolvedRequest.url;
			String portalUrl;
			if (resolvedUrl == null) {
				portalUrl = "";
			} else {
				portalUrl = resolvedUrl;
			}
			this.url = resolvedUrl;
			this.method = (String) resolvedRequest.method;
			this.async = resolvedRequest.async;
			this.isFile = resolvedRequest.isFile;

			this.selectPortalHandler(portalUrl);

			webView.getPortalHandler().onOpen(portalUrl);

			if (!this.isFile) {
				this.addHeaders(portalUrl);
			}

			this.updateReadyState(1);

			if (this.isFile) {
				this.subscribeRequest();
			}
		} catch (Exception e) {
			LogHolder.logger.logFormatted(e, "Cannot open an url %s", url);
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
			this.subscribeRequest();
		} else {
			if (this.method == null) {
				this.method = "GET";
			}

			if (Objects.equals(this.method, "POST")) {
				String method = this.method;
				if (method == null) {
					throw new IllegalArgumentException("Required value was null.");
				}

				if (text == null) {
					text = "";
				}

				MediaType mediaType = this.mediaType;
				Charset charset = bb0.a;
				if (mediaType != null) {
					Charset mediaCharset = MediaType.a(mediaType);
					if (mediaCharset == null) {
						mediaType = g01.y(mediaType + "; charset=utf-8");
					} else {
						charset = mediaCharset;
					}
				}

				p04 bodyTypePair = new p04(charset, mediaType);
				Charset bodyCharset = (Charset) bodyTypePair.a();
				mediaType = (MediaType) bodyTypePair.b();
				byte[] bytes = text.getBytes(bodyCharset);
				requestHeaders.u(method, gj.h(bytes.length, mediaType, bytes));
			}

			requestHeaders.c(z60.n);

			ik9 request = new ik9(requestHeaders);

			Object client = clientRef.get();
			if (client == null) {
				throw new IllegalArgumentException("Required value was null.");
			}

			jk4 newCall = new jk4((ay3) client, request);

			if (this.async) {
				FirebasePerfOkHttpClient.enqueue(newCall, new vm2(this, 21));
			} else {
				try {
					onResponse(FirebasePerfOkHttpClient.execute(newCall));
				} catch (IOException e) {
					LogHolder.logger.logFailure(e);
				}
			}

			call = newCall;
		}
	}

	@JavascriptInterface
	public final void abort() {
		try {
			jk4 currentCall = this.call;
			if (currentCall != null) {
				currentCall.cancel();
			}
		} catch (Exception e) {
			LogHolder.logger.logFormatted(e, "Cannot abort request");
		}

	}

	public final void updateReadyState(int state) {
		BrowserWebView webView;
		Object[] args = new Object[]{this.requestId, state};
		String command = String.format(Locale.US,
			"try {\n"
				+ "   XMLHttpRequest._requests['%1$s'].readyState = %2$d;\n"
				+ "} catch(e) { \n"
				+ "   (typeof retraceError !== 'undefined') ? retraceError(e) : console.error(e); \n"
				+ "};", Arrays.copyOf(args, 2));

		try {
			webView = (BrowserWebView) webViewRef.get();
			if (webView != null) {
				webView.runJavascript(command);
			}
		} catch (Exception e) {
			LogHolder.logger.logFormatted(e, "Cannot run async JS: %s", command);
		}

		readyState = state;
	}

	public final void selectPortalHandler(String url) {
		BrowserWebView webView = (BrowserWebView) this.webViewRef.get();
		if (webView == null) {
			LogHolder.logger.logMessage("Web View not set");
			return;
		}

		Iterator iterator = MatchedPortalHandler.URL_MARKERS.iterator();

		PortalHandler handler;
		while (true) {
			if (!iterator.hasNext()) {
				handler = new DefaultPortalHandler();
				break;
			}

			if (ht5.A0(url, (String) iterator.next())) {
				handler = new MatchedPortalHandler();
				break;
			}
		}

		webView.setPortalHandler(handler);
	}

	public final void onResponse(Response response) {
		String text = response.N.p();
		ResponseHolder holder = this.responseHolder;
		holder.text = text;
		this.response = response;

		this.updateReadyState(2);
		this.updateReadyState(3);
		this.updateReadyState(4);

		try {
			this.selectPortalHandler(((bk2) response.e.s).i);
			BrowserWebView webView = (BrowserWebView) this.webViewRef.get();
			if (webView != null) {
				PortalHandler portalHandler = webView.getPortalHandler();
				if (portalHandler != null) {
					portalHandler.onResponse(response, holder.text);
				}
			}
		} catch (IllegalArgumentException e) {
			LogHolder.logger.logException(e);
		}

	}

	public final ResolvedRequest resolveRequest(String method, String url, boolean async) {
		ResolvedRequest cmd = new ResolvedRequest(0);
		BrowserWebView webView = (BrowserWebView) webViewRef.get();
		if (webView == null) {
			LogHolder.logger.logMessage("Cannot execute request. Web view not set");
			return cmd;
		}

		Uri baseUri = Uri.parse(this.baseUrl);
		Uri uri = Uri.parse(url);
		String urlScheme = uri.getScheme();
		String urlHost = uri.getHost();
		String urlPath = uri.getEncodedPath();
		String urlQuery = uri.getEncodedQuery();
		int urlPort = uri.getPort();

		if (webView.getProfile().usesSecondAuthStep() && urlQuery != null
			&& ht5.A0(urlQuery, "auth_second_step=0")) {
			urlQuery = ot5.u0(urlQuery, "auth_second_step=0", "auth_second_step=1");
		}

		// a scheme without a host: the whole url is taken as the path
		if (urlScheme != null && urlHost == null) {
			urlPath = url;
			urlScheme = null;
		}

		String scheme = (String) Optional.ofNullable(urlScheme)
			.orElse(Optional.ofNullable(baseUri.getScheme()).orElse("file"));
		String host = "";
		if (urlHost == null) {
			urlHost = baseUri.getHost();
			urlPort = baseUri.getPort();
			String basePath = baseUri.getPath();
			if (basePath == null) {
				LogHolder.logger.logMessage("Base path is null");
				basePath = "";
			}

			String baseDir;
			if (ot5.q0(basePath, "/", false)) {
				baseDir = basePath.substring(0, basePath.length() - 1);
			} else {
				baseDir = basePath.substring(0, ht5.I0(basePath, '/', 0, 6));
			}

			if (urlPath == null) {
				urlPath = "";
			}

			if (ot5.w0(urlPath, "/", false)) {
				urlPath = urlPath.substring(0, urlPath.length() - 1);
			}

			urlPath = TextBuilders.concat(baseDir, "/", urlPath);
		}

		if (urlHost == null) {
			String baseHost = webView.getBaseUri().getHost();
			if (baseHost != null) {
				if (ot5.q0(baseHost, "/", false)) {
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
		cmd.isFile = "file".equals(scheme);
		return cmd;
	}

	// add headers for ajax request
	public final void addHeaders(String url) {
		requestHeaders.x(url);

		BrowserWebView webView = (BrowserWebView) this.webViewRef.get();
		if (webView == null) {
			LogHolder.logger.logMessage("Cannot make cookies. Web view not set");
		} else {
			String cookies = webView.getCookieManager().getCookie(this.url);
			if (cookies == null) {
				cookies = "";
			}

			requestHeaders.a("Cookie", cookies);
		}

		String mimeType = this.mimeType;
		if (mimeType != null && mimeType.length() != 0) {
			requestHeaders.a("Content-Type", mimeType);
		}

		if (Objects.equals(this.method, "POST") && mimeType != null) {
			this.mediaType = g01.y(mimeType);
		}

		requestHeaders.a("User-Agent", this.userAgent);
		// default browser cache-related header
		requestHeaders.a("Cache-Control", "max-age=0");
		requestHeaders.a("Referrer", this.baseUrl);
	}

	public final void subscribeRequest() {
		qw4 source = new qw4(this, 15);
		r72 consumer = new r72(this, 19);
		tc3 observer = new tc3(consumer);

		// subscribe the source to the observer; failures while subscribing surface as a NullPointerException
		try {
			uc3 emitter = new uc3(observer);
			db1.c(observer, emitter);
			try {
				source.b(emitter);
			} catch (Throwable e) {
				cq2.g0(e);
				emitter.a(e);
			}
		} catch (NullPointerException e) {
			throw e;
		} catch (Throwable e) {
			cq2.g0(e);
			NullPointerException failure = new NullPointerException("subscribeActual failed");
			failure.initCause(e);
			throw failure;
		}

		compositeDisposable.a(observer);
	}

	@JavascriptInterface
	public final String getAllResponseHeaders() {
		if (readyState == 0) {
			return "";
		}

		StringBuilder result = new StringBuilder();
		Response currentResponse = this.response;
		if (currentResponse != null) {
			Headers headers = currentResponse.M;
			Iterable names = headers.e();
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
				result.append(headers.b(headerKey));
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
				if (!dt5.a(name)) {
					// capitalize the first letter after each '-' in the header name
					HashSet<Integer> delimiterSet = new HashSet<>();
					delimiterSet.add(Character.codePointAt(delimiters, 0));
					int length = name.length();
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
					value = Response.c(currentResponse, name);
				}

				if (value == null) {
					value = "";
				}

				value = value.toLowerCase(Locale.ROOT);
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
			requestHeaders.a(name, value);
		} catch (Exception e) {
			LogHolder.logger.logFormatted(e, "Cannot set a request header: %s -> %s", name, value);
		}

	}

	@JavascriptInterface
	public final int getReadyState() {
		return this.readyState;
	}

	@JavascriptInterface
	public final int getStatus() {
		if (this.isFile) {
			return 200;
		}

		Response currentResponse = this.response;
		int status = currentResponse != null ? currentResponse.v : 0;

		Objects.toString(currentResponse);
		return status;
	}

	@JavascriptInterface
	public final String getStatusText() {
		Response currentResponse = this.response;
		String statusText = null;
		if (currentResponse != null) {
			statusText = currentResponse.s;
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
			ResponseBody body = currentResponse.N;
			if (body != null) {
				MediaType contentType = body.c();
				if (contentType != null) {
					String typeName = contentType.b;
					if (ht5.A0(typeName, "json")) {
						return ResponseType.JSON;
					} else if (ht5.A0(typeName, "text")) {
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
					Headers responseHeaders = currentResponse.M;
					Iterator iterator = responseHeaders.e().iterator();

					while (iterator.hasNext()) {
						key = (String) iterator.next();
						if (!"set-cookie".equals(key) && !"set-cookie2".equals(key)) {
							String value = responseHeaders.b(key);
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
