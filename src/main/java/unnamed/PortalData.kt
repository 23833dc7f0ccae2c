package unnamed

/** One row of `portal_data`: a named value a portal stored for a profile. */
class PortalData(val id: Long, val profileId: Long, val name: String, val value: String)
