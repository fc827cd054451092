/*
 * Validates and sends a guide invite email for guideId with the chosen groups. formIsValid runs
 * the user email, custom intro and contact email checks; its setErrors flag decides whether
 * failures are marked on the view, so formIsValidImplicit checks silently while
 * sendEmailOrSetErrors marks them. Chosen groups live in groupList, filled by loadGroups and
 * trimmed by removeGroup, and are sent as ids. guideId must be set before sending; the response
 * either resets the form, maps the error code from a 400 body to a GuideInviteError, or shows a
 * generic error.
 */
package com.sydato.android.admin.guideinvite.presenter

import okhttp3.ResponseBody

import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.model.GuideInviteEmailBody
import com.sydato.android.admin.guideinvite.model.GuideInviteErrorResponse
import com.sydato.android.admin.guideinvite.util.GuideInviteApi
import com.sydato.android.admin.guideinvite.util.GuideInviteError
import com.sydato.android.util.AccountUtil
import com.sydato.rest.rest.RetrofitProvider

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminGuideInvitePresenter(
    private val api: GuideInviteApi,
    private val view: View
)  {
    /**
     * -1 means unset; sendEmailOrSetErrors throws while it holds.
     */
    var guideId = -1
    val groupList = mutableListOf<AdminInviteGroup>()

    /**
     * With customize off the contact email is not checked. A valid or empty address clears the
     * error state even when setErrors is false; only marking an error depends on setErrors.
     */
    private fun contactEmailIsValid(contactEmail: String, customizeIsEnabled: Boolean, setErrors: Boolean): Boolean {
        when {
            !customizeIsEnabled -> return true

            // && binds tighter than ||, so this reads (non-empty and valid) or empty: the contact
            // email is optional.
            contactEmail.isNotEmpty() && emailIsValid(contactEmail) || contactEmail.isEmpty() -> {
                view.setContactEmailErrorState(false)
                return true
            }

            else -> {
                if (setErrors) view.setContactEmailErrorState(true)
                return false
            }
        }
    }

    /**
     * The intro is required only when customize is enabled; any non-empty text passes.
     */
    private fun customIntroIsValid(customIntro: String, customizeIsEnabled: Boolean, setErrors: Boolean): Boolean {
        when {
            !customizeIsEnabled -> return true

            customIntro.isNotEmpty() -> {
                view.setCustomIntroErrorState(false)
                return true
            }

            else -> {
                if (setErrors) view.setCustomIntroErrorState(true)
                return false
            }
        }
    }

    private fun emailIsValid(email: String): Boolean {
       return AccountUtil.validateEmail(email)
    }

    private fun formIsValid(
        userEmail: String,
        customIntro: String,
        contactEmail: String,
        customizeIsEnabled: Boolean,
        setErrors: Boolean
    ): Boolean {
        // All three checks run before being combined, so with setErrors every invalid field is
        // marked in one pass instead of stopping at the first failure.
        val userEmailIsValid = userEmailIsValid(userEmail, setErrors)
        val customIntroIsValid = customIntroIsValid(customIntro, customizeIsEnabled, setErrors)
        val contactEmailIsValid = contactEmailIsValid(contactEmail, customizeIsEnabled, setErrors)

        return userEmailIsValid && customIntroIsValid && contactEmailIsValid
    }

    /**
     * Keeps groupList order, and duplicates in groupList give duplicate ids.
     */
    private fun getGroupIds(): List<Int> {
        val groupIds = mutableListOf<Int>()
        groupList.forEach {
            groupIds.add(it.id)
        }

        return groupIds.toList()
    }

    private fun userEmailIsValid(userEmail: String, setErrors: Boolean): Boolean {
        when {
            emailIsValid(userEmail) -> {
                view.setUserEmailErrorState(false)
                return true
            }

            else -> {
                if (setErrors) view.setUserEmailErrorState(true)
                return false
            }
        }
    }

    fun formIsValidImplicit(
        userEmail: String,
        customIntro: String,
        contactEmail: String,
        customizeIsEnabled: Boolean
    ): Boolean {
        return formIsValid(userEmail, customIntro, contactEmail, customizeIsEnabled, false)
    }

    /**
     * The keyboard is dismissed only when customize is off while focus is still in the intro or
     * contact email field.
     */
    fun keyboardCheckOnTransition(
        introViewHasFocus: Boolean,
        contactEmailViewHasFocus: Boolean,
        customizeIsEnabled: Boolean
    ) {
        if (!customizeIsEnabled) {
            when {
                introViewHasFocus || contactEmailViewHasFocus -> view.dismissKeyboard()
            }
        }
    }

    /**
     * resetChips clears the shown chips but groupList is only appended to; onActivityResult clears
     * it, so calling that first keeps groupList matching the chips.
     */
    fun loadGroups(groups: List<AdminInviteGroup>) {
        view.resetChips()
        if (groups.isEmpty()) view.setChipGroupVisibility(false) else view.setChipGroupVisibility(true)
        groups.forEach {
            groupList.add(it)
            view.addChip(it)
        }
    }

    fun onActivityResult() {
        groupList.clear()
    }

    fun removeGroup(group: AdminInviteGroup) {
        groupList.remove(group)
        if (groupList.size == 0) {
            view.setChipGroupVisibility(false)
        }
    }

    fun sendEmailOrSetErrors(
        userEmail: String,
        customIntro: String,
        contactEmail: String,
        customizeIsEnabled: Boolean
    ) {
        when {
            // Thrown before validation, so no field error states change.
            guideId == -1 -> throw Exception("guideId must be set for AdminGuideInvitePresenter")
        }

        when {
            formIsValid(userEmail, customIntro, contactEmail, customizeIsEnabled, true) -> {
                // With customize off, the intro and contact email are left out of the body even if
                // the fields hold text.
                val call = when {
                    customizeIsEnabled -> {
                        api.sendEmail(GuideInviteEmailBody(
                            email = userEmail,
                            guideId = guideId,
                            groupIds = getGroupIds(),
                            customIntro = customIntro,
                            contactEmail = contactEmail)
                        )
                    }

                    else -> {
                        api.sendEmail(GuideInviteEmailBody(
                            email = userEmail,
                            guideId = guideId,
                            groupIds = getGroupIds()
                        ))
                    }
                }

                call.enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        view.hideProgressOverlay()
                        view.showUnknownError()
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        view.hideProgressOverlay()

                        when {
                            response.isSuccessful -> {
                                // Clearing groupList with the view reset keeps the next invite
                                // from reusing these group ids.
                                groupList.clear()
                                view.resetView()
                                view.showSuccessMessage()
                            }

                            // Only a 400 with an error body is parsed: Gson reads it as
                            // GuideInviteErrorResponse and its errorCode is mapped by
                            // GuideInviteError.from; showError accepts a nullable error.
                            response.code() == 400 && response.errorBody() != null -> {
                                val responseBody = response.errorBody()!!.charStream()
                                val errorString = RetrofitProvider.getGson().fromJson(
                                    responseBody,
                                    GuideInviteErrorResponse::class.java
                                ).errorCode
                                view.showError(GuideInviteError.from(errorString))
                            }

                            else -> view.showUnknownError()
                        }
                    }
                })

                // Shown only after a valid form is enqueued; an invalid form sends nothing and
                // shows no overlay.
                view.showProgressOverlay()
            }
        }
    }

    /**
     * Enabling customize scrolls to its container and clears any leftover intro error, so the
     * empty intro is not flagged before the user types.
     */
    fun setCustomizeState(enabled: Boolean) {
        view.setCustomizeState(enabled)

        when {
            enabled -> {
                view.scrollToCustomizeContainer()
                view.setCustomIntroErrorState(false)
            }
        }
    }

    /**
     * The erase control is visible whenever the input holds any text.
     */
    fun setEraseInputVisibility(inputEmail: String) {
        when {
            inputEmail.isEmpty() -> view.setEraseInputState(false)
            else -> view.setEraseInputState(true)
        }
    }

    interface View {
        fun setEraseInputState(setEraseInputVisible: Boolean)
        fun setCustomizeState(enabled: Boolean)
        fun scrollToCustomizeContainer()
        fun setUserEmailErrorState(errorIsEnabled: Boolean)
        fun setCustomIntroErrorState(errorIsEnabled: Boolean)
        fun setContactEmailErrorState(errorIsEnabled: Boolean)
        fun dismissKeyboard()
        fun resetChips()
        fun resetView()
        fun addChip(group: AdminInviteGroup)
        fun setChipGroupVisibility(isVisible: Boolean)
        fun hideProgressOverlay()
        fun showUnknownError()
        fun showProgressOverlay()
        fun showError(error: GuideInviteError?)
        fun showSuccessMessage()
    }
}
