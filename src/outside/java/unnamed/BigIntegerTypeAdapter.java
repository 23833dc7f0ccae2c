/*
 * Converts BigInteger values to and from JSON tokens. write emits the number directly. read
 * accepts either a JSON null or a string token, which NumberChecks validates before it is parsed.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Reads and writes BigInteger values.
 */
public class BigIntegerTypeAdapter extends TypeCodec {
    public BigIntegerTypeAdapter() {
    }

    @Override
    public final void write(JsonTokenWriter write, Object value) {
        BigInteger bigInteger = (BigInteger) value;
        write.writeNumber(bigInteger);
    }

    @Override
    public final Object read(JsonTokenReader read) {
        if (read.peek() == TokenType.NULL) {
            read.nextNull();
            return null;
        }
        String token = read.nextString();
        try {
            NumberChecks.validate(token);
            return new BigInteger(token);
        } catch (NumberFormatException e) {
            // A parse failure is rethrown with the offending token and the reader's path, so the
            // bad value can be located.
            throw new JsonParseFailure("Failed parsing '" + token + "' as BigInteger; at path " + read.path(true), e);
        }
    }
}
