/*
 * Suspended state for ExoPlayer2.release: on resume, invokeSuspend keeps the incoming value in
 * result, ORs Integer.MIN_VALUE into label as the resumption flag, and calls release again with
 * itself.
 */
package com.telvovia.stbemu.core.player.exo.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExoReleaseContinuation extends ContinuationImpl
{
    final /* synthetic */ ExoPlayer2 player;

    Object result;
    int label;

    public ExoReleaseContinuation(final ExoPlayer2 player, Continuation $completion)
    {
        super($completion);
        this.player = player;
    }

    @Override
    public Object invokeSuspend(Object $result)
    {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return player.release(this);
    }
}
