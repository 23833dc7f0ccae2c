/*
 * Maps an inflated layout to its data-binding object. layoutIdLookup turns the resource id of
 * partial_video_fragment into a local code, b checks a root view's tag and builds a
 * PartialVideoFragmentBindingImpl for it, and c handles arrays of root views. collectDependencies
 * adds one further mapper from the base-adapters library.
 */
package com.telvovia.stbemu.core.player.impl;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.SubtitleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBinderMapper;
import unnamed.LayoutIds;
import unnamed.PartialVideoFragmentBindingImpl;
import unnamed.ViewDataBinding;
import unnamed.ViewIds;

public class DataBinderMapperImpl extends DataBinderMapper
{
    private static final int LAYOUT_PARTIALVIDEOFRAGMENT = 1;

    public static final SparseIntArray layoutIdLookup = new SparseIntArray(1);

    static {
        layoutIdLookup.put(LayoutIds.partial_video_fragment, LAYOUT_PARTIALVIDEOFRAGMENT);
    }

    @Override
    public List collectDependencies()
    {
        ArrayList result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding b(View __view, int __layoutId)
    {
        // SparseIntArray.get returns 0 for an unknown key, so any layout other than
        // partial_video_fragment fails the > 0 test and the method returns null.
        int localizedLayoutId = layoutIdLookup.get(__layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = __view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_PARTIALVIDEOFRAGMENT: {
                    // Only the tag "layout/partial_video_fragment_0" is accepted; any other
                    // non-null tag ends in IllegalArgumentException.
                    if ("layout/partial_video_fragment_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.j(__view, 3, null, PartialVideoFragmentBindingImpl.sViewsWithIds);
                        SubtitleView subtitleView = (SubtitleView) bindings[2];
                        FrameLayout rootLayout = (FrameLayout) bindings[0];
                        SurfaceView surfaceView = (SurfaceView) bindings[1];
                        PartialVideoFragmentBindingImpl binding = new PartialVideoFragmentBindingImpl(null, __view, rootLayout, surfaceView);
                        // -1L sets every bit of mDirtyFlags, marking all flags dirty before
                        // invalidateAll.
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        // Storing the binding under ViewIds.dataBinding ties it to the root view;
                        // the root layout's own tag was cleared just before.
                        __view.setTag(ViewIds.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for partial_video_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding c(View[] __views, int __layoutId)
    {
        // An empty array gives null; otherwise only the first view's tag is checked, and even a
        // recognised layout returns null here.
        if(__views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdLookup.get(__layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = __views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
