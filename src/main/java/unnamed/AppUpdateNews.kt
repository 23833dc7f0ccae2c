package unnamed

/** One row of `app_update_news`: the change log of the update created at [createdAt], per language. */
class AppUpdateNews(val id: Long, val createdAt: Long, val language: String, val content: String)
