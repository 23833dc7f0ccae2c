package com.telvovia.stbemu.wizards

import androidx.appcompat.app.AppCompatActivity

class CreateProfileWizardActivity : AppCompatActivity()
