package com.sydato.android.auth.view

import android.widget.EditText
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.home.container.HomeActivity
import com.sydato.persistence.util.GlobalsUtil

/** The sign-in as a user reaches it: home's drawer, the profile row, the sign-in screen's pages. */
object SignInFromStart {

    /** An account held by the stand-in, with [fields] besides its email and password. */
    fun account(email: String, password: String, vararg fields: Pair<String, Any>) {
        FromStart.backend.store().insert("users", JsonObject().apply {
            addProperty("email", email)
            addProperty("password", password)
            addProperty("has_accepted_eula", true)
            fields.forEach { (key, value) ->
                when (value) {
                    is Boolean -> addProperty(key, value)
                    is JsonElement -> add(key, value)
                    else -> addProperty(key, value.toString())
                }
            }
        })
    }

    /** Home's drawer row "Log in" (or "My profile"): the screen it starts. */
    fun openProfileFromHome(home: HomeActivity) = run {
        home.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        FromStart.click(home.findViewById(R.id.spacesDrawerView),
            home.getString(if (GlobalsUtil.CURRENT_USER == null) R.string.LOG_IN else R.string.home_my_profile))
        FromStart.next(home)!!
    }

    /** The shown page of type [T] in the sign-in screen, once its view exists. */
    inline fun <reified T : Fragment> page(activity: FragmentActivity): T = page(activity, T::class.java)

    fun <T : Fragment> page(activity: FragmentActivity, type: Class<T>): T {
        fun find(fragments: List<Fragment>): T? = fragments.firstNotNullOfOrNull {
            if (type.isInstance(it) && it.isAdded) type.cast(it) else find(it.childFragmentManager.fragments)
        }
        FromStart.settle { find(activity.supportFragmentManager.fragments)?.view != null }
        return find(activity.supportFragmentManager.fragments) ?: throw AssertionError("No ${type.simpleName}")
    }

    /** Types into the field [id] of [fragment]. */
    fun type(fragment: Fragment, id: Int, text: String) {
        fragment.requireView().findViewById<EditText>(id).setText(text)
    }

    /** The login form filled in and sent. */
    fun logIn(auth: AuthActivity, email: String, password: String) {
        val login = page<LoginFragment>(auth)
        type(login, R.id.emailTextInput, email)
        type(login, R.id.passwordTextInput, password)
        login.requireView().findViewById<android.view.View>(R.id.loginButton).performClick()
    }

    /** From the start to a signed-in home: the account, home's "Log in", the login form. */
    fun signIn(email: String = "ada@example.org", password: String = "Secret-123", vararg fields: Pair<String, Any>): HomeActivity {
        account(email, password, "first_name" to "Ada", *fields)
        val home = FromStart.startUntil<HomeActivity>()
        logIn(openProfileFromHome(home) as AuthActivity, email, password)
        if (!FromStart.settle { GlobalsUtil.CURRENT_USER != null }) throw AssertionError("Not signed in")
        return home
    }
}
