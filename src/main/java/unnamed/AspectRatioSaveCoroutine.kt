/*
 * Writes the chosen aspect ratio into the repository's in-memory settings, then persists the whole
 * settings object through its store.
 */
package unnamed

import com.telvovia.stbemu.gui.menu.AspectRatioActionProvider

suspend fun AspectRatioActionProvider.AspectRatioSaveCoroutine(aspectRatio: SurfaceType) {
    val repository = settingsRepository.get() as SettingsRepositoryImpl
    repository.settings.aspectRatio = aspectRatio
    repository.store.write(repository.settings)
}
