package com.telvovia.stb.emu.core.ui.impl.dialogs.web

import unnamed.FlowExtensions
import unnamed.PlayerDao
import unnamed.PlayerSaveBlock
import unnamed.ProfileRepository
import unnamed.dq0
import unnamed.e12
import unnamed.ew5
import unnamed.vo0

/**
 * Each copy made by k is bound to the same dialog and reads that dialog's current input only when
 * o runs.
 */
class HostLookupContinuation(private val dialog: HostNotFoundDialog, completion: vo0<Unit>?) : ew5(2, completion), e12<Any, Any, Any> {
    override fun g(p1: Any, p2: Any): Any {
        val coroutineScope = p1 as dq0
        val continuation = k(p2 as vo0<*>, coroutineScope) as HostLookupContinuation

        continuation.o(Unit)

        return Unit
    }

    override fun k(completion: vo0<*>, value: Any): vo0<*> {
        return HostLookupContinuation(dialog, completion as vo0<Unit>)
    }

    override fun o(result: Any?): Any {
        val profileRepository: ProfileRepository = dialog.profileRepository
        val args = dialog.args
        val profileDuration = args.profile.duration()
        // The field is read at run time, not when the continuation is built, so later edits to the
        // field are what gets saved.
        val url = dialog.binding.urlInput.text.toString()
        val playerDao: PlayerDao = profileRepository.playerDao
        // Writes the entered url for the profile inside a transaction
        FlowExtensions.execute(playerDao.scope, false, true, PlayerSaveBlock(url, profileDuration, 3))
        return Unit
    }
}
