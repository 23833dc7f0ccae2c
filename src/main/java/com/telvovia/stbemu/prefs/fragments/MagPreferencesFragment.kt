package com.telvovia.stbemu.prefs.fragments

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.telvovia.stb.emu.free.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream
import timber.log.Timber
import unnamed.PreferenceClickListener
import unnamed.FileChooserDialog
import unnamed.setSummary

/**
 * The MAG settings: the archive folder can be emptied, or filled by unpacking a chosen
 * .tar, .tar.gz or .tgz archive into it.
 */
class MagPreferencesFragment : PreferenceFragmentCompat() {
    @JvmField
    val fileChooserSubscription = AtomicReference<Disposable>()
    var unpackSubscription: Disposable? = null

    lateinit var archiveDirectory: File

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_mag, rootKey)
        archiveDirectory = File(requireContext().filesDir, "mag")
        val folder = findPreference<Preference>("archive_reset")!!
        folder.onPreferenceClickListener = PreferenceClickListener(archiveDirectory, this, folder)
        findPreference<Preference>("archive_pick")!!.onPreferenceClickListener = PreferenceClickListener(this, archiveDirectory, folder)
        updatePreference(folder)
    }

    /** Shows the folder, marked when it holds nothing. */
    fun updatePreference(preference: Preference) {
        val empty = archiveDirectory.list().isNullOrEmpty()
        val summary = if (empty) getString(R.string.msg_archive_folder_empty, archiveDirectory.path) else archiveDirectory.path
        lifecycleScope.launch { setSummary(preference, summary) }
    }

    /** The chosen archive is unpacked into the folder on the IO scheduler under a progress dialog. */
    fun unpack(chooser: FileChooserDialog, target: File, archive: File) {
        chooser.dialog?.dismiss()

        val context: Context = requireContext()
        val progressDialog = ProgressDialog(context)
        progressDialog.setTitle(resources.getString(R.string.msg_unpacking, target.absolutePath))
        progressDialog.setMessage(context.getString(R.string.msg_unpacking, archive.name))
        progressDialog.isIndeterminate = true
        progressDialog.setCancelable(false)
        progressDialog.show()

        // Unpacking runs on the IO scheduler, and its callbacks are observed on the main thread.
        unpackSubscription = Completable.fromAction { unpackArchive(archive, target) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                progressDialog.dismiss()
                updatePreference(findPreference("archive_reset")!!)
            }, { e ->
                Timber.e(e)
                progressDialog.dismiss()
                Toast.makeText(context, R.string.msg_unpack_error, Toast.LENGTH_LONG).show()
            })
    }

    override fun onDestroy() {
        fileChooserSubscription.get()?.dispose()
        unpackSubscription?.dispose()
        super.onDestroy()
    }

    companion object {
        /** Empties the folder. */
        @JvmStatic
        fun resetDirectory(directory: File) {
            directory.listFiles()?.forEach { it.deleteRecursively() }
        }

        /** Writes each entry of the tar archive (gzip-compressed unless it ends in .tar) under [target]. */
        @JvmStatic
        fun unpackArchive(archive: File, target: File) {
            val input: InputStream = BufferedInputStream(FileInputStream(archive))
            TarArchiveInputStream(if (archive.name.endsWith(".tar")) input else GzipCompressorInputStream(input)).use { tar ->
                while (true) {
                    val entry = tar.nextEntry ?: break
                    val file = File(target, entry.name)
                    if (entry.isDirectory) {
                        file.mkdirs()
                    } else {
                        file.parentFile?.mkdirs()
                        file.outputStream().use { tar.copyTo(it) }
                    }
                }
            }
        }
    }
}
