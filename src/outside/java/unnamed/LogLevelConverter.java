/*
 * Turns a log event into the string form of its level; the Object overload casts and delegates.
 */
package unnamed;

public class LogLevelConverter extends EventConverter {
    public String convert(LogEvent logEvent) {
        return logEvent.getLevel().toString();
    }

    @Override
    public String convert(Object obj) {
        return convert((LogEvent) obj);
    }
}
