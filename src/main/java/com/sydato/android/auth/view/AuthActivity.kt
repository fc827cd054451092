/*
 * Runs the sign-in flow in one activity: onCreate builds a navigation graph of the nine auth
 * fragments, each keyed by its AuthRoute type and starting at the route passed in the intent, then
 * watches AuthViewModel.isSignedIn. When that turns true, onSignedIn reports RESULT_OK, starts the
 * destination intent (or the alternate destination when there is none) and finishes. Callers build
 * the intent with getIntent or start, which carry the route and both destinations as extras.
 */
package com.sydato.android.auth.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.sydato.android.auth.vm.AuthViewModel
import com.sydato.android.databinding.ActivityAuthBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hosts the sign-in flow: a navigation graph of the auth fragments, starting at the route in the
 * intent. Each destination's route object is its arguments (read back with toRoute). Once the
 * account is signed in (AuthViewModel), the screen answers RESULT_OK and continues to the
 * destination it was given (or the alternate destination).
 */
@AndroidEntryPoint
class AuthActivity : Hilt_AuthActivity() {

    private lateinit var binding: ActivityAuthBinding

    private val viewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After a recreation the fragment manager already holds the restored NavHostFragment, so
        // it is reused. Only on a first start is one created, and commitNow attaches it at once so
        // its navController can be read on the next lines.
        val navHostFragment = supportFragmentManager.findFragmentById(binding.authNavHostFragment.id) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(binding.authNavHostFragment.id, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val navController = navHostFragment.navController
        // A missing extra, or one that is not an AuthRoute, falls back to the landing route.
        val startRoute = intent.getSerializableExtra(EXTRA_AUTH_ROUTE) as? AuthRoute ?: AuthRoute.AuthLanding()
        // Only these route types are destinations, so a route object of any other type has no
        // destination to navigate to.
        navController.graph = navController.createGraph(startDestination = startRoute) {
            fragment<AuthLandingFragment, AuthRoute.AuthLanding>()
            fragment<SendMagicLinkEmailFragment, AuthRoute.EmailMagicLink>()
            fragment<Login2FAFragment, AuthRoute.Login2FA>()
            fragment<EulaAgreementFragment, AuthRoute.Eula>()
            fragment<ResetPasswordFragment, AuthRoute.ResetPassword>()
            fragment<ChangePasswordFragment, AuthRoute.ChangePassword>()
            fragment<MagicLinkFragment, AuthRoute.MagicLink>()
            fragment<SSOLoginFragment, AuthRoute.SSOLogin>()
            fragment<CompleteProfileLoginFragment, AuthRoute.CompleteProfile>()
        }
        // Collected in lifecycleScope without repeatOnLifecycle, so the watch stays active until
        // the activity is destroyed, not only while it is visible.
        lifecycleScope.launch {
            viewModel.isSignedIn.collect { if (it) onSignedIn() }
        }
    }

    private fun onSignedIn() {
        // Set before finish so a caller that started this screen for a result sees RESULT_OK.
        setResult(RESULT_OK)
        // The destination wins, and the alternate is used only when no destination was given. With
        // neither, the flow simply closes. For example, GuideAccessGate passes the guide's intent
        // as the alternate, so the guide reopens after sign-in.
        val next: Intent? = intent.getParcelableExtra<Intent?>(EXTRA_DESTINATION) ?: intent.getParcelableExtra<Intent?>(EXTRA_ALTERNATE_DESTINATION)
        next?.let { startActivity(it) }
        finish()
    }

    companion object {
        const val EXTRA_AUTH_ROUTE = "authRoute"
        const val EXTRA_DESTINATION = "destination"
        const val EXTRA_ALTERNATE_DESTINATION = "alternateDestination"
        /**
         * Put only by start; getIntent leaves it out.
         */
        const val EXTRA_ANALYTICS_CONTEXT = "analyticsContext"

        /**
         * Opens the sign-in flow at authRoute. destination and alternateDestination are the screens
         * to continue to once the user is signed in.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(
            context: Context,
            authRoute: AuthRoute,
            destination: Intent? = null,
            alternateDestination: Intent? = null,
        ): Intent = Intent(context, AuthActivity::class.java)
            .putExtra(EXTRA_AUTH_ROUTE, authRoute)
            .putExtra(EXTRA_DESTINATION, destination)
            .putExtra(EXTRA_ALTERNATE_DESTINATION, alternateDestination)

        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            authRoute: AuthRoute,
            destination: Intent? = null,
            alternateDestination: Intent? = null,
            analyticsContext: String? = null,
        ) {
            context.startActivity(
                getIntent(context, authRoute, destination, alternateDestination)
                    .putExtra(EXTRA_ANALYTICS_CONTEXT, analyticsContext)
            )
        }
    }
}
