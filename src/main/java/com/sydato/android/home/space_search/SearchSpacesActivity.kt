package com.sydato.android.home.space_search

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchSpacesActivity : Hilt_SearchSpacesActivity()
