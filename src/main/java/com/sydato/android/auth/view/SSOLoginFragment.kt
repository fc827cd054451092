/*
 * Hosts a single sign-on page in a web view built in code and turns its result into a sign-in. The
 * web view's listener passes the verifier code or a page error to the view model. The view model's
 * one-off events either end the sign-in through authViewModel or show a toast.
 */
package com.sydato.android.auth.view

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sydato.android.R
import com.sydato.android.auth.vm.SSOLoginViewModel
import com.sydato.android.view.BaseAuthenticationWebView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Single sign-on (AuthRoute.SSOLogin): the space's sign-in page in a web view, told where to send
 * the user back (redirect_uri) and the state to send back with the JWT.
 */
@AndroidEntryPoint
class SSOLoginFragment : Hilt_SSOLoginFragment() {

    private val viewModel: SSOLoginViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sso_login, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built in code and added to the root, which must be a FrameLayout or the cast below
        // throws. Each onViewCreated builds a new view, and so a new random state.
        val webView = SSOLoginWebView(requireContext())
        (view as FrameLayout).addView(webView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        webView.settings.javaScriptEnabled = true
        webView.setListener(object : BaseAuthenticationWebView.Listener {
            // A null or empty code counts as a page error rather than a token.
            override fun onVerifierReceived(verifierCode: String?) {
                if (verifierCode.isNullOrEmpty()) viewModel.onPageError() else viewModel.onTokenReceived(verifierCode)
            }

            override fun onError(description: String?) {
                // Any error the web view reports takes the same path as a missing code.
                viewModel.onPageError()
            }
        })
        // Without an SSO address nothing is loaded. Otherwise the address keeps its own query and
        // gains redirect_uri and state, each encoded by Uri.Builder.
        viewModel.ssoUrl?.let {
            webView.loadUrl(
                Uri.parse(it).buildUpon()
                    .appendQueryParameter("redirect_uri", webView.redirectUrl)
                    .appendQueryParameter("state", webView.state)
                    .build().toString()
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.oneOffEvent.collect { event ->
                    when (event) {
                        is SSOLoginViewModel.OneOffEvent.SignedIn -> authViewModel.onSignInComplete(event.jwt, event.user)
                        is SSOLoginViewModel.OneOffEvent.Error ->
                            Toast.makeText(requireContext(), event.messageResId, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
