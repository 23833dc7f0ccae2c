/*
 * Holds the suspended state of one VlcPlayer.releaseResources call: the player it runs on, the
 * value it was resumed with, and the step to continue from. When resumed, invokeSuspend stores
 * that value and calls releaseResources again with this object, which returns either the final
 * result or the coroutine-suspended marker.
 */
package com.telvovia.stbemu.core.player.vlc.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes VlcPlayer.releaseResources after a suspension and holds its result and state label.
 */
public final class VlcReleaseResourcesContinuation extends ContinuationImpl
{
    final /* synthetic */ VlcPlayer player;

    /**
     * The value, or the failure, that the last suspension resumed with.
     */
    Object result;
    /**
     * The step to continue from; releaseResources reads it and updates it.
     */
    int label;

    public VlcReleaseResourcesContinuation(final VlcPlayer player, Continuation $completion)
    {
        super($completion);
        this.player = player;
    }

    @Override
    public Object invokeSuspend(Object $result)
    {
        this.result = $result;
        // Setting the sign bit tells releaseResources to reuse this frame rather than start a new
        // call.
        this.label |= Integer.MIN_VALUE;
        return player.releaseResources(this);
    }
}
