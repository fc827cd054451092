/*
 * Lets the user edit their profile, contact details, social handles and avatar, and reach account
 * actions such as privacy, interests, password, logout and legal pages. Each text field sends its
 * full text to EditSettingsViewModel after every edit. The view model's uiState flow is collected
 * back into the fields, but a field is only rewritten when it differs, so the two directions do
 * not feed each other endlessly. A separate oneOffEventFlow drives snackbars, the logout dialog,
 * finishing the screen and opening web pages. A new avatar goes from the photo picker through a
 * crop activity, then back to the view model as a file.
 */
package com.sydato.android.feature.edit_settings.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.databinding.ActivityEditSettingsBinding
import com.sydato.android.feature.edit_settings.vm.EditSettingsViewModel
import com.sydato.android.feature.sso_login_splash.SSOLoginSplashActivity
import com.sydato.android.privacy.EditInterestsActivity
import com.sydato.android.privacy.PrivacyCenterActivity
import com.sydato.android.registration.getRightToErasureUrl
import com.sydato.android.registration.getTermsOfServiceUrl
import com.sydato.android.util.ViewUtils
import com.sydato.common.chameleon.ThemeColor
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.MenuUtil
import com.sydato.util.FileUtils
import com.sydato.util.KeyboardUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditSettingsActivity : Hilt_EditSettingsActivity() {
    companion object {
        /**
         * Lets onActivityResult tell the crop activity's result apart from any other result this
         * activity receives.
         */
        private const val CROP_REQUEST_CODE = 11

        fun getIntent(context: Context): Intent {
            return Intent(context, EditSettingsActivity::class.java)
        }

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(getIntent(context))
        }
    }

    /**
     * The viewModels delegate creates the view model lazily on first access and scopes it to this
     * activity, so it outlives configuration changes.
     */
    private val viewModel by viewModels<EditSettingsViewModel>()

    /**
     * These colours start at 0. Only applyTheme sets rowIconPrimary, navbarBgd and navbarTextMain,
     * so the toolbar and icon tints follow whatever applyTheme stored before the setup calls in
     * onCreate read them.
     */
    private var textColorMain = 0
    private var textColorPlaceholder = 0
    private var rowIconPrimary = 0
    private var navbarBgd = 0
    private var navbarTextMain = 0

    /**
     * Kept so that a new error can dismiss the one still on screen instead of stacking on it.
     */
    private var currentSnackbar: Snackbar? = null

    private lateinit var binding: ActivityEditSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        textColorMain = ContextCompat.getColor(
                this,
                R.color.row_text_main
        )
        // The placeholder colour is the main row text colour with its alpha replaced by the
        // integer resource after passing it through ColorUtil.percentTo255Scale.
        textColorPlaceholder = ColorUtil.applyAlpha(ContextCompat.getColor(this, R.color.row_text_main), ColorUtil.percentTo255Scale(resources.getInteger(R.integer.row_text_placeholder_alpha)))

        // The text listeners are attached before bindViews starts collecting. Every text write
        // driven by uiState therefore passes through those listeners, and the equality check in
        // update keeps that from looping.
        setupToolbar()
        setupClickListeners()
        setupSocialMediaIcons()
        setupViews()

        bindViews()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setBackgroundColor(navbarBgd)
        binding.toolbar.setTitleTextColor(navbarTextMain)
        // The non-null assertions hold because setSupportActionBar has just installed the toolbar
        // as the action bar.
        supportActionBar!!.setTitle(R.string.EDIT_SETTINGS)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        this.setupActionBarBackButtonIcon()
    }

    private fun setupClickListeners() {
        binding.viewEditSettingsAccount.privacyCenter.setOnClickListener {
            PrivacyCenterActivity.start(this)
        }

        binding.viewEditSettingsAccount.editInterests.setOnClickListener {
            EditInterestsActivity.start(this)
        }

        binding.viewEditSettingsAccount.changePassword.setOnClickListener {
            AuthActivity.start(this, AuthRoute.ChangePassword)
        }

        binding.logout.setOnClickListener {
            viewModel.onLogoutClicked()
        }

        // Opens the system photo picker restricted to images; the chosen item arrives in the
        // pickMedia callback.
        binding.viewEditSettingsBasic.editSettingsAvatarView.setChangeAvatarClickListener {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    private fun setupSocialMediaIcons() {
        binding.viewEditSettingsContactDetails.apply {
            cloudIcon.setColorFilter(rowIconPrimary)
            emailIcon.setColorFilter(rowIconPrimary)
            phoneIcon.setColorFilter(rowIconPrimary)
        }
        binding.viewEditSettingsSocialAccounts.apply {
            facebookIcon.setColorFilter(rowIconPrimary)
            twitterIcon.setColorFilter(rowIconPrimary)
            linkedinIcon.setColorFilter(rowIconPrimary)
        }
    }

    private fun setupViews() {
        // Every keystroke sends the whole current text of the field, not the delta, so the view
        // model always holds the latest full value.
        addTextListener(binding.viewEditSettingsBasic.firstName) { viewModel.onFirstNameChanged(it) }
        addTextListener(binding.viewEditSettingsBasic.lastName) { viewModel.onLastNameChanged(it) }
        addTextListener(binding.viewEditSettingsContactDetails.phoneNumber) {
            viewModel.onPhoneNumberChanged(
                it
            )
        }
        addTextListener(binding.viewEditSettingsBasic.company) { viewModel.onCompanyNameChanged(it) }
        addTextListener(binding.viewEditSettingsBasic.position) { viewModel.onPositionChanged(it) }
        addTextListener(binding.viewEditSettingsContactDetails.email) {
            viewModel.onContactEmailChanged(
                it
            )
        }
        addTextListener(binding.viewEditSettingsContactDetails.website) {
            viewModel.onWebsiteChanged(
                it
            )
        }
        addTextListener(binding.viewEditSettingsSocialAccounts.twitterHandle) {
            viewModel.onTwitterHandleChanged(
                it
            )
        }
        addTextListener(binding.viewEditSettingsSocialAccounts.facebookHandle) {
            viewModel.onFacebookHandleChanged(
                it
            )
        }
        addTextListener(binding.viewEditSettingsSocialAccounts.linkedInHandle) {
            viewModel.onLinkedInHandleChanged(
                it
            )
        }

        // Both links only notify the view model, which answers through oneOffEventFlow with a
        // navigation event handled in bindViews.
        with(binding.terms) {
            setClickListeners(
                { viewModel.onTermsOfServiceClicked() },
                { viewModel.onRightToErasureClicked() }
            )
        }
    }

    /**
     * Only afterTextChanged does work; the other two TextWatcher callbacks are required by the
     * interface and left empty.
     */
    private fun addTextListener(textView: TextView, onTextChanged: (String) -> Unit) {
        textView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onTextChanged.invoke(s.toString())
            }
        })
    }

    private fun setupActionBarBackButtonIcon() {
        val icon = ContextCompat.getDrawable(this, R.drawable.ic_cancel_24)!!
        // mutate gives this drawable its own state, so the colour filter does not tint other users
        // of the same resource.
        icon.mutate()
        // Uses the navbar icon colour from the current theme when one is set, otherwise the colour
        // resource. SRC_IN paints that colour over the icon's opaque pixels only.
        val theme = currentTheme
        if (theme != null) {
            icon.setColorFilter(theme[ThemeColor.NAVBAR_ICON_PRIMARY] as Int, PorterDuff.Mode.SRC_IN)
        } else {
            icon.setColorFilter(ContextCompat.getColor(this, R.color.navbar_icon_primary), PorterDuff.Mode.SRC_IN)
        }
        ActionBarUtil.setBackButtonIcon(this, icon)
    }

    private fun bindViews() {
        // Each flow gets its own coroutine because collect suspends for as long as the flow runs,
        // so a second collect in the same launch would never start. lifecycleScope cancels both
        // when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.uiState
                .collect { updateUserViews(it) }
        }

        lifecycleScope.launch {
            viewModel.oneOffEventFlow
                .collect { event ->
                    when (event) {
                        is EditSettingsViewModel.OneOffEvent.ShowError -> showErrorSnackbar(getString(event.messageResId))
                        is EditSettingsViewModel.OneOffEvent.ShowLogoutWarning -> showLogoutWarningDialog()
                        is EditSettingsViewModel.OneOffEvent.Logout -> completeLogout(event.shouldShowSSOLoginPage)
                        is EditSettingsViewModel.OneOffEvent.NavigateToTermsOfService -> WebViewActivity.start(this@EditSettingsActivity, getTermsOfServiceUrl(this@EditSettingsActivity), getString(R.string.TERMS_OF_SERVICE))
                        is EditSettingsViewModel.OneOffEvent.NavigateToRightToErasure -> WebViewActivity.start(this@EditSettingsActivity, getRightToErasureUrl(this@EditSettingsActivity), getString(R.string.settings_right_to_erasure))
                    }
                }
        }
    }

    internal fun showErrorSnackbar(error: String) {
        // Only one error snackbar is visible at a time; a newer error replaces the older one.
        currentSnackbar?.dismiss()

        currentSnackbar = Snackbar.make(binding.container, error, Snackbar.LENGTH_LONG)
        currentSnackbar?.show()
    }

    internal fun showLogoutWarningDialog() {
        // Confirming passes the decision to the view model before the dialog closes; cancelling
        // only closes the dialog.
        LogoutWarningDialogBuilder(
            this,
            { dialog, _ ->
                viewModel.onLogoutConfirmed()
                dialog.dismiss()
            },
            { dialog, _ ->
                dialog.dismiss()
            }
        ).show()
    }

    internal fun completeLogout(shouldShowSSOLogin: Boolean) {
        // finish does not stop this method, so the SSO splash screen is still started after the
        // screen is marked to close.
        finish()

        if (shouldShowSSOLogin) {
            startActivity(
                SSOLoginSplashActivity.makeIntentForCurrentSpace(this)
            )
        }
    }

    /**
     * Hides the keyboard, asks the view model to save, and sets RESULT_OK straight away, before
     * any save outcome is known. Returns true so the menu event counts as handled.
     */
    private fun onSave(): Boolean {
        KeyboardUtil.hideKeyboard(this@EditSettingsActivity)
        viewModel.onSaveClicked()
        setResult(Activity.RESULT_OK)

        return true
    }

    private fun update(
        view: TextView,
        newValue: String?,
        newPlaceholderKey: Int?,
        textColor: Int = textColorMain,
    ) {
        // A field whose text already matches the state is left alone, so the field the user is
        // typing in is not rewritten every time uiState emits.
        // An empty field matches a missing value, so the first draw (before the user loads) sends
        // no empty text back through the field listeners.
        if (newValue.orEmpty() != view.text.toString()) {
            // The placeholder string is looked up only when the field will be rewritten; a null
            // key gives an empty placeholder. For example, state "Ann" with field text "An"
            // rewrites the field, while a null value with an empty field skips it.
            val placeholder = newPlaceholderKey?.let {
                view.resources.getString(it)
            } ?: ""

            ViewUtils.setViewText(
                view,
                newValue,
                placeholder,
                textColor,
                textColorPlaceholder,
            )
        }
    }

    /**
     * Runs on every uiState emission: it syncs each text field through update, toggles account
     * rows, and redraws the avatar.
     */
    internal fun updateUserViews(uiState: EditSettingsViewModel.EditSettingsUiState) {
        // update basic user info
        update(
            binding.viewEditSettingsBasic.firstName,
            uiState.firstName,
            R.string.FIRST_NAME
        )
        update(
            binding.viewEditSettingsBasic.lastName,
            uiState.lastName,
            R.string.LAST_NAME
        )
        update(
            binding.viewEditSettingsContactDetails.phoneNumber,
            uiState.phoneNumber,
            R.string.PHONE
        )
        update(
            binding.viewEditSettingsBasic.company,
            uiState.company,
            R.string.ORGANIZATION
        )
        update(
            binding.viewEditSettingsBasic.position,
            uiState.position,
            R.string.ROLE
        )
        // Update contact and social media fields
        update(
            binding.viewEditSettingsContactDetails.email,
            uiState.contactEmail,
            R.string.EMAIL,
        )
        update(
            binding.viewEditSettingsContactDetails.website,
            uiState.website,
            R.string.WEBSITE,
        )
        update(
            binding.viewEditSettingsSocialAccounts.twitterHandle,
            uiState.twitterHandle,
            R.string.TWITTER,
        )
        update(
            binding.viewEditSettingsSocialAccounts.facebookHandle,
            uiState.facebookHandle,
            R.string.SHARE_FACEBOOK,
        )
        update(
            binding.viewEditSettingsSocialAccounts.linkedInHandle,
            uiState.linkedInHandle,
            R.string.LINKED_IN,
        )

        binding.viewEditSettingsAccount.apply {
            // Show account email
            accountEmail.isVisible = uiState.shouldShowEmail
            accountEmailKeyline.root.isVisible = uiState.shouldShowEmail
            // The account email is read-only here. It has no placeholder and is drawn in the
            // placeholder colour, and it is still updated while hidden.
            update(
                accountEmail,
                uiState.email,
                newPlaceholderKey = null,
                textColor = textColorPlaceholder,
            )

            // Show Password
            changePassword.isVisible = uiState.shouldShowPassword
            changePasswordKeyline.root.isVisible = uiState.shouldShowPassword

            // Show Social Accounts
            accountSettingsLinkedAccounts.isVisible = uiState.shouldShowSocialHandles
        }

        // Show the newly cropped avatar if there is one, else the original avatar
        val newAvatar = uiState.newAvatarFile
        // A cropped file that has not been saved yet takes priority over the stored avatar URL.
        // This branch takes the first name from GlobalsUtil.CURRENT_USER, which must be non-null,
        // rather than from uiState.
        if (newAvatar != null) {
            ActionBarUtil.setAvatarFromFile(
                this,
                binding.viewEditSettingsBasic.editSettingsAvatarView.avatarView,
                newAvatar,
                GlobalsUtil.CURRENT_USER!!.firstName,
            )
        } else {
            ActionBarUtil.setAvatar(
                this,
                binding.viewEditSettingsBasic.editSettingsAvatarView.avatarView,
                uiState.originalAvatarUrl,
                uiState.firstName
            )
        }
    }

    override fun applyTheme(theme: AppTheme) {
        // Every colour key read here must be present in the theme, or the non-null assertion
        // throws.
        setBackgroundColor(theme[ThemeColor.ROW_BGD]!!)

        textColorMain = theme[ThemeColor.ROW_TEXT_MAIN]!!
        // The placeholder colour is recomputed from the themed main colour in the same way
        // onCreate derives it from the resource colour.
        textColorPlaceholder = ColorUtil.applyAlpha(textColorMain, ColorUtil.percentTo255Scale(resources.getInteger(R.integer.row_text_placeholder_alpha)))
        rowIconPrimary = theme[ThemeColor.ROW_ICON_PRIMARY]!!
        navbarBgd = theme[ThemeColor.NAVBAR_BGD]!!
        navbarTextMain = theme[ThemeColor.NAVBAR_TEXT_MAIN]!!
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds the done action whose id onOptionsItemSelected routes to onSave.
        MenuUtil.buildMenuItem(
                menu,
                this,
                R.id.done,
                0,
                R.string.DONE,
                R.drawable.ic_check_24
        )
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.done) return onSave()
        // The home button closes the screen without saving and without setting a result.
        if (itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registered in a property initializer, so it runs while the activity is constructed;
     * registerForActivityResult must be called before the activity reaches STARTED. The uri is
     * null when the user closes the picker without choosing anything, and then nothing happens.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        if (uri != null) {
            // Cropping uses the request-code API, so its result comes back through
            // onActivityResult rather than this callback.
            startActivityForResult(CropProfileImageActivity.getIntent(this, uri), CROP_REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The cropped image is used only for the crop request code, a successful result and a
        // non-null data URI, which is turned into a file for the view model.
        if (requestCode == CROP_REQUEST_CODE && resultCode == RESULT_OK && data?.data != null) {
            viewModel.onNewAvatarImageCropped(FileUtils.getFile(this, data.data))
        }
    }
}
