package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public final class WebWindowBridge extends WebWindowBase {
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
      tr2.h(url, "url");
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
      tr2.h(url, "url");
      tr2.h(target, "target");
      super.openWebWindow(url, target);
   }

   @Override
   @JavascriptInterface
   public void InitWebWindow() {
      super.InitWebWindow();
   }

   public WebWindowBridge(BrowserView webView) {
      super(webView);
      tr2.h(webView, "webView");
   }

   @JavascriptInterface
   public final String GetFocusedInputInfo() {
      FocusedInputInfo info = new FocusedInputInfo();
      nu2 json = JsonDefaults.json;
      json.getClass();
      return json.b(FocusedInputInfo.Companion.serializer(), info);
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
         BrowserView web = ((DefaultWebViewManager)manager).peekWebView();
         if (web != null) {
            web.requestFocus();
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
      WindowActionJob job = new WindowActionJob(this, wndId, null);
      ob7.v(this.scope, null, job, 3);
      return true;
   }

   @JavascriptInterface
   public final String getCurrWebUrl() {
      BrowserView web = getCurrentWebView();
      String url;
      if (web != null) {
         url = web.getUrl();
         if (url != null) {
            String stripped = new mn4("file://").g(url, "");
            if (stripped != null) {
               return stripped;
            }
         }
      }

      url = "";
      return url;
   }

   @JavascriptInterface
   public final void hideWindow(int wndId) {
      WindowVisibilityTask task = new WindowVisibilityTask(this, false, wndId);
      this.handler.post(task);
   }

   @JavascriptInterface
   public final void initWebWindow(String wndUrl) {
   }

   @Override
   @JavascriptInterface
   public void openDownloadManager(String url) {
      tr2.h(url, "url");
      super.openDownloadManager(url);
   }

   @Override
   @JavascriptInterface
   public void openMediaPlayer(String strVal1, String strVal2) {
      tr2.h(strVal1, "strVal1");
      super.openMediaPlayer(strVal1, strVal2);
   }

   @JavascriptInterface
   public final void openWebCfgPortal(String webCfgPortalUrl) {
   }

   @JavascriptInterface
   public final int openWebFace(String link) {
      tr2.h(link, "link");
      int res = -1;

      try {
         // keeps the MalformedURLException handler legal
         if (false) {
            throw (MalformedURLException)null;
         }

         if (ot5.w0(link, "/home/web", false)) {
            this.openUrlFromQuery(link);
         } else {
            OpenWebFaceTask wrappedCall = new OpenWebFaceTask(this, link, null);
            res = ((Number)ob7.G(eg1.INSTANCE, wrappedCall)).intValue();
            if (res < 0) {
               nz5.a.a("Window ID is %d", res);
               throw new IllegalStateException(("Window ID cannot be < 0, but it is " + res).toString());
            }
         }
      } catch (MalformedURLException e) {
         nz5.a.b(e);
      } catch (UnsupportedEncodingException e) {
         nz5.a.b(e);
      }

      nz5.a.getClass();
      return res;
   }

   @Override
   @JavascriptInterface
   public void openWebFavorites(String url, String param) {
      tr2.h(url, "url");
      tr2.h(param, "param");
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
      tr2.h(windowAttributes, "windowAttributes");
      ((DeviceSettingsLoader)getDeviceSettings()).settings.storeAttributes(windowAttributes, "keyboard");
   }

   @JavascriptInterface
   public final void setWebFaceInitAttr(String windowAttributes) {
      tr2.h(windowAttributes, "windowAttributes");
      ((DeviceSettingsLoader)getDeviceSettings()).settings.storeAttributes(windowAttributes, "web-face");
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
            List parts = new mn4("&").i(query);
            if (!parts.isEmpty()) {
               ListIterator iterator = parts.listIterator(parts.size());

               // drop trailing empty parts
               while (iterator.hasPrevious()) {
                  if (((String)iterator.previous()).length() != 0) {
                     params = o01.v(iterator, 1, parts);
                     break splitQuery;
                  }
               }
            }

            params = ig1.INSTANCE;
         } else {
            params = null;
         }
      }

      if (params == null) {
         params = ig1.INSTANCE;
      }

      HashMap queryParams = new HashMap<>();
      for (String param : (List<String>)params) {
         List queryParam;
         splitParam: {
            List parts = new mn4("=").i(param);
            if (!parts.isEmpty()) {
               ListIterator iterator = parts.listIterator(parts.size());

               while (iterator.hasPrevious()) {
                  if (((String)iterator.previous()).length() != 0) {
                     queryParam = o01.v(iterator, 1, parts);
                     break splitParam;
                  }
               }
            }

            queryParam = ig1.INSTANCE;
         }

         if (queryParam.size() == 2) {
            queryParams.put(queryParam.get(0), queryParam.get(1));
            continue;
         }

         nz5.a.g("Incorrect query param length (%s): -> %d", param, queryParam.size());
      }

      if (!queryParams.containsKey("url")) {
         nz5.a.g("URL param not found!");
      } else {
         String url = URLDecoder.decode((String)queryParams.get("url"), "utf-8");
         nz5.a.getClass();

         try {
            tr2.e(url);
            Uri browserIntentUri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", browserIntentUri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            this.context.startActivity(intent);
         } catch (ActivityNotFoundException e) {
            nz5.a.h(e, "Cannot open the target URL");
         }
      }
   }

   @JavascriptInterface
   public final int windowActive() {
      WebViewManager manager = getWebViewManager();
      int webViewId;
      if (manager != null) {
         BrowserView web = ((DefaultWebViewManager)manager).peekWebView();
         if (web != null) {
            webViewId = ((BrowserWebView)web).getWebViewId();
            return (Integer)webViewId;
         }
      }

      webViewId = -1;
      return (Integer)webViewId;
   }

   @JavascriptInterface
   public final boolean windowAttr(int wndId, String windowAttributes) {
      tr2.h(windowAttributes, "windowAttributes");
      WebViewAttributes attributes = (WebViewAttributes)(JsonConvert)JsonDefaults.json.a(ob7.I(t65.a, WebViewAttributes.class), windowAttributes);
      boolean visibility = attributes.visible;
      nz5.a.getClass();
      WindowVisibilityTask task = new WindowVisibilityTask(this, visibility, wndId);
      this.handler.post(task);
      return true;
   }

   @JavascriptInterface
   public final boolean windowClose(int wndId) {
      WindowCallbackTask task = new WindowCallbackTask(this, wndId, null);
      ob7.v(this.scope, null, task, 3);
      return true;
   }

   @JavascriptInterface
   public final boolean windowHide(int wndId) {
      if (wndId == 1) {
         nz5.a.getClass();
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
         web = ((DefaultWebViewManager)manager).findWebViewById(wndId);
         if (web != null) {
            String url;
            attr = new WebViewAttributes((url = web.getUrl()) != null ? url : "");
         } else {
            attr = new WebViewAttributes("");
         }
      } else {
         attr = new WebViewAttributes("");
      }

      nu2 json = JsonDefaults.json;
      json.getClass();
      return json.b(WebViewAttributes.Companion.serializer(), attr);
   }

   @JavascriptInterface
   public final int windowInit(String windowAttributes) {
      tr2.h(windowAttributes, "windowAttributes");
      WebViewAttributes attributes = (WebViewAttributes)(JsonConvert)JsonDefaults.json.a(ob7.I(t65.a, WebViewAttributes.class), windowAttributes);
      WebViewCreateCoroutine wrappedCall = new WebViewCreateCoroutine(this, attributes, null);
      int res = ((Number)ob7.G(eg1.INSTANCE, wrappedCall)).intValue();
      nz5.a.getClass();
      return res;
   }

   @JavascriptInterface
   public final String windowList() {
      WebViewManager manager = getWebViewManager();
      List ids = null;
      if (manager != null) {
         ArrayList webViews = ((DefaultWebViewManager)manager).getAllWebViews();
         ArrayList webViewIds = new ArrayList<>(ye0.c0(webViews, 10));
         ids = webViewIds;
         int size = webViews.size();
         int index = 0;

         while (index < size) {
            Object webView = webViews.get(index);
            index++;
            webViewIds.add(Integer.valueOf(((BrowserWebView)(BrowserView)webView).getWebViewId()));
         }
      }

      if (ids == null) {
         ids = ig1.INSTANCE;
      }

      WindowListWrapper wrapper = new WindowListWrapper(ids);
      nu2 json = JsonDefaults.json;
      json.getClass();
      return json.b(WindowListWrapper.Companion.serializer(), wrapper);
   }

   @JavascriptInterface
   public final boolean windowShow(int id) {
      WebViewManager manager = getWebViewManager();
      if (manager != null) {
         BrowserView web = ((DefaultWebViewManager)manager).findWebViewById(id);
         if (web != null) {
            web.setVisibility(0);
         }
      }

      return true;
   }
}
