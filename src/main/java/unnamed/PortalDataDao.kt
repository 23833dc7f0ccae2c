package unnamed

/** DAO of the `portal_data` table; no code reads or writes portal data yet. */
class PortalDataDao
