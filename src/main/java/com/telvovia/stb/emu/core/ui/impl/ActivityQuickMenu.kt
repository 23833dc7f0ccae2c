package com.telvovia.stb.emu.core.ui.impl

import androidx.appcompat.app.AppCompatActivity

class ActivityQuickMenu : AppCompatActivity()
