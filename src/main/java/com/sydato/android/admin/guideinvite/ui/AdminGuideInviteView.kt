/*
 * A form view for inviting a user by email to a guide, with an optional custom intro and contact
 * email and a set of groups picked on a separate screen. The layout is inflated here and listeners
 * are wired in onFinishInflate, and every edit, toggle and tap is forwarded to
 * AdminGuideInvitePresenter. The presenter answers through the View methods below to set errors,
 * chips, visibility, the loading overlay and snackbar messages. Group selection goes out through
 * startActivityForResult with request code 405, and ActivityObserver, registered on the hosting
 * ObservableActivity, feeds results and saved state back to the presenter. onCreate must supply
 * the guide id before the assign row is used.
 */
package com.sydato.android.admin.guideinvite.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.chip.Chip
import com.sydato.android.R
import com.sydato.android.admin.guideinvite.activity.AdminGroupSelectActivity
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.presenter.AdminGuideInvitePresenter
import com.sydato.android.admin.guideinvite.util.GuideInviteApi
import com.sydato.android.admin.guideinvite.util.GuideInviteError
import com.sydato.android.databinding.ViewAdminGuideInviteBinding
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.KeyboardUtil

class AdminGuideInviteView(
    context: Context, attrs: AttributeSet?): FrameLayout(context, attrs),
    AdminGuideInvitePresenter.View, TextWatcher {

    /**
     * Passing this as the parent attaches the inflated layout directly to this FrameLayout.
     */
    private val binding = ViewAdminGuideInviteBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The presenter gets a Retrofit instance of GuideInviteApi and this view as its callback
     * target.
     */
    val presenter = AdminGuideInvitePresenter(RetrofitProvider.newBuilderApi(GuideInviteApi::class.java), this)
    val guideInviteToolbar: Toolbar = binding.guideInviteToolbar

    // Form values are always read from the inputs
    private var userEmail: String = ""
        get() = binding.emailInput.text.toString()
    private var customIntro: String = ""
        get() = binding.customIntroInput.text.toString()
    private var contactEmail: String = ""
        get() = binding.contactEmailInput.text.toString()
    private var customizeIsEnabled: Boolean = false
        get() = binding.customizeSwitch.isChecked
    /**
     * -1 marks an id that onCreate has not yet set.
     */
    private var guideId: Int = -1

    /**
     * The id is kept in both places: the presenter needs it, and the view passes it to the
     * group-select intent.
     */
    fun onCreate(guideId: Int) {
        presenter.guideId = guideId
        this.guideId = guideId
    }

    /**
     * The host context must be an ObservableActivity, or the cast throws; registering the observer
     * routes activity results and instance state to the presenter.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        (context as ObservableActivity).activityObservable.register(
            ActivityObserver(presenter)
        )

        // The presenter's current groupList goes to the selection screen, and its answer comes
        // back through ActivityObserver under request code 405.
        binding.assignRow.setOnClickListener {
            val intent = AdminGroupSelectActivity.getIntent(context, guideId, presenter.groupList)
            (context as Activity).startActivityForResult(
                intent,
                405
            )
            // The exception is raised from this click listener when onCreate has not set an id.
            if(guideId == -1) {
                throw Exception("guideId must be set for AdminGuideInviteView")
            }
        }

        // Toggling the switch from the row also fires the checked-change listener below.
        binding.customizeRow.setOnClickListener {
            binding.customizeSwitch.isChecked = !binding.customizeSwitch.isChecked
        }

        // The keyboard check runs first, while the intro and contact inputs still report focus,
        // before setCustomizeState changes the container visibility; validity is then recomputed
        // with the new switch state.
        binding.customizeSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.keyboardCheckOnTransition(
                binding.customIntroInput.hasFocus(),
                binding.contactEmailInput.hasFocus(),
                isChecked
            )
            presenter.setCustomizeState(binding.customizeSwitch.isChecked)
            presenter.formIsValidImplicit(userEmail, customIntro, contactEmail, customizeIsEnabled)
        }

        // The presenter receives the current field values and either sends the invite or sets
        // error states.
        binding.sendButton.setOnClickListener {
            presenter.sendEmailOrSetErrors(
                userEmail,
                customIntro,
                contactEmail,
                customizeIsEnabled
            )
        }

        binding.eraseInput.setOnClickListener {
            binding.emailInput.text?.clear()
            presenter.setEraseInputVisibility(userEmail)
        }

        // One TextWatcher, this view, serves all three fields, so any edit revalidates the whole
        // form.
        binding.emailInput.addTextChangedListener(this)
        binding.customIntroInput.addTextChangedListener(this)
        binding.contactEmailInput.addTextChangedListener(this)

        // The intro field shows a character counter against 1024.
        binding.customIntroLayout.setCounterMaxLength(1024)
        binding.customIntroLayout.isCounterEnabled = true

        // The initial pass syncs form validity and the erase button with empty inputs and starts
        // with the customize section hidden.
        presenter.formIsValidImplicit(userEmail, customIntro, contactEmail, customizeIsEnabled)
        presenter.setEraseInputVisibility(userEmail)
        presenter.setCustomizeState(false)
    }

    /**
     * A nested, not inner, class that holds only the presenter, so it keeps no reference to the
     * view.
     */
    class ActivityObserver(private val presenter: AdminGuideInvitePresenter) : ActivityDelegate.Observer() {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            // Only request 405 with RESULT_OK is handled. With non-null data it loads the groups
            // and returns true; with null data presenter.onActivityResult still runs but false is
            // returned.
            if (requestCode == 405 && resultCode == Activity.RESULT_OK) {
                presenter.onActivityResult()
                data?.let {
                    // A missing extra gives null, which the conversion below turns into an empty
                    // list.
                    val groups = data.getParcelableArrayExtra("SELECTED_GROUPS")
                    presenter.loadGroups(groups.toAdminInviteGroupList())
                    return true
                }
            }
            return false
        }

        /**
         * savedInstanceState is null on a fresh start, so groups are restored only after
         * recreation.
         */
        override fun onPostCreate(savedInstanceState: Bundle?) {
            savedInstanceState?.let {
                val savedGroups = it.getParcelableArray(SELECTED_LIST_NAME)
                presenter.loadGroups(savedGroups.toAdminInviteGroupList())
            }
        }

        /**
         * The group list is saved under SELECTED_LIST_NAME and read back in onPostCreate.
         */
        override fun onSaveInstanceState(savedInstanceState: Bundle) {
            savedInstanceState.putParcelableArray(
                SELECTED_LIST_NAME,
                presenter.groupList.toTypedArray()
            )
        }

        /**
         * A null array yields an empty list, and elements of other types are dropped; for example,
         * three parcelables with one foreign type give two groups.
         */
        private fun Array<Parcelable>?.toAdminInviteGroupList(): List<AdminInviteGroup> {
            val groups = mutableListOf<AdminInviteGroup>()
            if (this != null) {
                for (parcelable in this) {
                    if (parcelable is AdminInviteGroup) {
                        groups.add(parcelable)
                    }
                }
            }
            return groups
        }
    }

    /**
     * The close icon removes both the chip and the presenter's group, keeping the two in step.
     */
    override fun addChip(group: AdminInviteGroup) {
        val chip = LayoutInflater.from(context).inflate(R.layout.chip, null, false) as Chip
        chip.text = group.name
        chip.closeIcon
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener {
            binding.chipGroup.removeView(chip)
            presenter.removeGroup(group)
        }
        binding.chipGroup.addView(chip)
    }

    /**
     * The context is cast to Activity for the keyboard helper.
     */
    override fun dismissKeyboard() = KeyboardUtil.hideKeyboard(context as Activity)

    override fun hideProgressOverlay() = binding.loadingOverlay.hide()

    /**
     * Clearing the inputs triggers onTextChanged for each field; the customize switch is left as
     * it is.
     */
    override fun resetView() {
        binding.emailInput.text?.clear()
        binding.customIntroInput.text?.clear()
        binding.contactEmailInput.text?.clear()

        resetChips()
        setUserEmailErrorState(false)
        setContactEmailErrorState(false)
        setCustomIntroErrorState(false)
    }

    /**
     * The scroll and the focus on the intro input run 400 ms later, posted on the scroll view's
     * queue.
     */
    override fun scrollToCustomizeContainer() {
        binding.scrollView.postDelayed( {
            binding.scrollView.smoothScrollTo(0, binding.customizeContainer.top)
            binding.customIntroInput.requestFocus()
        }, 400)
    }

    /**
     * The two states are mirror images: with groups, the chip scroller and its caret show and the
     * subtitle hides; without groups, the reverse.
     */
    override fun setChipGroupVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.groupsSub.visibility = GONE
            binding.groupsScrollView.visibility = VISIBLE
            binding.caretWithGroups.visibility = VISIBLE
            binding.caretNoGroups.visibility = GONE
        } else {
            binding.groupsSub.visibility = VISIBLE
            binding.groupsScrollView.visibility = GONE
            binding.caretWithGroups.visibility = GONE
            binding.caretNoGroups.visibility = VISIBLE
        }
    }

    /**
     * The error text is set before the error is enabled; disabling only clears the flag.
     */
    override fun setContactEmailErrorState(errorIsEnabled: Boolean) {
        if (errorIsEnabled) {
            binding.contactEmailLayout.error =
                resources.getString(R.string.ADMIN_INVITE_INVALID_EMAIL_ERROR)
            binding.contactEmailLayout.isErrorEnabled = true
        } else binding.contactEmailLayout.isErrorEnabled = false
    }

    override fun setCustomIntroErrorState(errorIsEnabled: Boolean) {
        if (errorIsEnabled) {
            binding.customIntroLayout.error =
                resources.getString(R.string.ADMIN_INVITE_CUSTOM_INPUT_ERROR)
            binding.customIntroLayout.isErrorEnabled = true
        } else binding.customIntroLayout.isErrorEnabled = false
    }

    override fun setCustomizeState(enabled: Boolean) {
        binding.customizeContainer.visibility = if (enabled) VISIBLE else GONE
    }

    override fun setEraseInputState(setEraseInputVisible: Boolean) {
        binding.eraseInput.visibility = if (setEraseInputVisible) VISIBLE else GONE
    }

    override fun setUserEmailErrorState(errorIsEnabled: Boolean) {
        if (errorIsEnabled) {
            binding.userEmailLayout.error =
                resources.getString(R.string.ADMIN_INVITE_INVALID_EMAIL_ERROR)
            binding.userEmailLayout.isErrorEnabled = true
        } else binding.userEmailLayout.isErrorEnabled = false
    }

    /**
     * Three known errors get specific snackbar texts, and null or any other value falls back to
     * the generic message.
     */
    override fun showError(error: GuideInviteError?) {
        when(error) {
            GuideInviteError.INVALID_EMAIL -> {
                binding.snackbar.showText(R.string.ADMIN_INVITE_ERROR_INVALID_EMAIL)
            }

            GuideInviteError.REVOKED_ACCESS -> {
                binding.snackbar.showText(R.string.ADMIN_INVITE_ERROR_REVOKED_ACCESS)
            }

            GuideInviteError.GROUP_DOES_NOT_EXIST -> {
                binding.snackbar.showText(R.string.ADMIN_INVITE_ERROR_GROUP_DOES_NOT_EXIST)
            }

            else -> showUnknownError()
        }
    }

    override fun showProgressOverlay() = binding.loadingOverlay.show()

    override fun showSuccessMessage() {
        binding.snackbar.showText(R.string.ADMIN_INVITE_SUCCESS)
    }

    override fun showUnknownError() {
        binding.snackbar.showText(resources.getString(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN))
    }

    /**
     * Only onTextChanged does any work for this watcher.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * This runs on every change in any of the three inputs.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.formIsValidImplicit(userEmail, customIntro, contactEmail, customizeIsEnabled)
        presenter.setEraseInputVisibility(userEmail)
    }

    /**
     * Only the chip views are removed; the presenter's group list is not changed here.
     */
    override fun resetChips() {
        binding.chipGroup.removeAllViews()
    }

    companion object {
        /**
         * The bundle key for the saved group array.
         */
        const val SELECTED_LIST_NAME: String = "selectedList"
    }
}
