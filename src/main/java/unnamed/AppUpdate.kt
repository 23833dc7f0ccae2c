package unnamed

/** One row of `app_updates`; platforms are stored comma-separated. */
class AppUpdate(
    val id: Long,
    val versionId: Int,
    val versionName: String,
    val hash: String,
    val sizeBytes: Long,
    val flavor: String,
    val platforms: List<String>,
    val ignored: Boolean,
    val createdAt: Long,
)
