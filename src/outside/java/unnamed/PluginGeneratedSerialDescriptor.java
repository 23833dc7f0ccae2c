/*
 * Describes a serialized class whose elements are registered one at a time. The constructor sizes
 * per-element arrays for elementsCount slots, and addElement must then be called once per slot in
 * order. The final call builds the name-to-index map that getElementIndex and getSerialNames read.
 * Child serializers, type-parameter descriptors and the hash code are computed lazily, so
 * getElementDescriptor, equals and hashCode do that work only when first used. Class-level
 * annotations go into a list created on the first addAnnotation.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.CachedNames;
import kotlinx.serialization.internal.GeneratedSerializer;

/**
 * General-purpose implementation of [SerialDescriptor].
 */
public class PluginGeneratedSerialDescriptor implements SerialDescriptor, CachedNames {

    /**
     * Serial name of this descriptor
     */
    public final String serialName;

    public final GeneratedSerializer generatedSerializer;

    public final int elementsCount;

    /**
     * Index of the last element added; it starts at -1 so the first addElement writes slot 0.
     */
    public int position;

    public final String[] elementNames;

    public final List[] elementAnnotations;

    public final boolean[] elementOptional;

    public ArrayList classAnnotations;

    /**
     * Holds the value from kb3.Z() until the last addElement call replaces it with a name-to-index
     * HashMap; with elementsCount 0 it is never replaced.
     */
    public Object indices;

    public final Object childSerializers;

    public final Object typeParameterDescriptors;

    public final Object hashCodeLazy;

    /**
     * Describes a serializable class by its serial [name],
     * and serial [elementsCount].
     * You can add elements to this class by using [addElement].
     */
    public PluginGeneratedSerialDescriptor(String serialName, GeneratedSerializer generatedSerializer, int elementsCount) {
        this.serialName = serialName;
        this.generatedSerializer = generatedSerializer;
        this.elementsCount = elementsCount;
        this.position = -1;
        String[] names = new String[this.elementsCount];

        for (int index = 0; index < names.length; ++index) {
            // Any slot not yet filled by addElement reads back as this text through
            // getElementName.
            names[index] = "[UNINITIALIZED]";
        }

        this.elementNames = names;
        this.elementAnnotations = new List[this.elementsCount];
        this.elementOptional = new boolean[this.elementsCount];
        this.indices = kb3.Z();
        // PUBLICATION mode lets several threads run an initializer concurrently, but only the
        // first value stored is returned to every caller.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        this.childSerializers = LazyKt.lazy(mode, new LazyInitializerLambda(this, 0));
        this.typeParameterDescriptors = LazyKt.lazy(mode, new LazyInitializerLambda(this, 1));
        this.hashCodeLazy = LazyKt.lazy(mode, new LazyInitializerLambda(this, 2));
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final Set getSerialNames() {
        return ((Map) this.indices).keySet();
    }

    @Override
    public final int getElementIndex(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Integer index = (Integer) ((Map) this.indices).get(name);
        // -3 marks a name that is not an element of this descriptor
        return index != null ? index : -3;
    }

    @Override
    public SerialKind getKind() {
        return pt5.Z;
    }

    @Override
    public boolean equals(Object other) {
        // Two descriptors match when they share the serial name, equal type-parameter descriptor
        // arrays, the element count, and, index by index, the serial name and kind of each element
        // descriptor; element names and optional flags are not compared.
        if (this != other) {
            if (other instanceof PluginGeneratedSerialDescriptor) {
                if (this.serialName.equals(((SerialDescriptor) other).getSerialName())) {
                    PluginGeneratedSerialDescriptor otherDescriptor = (PluginGeneratedSerialDescriptor) other;
                    if (Arrays.equals((SerialDescriptor[]) ((Lazy) this.typeParameterDescriptors).getValue(), (SerialDescriptor[]) ((Lazy) otherDescriptor.typeParameterDescriptors).getValue()) && ((SerialDescriptor) other).getElementsCount() == this.elementsCount) {
                        int index = 0;

                        int count;
                        for (count = this.elementsCount; index < count; ++index) {
                            // Element descriptors come from the child serializers, so this loop
                            // forces this descriptor's lazy childSerializers.
                            if (!Intrinsics.areEqual(this.getElementDescriptor(index).getSerialName(), ((SerialDescriptor) other).getElementDescriptor(index).getSerialName()) || !Intrinsics.areEqual(this.getElementDescriptor(index).getKind(), ((SerialDescriptor) other).getElementDescriptor(index).getKind())) {
                                return false;
                            }
                        }

                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getElementsCount() {
        return this.elementsCount;
    }

    @Override
    public final String getElementName(int index) {
        return this.elementNames[index];
    }

    @Override
    public final List getAnnotations() {
        List annotations = this.classAnnotations;
        if (annotations == null) {
            annotations = EmptyList.INSTANCE;
        }

        return annotations;
    }

    @Override
    public final List getElementAnnotations(int index) {
        // addElement clears each slot to null, so an element with no annotations yields the shared
        // empty list instead of null.
        List annotations = this.elementAnnotations[index];
        if (annotations == null) {
            annotations = EmptyList.INSTANCE;
        }

        return annotations;
    }

    @Override
    public int hashCode() {
        // The hash is read from hashCodeLazy, so after its first computation the stored value is
        // reused.
        return ((Number) ((Lazy) this.hashCodeLazy).getValue()).intValue();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        // An index outside 0 to elementsCount - 1 throws from the array access.
        return ((KSerializer[]) ((Lazy) this.childSerializers).getValue())[index].getDescriptor();
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.elementOptional[index];
    }

    /**
     * Adds next [name] for this serial descriptor.
     * Should be called exactly [elementsCount] times.
     */
    public final void addElement(String name, boolean isOptional) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The slot is position + 1, so calls must come in element order, and a call past
        // elementsCount calls throws ArrayIndexOutOfBoundsException.
        int index = this.position + 1;
        this.position = index;
        String[] names = this.elementNames;
        names[index] = name;
        this.elementOptional[index] = isOptional;
        this.elementAnnotations[index] = null;
        // With elementsCount 2, the first call fills slot 0 and the second fills slot 1, which
        // equals 2 - 1 and triggers the map; until then getElementIndex still consults the initial
        // indices value.
        if (index == this.elementsCount - 1) {
            // All elements are known: build the name-to-index lookup.
            HashMap indexMap = new HashMap();
            int length = names.length;
            for (int nameIndex = 0; nameIndex < length; nameIndex++) {
                // If two elements share a name, the later index overwrites the earlier one, so
                // getElementIndex returns the last and getSerialNames lists the name once.
                indexMap.put(names[nameIndex], nameIndex);
            }
            this.indices = indexMap;
        }

    }

    /**
     * Adds [Annotation] to class-level annotations
     */
    public final void addAnnotation(Annotation a) {
        Intrinsics.checkNotNullParameter(a, "a");
        // The list is created on the first annotation with room for one, so a class without
        // annotations never allocates it and getAnnotations returns the empty list.
        if (this.classAnnotations == null) {
            this.classAnnotations = new ArrayList(1);
        }

        ArrayList annotations = this.classAnnotations;
        Intrinsics.checkNotNull(annotations);
        annotations.add(a);
    }

    @Override
    public String toString() {
        return s1a.L(this);
    }
}
