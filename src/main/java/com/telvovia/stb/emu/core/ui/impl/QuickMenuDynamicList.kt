/*
 * A ScrollView holds only one direct child, so items go into the vertical LinearLayout it wraps
 * and not into the list itself.
 */
package com.telvovia.stb.emu.core.ui.impl

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ScrollView

/** A scrolling list the quick menu fills with its items. */
class QuickMenuDynamicList(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(layout)
    }
}
