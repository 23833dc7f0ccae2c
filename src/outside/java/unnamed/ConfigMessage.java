/*
 * Message type with four numbered fields, whose v method answers requests by operation ordinal. It
 * can return a constant byte, a field table, a new or the default instance, an n97 wrapping the
 * default, or one shared parser built lazily.
 */
package unnamed;

public final class ConfigMessage extends wu9 {

  public static final int primary_FIELD_NUMBER = 1;

  public static final int secondary_FIELD_NUMBER = 2;

  public static final int tertiary_FIELD_NUMBER = 3;

  public static final int delayMs_FIELD_NUMBER = 4;

  private static volatile vv9 PARSER;
  private static final ConfigMessage DEFAULT_INSTANCE;
  // Field names are resolved reflectively from the message info
  private int zze;
  private og7 zzf;
  private sg7 zzh;
  private mg7 zzi;
  /**
   * Every instance, the default one included, starts with zzg at 1000.
   */
  private int zzg = 1000;

  // Dispatches on the ordinal of the requested operation
  @Override
  public final Object v(vu9 method, wu9 arg1) {
    switch (method.ordinal()) {
      case 0:
        return Byte.valueOf((byte)1);
      case 2:
        Object[] objects = new Object[] {
            "",
            "",
            "",
            l97.x,
            "",
            ""
        };
        return new bw9(DEFAULT_INSTANCE, "",
            objects);
      case 3:
        return new ConfigMessage();
      case 4:
        return new n97(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // PARSER is volatile, so the unlocked read sees a fully built parser, and the locked
        // recheck keeps two threads from each storing their own su9.
        vv9 parser = PARSER;
        if (parser != null) {
          return parser;
        } else {
          synchronized (ConfigMessage.class) {
            if (ConfigMessage.PARSER == null) {
              ConfigMessage.PARSER = new su9(ConfigMessage.DEFAULT_INSTANCE);
            }
            return ConfigMessage.PARSER;
          }
        }
    }
    // Ordinal 1 and every unlisted ordinal end here with NullPointerException.
    throw new NullPointerException();
  }

  static {
    // Built once at class load and passed with the class to wu9.t; cases 2, 4, 5 and 6 all reuse
    // this instance.
    DEFAULT_INSTANCE = new ConfigMessage();
    wu9.t(ConfigMessage.class, DEFAULT_INSTANCE);
  }
}
