/*
 * Builds a virtual file system that exposes app files and storage volumes under fixed paths and
 * maps those paths back to real locations. updateMountPoints creates a manager from the configured
 * providers, adds junctions for fonts, the webroot and each storage volume, then stores the result
 * in fileSystem, which resolveMountedPath reads. Most failures are logged instead of thrown, so a
 * failed mount is simply absent.
 */
package unnamed

import android.content.Context
import android.os.storage.StorageManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import okio.buffer
import okio.sink
import okio.source
import org.apache.commons.vfs2.FileObject
import org.apache.commons.vfs2.FileSystem
import org.apache.commons.vfs2.FileSystemException
import org.apache.commons.vfs2.impl.DefaultFileSystemManager
import org.apache.commons.vfs2.provider.DelegateFileObject
import timber.log.Timber

public class StorageMountManager(
	public val context: Context,
	public val uniqueId: String,
	public val fileSystemProviders: List<FileSystemProviderEntry>,
) : MountPointProvider {

	/**
	 * Stays null until updateMountPoints finishes; a failed update keeps the previous value.
	 */
	public var fileSystem: FileSystem? = null
	public var volumes: List<MountedStorage> = emptyList()

	/**
	 * Assets are copied only when the fonts directory is newly created, so an existing directory
	 * is never refreshed; the junction is added even if mkdirs failed.
	 */
	public fun installFonts(context: Context, fileSystem: FileSystem, manager: DefaultFileSystemManager) {
		val fontsPath = context.filesDir.toString() + "/fonts"
		val fonts = File(fontsPath)
		if (!fonts.exists()) {
			if (!fonts.mkdirs()) {
				Timber.d("Cannot create fonts directory %s", fontsPath)
			} else {
				try {
					val names = this.context.assets.list("fonts") ?: emptyArray()
					names.forEach {
						copyAsset(File(fontsPath, it), "fonts/$it")
					}
				} catch (e: IOException) {
					Timber.e(e)
				}
			}
		}
		manager.resolveFile(null, fontsPath, null).use { file ->
			addJunction(fileSystem, "/usr/lib/fonts", file)
		}
	}

	/**
	 * Indices start at 1 and count only media dirs that map to a volume. Example: the second such
	 * volume, not primary, with uuid AB12-CD34 gets /storage/AB12-CD34/, /media/USB-2, serial
	 * 000000002 and name USB-000000002-2/.
	 */
	public fun mountUsbVolumes(context: Context, fileSystem: FileSystem, manager: DefaultFileSystemManager) {
		val storageManager = context.applicationContext
			.getSystemService(Context.STORAGE_SERVICE) as StorageManager
		val counter = AtomicInteger(1)
		val externalMediaDirs = context.externalMediaDirs
		val mounted = externalMediaDirs.filterNotNull()
			.mapNotNull { file ->
				storageManager.getStorageVolume(file.absoluteFile)
			}
			.map { storageVolume ->
				val index = counter.getAndIncrement()
				val uuid: String? = storageVolume.uuid
				val realPath: String = if (uuid == null) {
					"/storage/emulated/0/"
				} else {
					"/storage/$uuid/"
				}
				val sn = "00000000$index"
				// Every primary volume mounts at /media/usbdisk whatever its index.
				val mountPath: String = if (storageVolume.isPrimary) {
					"/media/usbdisk"
				} else {
					"/media/USB-$index"
				}
				val description = storageVolume.getDescription(context)
				val storageType = if (storageVolume.isPrimary) 0 else 4
				val stbInternalName = "USB-$sn-$index/"
				MountedStorage(
					realPath,
					mountPath,
					sn,
					"",
					"",
					description,
					index,
					stbInternalName,
					storageType,
					FileSystemType.VFAT,
					uuid
				)
			}
		// Set before junctions are added, so it also lists volumes whose junction later fails.
		volumes = mounted
		mounted.forEach { volume ->
			manager.resolveFile(null, volume.realPath, null).use { file ->
				addJunction(fileSystem, volume.mountPath, file)
			}
		}
	}

	/**
	 * The webroot under files/<uniqueId> is mounted only if it already exists; it is never created
	 * here.
	 */
	public fun mountWebroot(context: Context, fileSystem: FileSystem, manager: DefaultFileSystemManager) {
		val webrootPath = context.filesDir.toString() + "/" + uniqueId + "/webroot"
		val webrootDir = File(webrootPath)
		if (webrootDir.exists()) {
			manager.resolveFile(null, webrootDir.path, null).use { file ->
				addJunction(fileSystem, "/home/web/", file)
			}
		}
	}

	public fun copyAsset(file: File, assetPath: String) {
		try {
			// Overwrites the target, reading at most 8192 bytes per pass and emitting full
			// segments so buffered memory stays bounded; flush writes the rest. An IOException is
			// logged and can leave a partial file.
			context.assets.open(assetPath).source().buffer().use { source ->
				FileOutputStream(file, false).sink().buffer().use { sink ->
					while (source.read(sink.buffer, 8192L) != -1L) {
						sink.emitCompleteSegments()
					}
					sink.flush()
				}
			}
		} catch (e: IOException) {
			Timber.e(e)
		}
	}

	/**
	 * Paths under a junction resolve to a DelegateFileObject, whose delegate's path is returned;
	 * any other object, a missing file system or an error yields the input path.
	 */
	override fun resolveMountedPath(path: String): String {
		val entry = try {
			val fileSystem = fileSystem ?: return path
			fileSystem.resolveFile(path)
		} catch (e: FileSystemException) {
			Timber.e(e)
			return path
		}
		return try {
			entry.use {
				if (it is DelegateFileObject<*>) {
					val name = it.delegateFile?.name
					if (name != null) name.path ?: path else path
				} else {
					path
				}
			}
		} catch (e: FileSystemException) {
			Timber.e(e)
			path
		}
	}

	override fun updateMountPoints() {
		val manager: DefaultFileSystemManager
		val root: FileObject
		try {
			// Each call builds a fresh manager and virtual root rather than reusing earlier ones.
			manager = DefaultFileSystemManager()
			for (entry in fileSystemProviders) {
				manager.addProvider(entry.scheme, entry.provider)
			}
			manager.init()
			root = manager.createVirtualFileSystem("vfs")
		} catch (e: FileSystemException) {
			Timber.e(e)
			return
		} catch (e: Exception) {
			Timber.e(e, "Cannot update mount points")
			return
		}

		try {
			// The root object is closed after mounting, but its file system is kept.
			val fileSystem = root.use {
				val fileSystem = it.fileSystem!!
				installFonts(context, fileSystem, manager)
				mountWebroot(context, fileSystem, manager)
				mountUsbVolumes(context, fileSystem, manager)
				fileSystem
			}
			this.fileSystem = fileSystem
		} catch (e: FileSystemException) {
			Timber.e(e)
		} catch (e: Exception) {
			Timber.e(e, "Cannot update mount points")
		}
	}

	public companion object {
		public const val INITIAL_INDEX: Int = 0

		init {
			Pattern.compile(".*/udisk(\\d+).*")
			Pattern.compile(".*/sdcard(\\d+).*")
			Pattern.compile(".*/storage/emulated/(\\d+).*")
		}

		/**
		 * Logs and swallows a failed junction so the remaining mounts still proceed.
		 */
		@JvmStatic
		public fun addJunction(fileSystem: FileSystem, path: String, file: FileObject) {
			try {
				fileSystem.addJunction(path, file)
			} catch (e: FileSystemException) {
				Timber.e(e, "Cannot add file system junction %s", file.name)
			}
		}
	}

}
