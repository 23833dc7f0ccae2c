/*
 * Builds a Typeface by calling Typeface's declared static method createFromFamiliesWithDefault
 * through reflection, with access checks turned off.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceFactory extends BaseTypefaceFactory {
    @Override
    public final Method getCreateMethod(Class cls) throws NoSuchMethodException {
        // The first parameter type is the array class of cls, taken from a one-element array,
        // followed by String and two ints.
        Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance((Class<?>) cls, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }

    @Override
    public final Typeface createTypeface(Object obj) {
        try {
            Object newInstance = Array.newInstance(this.familyClass, 1);
            Array.set(newInstance, 0, obj);
            // The receiver is null because the method is static. The family goes in as a
            // one-element array, with sans-serif and -1, -1 as the other arguments; reflection
            // failures are rethrown unchecked.
            return (Typeface) this.createMethod.invoke(null, newInstance, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
