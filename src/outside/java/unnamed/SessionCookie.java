package unnamed;

/* 
 * A cookie that is either permanent or carries a max age.
 */

public class SessionCookie extends BaseCookie {
    private ServletHolder servlet;
    private boolean permanent;
    /**
     * The age is only read when the cookie is not permanent; a permanent cookie leaves it at 0.
     */
    private int seconds;

    /**
     * This constructor creates a permanent cookie
     * @param name the cookie's name
     */
    public SessionCookie(final String name) {
        super(name);
        this.permanent = true;
    }

    /**
     * This constructor creates a non-permanent cookie
     * @param name the cookie's name
     * @param seconds the cookie's max age
     */
    public SessionCookie(final String name, final int seconds) {
        super(name);
        // The age is stored exactly as given, so zero or negative values pass through unchanged to
        // getMaxAge.
        this.seconds = seconds;
        this.permanent = false;
    }

    /**
     * @return the cookie's max age, or -1 for a permanent cookie
     */
    public final int getMaxAge() {
        return this.permanent ? -1 : this.seconds;
    }

    /**
     * @return the cookie's permanency
     */
    public final boolean isPermanent() {
        return this.permanent;
    }
}
