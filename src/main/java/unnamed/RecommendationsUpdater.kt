package unnamed

/** Schedules the recommendation updates from the boot broadcast. */
class RecommendationsUpdater(private val recommendations: RecommendationsHelper) {
    operator fun invoke() = recommendations.scheduleRecommendations()
}
