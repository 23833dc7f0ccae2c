package unnamed

/** The result of an update check: the stored updates newer than the app, less the ignored ones. */
class UpdatesInfo(val updates: List<AppUpdate>)
