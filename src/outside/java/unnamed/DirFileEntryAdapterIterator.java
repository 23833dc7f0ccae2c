package unnamed;

import java.net.MalformedURLException;

/**
 * Turns each listed entry into a bi5 under the parent held in s. The entry supplies its name, its
 * attributes, the value from b() and its length, and true and 1 are passed as fixed arguments.
 */
public final class DirFileEntryAdapterIterator extends gp1 {
    public DirFileEntryAdapterIterator(bi5 parent, de0 delegate, vb0 filter) {
        super(parent, delegate, filter);
    }

    @Override
    public final bi5 a(fp1 entry) throws MalformedURLException {
        // Reads bi5.R only for its side effect of loading bi5
        Object ignored = bi5.R;
        String name = entry.getName();
        int attributes = entry.getAttributes();
        long time = entry.b();
        long length = entry.length();
        return new bi5(this.s, name, true, 1, attributes, time, length);
    }
}
