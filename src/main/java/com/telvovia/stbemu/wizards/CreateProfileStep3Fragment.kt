package com.telvovia.stbemu.wizards

import androidx.fragment.app.Fragment

class CreateProfileStep3Fragment : Fragment()
