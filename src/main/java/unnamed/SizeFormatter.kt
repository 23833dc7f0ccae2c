package unnamed

import java.util.Locale

/** Formats of update facts. */
object SizeFormatter {
    /** A size in bytes as KB below one megabyte, else as MB with one decimal. */
    @JvmStatic
    fun formatSize(size: Long): String =
        if (size < 1024 * 1024) "${size / 1024} KB" else String.format(Locale.US, "%.1f MB", size / (1024.0 * 1024.0))
}
