package com.sydato.android.home.findguides

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FindGuidesFragment : Hilt_FindGuidesFragment()
