/*
 * Both constants carry level 17 but are separate objects, so identity comparison tells them apart.
 */
package unnamed;

public final class LevelConstants extends LevelBase {

    public static final LevelConstants DEFAULT = new LevelConstants(17);

    public static final LevelConstants FALLBACK = new LevelConstants(17);

    public LevelConstants(int level) {
        super(level);
    }
}
