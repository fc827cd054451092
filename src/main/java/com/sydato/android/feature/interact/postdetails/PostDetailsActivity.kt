package com.sydato.android.feature.interact.postdetails

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PostDetailsActivity : Hilt_PostDetailsActivity()
