package com.telvovia.stbemu.activities

import androidx.appcompat.app.AppCompatActivity

class AppSettings : AppCompatActivity()
