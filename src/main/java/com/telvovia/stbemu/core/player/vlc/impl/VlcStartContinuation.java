/*
 * Suspended state for VlcPlayer.start: L$0 to L$4 keep five objects across suspensions, result
 * receives the resumed value, and invokeSuspend sets label's sign bit before re-entering start
 * with this continuation.
 */
package com.telvovia.stbemu.core.player.vlc.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VlcStartContinuation extends ContinuationImpl
{
    final /* synthetic */ VlcPlayer player;

    Object result;
    int label;

    java.lang.Object L$0;

    java.lang.Object L$1;

    java.lang.Object L$2;

    java.lang.Object L$3;

    java.lang.Object L$4;

    public VlcStartContinuation(final VlcPlayer player, Continuation $completion)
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
