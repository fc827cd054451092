package com.sydato.android.feature.photos.album

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AlbumActivity : Hilt_AlbumActivity() {

    /**
     * The intent's extras (the guide and module parameters) become the fragment's arguments.
     */
    override fun makeFragment(): Fragment = AlbumFragment().apply { arguments = intent.extras }
}
