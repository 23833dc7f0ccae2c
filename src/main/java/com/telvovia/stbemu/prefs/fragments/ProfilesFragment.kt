package com.telvovia.stbemu.prefs.fragments

import androidx.fragment.app.Fragment

class ProfilesFragment : Fragment()
