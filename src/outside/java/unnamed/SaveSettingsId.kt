package unnamed

internal class SaveSettingsId(
    private val owner: SettingsOwner,
    private val id: Long
) {
    fun run() {
        val repository = owner.datasourceProvider.get() as SettingsRepository
        val datasource = repository as SettingsDatasource
        // Order matters: the id is set in state, then written in a transaction, then the profile
        // is re-queried.
        datasource.state.profileId = id
        FlowExtensions.runBlockingQuery(datasource.dao.database, false, true, IdTransaction(id, 10))
        owner.profile = FlowExtensions.runBlockingQuery(
            (owner.datasourceProvider.get() as SettingsDatasource).dao.database,
            true,
            false,
            SettingsQuery(13)
        ) as Profile
    }
}
