/*
 * Builds per-profile dependencies for the page's JS objects and injects them by field assignment
 * in register. Firmware and hardware configuration are fetched again on every register, while the
 * file system is created once per component.
 */
package unnamed

import dagger.internal.DoubleCheck
import org.apache.commons.vfs2.provider.local.DefaultLocalFileProvider

/** The JS objects' graph for one profile. */
class JsApiComponent(environment: WebViewEnvironment) {
    val appComponent = environment.appComponent
    val profile = environment.profile
    val firmwareProvider = javax.inject.Provider { environment.firmware }
    /**
     * Each get builds a new DefaultHardwareConfiguration, which parses the profile's resolution
     * again.
     */
    val hardwareConfigurationProvider =
        javax.inject.Provider<HardwareConfiguration> { DefaultHardwareConfiguration(profile) }
    // One portal file system for the JS objects of a page, mounted when first handed on.
    val fileSystemProvider = DoubleCheck.lazy(javax.inject.Provider<FileSystem> {
        StorageMountManager(environment.activity, profile.uuid, listOf(FileSystemProviderEntry("file", DefaultLocalFileProvider())))
            .apply { updateMountPoints() }
    })

    /** Hands a new JS object the managers it uses. */
    fun register(api: JsInterfaceBase) {
        api.firmware = firmwareProvider.get()
        api.hardwareConfiguration = hardwareConfigurationProvider.get()
        api.mediaPlayerHelper = appComponent.mediaPlayerHelperProvider.get()
        api.volumeControl = appComponent.volumeControllerProvider.get()
        api.smbService = appComponent.smbServiceProvider.get()
        // The first register builds and mounts the file system; later registers share that same
        // instance.
        api.fileSystem = fileSystemProvider.get()
        api.upnpServiceHolder = appComponent.upnpServiceHolderProvider.get()
    }
}
