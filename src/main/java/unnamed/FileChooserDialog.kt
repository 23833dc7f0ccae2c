/*
 * Browses folders one dialog at a time. Each listing is rebuilt from directory; choosing a folder
 * moves directory and opens a new listing, and choosing a file emits it to the current subscribers
 * of results.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File

/**
 * A file chooser: a dialog lists the folders and the files with one of [extensions] in a folder;
 * a folder opens, a file is sent to [results].
 */
class FileChooserDialog(private val context: Context, private var directory: File, private val extensions: Array<String>) {
    val results: PublishSubject<File> = PublishSubject.create()
    var dialog: AlertDialog? = null

    fun show() {
        // An unreadable folder lists as empty. Folders and matching files are sorted together by
        // name, case-sensitively.
        val entries = (directory.listFiles() ?: emptyArray())
            .filter { it.isDirectory || extensions.any { ext -> it.name.endsWith(ext) } }
            .sortedBy { it.name }
        val parent = directory.parentFile
        val files = listOfNotNull(parent) + entries
        // Names line up with files by index, with the parent first as "..". In a folder holding
        // Music and a.m3u, with extension .m3u, the items are "..", "Music", "a.m3u". At a root,
        // parentFile is null and no ".." appears.
        val names = files.map { if (it == parent) ".." else it.name }.toTypedArray()
        dialog = AlertDialog.Builder(context)
            .setTitle(directory.path)
            .setItems(names) { _, which ->
                val file = files[which]
                if (file.isDirectory) {
                    directory = file
                    show()
                } else {
                    results.onNext(file)
                }
            }
            .show()
    }
}
