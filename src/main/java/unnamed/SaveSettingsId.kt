package unnamed

internal class SaveSettingsId(
    private val owner: SettingsOwner,
    private val id: Long
) {
    fun run() {
        val datasource = owner.datasourceProvider.get() as SettingsRepositoryImpl
        // Order matters: the id is set in the settings row, then written, then the profile is
        // re-queried.
        datasource.settings.profileId = id
        datasource.store.setProfileId(id)
        owner.profile = (owner.datasourceProvider.get() as SettingsRepositoryImpl).store.getCurrentProfile()
    }
}
