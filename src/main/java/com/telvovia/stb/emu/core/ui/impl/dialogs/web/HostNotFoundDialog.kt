package com.telvovia.stb.emu.core.ui.impl.dialogs.web

import androidx.appcompat.app.AppCompatActivity

class HostNotFoundDialog : AppCompatActivity()
