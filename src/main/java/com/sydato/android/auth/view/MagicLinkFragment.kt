package com.sydato.android.auth.view

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MagicLinkFragment : Hilt_MagicLinkFragment()
