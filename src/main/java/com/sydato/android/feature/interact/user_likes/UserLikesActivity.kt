package com.sydato.android.feature.interact.user_likes

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserLikesActivity : Hilt_UserLikesActivity()
