package com.telvovia.stb.emu.core.ui.impl.dialogs.web

import kotlinx.coroutines.CoroutineScope
import unnamed.ProfileDao
import unnamed.ProfileRepository

/**
 * Saves the URL typed in [dialog] to the dialog's profile. It is bound to that dialog and reads its
 * current input only when it runs.
 */
class HostLookupContinuation(private val dialog: HostNotFoundDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val profileRepository: ProfileRepository = dialog.profileRepository
        val args = dialog.args
        val profileId = args.profile.id
        // The field is read at run time, not when the continuation is built, so later edits to the
        // field are what gets saved.
        val url = dialog.binding.urlInput.text.toString()
        val playerDao: ProfileDao = profileRepository.playerDao
        // Writes the entered url for the profile inside a transaction
        playerDao.updatePortalUrl(url, profileId)
    }
}
