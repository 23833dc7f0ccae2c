/*
 * Suspended state for MpvPlayer.start: L$0 keeps one object across a suspension, result receives
 * the resumed value, and invokeSuspend flags label's sign bit before re-entering start with this
 * continuation.
 */
package com.telvovia.stbemu.core.player.mpv.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MpvStartContinuation extends ContinuationImpl
{
    final /* synthetic */ MpvPlayer player;

    Object result;
    int label;

    java.lang.Object L$0;

    public MpvStartContinuation(final MpvPlayer player, Continuation $completion)
    {
        super($completion);
        this.player = player;
    }

    @Override
    public Object invokeSuspend(Object $result)
    {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return player.start(this);
    }
}
