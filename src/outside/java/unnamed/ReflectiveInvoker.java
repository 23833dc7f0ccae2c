/*
 * Signal task that copies the result of a reflectively found method into a SignalsBuilder. Mode
 * picks both the string-table entry handed to the base class and how the result is read. The
 * method is invoked with the stored context, and its Object[] result is unpacked under the
 * builder's lock. Mode 0 reads six entries, four Integer counts and two nullable Booleans; any
 * other mode reads two Longs.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvoker extends ReflectiveSignalTask {
    public final int mode;
    public final Context context;

    public ReflectiveInvoker(SignalsBuilder builder, SignalCollector collector, Context context, EncodedStringTable stringTable, int mode) {
        // Mode 1 takes entry 119 of the table; every other mode takes entry 115.
        super("", "", builder, collector, stringTable.get(mode == 1 ? 119 : 115));
        this.mode = mode;
        this.context = context;
    }

    @Override // unnamed.ReflectiveSignalTask
    public final void applyInvokedResult(Method method, SignalsBuilder builder) throws IllegalAccessException, InvocationTargetException {
        switch (this.mode) {
            case 0:
                Object[] counts = (Object[]) method.invoke("", this.context);
                // getClass makes a null result fail at once with a NullPointerException, before
                // any field is written.
                counts.getClass();
                // Locking the builder keeps all fields from one result together with respect to
                // other code that synchronizes on it.
                synchronized (builder) {
                    // ensureMutable comes before every direct write to the builder's message.
                    builder.ensureMutable();
                    ((SignalsMessage) builder.message).setFirstCount(((Integer) counts[0]).intValue());
                    builder.ensureMutable();
                    ((SignalsMessage) builder.message).setSecondCount(((Integer) counts[1]).intValue());
                    builder.ensureMutable();
                    ((SignalsMessage) builder.message).setThirdCount(((Integer) counts[2]).intValue());
                    builder.ensureMutable();
                    ((SignalsMessage) builder.message).setFourthCount(((Integer) counts[3]).intValue());
                    Boolean bool = (Boolean) counts[4];
                    // Each Boolean maps to a three-valued state: null gives 3, false gives 1, true
                    // gives 2.
                    if (bool == null) {
                        builder.ensureMutable();
                        ((SignalsMessage) builder.message).setFirstState(3);
                    } else {
                        int state = true != bool.booleanValue() ? 1 : 2;
                        builder.ensureMutable();
                        ((SignalsMessage) builder.message).setFirstState(state);
                    }
                    Boolean bool2 = (Boolean) counts[5];
                    if (bool2 == null) {
                        builder.setSecondState(3);
                    } else {
                        builder.setSecondState(true != bool2.booleanValue() ? 1 : 2);
                    }
                }
                return;
            default:
                Object[] values = (Object[]) method.invoke("", this.context);
                values.getClass();
                synchronized (builder) {
                    long longValue = ((Long) values[0]).longValue();
                    builder.ensureMutable();
                    ((SignalsMessage) builder.message).setLeadingValue(longValue);
                    long longValue2 = ((Long) values[1]).longValue();
                    builder.ensureMutable();
                    ((SignalsMessage) builder.message).setTrailingValue(longValue2);
                }
                return;
        }
    }
}
