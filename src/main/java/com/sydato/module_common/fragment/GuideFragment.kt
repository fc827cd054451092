/*
 * Base fragment for guide modules. onCreate builds GuideParams from the arguments, keeps their
 * guide and opens that guide's database and DAO session. Later, onActivityCreated passes the guide
 * to the subclass hook initGuide and sets the options-menu flag. Menu creation and item selection
 * are forwarded to menuObservable. Views are tinted with Chameleon only when the host activity is
 * themeable, has a theme and the subclass allows it.
 */
package com.sydato.module_common.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import com.sydato.crashlogger.CrashLogger
import com.sydato.module_common.GuideParams
import com.sydato.module_common.MenuDelegate
import com.sydato.persistence.GuideDatabase
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.ui.applyChameleonTheme
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeableActivity

/**
 * The base fragment for launching Guide Modules. Ensures that
 * the guideId is passed in as an argument, and provides some
 * useful utility methods to Guide Modules.
 */
open class GuideFragment : Fragment() {
    var guide: Guide? = null
    private var db: GuideDatabase? = null
    protected var session: DaoSession? = null
    var menuObservable = MenuDelegate.Observable()
    private var currentThemeField: AppTheme? = null
    protected var currentTheme: AppTheme?
        get() {
            // Read from the host activity when it is an AppThemeableActivity, otherwise null.
            val activity = activity
            return if (activity is AppThemeableActivity) {
                activity.currentTheme
            } else null
        }
        set(value) {
            currentThemeField = value
        }

    /**
     * Subclass hook called from onActivityCreated with the guide read in onCreate, which may be
     * null.
     */
    protected open fun initGuide(guide: Guide?) {}
    /**
     * Subclasses return false to turn off the options menu flag set in onActivityCreated.
     */
    protected open fun guideFragmentHasOptionsMenu(): Boolean {
        return true
    }

    /**
     * Subclasses return false to skip the Chameleon tinting done in onViewCreated.
     */
    open fun shouldThemeWithChameleon(): Boolean {
        return true
    }

    open fun elevateToolbar(): Boolean {
        return true
    }

    /**
     * True only when the host is an AppThemeableActivity whose currentTheme is set.
     */
    protected fun hasTheme(): Boolean {
        val activity = activity
        return if (activity is AppThemeableActivity) {
            activity.currentTheme != null
        } else false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initGuide(guide)
        setHasOptionsMenu(guideFragmentHasOptionsMenu())
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        // A failing GuideParams constructor is logged, then turned into an
        // IllegalArgumentException, so the fragment cannot start without parseable arguments.
        val params: GuideParams? = try {
            GuideParams(arguments)
        } catch (e: Exception) {
            CrashLogger.logException(e)
            null
        }
        if (params == null) {
            throw IllegalArgumentException("GuideFragment must be launched with a guide!")
        }
        guide = params.guide
        // A null guide leaves db and session null, so subclasses must cope with both.
        if (guide != null) {
            db = guide!!.getDatabase(context)
            session = db!!.session
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuObservable.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The observable gets the first chance; default handling runs only when it does not
        // consume the item.
        return if (!menuObservable.onOptionsItemSelected(item)) {
            super.onOptionsItemSelected(item)
        } else true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hasTheme ensures currentTheme is non-null here.
        if (hasTheme() && shouldThemeWithChameleon()) {
            applyChameleonTheme(view, currentTheme)
        }
    }
}
