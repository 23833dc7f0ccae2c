/*
 * Suspended state for MpvPlayer.resume: on resume, invokeSuspend keeps the incoming value in
 * result, ORs Integer.MIN_VALUE into label as the resumption flag, and calls resume again with
 * itself.
 */
package com.telvovia.stbemu.core.player.mpv.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MpvResumeContinuation extends ContinuationImpl
{
    final /* synthetic */ MpvPlayer player;

    Object result;
    int label;

    public MpvResumeContinuation(final MpvPlayer player, Continuation $completion)
    {
        super($completion);
        this.player = player;
    }

    @Override
    public Object invokeSuspend(Object $result)
    {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return player.resume(this);
    }
}
