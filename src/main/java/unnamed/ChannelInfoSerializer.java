/*
 * Converts a ChannelInfo record to and from kotlinx.serialization's structured encoding. It covers
 * ten fields: frequency, frontend index, polarization, symbol rate, id, scrambled flag, name,
 * provider, radio flag and channel number. The static descriptor fixes each field's element index
 * and serial name, and serialize, deserialize and childSerializers all depend on that same index
 * order. Reordering one of them without the others breaks round trips. Decoding takes fields in
 * whatever order the decoder reports them, records which ones arrived in a bit mask, and passes
 * that mask to the ChannelInfo constructor with the values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.TunerJsBridge.ChannelInfo;

public final class ChannelInfoSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is declared above the static block, so it is already set when the block passes it
     * to the descriptor constructor.
     */
    public static final ChannelInfoSerializer INSTANCE = new ChannelInfoSerializer();
    /**
     * Assigned only in the static block at the end of the class, after all ten elements have been
     * added.
     */
    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ChannelInfo value = (ChannelInfo) obj;
        // A null value throws here, before any structure is opened on the encoder.
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor serialDescriptor = descriptor;
        // Every element write must sit between beginStructure and the matching endStructure call
        // on the same descriptor.
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Indices 0 to 9 must match the order of the addElement calls in the static block and the
        // order of childSerializers.
        compositeEncoder.encodeIntElement(serialDescriptor, 0, value.frequency);
        compositeEncoder.encodeIntElement(serialDescriptor, 1, value.frontendIndex);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, value.polarization);
        compositeEncoder.encodeIntElement(serialDescriptor, 3, value.symbolRate);
        compositeEncoder.encodeIntElement(serialDescriptor, 4, value.id);
        compositeEncoder.encodeBooleanElement(serialDescriptor, 5, value.scrambled);
        compositeEncoder.encodeStringElement(serialDescriptor, 6, value.name);
        compositeEncoder.encodeStringElement(serialDescriptor, 7, value.provider);
        compositeEncoder.encodeBooleanElement(serialDescriptor, 8, value.isRadio);
        // Index 9 goes out under the serial name "channel_number", not the Java field name.
        compositeEncoder.encodeStringElement(serialDescriptor, 9, value.channelNumber);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The array is indexed like the elements. It holds ints at 0, 1, 3 and 4, booleans at 5
        // and 8, and strings at 2, 6, 7 and 9.
        return new KSerializer[]{intSerializer, intSerializer, stringSerializer, intSerializer, intSerializer, BooleanSerializer.INSTANCE, stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // One bit per element index that was read.
        int mask = 0;
        // These defaults stand in for any field the input omits, and the mask records which values
        // are real.
        int frequency = 0;
        int frontendIndex = 0;
        int symbolRate = 0;
        int id = 0;
        boolean scrambled = false;
        boolean isRadio = false;
        String polarization = null;
        String name = null;
        String provider = null;
        String channelNumber = null;
        boolean reading = true;
        while (reading) {
            // The decoder returns -1 once the structure has no more elements, which ends the loop.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    frequency = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                    // Each case sets bit 1 << index, so reading only frequency and name gives mask
                    // 1 | 64 = 65.
                    mask |= 1;
                    break;
                case 1:
                    frontendIndex = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    polarization = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    symbolRate = compositeDecoder.decodeIntElement(serialDescriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    id = compositeDecoder.decodeIntElement(serialDescriptor, 4);
                    mask |= 16;
                    break;
                case 5:
                    scrambled = compositeDecoder.decodeBooleanElement(serialDescriptor, 5);
                    mask |= 32;
                    break;
                case 6:
                    name = compositeDecoder.decodeStringElement(serialDescriptor, 6);
                    mask |= 64;
                    break;
                case 7:
                    provider = compositeDecoder.decodeStringElement(serialDescriptor, 7);
                    mask |= 128;
                    break;
                case 8:
                    isRadio = compositeDecoder.decodeBooleanElement(serialDescriptor, 8);
                    mask |= 256;
                    break;
                case 9:
                    channelNumber = compositeDecoder.decodeStringElement(serialDescriptor, 9);
                    mask |= 512;
                    break;
                default:
                    // An index outside 0 to 9 aborts decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        // Runs only after the loop has seen -1. An exception inside the loop skips it.
        compositeDecoder.endStructure(serialDescriptor);
        return new ChannelInfo(mask, frequency, frontendIndex, polarization, symbolRate, id, scrambled, name, provider, isRadio, channelNumber);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // Uses the interface's default implementation instead of supplying its own list.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // The element count of 10 must equal the number of addElement calls below.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.telvovia.stbemu.core.stb.mag.impl.api.DvbManager.ChannelInfo", INSTANCE, 10);
        // The false argument marks each element as not optional.
        serialDescriptor.addElement("frequency", false);
        serialDescriptor.addElement("frontendIndex", false);
        serialDescriptor.addElement("polarization", false);
        serialDescriptor.addElement("symbolRate", false);
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("scrambled", false);
        serialDescriptor.addElement("name", false);
        serialDescriptor.addElement("provider", false);
        serialDescriptor.addElement("isRadio", false);
        serialDescriptor.addElement("channel_number", false);
        descriptor = serialDescriptor;
    }
}
