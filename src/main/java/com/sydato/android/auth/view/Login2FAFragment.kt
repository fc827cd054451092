package com.sydato.android.auth.view

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Login2FAFragment : Hilt_Login2FAFragment()
