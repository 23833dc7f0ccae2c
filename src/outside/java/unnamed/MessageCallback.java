/*
 * Routes Handler messages by kind. Kind 0 ignores the message, flushes the pending event flags of
 * registry entries to the registry's callback and always returns true. Any other kind runs one of
 * four tasks chosen by message.what and returns false for other codes, which lets the Handler fall
 * back to its own handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageCallback implements Handler.Callback {
   public final int kind;
   public final Object target;

   public MessageCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean handleMessage(Message message) {
      switch(this.kind) {
      case 0: {
         ListenerRegistry registry = (ListenerRegistry)this.target;
         FlushCallback callback = (FlushCallback)registry.scheduler;
         callback.getClass();
         for (KeyHolder entry : (CopyOnWriteArraySet<KeyHolder>)registry.entries) {
            // A flushed entry gets a fresh EventFlagsBuilder(0) and has pending cleared before
            // deliver runs, so its next changes start from empty. Skipped entries still reach the
            // queue check below.
            if (!entry.done && entry.pending) {
               EventFlags flags = entry.holder.build();
               entry.holder = new EventFlagsBuilder(0);
               entry.pending = false;
               callback.deliver(entry.key, flags);
            }

            HandlerHolder guard = (HandlerHolder)registry.guard;
            guard.getClass();
            // Stop early once another message of this kind is queued
            if (guard.handler.hasMessages(1)) {
               break;
            }
         }

         return true;
      }
      default: {
         MessageTaskSet tasks = (MessageTaskSet)this.target;
         tasks.getClass();
         int what = message.what;
         boolean handled = true;
         // For example, what 3 runs tasks.third and returns true, while what 5 runs nothing and
         // returns false.
         if (what != 1) {
            if (what != 2) {
               if (what != 3) {
                  if (what != 4) {
                     handled = false;
                  } else {
                     ((FourthMessageTask)tasks.fourth).run();
                  }
               } else {
                  ((ThirdMessageTask)tasks.third).run();
               }
            } else {
               ((SecondMessageTask)tasks.second).run();
            }
         } else {
            ((FirstMessageTask)tasks.first).run();
         }

         return handled;
      }
      }
   }
}
