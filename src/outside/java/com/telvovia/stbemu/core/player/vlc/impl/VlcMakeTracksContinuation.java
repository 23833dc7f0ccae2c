/*
 * Suspended state for VlcPlayer's makeTracks: L$0 to L$2 and I$0, I$1 keep objects and ints across
 * suspensions, and invokeSuspend flags label's sign bit, then re-enters through _access$makeTracks
 * with nulls and this continuation.
 */
package com.telvovia.stbemu.core.player.vlc.impl;

import unnamed.Continuation;
import unnamed.ContinuationImpl;

public final class VlcMakeTracksContinuation extends ContinuationImpl
{
    final /* synthetic */ VlcPlayer player;

    int label;
    Object result;

    Object L$0;
    Object L$1;
    Object L$2;
    int I$0;
    int I$1;

    public VlcMakeTracksContinuation(final VlcPlayer player, Continuation $completion)
    {
        super($completion);
        this.player = player;
    }

    @Override
    public Object invokeSuspend(Object $result)
    {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return VlcPlayer._access$makeTracks(player, null, null, null, this);
    }
}
