/*
 * Asks for the two-factor code and sends it to the injected use case with
 * authViewModel.pendingJwt. The check runs on the view's lifecycle scope. On success, its login
 * data goes to continueSignIn; on error, a long toast shows the message mapped by
 * loginErrorMessageResId.
 */
package com.sydato.android.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.sydato.android.R
import com.sydato.android.auth.domain.VerifyTwoFactorCodeUseCase
import com.sydato.android.auth.vm.FollowUpSteps
import com.sydato.android.auth.vm.loginErrorMessageResId
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The two-factor step of a login: the code the user was sent, for the JWT the login answered. A
 * refused code says so; an accepted one continues the sign-in.
 */
@AndroidEntryPoint
class Login2FAFragment : Hilt_Login2FAFragment() {

    @Inject
    lateinit var verifyTwoFactorCodeUseCase: VerifyTwoFactorCodeUseCase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_2fa, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val code = view.findViewById<EditText>(R.id.twoFactorCodeTextInput)
        val verify = view.findViewById<Button>(R.id.verifyTwoFactorCodeButton)
        // The button stays disabled while the request runs, so repeated taps cannot send the same
        // code twice. It is enabled again after either branch below has run.
        verify.setOnClickListener {
            verify.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                // The input is trimmed first, so " 123456 " goes out as "123456". If loginData is
                // null, FollowUpSteps.of gets null and null JWT and user are passed on.
                verifyTwoFactorCodeUseCase(authViewModel.pendingJwt, code.text.toString().trim()).onSuccess {
                    val loginData = it.loginData
                    continueSignIn(FollowUpSteps.of(loginData), loginData?.jwt, loginData?.user)
                }.onError {
                    Toast.makeText(requireContext(), it.loginErrorMessageResId, Toast.LENGTH_LONG).show()
                }
                verify.isEnabled = true
            }
        }
    }
}
