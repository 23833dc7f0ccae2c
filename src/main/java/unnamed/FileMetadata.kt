package unnamed

/** The item an engine plays; [position] is where the page asked it to start, in milliseconds. */
data class FileMetadata @JvmOverloads constructor(val url: String = "", val subtitlesUrl: String? = null, val position: Long = 0)
