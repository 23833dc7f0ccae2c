/*
 * WebView that builds JavaScript call statements and evaluates them through a posted task on
 * uiHandler.
 */
package unnamed;

import android.os.Handler;
import android.webkit.WebView;

public final class JsCallWebView extends WebView {
   public static final int DEFAULT_FLAGS;
   public final Handler uiHandler;
   public final JsBridge bridge;
   public boolean ready = false;

   public JsCallWebView(AndroidContext context, Handler uiHandler, JsBridge bridge) {
      super(context);
      this.uiHandler = uiHandler;
      this.bridge = bridge;
   }

   public final void callJsFunction(String functionName, String params) {
      // The params text is inserted verbatim, so callJsFunction("f", "1,2") produces "f(1,2);".
      // Callers must supply valid JavaScript argument text.
      String script = functionName + "(" + params + ");";
      EvalScriptTask task = new EvalScriptTask(25, this, script);
      this.uiHandler.post(task);
   }

   static {
      DEFAULT_FLAGS = 0;
   }
}
