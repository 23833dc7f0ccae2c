/*
 * DelegatingSource over a SourceHandle whose canSkip always reports false.
 */
package unnamed;

public final class ReadOnlyWrapper extends DelegatingSource {
    public ReadOnlyWrapper(SourceHandle source) {
        super(source);
    }

    @Override
    public final boolean canSkip() {
        return false;
    }
}
