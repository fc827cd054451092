package com.sydato.android.auth.view

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SSOLoginFragment : Hilt_SSOLoginFragment()
