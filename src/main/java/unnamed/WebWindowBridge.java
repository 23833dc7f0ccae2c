/*
 * Exposes window and browser operations to page JavaScript, with most delegating to WebWindowBase
 * and window calls resolving views through getWebViewManager by integer id. Work that must touch
 * views is moved to the main thread through handler, while close requests run as coroutines in the
 * inherited scope. Window creation and openWebFace block the calling thread until their coroutine
 * returns an id. Structured answers go back to the page as JSON strings encoded with
 * JsonDefaults.json, and absent managers or views fall back to empty strings, empty lists or -1.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;

public final class WebWindowBridge extends WebWindowBase {
   /**
    * Bound to the main looper, so every Runnable posted here runs on the UI thread no matter which
    * thread the JavaScript call arrived on.
    */
   public final Handler handler = new Handler(Looper.getMainLooper());

   @JavascriptInterface
   public final void InitWebWindow(String wndTitle, String wndDescr) {
   }

   @JavascriptInterface
   public final void SetVirtualKeyboardCoord(String coordAttr, int x, int y) {
   }

   @Override
   @JavascriptInterface
   public void openWebWindow(String url) {
      super.openWebWindow(url);
   }

   @JavascriptInterface
   public final void InitWebWindow(String wndTitle) {
   }

   @JavascriptInterface
   public final void SetVirtualKeyboardCoord(String coordAttr) {
   }

   @Override
   @JavascriptInterface
   public void openWebWindow(String url, String target) {
      super.openWebWindow(url, target);
   }

   @Override
   @JavascriptInterface
   public void InitWebWindow() {
      super.InitWebWindow();
   }

   public WebWindowBridge(BrowserView webView) {
      super(webView);
   }

   @JavascriptInterface
   public final String GetFocusedInputInfo() {
      // Always serializes a freshly built FocusedInputInfo, so the page gets its default field
      // values.
      FocusedInputInfo info = new FocusedInputInfo();
      return JsonDefaults.json.encodeToString(FocusedInputInfo.Companion.serializer(), info);
   }

   @JavascriptInterface
   public final boolean IsScreenSaverWindowExist() {
      return false;
   }

   @JavascriptInterface
   public final boolean IsWebVkWindowExist() {
      return false;
   }

   @JavascriptInterface
   public final void SetFocusedInputText(String text) {
   }

   @JavascriptInterface
   public final void VkSetFocus(boolean focus) {
      WebViewManager manager = getWebViewManager();
      if (manager != null) {
         BrowserView web = manager.peekWebView();
         if (web != null) {
            // Only posted, not run inline, so the call returns before focus actually moves.
            // Nothing happens when there is no manager or peekWebView returns null.
            this.handler.post(((BrowserWebView)web)::requestFocus);
         }
      }
   }

   @Override
   @JavascriptInterface
   public void addBrowserBookmark() {
      super.addBrowserBookmark();
   }

   @Override
   @JavascriptInterface
   public void closeWebWindow() {
      super.closeWebWindow();
   }

   @JavascriptInterface
   public final boolean closeWindow(int wndId) {
      // Fire-and-forget: the job is launched in scope and true is returned at once, before the
      // window has been closed and whether or not closing succeeds.
      WindowActionJob job = new WindowActionJob(this, wndId);
      BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
      return true;
   }

   @JavascriptInterface
   public final String getCurrWebUrl() {
      BrowserView web = getCurrentWebView();
      String url;
      if (web != null) {
         url = urlOf((BrowserWebView)web);
         if (url != null) {
            String stripped = new Regex("file://").replace(url, "");
            if (stripped != null) {
               return stripped;
            }
         }
      }

      // Reached when there is no current view or its URL could not be read, so the page always
      // gets a string, never null.
      url = "";
      return url;
   }

   @JavascriptInterface
   public final void hideWindow(int wndId) {
      // The visibility change happens later on the main thread, so this returns before the window
      // is hidden.
      WindowVisibilityTask task = new WindowVisibilityTask(this, false, wndId);
      this.handler.post(task);
   }

   @JavascriptInterface
   public final void initWebWindow(String wndUrl) {
   }

   @Override
   @JavascriptInterface
   public void openDownloadManager(String url) {
      super.openDownloadManager(url);
   }

   @Override
   @JavascriptInterface
   public void openMediaPlayer(String strVal1, String strVal2) {
      super.openMediaPlayer(strVal1, strVal2);
   }

   @JavascriptInterface
   public final void openWebCfgPortal(String webCfgPortalUrl) {
   }

   @JavascriptInterface
   public final int openWebFace(String link) {
      int res = -1;

      try {
         // The prefix test is case-sensitive. A link such as "/home/web/x?url=..." is opened
         // outside the app, and the method then returns the initial -1 because no window was
         // created.
         if (StringsKt.startsWith(link, "/home/web", false)) {
            this.openUrlFromQuery(link);
         } else {
            OpenWebFaceTask wrappedCall = new OpenWebFaceTask(this, link);
            // Blocks the JavaScript thread until OpenWebFaceTask yields the new window's id.
            res = ((Number)BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, wrappedCall)).intValue();
            // A negative id is logged and raised as IllegalStateException, which neither catch
            // below handles, so it propagates to the caller.
            if (res < 0) {
               Timber.d("Window ID is %d", res);
               throw new IllegalStateException("Window ID cannot be < 0, but it is " + res);
            }
         }
      } catch (UnsupportedEncodingException e) {
         // UnsupportedEncodingException can only come from openUrlFromQuery's UTF-8 decode. After
         // logging, the method returns -1.
         Timber.e(e);
      } catch (InterruptedException e) {
         Timber.e(e);
      }

      // 0 or more is a window id. -1 means the local-link path was taken or an exception was
      // caught and logged.
      return res;
   }

   @Override
   @JavascriptInterface
   public void openWebFavorites(String url, String param) {
      super.openWebFavorites(url, param);
   }

   @JavascriptInterface
   public final void raiseWebFaceWindow() {
   }

   @JavascriptInterface
   public final void raiseWebWindow() {
   }

   @JavascriptInterface
   public final void resizeWebWindow(int x, int y, int w, int h) {
      BrowserView web = getCurrentWebView();
      if (web != null) {
         ((BrowserWebView)web).scrollClamped(w, h);
         ((BrowserWebView)web).applyScaleOffset(x, y);
      }
   }

   @Override
   @JavascriptInterface
   public void setBookmarkImplUrl(String name) {
      super.setBookmarkImplUrl(name);
   }

   @JavascriptInterface
   public final void setVirtualKeyboardInitAttr(String windowAttributes) {
      settings().put(windowAttributes, "keyboard");
   }

   @JavascriptInterface
   public final void setWebFaceInitAttr(String windowAttributes) {
      settings().put(windowAttributes, "web-face");
   }

   @Override
   @JavascriptInterface
   public void showBrowserBookmarks() {
      super.showBrowserBookmarks();
   }

   public final void openUrlFromQuery(String address) throws UnsupportedEncodingException {
      String query = Uri.parse("file://" + address).getQuery();
      List params;
      splitQuery: {
         if (query != null) {
            // Regex.split with limit 0 keeps trailing empty strings, so "url=abc&x=1&" first
            // yields ["url=abc", "x=1", ""]. The backward scan finds the last non-empty part and
            // take keeps everything up to it, giving ["url=abc", "x=1"]. An all-empty result
            // becomes an empty list.
            List parts = new Regex("&").split(query, 0);
            if (!parts.isEmpty()) {
               ListIterator iterator = parts.listIterator(parts.size());

               // drop trailing empty parts
               while (iterator.hasPrevious()) {
                  if (((String)iterator.previous()).length() != 0) {
                     params = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                     break splitQuery;
                  }
               }
            }

            params = CollectionsKt.emptyList();
         } else {
            params = null;
         }
      }

      // A missing query ends up the same as an empty one: no parameters, then the "URL param not
      // found" warning.
      if (params == null) {
         params = CollectionsKt.emptyList();
      }

      // When a key repeats, the later value overwrites the earlier one.
      HashMap queryParams = new HashMap<>();
      for (String param : (List<String>)params) {
         List queryParam;
         splitParam: {
            // The same trailing trim is used on each pair, so "k=" becomes ["k"] and is rejected
            // below rather than mapped to an empty value.
            List parts = new Regex("=").split(param, 0);
            if (!parts.isEmpty()) {
               ListIterator iterator = parts.listIterator(parts.size());

               while (iterator.hasPrevious()) {
                  if (((String)iterator.previous()).length() != 0) {
                     queryParam = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                     break splitParam;
                  }
               }
            }

            queryParam = CollectionsKt.emptyList();
         }

         // Only exact key=value pairs are kept. "flag" (1 part) and "a=b=c" (3 parts) are logged
         // and skipped.
         if (queryParam.size() == 2) {
            queryParams.put(queryParam.get(0), queryParam.get(1));
            continue;
         }

         Timber.w("Incorrect query param length (%s): -> %d", param, queryParam.size());
      }

      if (!queryParams.containsKey("url")) {
         Timber.w("URL param not found!");
      } else {
         // URLDecoder turns %XX escapes into UTF-8 characters and '+' into a space before the
         // value is parsed as a URI.
         String url = URLDecoder.decode((String)queryParams.get("url"), "utf-8");

         try {
            Uri browserIntentUri = Uri.parse(url);
            // A VIEW intent in the BROWSABLE category, with component and selector cleared, leaves
            // the system to pick the handling activity from the URI alone.
            Intent intent = new Intent("android.intent.action.VIEW", browserIntentUri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            this.getContext().startActivity(intent);
         } catch (ActivityNotFoundException e) {
            // Failing to find a handler is only logged, and the caller is not told.
            Timber.e(e, "Cannot open the target URL");
         }
      }
   }

   @JavascriptInterface
   public final int windowActive() {
      WebViewManager manager = getWebViewManager();
      int webViewId;
      if (manager != null) {
         BrowserView web = manager.peekWebView();
         if (web != null) {
            // Returns the id of whatever view peekWebView gives, or -1 when there is no manager or
            // no view.
            webViewId = ((BrowserWebView)web).getWebViewId();
            return webViewId;
         }
      }

      webViewId = -1;
      return webViewId;
   }

   @JavascriptInterface
   public final boolean windowAttr(int wndId, String windowAttributes) {
      // Malformed JSON makes decodeFromString throw, and the exception reaches the caller. Only
      // the visible flag is used from the decoded attributes.
      WebViewAttributes attributes = JsonDefaults.json.decodeFromString(WebViewAttributes.Companion.serializer(), windowAttributes);
      boolean visibility = attributes.getVisible();
      WindowVisibilityTask task = new WindowVisibilityTask(this, visibility, wndId);
      // As with the other visibility calls, true means the change was queued, not that it has been
      // applied.
      this.handler.post(task);
      return true;
   }

   @JavascriptInterface
   public final boolean windowClose(int wndId) {
      // Launches a WindowCallbackTask rather than the WindowActionJob used by closeWindow, and
      // likewise returns true before the job runs.
      WindowCallbackTask task = new WindowCallbackTask(this, wndId);
      BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
      return true;
   }

   @JavascriptInterface
   public final boolean windowHide(int wndId) {
      // A request for id 1 is acknowledged with true but never queued, so that window is not
      // hidden by this method.
      if (wndId == 1) {
         return true;
      } else {
         WindowVisibilityTask task = new WindowVisibilityTask(this, false, wndId);
         this.handler.post(task);
         return true;
      }
   }

   @JavascriptInterface
   public final String windowInfo(int wndId) {
      WebViewManager manager = getWebViewManager();
      BrowserView web = null;
      WebViewAttributes attr;
      if (manager != null) {
         web = manager.findWebViewById(wndId);
         if (web != null) {
            String url;
            // Visibility is always reported as true. The URL is empty when the id is not found, no
            // manager exists or the URL read failed.
            attr = new WebViewAttributes((url = urlOf((BrowserWebView)web)) != null ? url : "", true);
         } else {
            attr = new WebViewAttributes("", true);
         }
      } else {
         attr = new WebViewAttributes("", true);
      }

      // An unknown id is not an error: it yields the same JSON as an empty, visible window.
      return JsonDefaults.json.encodeToString(WebViewAttributes.Companion.serializer(), attr);
   }

   @JavascriptInterface
   public final int windowInit(String windowAttributes) throws InterruptedException {
      WebViewAttributes attributes = JsonDefaults.json.decodeFromString(WebViewAttributes.Companion.serializer(), windowAttributes);
      WebViewCreateCoroutine wrappedCall = new WebViewCreateCoroutine(this, attributes);
      // Blocks until WebViewCreateCoroutine finishes and returns its id unchanged. Unlike
      // openWebFace, a negative result is passed straight through to the page.
      int res = ((Number)BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, wrappedCall)).intValue();
      return res;
   }

   @JavascriptInterface
   public final String windowList() {
      WebViewManager manager = getWebViewManager();
      List ids = null;
      if (manager != null) {
         // Ids are collected in the order getAllWebViews returns the views, and the list is
         // presized to that count.
         ArrayList webViews = manager.getAllWebViews();
         ArrayList webViewIds = new ArrayList<>(webViews.size());
         ids = webViewIds;
         int size = webViews.size();
         int index = 0;

         while (index < size) {
            Object webView = webViews.get(index);
            index++;
            webViewIds.add(Integer.valueOf(((BrowserWebView)webView).getWebViewId()));
         }
      }

      // Without a manager the page still gets a WindowListWrapper, holding an empty list.
      if (ids == null) {
         ids = CollectionsKt.emptyList();
      }

      WindowListWrapper wrapper = new WindowListWrapper(ids);
      return JsonDefaults.json.encodeToString(WindowListWrapper.Companion.serializer(), wrapper);
   }

   @JavascriptInterface
   public final boolean windowShow(int id) {
      // The same visibility task as windowAttr with visible fixed to true. It runs later on the
      // main thread.
      WindowVisibilityTask task = new WindowVisibilityTask(this, true, id);
      this.handler.post(task);
      return true;
   }

   /** The web view's URL, read on the main thread as WebView requires; the page's calls come on another. */
   private String urlOf(BrowserWebView web) {
      FutureTask<String> read = new FutureTask<>(web::getUrl);
      this.handler.post(read);
      try {
         // get blocks until the main looper has run the posted read. Any failure is logged and
         // turned into null, which callers replace with "".
         return read.get();
      } catch (ExecutionException | InterruptedException e) {
         Timber.e(e);
         return null;
      }
   }
}
