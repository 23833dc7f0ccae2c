package com.telvovia.stbemu.gui.splashscreen

import androidx.fragment.app.Fragment

class SplashScreenFragment : Fragment()
