package com.sydato.android.home.guide_search

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchGuidesResultsFragment : Hilt_SearchGuidesResultsFragment()
