/*
 * Forwards the migrations and context, with v28.k, to px0.a.
 */
package unnamed

internal suspend fun migrateData(migrations: List<kx0>, subscriptionFactoryCtx: ay0) {
    px0.a(v28.k, migrations, subscriptionFactoryCtx)
}
