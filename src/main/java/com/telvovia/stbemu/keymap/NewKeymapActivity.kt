package com.telvovia.stbemu.keymap

import androidx.appcompat.app.AppCompatActivity

class NewKeymapActivity : AppCompatActivity()
