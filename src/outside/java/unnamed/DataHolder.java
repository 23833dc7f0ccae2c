package unnamed;

/**
 * {@link ai5} to hold {@link o81} data.
 */
public final class DataHolder extends ai5 {

    /**
     * Changing this value breaks deserialization of instances written earlier.
     */
    private static final long serialVersionUID = 1486630733410281686L;

    private final o81 data;

    /**
     * Creates a new {@link DataHolder} for the given data.
     *
     * @param data the data to hold.
     */
    public DataHolder(p81 data) {
        super();

        this.data = data;
    }

    /**
     * Returns the data of this holder.
     *
     * @return the data.
     */
    public final o81 getData() {
        return data;
    }

    @Override
    public final String toString() {
        // Delegates to the held data, so null data throws NullPointerException here.
        return data.toString();
    }
}
