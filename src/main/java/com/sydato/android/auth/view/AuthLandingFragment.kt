/*
 * Shows the sign-in landing: a two-page pager (log-in page, sign-up page) bound to a tab bar, plus
 * a close button and a single sign-on button. AuthLandingViewModel owns the state. The fragment
 * forwards tab, close and SSO clicks to it, renders each uiState into the views, and acts on its
 * one-off events by finishing the activity or navigating to the SSO route. All view work goes
 * through the nullable binding, which exists only between onCreateView and onDestroyView.
 */
package com.sydato.android.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sydato.android.R
import com.sydato.android.auth.vm.AuthLandingViewModel
import com.sydato.android.databinding.FragmentAuthLandingBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The landing of the sign-in flow: a log-in tab and a sign-up tab (each page gets this route's
 * arguments), and the single sign-on button where the space has one.
 */
@AndroidEntryPoint
class AuthLandingFragment : Hilt_AuthLandingFragment() {

    private var binding: FragmentAuthLandingBinding? = null

    private val viewModel: AuthLandingViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentAuthLandingBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The bundle the navigation graph gave this route is handed to both pages unchanged, so
        // they see the same route arguments.
        val routeArguments = arguments
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment =
                (if (position == 0) LoginFragment() else SignUpFragment()).apply { arguments = routeArguments }
        }
        // Position 0 is the log-in page and position 1 the sign-up page, here, in the adapter
        // above and in the tab listener below.
        TabLayoutMediator(binding.tabGroup, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.LOG_IN else R.string.bind_sign_up)
        }.attach()
        binding.tabGroup.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) viewModel.onLoginTabClicked() else viewModel.onSignupTabClicked()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Only on a first creation; after a recreation the pager keeps the page it restored
        // instead of jumping back to sign-up.
        if (savedInstanceState == null && viewModel.uiState.value.showSignUpOnLaunch) {
            binding.viewPager.setCurrentItem(1, false)
        }
        binding.close.setOnClickListener { viewModel.onCloseClicked() }
        binding.ssoLoginButton.setOnClickListener { viewModel.onSSOLoginClicked() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED and start again when it
            // returns, so render runs again with the latest state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(::render) }
                launch {
                    viewModel.oneOffEvent.collect { event ->
                        when (event) {
                            AuthLandingViewModel.OneOffEvent.FinishActivity -> requireActivity().finish()
                            is AuthLandingViewModel.OneOffEvent.NavigateToSSOLogin ->
                                findNavController().navigate(AuthRoute.SSOLogin(event.ssoUrl))
                        }
                    }
                }
            }
        }
    }

    private fun render(state: AuthLandingViewModel.AuthLandingUiState) {
        // A state that arrives after onDestroyView is dropped.
        val binding = binding ?: return
        binding.title.text = state.title
        binding.subtitle.text = state.subtitle
        binding.ssoLoginButton.text = state.ssoLoginText
        binding.ssoLoginButton.visibility = if (state.shouldShowSSOLoginButton) View.VISIBLE else View.GONE
        // The divider follows the SSO button, so the two always show or hide together.
        binding.ssoDivider.visibility = binding.ssoLoginButton.visibility
        // A space that uses SSO only hides the tabs and the pager, leaving the SSO button as the
        // only sign-in shown.
        val credentialsVisibility = if (state.shouldShowSSOLoginOnly) View.GONE else View.VISIBLE
        binding.tabGroup.visibility = credentialsVisibility
        binding.viewPager.visibility = credentialsVisibility
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment, which can outlive its view on the back stack, holds no stale
        // views.
        binding = null
    }
}
