/*
 * Shows the signed-in user's badge page, built in code: a logo, name, details, groups, the badge's
 * QR code drawn with ZXing, a progress bar and a wallet button. State comes from an
 * IdentityMyCodeViewModel scoped to the activity and created the first time the page is shown.
 * While the page is visible, three coroutines collect its UI state, wallet availability and error
 * messages, and hiding the page cancels them. Logged-out users get only a login prompt and never
 * touch the view model.
 */
package com.sydato.android.identity.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.squareup.picasso.Picasso
import com.sydato.android.R
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.identity.util.LogoType
import com.sydato.android.identity.viewmodel.IdentityApiService
import com.sydato.android.identity.viewmodel.IdentityMyCodeViewModel
import com.sydato.android.identity.viewmodel.IdentityMyCodeViewModel_Factory
import com.sydato.android.identity.viewmodel.WalletClientProvider
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.DimensionUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The "my code" page: the user's badge (name, company, position, groups and its QR code) with the
 * option to add it to Google Wallet where that is available. A logged-out user is asked to log in.
 */
class IdentityMyCodeView(context: Context, private val isLoggedIn: Boolean) : LinearLayout(context),
    IdentityStackViewPager.IdentityPage {

    /**
     * The view must sit in a ComponentActivity; the cast fails otherwise, and the view model,
     * coroutine scope and wallet save all need that activity.
     */
    private val activity = context as ComponentActivity
    private var viewModel: IdentityMyCodeViewModel? = null
    /**
     * Holds the collectors started by onPageVisible; a non-empty list means they are running,
     * which keeps a second show from starting duplicates.
     */
    private val jobs = mutableListOf<Job>()

    private val logoView = ImageView(context)
    private val nameView = TextView(context)
    private val detailsView = TextView(context)
    private val groupsView = TextView(context)
    private val codeView = ImageView(context)
    private val progressView = ProgressBar(context)
    private val walletButton = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        val padding = DimensionUtil.dpToPx(context, 24f)
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(Color.WHITE)

        if (isLoggedIn) {
            val logoSize = DimensionUtil.dpToPx(context, 72f)
            addView(logoView, LayoutParams(logoSize, logoSize))
            nameView.textSize = 22f
            nameView.gravity = Gravity.CENTER
            addView(nameView)
            detailsView.gravity = Gravity.CENTER
            addView(detailsView)
            groupsView.gravity = Gravity.CENTER
            addView(groupsView)
            val codeSize = DimensionUtil.dpToPx(context, 220f)
            addView(codeView, LayoutParams(codeSize, codeSize))
            addView(progressView)
            walletButton.setText(R.string.ADD_TO_GOOGLE_WALLET)
            walletButton.visibility = View.GONE
            // Before the view model exists the click does nothing, but the button stays hidden
            // until a render shows it anyway.
            walletButton.setOnClickListener { viewModel?.savePass(activity) }
            addView(walletButton)
        } else {
            val prompt = TextView(context)
            prompt.setText(R.string.IDENTITY_LOGIN_PROMPT)
            prompt.gravity = Gravity.CENTER
            addView(prompt)
            val login = Button(context)
            login.setText(R.string.IDENTITY_LOGIN)
            login.setOnClickListener { AuthActivity.start(activity, AuthRoute.AuthLanding()) }
            addView(login)
        }
    }

    /**
     * The view model lives as long as the activity; it is made on first show, as it starts loading
     * the badge when made.
     */
    private fun obtainViewModel(): IdentityMyCodeViewModel {
        val factory = viewModelFactory {
            initializer {
                IdentityMyCodeViewModel_Factory.newInstance(
                    activity.applicationContext,
                    WalletClientProvider(),
                    RetrofitProvider.newBuilderApi(IdentityApiService::class.java),
                )
            }
        }
        // ViewModelProvider returns the activity's existing instance when there is one, so the
        // factory runs only the first time per activity.
        return ViewModelProvider(activity, factory)[IdentityMyCodeViewModel::class.java]
    }

    private fun render(state: IdentityMyCodeViewModel.MyCodeUIState, canUseWallet: Boolean?) {
        nameView.text = state.fullName
        // Empty parts are dropped, so position "Chef" with an empty company gives "Chef", not
        // "Chef, ".
        detailsView.text = listOf(state.position, state.company).filter { it.isNotEmpty() }.joinToString(", ")
        groupsView.text = state.groups
        progressView.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // An empty badge text clears the image instead of encoding an empty QR code.
        codeView.setImageBitmap(if (state.qrBadge.isEmpty()) null else encode(state.qrBadge))
        if (state.logoType != LogoType.NONE && state.logo.isNotEmpty()) {
            logoView.visibility = View.VISIBLE
            Picasso.with(context).load(state.logo).into(logoView)
        } else {
            logoView.visibility = View.GONE
        }
        // A null or false canUseWallet hides the button, and so does a badge with no QR text.
        walletButton.visibility =
            if (canUseWallet == true && state.qrBadge.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun encode(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512)
        // The matrix is unrolled row by row, with pixel i taking column i % width and row i /
        // width, so with a 512-wide matrix pixel 1000 is column 488 of row 1.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onPageVisible() {
        // Skipped for logged-out users, who have no code to show, and when collectors are already
        // running.
        if (!isLoggedIn || jobs.isNotEmpty()) {
            return
        }
        // Reuses the view model once it is made, so obtainViewModel runs only on the first show.
        val model = viewModel ?: obtainViewModel().also { viewModel = it }
        jobs += activity.lifecycleScope.launch {
            // Each collector renders with the other flow's latest value, so a change to either one
            // repaints the whole page.
            model.uiState.collect { render(it, model.canUseGoogleWallet.value) }
        }
        jobs += activity.lifecycleScope.launch {
            model.canUseGoogleWallet.collect { render(model.uiState.value, it) }
        }
        jobs += activity.lifecycleScope.launch {
            model.onErrorFlow.collect { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
        }
    }

    /**
     * Cancelling and clearing lets the next onPageVisible start fresh collectors, while the view
     * model itself stays with the activity.
     */
    override fun onPageHidden() {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }
}
