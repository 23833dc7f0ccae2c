/*
 * Encodes an StbButton by copying its label, codes, action, category and icon into a
 * ButtonSurrogate, then handing that to the surrogate's serializer. Encoding is the only supported
 * direction: deserialize throws for every input.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ButtonActionSerializer implements KSerializer {

    public static final ButtonActionSerializer INSTANCE = new ButtonActionSerializer();
    /**
     * Taken from the surrogate's serializer, so the declared descriptor matches the shape that
     * serialize actually writes.
     */
    public static final SerialDescriptor descriptor = ButtonSurrogate.Companion.serializer().getDescriptor();

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        StbButton button = (StbButton) value;
        // The check runs after the cast, so a null value fails here before any button field is
        // read.
        Intrinsics.checkNotNullParameter(button, "value");
        ButtonSurrogate proxy = new ButtonSurrogate(
                button.getLabel(),
                button.getCode(),
                button.getKeyCode(),
                button.getScanCode(),
                button.getAction(),
                button.getCategory(),
                button.getIcon()
        );
        encoder.encodeSerializableValue(ButtonSurrogate.Companion.serializer(), proxy);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        throw new IllegalStateException("Serialization only");
    }
}
