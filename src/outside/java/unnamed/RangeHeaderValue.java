package unnamed;

public class RangeHeaderValue extends HeaderValue {

    @Override
    public final void parse(String value) {
        try {
            this.value = RangeSpec.parse(value);
        } catch (HeaderParseException e) {
            throw new InvalidHeaderException(TextBuilders.join("Invalid Range Header: ", e.getMessage()), e);
        }
    }

    /**
     * Formats the range as {@code unit=range}, quoting the range when it is flagged as quoted.
     */
    @Override
    public final String getValue() {
        RangeSpec spec = (RangeSpec) this.value;

        String ifRangeValue = spec.range;
        String ifRangeUnit = spec.unit;

        return TextBuilders.concat(ifRangeUnit != null ? ifRangeUnit.concat("=") : "", spec.quoted ? o01.l("\"", ifRangeValue, "\"") : ifRangeValue);
    }
}
