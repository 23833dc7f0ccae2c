package unnamed

/** The profile an HTTP client is configured for. */
class ProfileConfig(val profile: ProfileEntity?)
