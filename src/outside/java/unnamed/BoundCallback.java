/*
 * Packs four bound callbacks into one class, chosen by kind. As a flow collector, invoke receives
 * each emitted value, acts on target and returns UnitValue.INSTANCE without using the
 * continuation. asReference describes the same binding as a BoundFunctionRef (receiver, declaring
 * class, method name, JVM signature), and equals and hashCode both delegate to that reference.
 * Kind 0 forwards HDMI changes to the JavaScript API's web view, 1 stores a collected item in an
 * AtomicReference, 2 notifies the display manager page, and any other kind maps player status to
 * page events.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

// kind selects which bound method this callback stands for
public final class BoundCallback implements FlowCollector2, ReferenceProvider {
   /**
    * Values 0, 1 and 2 each pick their own case. Every other value falls to the player-status case
    * in each switch.
    */
   public final int kind;
   /**
    * Cast per kind to StbJavascriptApi, AtomicReference, DisplayManagerApi or StbPlayerApi. A
    * target of another type throws ClassCastException when the callback is used.
    */
   public final Object target;

   public BoundCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final FunctionRef asReference() {
      switch(this.kind) {
      case 0:
         return new BoundFunctionRef((StbJavascriptApi)this.target, StbJavascriptApi.class, "onHdmiStateChanged", "onHdmiStateChanged(Lcom/telvovia/stbemu/core/api/IHdmiController$HdmiState;)V");
      case 1:
         return new BoundFunctionRef((AtomicReference)this.target, AtomicReference.class, "set", "set(Ljava/lang/Object;)V");
      case 2:
         return new BoundFunctionRef((DisplayManagerApi)this.target, DisplayManagerApi.class, "onHdmiStateChanged", "onHdmiStateChanged(Lcom/telvovia/stbemu/core/api/IHdmiController$HdmiState;)V");
      default:
         return new BoundFunctionRef((StbPlayerApi)this.target, StbPlayerApi.class, "onPlayerStatusChanged", "onPlayerStatusChanged(Lcom/telvovia/stbemu/player/api/IMediaPlayerStateChanged;)V");
      }
   }

   @Override
   public final boolean equals(Object o) {
      switch(this.kind) {
      case 0:
         // The other object must be both a FlowCollector2 and a ReferenceProvider; anything else,
         // including null, is unequal.
         return o instanceof FlowCollector2 && o instanceof ReferenceProvider ? this.asReference().equals(((ReferenceProvider)o).asReference()) : false;
      case 1:
         return o instanceof FlowCollector2 && o instanceof ReferenceProvider ? this.asReference().equals(((ReferenceProvider)o).asReference()) : false;
      case 2:
         return o instanceof FlowCollector2 && o instanceof ReferenceProvider ? this.asReference().equals(((ReferenceProvider)o).asReference()) : false;
      default:
         return o instanceof FlowCollector2 && o instanceof ReferenceProvider ? this.asReference().equals(((ReferenceProvider)o).asReference()) : false;
      }
   }

   @Override
   public final int hashCode() {
      switch(this.kind) {
      case 0:
         // Stays consistent with equals by hashing the same reference, which asReference builds
         // anew on each call.
         return this.asReference().hashCode();
      case 1:
         return this.asReference().hashCode();
      case 2:
         return this.asReference().hashCode();
      default:
         return this.asReference().hashCode();
      }
   }

   @Override
   public final Object invoke(Object value, Resumable continuation) {
      int kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      Object target = this.target;
      switch(kind) {
      case 0: {
         HdmiState state = (HdmiState)value;
         JsInterfaceBase api = (StbJavascriptApi)target;
         Pattern pattern = StbJavascriptApi.PLAYBACK_PARAMS_PATTERN;
         // These getClass calls throw NullPointerException when api or state is null.
         api.getClass();
         state.getClass();
         WebViewManager provider = api.getWebViewManager();
         // Without a WebViewManager the change is dropped; otherwise event code 32 is sent to it.
         if (provider != null) {
            WebViewEvents.send(provider, 32);
         }

         return unit;
      }
      case 1: {
         CollectedItem item = (CollectedItem)value;
         ((AtomicReference)target).set(item);
         return unit;
      }
      case 2: {
         HdmiState state = (HdmiState)value;
         JsInterfaceBase api = (DisplayManagerApi)target;
         api.getClass();
         Logging.logger.getClass();
         Intrinsics.checkNotNullParameter(state, "state");
         BrowserView host = api.getHost();
         // With no host nothing happens. Otherwise the script calls onStateChange(2) on the first
         // display-manager entry and logs any page error to the browser console.
         if (host != null) {
            ((BrowserWebView)host).evaluateJs("try { stbDisplayManager.list[0].onStateChange(2) } catch(e) { console.log('error' + e) }");
         }

         return unit;
      }
      default: {
         PlayerStatusEvent change = (PlayerStatusEvent)value;
         StbPlayerApi player = (StbPlayerApi)target;
         player.getClass();
         Logging.logger.getClass();
         PlayerEvent event = change.event;
         // For example, EVENT_PLAY_START and EVENT_PLAYING both fire onPlayStart, and
         // EVENT_HTTP_ERROR fires onPlayError. EVENT_EOF and EVENT_STOPPED both fire onPlayEnd,
         // and any other event fires nothing.
         switch(event) {
         case EVENT_PLAYING:
         case EVENT_PLAY_START:
            player.fireEvent("onPlayStart");
            break;
         case EVENT_GOT_VIDEO_INFO:
            player.fireEvent("onContentInfo");
            break;
         case EVENT_GOT_INFO:
            player.fireEvent("onTracksInfo");
            break;
         case EVENT_ERROR:
         case EVENT_HTTP_ERROR:
            player.fireEvent("onPlayError");
            break;
         case EVENT_EOF:
            player.fireEvent("onPlayEnd");
            break;
         case EVENT_STOPPED:
            player.fireEvent("onPlayEnd");
            break;
         default:
            break;
         }

         return unit;
      }
      }
   }
}
