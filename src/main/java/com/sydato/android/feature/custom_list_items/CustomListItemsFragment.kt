package com.sydato.android.feature.custom_list_items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydato.android.databinding.FragmentCustomListItemsBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The items of a custom list, in rows or a grid.
 */
@AndroidEntryPoint
class CustomListItemsFragment : Hilt_CustomListItemsFragment() {

    private var _binding: FragmentCustomListItemsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCustomListItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
