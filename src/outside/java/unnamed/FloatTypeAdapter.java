/*
 * Reads and writes JSON floats: a null token reads as null and a null value writes null, read
 * doubles are narrowed to float, and any other Number is converted to float before writing.
 */
package unnamed;

public class FloatTypeAdapter extends ValueAdapter {

    @Override
    public final Object read(JsonInput reader) {
        if (reader.peekToken() == JsonTokenType.NULL) {
            reader.skipNull();
            return null;
        }

        return (float) reader.readDouble();
    }

    @Override
    public final void write(JsonOutput writer, Object value) {
        Number number = (Number) value;
        if (number == null) {
            writer.writeNull();
            return;
        }
        if (!(number instanceof Float)) {
            number = number.floatValue();
        }
        writer.writeNumber(number);
    }
}
