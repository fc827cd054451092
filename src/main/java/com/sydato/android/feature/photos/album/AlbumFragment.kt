package com.sydato.android.feature.photos.album

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AlbumFragment : Hilt_AlbumFragment()
