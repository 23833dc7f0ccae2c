package com.telvovia.stbemu

import androidx.fragment.app.Fragment

class AdManagerFragment : Fragment()
