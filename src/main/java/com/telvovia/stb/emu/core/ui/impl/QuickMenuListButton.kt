/*
 * A checked text view made focusable and clickable, so key navigation can land on each item and a
 * press selects it.
 */
package com.telvovia.stb.emu.core.ui.impl

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView

/** One item of a quick-menu list: a focusable, checkable line. */
class QuickMenuListButton(context: Context, attrs: AttributeSet? = null) : AppCompatCheckedTextView(context, attrs) {
    init {
        isFocusable = true
        isClickable = true
    }
}
