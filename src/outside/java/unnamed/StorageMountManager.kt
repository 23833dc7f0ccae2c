package unnamed

import android.content.Context
import android.os.storage.StorageManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

/**
 * Builds a virtual file system and mounts fonts, webroot and external media volumes into it.
 */
public class StorageMountManager(
	public val context: Context,
	public val uniqueId: String,
	public val fileSystemProviders: List<FileSystemProviderEntry>,
) : MountPointProvider {

	public var fileSystem: hq1? = null
	public var volumes: List<MountedStorage> = emptyList()

	public fun installFonts(context: Context, fileSystem: hq1, manager: f31) {
		val fontsPath = context.filesDir.toString() + "/fonts"
		val fonts = File(fontsPath)
		// Assets are copied only when the fonts directory is first created; an existing directory
		// is never refreshed.
		if (!fonts.exists()) {
			if (!fonts.mkdirs()) {
				nz5.a.g("Cannot create fonts directory %s", fontsPath)
			} else {
				try {
					val names = this.context.assets.list("fonts") ?: emptyArray()
					names.forEach {
						val str = "fonts/$it"
						copyAsset(File(fontsPath, it), str)
					}
				} catch (e: IOException) {
					nz5.a.b(e)
				}
			}
		}
		// The junction is added even if directory creation or copying failed.
		val file = manager.y(null, fontsPath, null)
		addJunction(fileSystem, "/usr/lib/fonts", file)
	}

	public fun mountUsbVolumes(context: Context, fileSystem: hq1, manager: f31) {
		val storageManager = context.applicationContext
			.getSystemService("storage") as StorageManager
		// Indexes start at 1 and follow the order of externalMediaDirs, so a volume's mount name
		// can shift when volumes change.
		val counter = AtomicInteger(1)
		val externalMediaDirs = context.externalMediaDirs
		val mounted = externalMediaDirs.filterNotNull()
			.mapNotNull { file ->
				storageManager.getStorageVolume(file.absoluteFile)
			}
			.map { storageVolume ->
				val index = counter.getAndIncrement()
				val uuid: String? = storageVolume.uuid
				// A volume without a UUID maps to the emulated storage path.
				val realPath: String = if (uuid == null) {
					"/storage/emulated/0/"
				} else {
					"/storage/$uuid/"
				}
				// Example: index 2 gives serial "000000002" and internal name "USB-000000002-2/".
				val sn = "00000000$index"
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
		// The list is replaced before junctions are added, so it is set even if a junction fails.
		volumes = mounted
		mounted.forEach { volume ->
			manager.y(null, volume.realPath, null).use { file ->
				addJunction(fileSystem, volume.mountPath, file)
			}
		}
	}

	public fun mountWebroot(context: Context, fileSystem: hq1, manager: f31) {
		val webrootPath = context.filesDir.toString() + "/" + uniqueId + "/webroot"
		val webrootDir = File(webrootPath)
		if (webrootDir.exists()) {
			val file = manager.y(null, webrootDir.path, null)
			addJunction(fileSystem, "/home/web/", file)
		}
	}

	public fun copyAsset(file: File, s: String) {
		try {
			c14.e(c14.Q(context.assets.open(s))).use { source ->
				c14.d(a04(FileOutputStream(file, false), g06())).use { sink ->
					while (source.R(sink.k, 8192L) != -1L) {
						sink.a()
					}
					sink.flush()
				}
			}
		} catch (e: IOException) {
			nz5.a.b(e)
		}
	}

	/**
	 * Returns the input unchanged when no file system is set, lookup fails, or no name resolves.
	 */
	public fun resolveMountedPath(path: String): String {
		val entry = try {
			val fileSystem = fileSystem ?: return path
			(fileSystem as j1).x(path)
		} catch (e: kq1) {
			nz5.a.b(e)
			return path
		}
		return try {
			entry.use {
				if (it is m61) {
					val name = it.O?.getName()
					if (name != null) (name as f1).h() ?: path else path
				} else {
					path
				}
			}
		} catch (e: kq1) {
			nz5.a.b(e)
			path
		}
	}

	public fun updateMountPoints() {
		val manager: f31
		val root: rp1
		// A failure while building the manager returns early and keeps the current fileSystem.
		try {
			manager = f31()
			for (entry in fileSystemProviders) {
				manager.a(entry.scheme, entry.provider)
			}
			manager.v()
			root = manager.g()
		} catch (e: kq1) {
			nz5.a.b(e)
			return
		} catch (e: Exception) {
			nz5.a.c(e, "Cannot update mount points")
			return
		}

		try {
			val fileSystem = root.use {
				val fileSystem = it.getFileSystem()!!
				installFonts(context, fileSystem, manager)
				mountWebroot(context, fileSystem, manager)
				mountUsbVolumes(context, fileSystem, manager)
				fileSystem
			}
			// Assigned only after every mount step ran; on failure the previous value stays.
			this.fileSystem = fileSystem
		} catch (e: kq1) {
			nz5.a.b(e)
		} catch (e: Exception) {
			nz5.a.c(e, "Cannot update mount points")
		}
	}

	public companion object {
		public const val INITIAL_INDEX: Int = 0

		init {
			Pattern.compile(".*/udisk(\\d+).*")
			Pattern.compile(".*/sdcard(\\d+).*")
			Pattern.compile(".*/storage/emulated/(\\d+).*")
		}

		@JvmStatic
		public fun addJunction(fileSystem: hq1, path: String, file: rp1) {
			try {
				fileSystem.g(path, file)
			} catch (e: kq1) {
				nz5.a.h(e, "Cannot add file system junction %s", file.getName())
			}
		}
	}

}
