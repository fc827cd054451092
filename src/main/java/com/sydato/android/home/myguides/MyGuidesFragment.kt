package com.sydato.android.home.myguides

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyGuidesFragment : Hilt_MyGuidesFragment()
