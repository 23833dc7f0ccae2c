package unnamed

/** The JS objects' graph for one profile. */
class JsApiComponent(environment: WebViewEnvironment) {
    val appComponent = environment.appComponent
    val profile = environment.profile
    val firmwareProvider = javax.inject.Provider { environment.registrar }
    val hardwareConfigurationProvider =
        javax.inject.Provider<HardwareConfiguration> { DefaultHardwareConfiguration(profile) }

    /** Hands a new JS object the managers it uses. */
    fun register(api: JsInterfaceBase) {
        api.firmware = firmwareProvider.get()
        api.hardwareConfiguration = hardwareConfigurationProvider.get()
        api.inputManager = appComponent.mediaPlayerHelperProvider.get()
        api.volumeControl = appComponent.volumeControllerProvider.get()
        api.storageManager = appComponent.upnpServiceHolderProvider.get()
    }
}
