package com.telvovia.stb.emu.core.ui.impl

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A section button of the quick menu; its list opens to its right. */
class QuickMenuButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
