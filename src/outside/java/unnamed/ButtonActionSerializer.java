package unnamed;

public final class ButtonActionSerializer implements kx2 {

    public static final ButtonActionSerializer INSTANCE = new ButtonActionSerializer();
    public static final g65 descriptor = ButtonSurrogate.Companion.serializer().d();

    @Override
    public g65 d() {
        return descriptor;
    }

    @Override
    public void a(ValueEncoder encoder, Object value) {
        StbButton button = (StbButton) value;
        tr2.h(button, "value");
        ButtonSurrogate proxy = new ButtonSurrogate(
                button.getLabel(),
                button.getCode(),
                button.getKeyCode(),
                button.getScanCode(),
                button.getAction(),
                button.getCategory(),
                button.getIcon()
        );
        encoder.encodeValue((kx2) ButtonSurrogate.Companion.serializer(), proxy);
    }

    @Override
    public Object c(ValueDecoder decoder) {
        throw new IllegalStateException("Serialization only");
    }
}
