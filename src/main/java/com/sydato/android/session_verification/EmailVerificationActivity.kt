package com.sydato.android.session_verification

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EmailVerificationActivity : Hilt_EmailVerificationActivity()
