package com.sydato.android.home.passphrase

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PassphraseFragment : Hilt_PassphraseFragment()
