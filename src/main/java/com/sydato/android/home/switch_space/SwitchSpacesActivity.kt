package com.sydato.android.home.switch_space

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SwitchSpacesActivity : Hilt_SwitchSpacesActivity()
