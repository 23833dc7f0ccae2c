/*
 * Suspended state for MpvPlayer.stop: invokeSuspend saves the resumed value in result, sets the
 * sign bit of label to flag a resumption, and re-enters stop with this continuation.
 */
package com.telvovia.stbemu.core.player.mpv.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MpvStopContinuation extends ContinuationImpl
{
    final /* synthetic */ MpvPlayer player;

    Object result;
    int label;

    public MpvStopContinuation(final MpvPlayer player, Continuation $completion)
    {
        super($completion);
        this.player = player;
    }

    @Override
    public Object invokeSuspend(Object $result)
    {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return player.stop(this);
    }
}
