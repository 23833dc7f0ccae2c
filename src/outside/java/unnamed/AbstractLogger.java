/*
 * Funnels each of its overloads into the single abstract logRecord(level, msg, args, throwable)
 * that subclasses implement. Plain-message and Throwable overloads pass a null argument array, and
 * one-argument overloads wrap the argument in a one-element array. Two-argument overloads go
 * through logPair, and the debug, warn and error varargs overloads split a trailing Throwable off
 * the array. The class is Serializable and carries a protected name field for subclasses.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractLogger implements LoggerApi, Serializable {
   /**
    * Fixed serialization id, so the serialization compatibility check uses this value instead of
    * one computed from the class shape.
    */
   private static final long serialVersionUID = -2529255052481744503L;
   protected String name;

   @Override
   public final void trace(String msg) {
      this.logRecord(LogLevel.TRACE, msg, (Object[])null, (Throwable)null);
   }

   @Override
   public final void debug(String msg) {
      this.logRecord(LogLevel.DEBUG, msg, (Object[])null, (Throwable)null);
   }

   @Override
   public final void info(String msg) {
      this.logRecord(LogLevel.INFO, msg, (Object[])null, (Throwable)null);
   }

   @Override
   public final void warn(String msg) {
      this.logRecord(LogLevel.WARN, msg, (Object[])null, (Throwable)null);
   }

   @Override
   public final void error(String msg) {
      this.logRecord(LogLevel.ERROR, msg, (Object[])null, (Throwable)null);
   }

   @Override
   public final void trace(String msg, Object arg) {
      // The argument is wrapped in a new one-element array, so a null arg gives [null], not a null
      // array.
      this.logRecord(LogLevel.TRACE, msg, new Object[]{arg}, (Throwable)null);
   }

   @Override
   public final void debug(String msg, Object arg) {
      this.logRecord(LogLevel.DEBUG, msg, new Object[]{arg}, (Throwable)null);
   }

   @Override
   public final void info(String msg, Object arg) {
      this.logRecord(LogLevel.INFO, msg, new Object[]{arg}, (Throwable)null);
   }

   @Override
   public final void warn(String msg, Object arg) {
      this.logRecord(LogLevel.WARN, msg, new Object[]{arg}, (Throwable)null);
   }

   @Override
   public final void trace(String msg, Object arg1, Object arg2) {
      this.logPair(LogLevel.TRACE, msg, arg1, arg2);
   }

   @Override
   public final void debug(String msg, Object arg1, Object arg2) {
      this.logPair(LogLevel.DEBUG, msg, arg1, arg2);
   }

   @Override
   public final void info(String msg, Object arg1, Object arg2) {
      this.logPair(LogLevel.INFO, msg, arg1, arg2);
   }

   @Override
   public final void warn(String msg, Object arg1, Object arg2) {
      this.logPair(LogLevel.WARN, msg, arg1, arg2);
   }

   @Override
   public final void error(String msg, Object arg1, Object arg2) {
      this.logPair(LogLevel.ERROR, msg, arg1, arg2);
   }

   // A trailing Throwable is logged as the record's throwable, not as an argument
   public final void logPair(LogLevel level, String msg, Object arg1, Object arg2) {
      // For example, info("x {} {}", a, ex) with ex a Throwable logs args [a] and throwable ex.
      // With a non-Throwable b it logs args [a, b] and no throwable. A null arg2 is not a
      // Throwable, so it stays an argument.
      if (arg2 instanceof Throwable) {
         this.logRecord(level, msg, new Object[]{arg1}, (Throwable)arg2);
      } else {
         this.logRecord(level, msg, new Object[]{arg1, arg2}, (Throwable)null);
      }

   }

   @Override
   public final void debug(String msg, Object... args) {
      LogLevel level = LogLevel.DEBUG;
      Throwable throwable = null;
      // Only the last element is tested, so a Throwable earlier in the array stays an ordinary
      // argument. args must not be null, or the length read throws NullPointerException.
      if (args.length != 0) {
         Object last = args[args.length - 1];
         if (last instanceof Throwable) {
            throwable = (Throwable)last;
         }
      }

      if (throwable != null) {
         if (args.length == 0) {
            throw new IllegalStateException("non-sensical empty or null argument array");
         }

         // Copies all but the last element: for (a, b, ex) trimmed is [a, b]. For (ex) alone,
         // count is 0, the copy is skipped and logRecord gets an empty array.
         int count = args.length - 1;
         Object[] trimmed = new Object[count];
         if (count > 0) {
            System.arraycopy(args, 0, trimmed, 0, count);
         }

         this.logRecord(level, msg, trimmed, throwable);
      } else {
         this.logRecord(level, msg, args, (Throwable)null);
      }

   }

   @Override
   public final void warn(String msg, Object... args) {
      // Same trailing-Throwable split as the debug varargs overload, at WARN level.
      LogLevel level = LogLevel.WARN;
      Throwable throwable = null;
      if (args.length != 0) {
         Object last = args[args.length - 1];
         if (last instanceof Throwable) {
            throwable = (Throwable)last;
         }
      }

      if (throwable != null) {
         if (args.length == 0) {
            throw new IllegalStateException("non-sensical empty or null argument array");
         }

         int count = args.length - 1;
         Object[] trimmed = new Object[count];
         if (count > 0) {
            System.arraycopy(args, 0, trimmed, 0, count);
         }

         this.logRecord(level, msg, trimmed, throwable);
      } else {
         this.logRecord(level, msg, args, (Throwable)null);
      }

   }

   @Override
   public final void error(String msg, Object... args) {
      // Same trailing-Throwable split, at ERROR level.
      LogLevel level = LogLevel.ERROR;
      Throwable throwable = null;
      if (args.length != 0) {
         Object last = args[args.length - 1];
         if (last instanceof Throwable) {
            throwable = (Throwable)last;
         }
      }

      if (throwable != null) {
         if (args.length == 0) {
            throw new IllegalStateException("non-sensical empty or null argument array");
         }

         int count = args.length - 1;
         Object[] trimmed = new Object[count];
         if (count > 0) {
            System.arraycopy(args, 0, trimmed, 0, count);
         }

         this.logRecord(level, msg, trimmed, throwable);
      } else {
         this.logRecord(level, msg, args, (Throwable)null);
      }

   }

   @Override
   public final void trace(String msg, Throwable t) {
      this.logRecord(LogLevel.TRACE, msg, (Object[])null, t);
   }

   @Override
   public final void debug(String msg, Throwable t) {
      this.logRecord(LogLevel.DEBUG, msg, (Object[])null, t);
   }

   @Override
   public final void info(String msg, Throwable t) {
      this.logRecord(LogLevel.INFO, msg, (Object[])null, t);
   }

   @Override
   public final void warn(String msg, Throwable t) {
      this.logRecord(LogLevel.WARN, msg, (Object[])null, t);
   }

   @Override
   public final void error(String msg, Throwable t) {
      this.logRecord(LogLevel.ERROR, msg, (Object[])null, t);
   }

   /**
    * args arrives as null from the plain and Throwable overloads, as an empty array from a varargs
    * call holding only a Throwable, or filled; t may be null.
    */
   public abstract void logRecord(LogLevel level, String msg, Object[] args, Throwable t);
}
