package com.sydato.android.feature.todo

import dagger.hilt.android.AndroidEntryPoint

/**
 * The to-do list of the guide.
 */
@AndroidEntryPoint
class TodoFragment : Hilt_TodoFragment()
