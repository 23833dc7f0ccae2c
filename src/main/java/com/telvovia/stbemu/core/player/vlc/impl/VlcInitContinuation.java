/*
 * Suspended state for VlcPlayer.init: invokeSuspend stores the resumed value in result, sets the
 * sign bit of label to mark a resumption, then re-enters init with this continuation.
 */
package com.telvovia.stbemu.core.player.vlc.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VlcInitContinuation extends ContinuationImpl
{
    final /* synthetic */ VlcPlayer player;

    Object result;
    int label;

    public VlcInitContinuation(final VlcPlayer player, Continuation $completion)
    {
        super($completion);
        this.player = player;
    }

    @Override
    public Object invokeSuspend(Object $result)
    {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return player.init(this);
    }
}
