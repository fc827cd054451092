package com.sydato.android.auth.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the ViewModel factory for a fragment's view models. It uses the owner's
 * default factory when the owner has one, and the fragment's default factory otherwise.
 */
class DefaultViewModelFactoryProvider(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is resolved here on first call, not at construction, so it is looked up
        // only when a factory is requested.
        return if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
            (ownerDelegate.value as HasDefaultViewModelProviderFactory)
                .defaultViewModelProviderFactory
        } else {
            // Owners without a default factory fall back to this fragment's own factory.
            thisViewModels.defaultViewModelProviderFactory
        }
    }
}
