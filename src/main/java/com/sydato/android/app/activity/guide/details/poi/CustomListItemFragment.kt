/*
 * Shows the detail screen for one custom list item by rendering the view model's UI state into a
 * view binding and by answering one-off events with dialogs or navigation. onCreateView inflates
 * the binding. onViewCreated then installs the toolbar, starts collecting the state and event
 * flows, wires click listeners to view-model callbacks and sends a page-view analytics event. Each
 * state emission sets the visibility of the sections, switches the toolbar between transparent and
 * opaque, and invalidates the options menu, so the menu callbacks rebuild and tint it from the
 * latest state. User actions go back to the view model as method calls.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.vm.CustomListItemFragmentViewModel
import com.sydato.android.app.fragment.RateDialogFragment
import com.sydato.android.app.fragment.TodoDialogFragment
import com.sydato.android.app.fragment.YesNoDialogFragment
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.databinding.FragmentCustomListItemBinding
import com.sydato.android.model.Ratings
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.setTextIfChangedOrHideIfNull
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.ui.util.MenuUtil
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.sydato.android.app.activity.NoteType
import com.sydato.android.feature.notes.edit_note.EditNoteActivity

/**
 * The class extends the generated Hilt_ base, which lets viewModels() below supply an injected
 * view model.
 */
@AndroidEntryPoint
class CustomListItemFragment : Hilt_CustomListItemFragment() {

    /**
     * Both menu callbacks read uiState.value synchronously, so they always see the most recently
     * emitted state.
     */
    private val viewModel: CustomListItemFragmentViewModel by viewModels()

    companion object {
        // When this argument is absent, getBoolean returns false, which hides the toolbar and
        // leaves out the avatar menu.
        const val EXTRA_SHOULD_SHOW_TOOLBAR = "EXTRA_SHOULD_SHOW_TOOLBAR"
        // The parent fragment manager looks up the rate dialog by this tag, so showRateDialog adds
        // at most one and hideRateDialog can find it again.
        private const val RATE_FRAGMENT_TAG = "RATE_FRAGMENT_TAG"
    }

    /**
     * The binding is only valid between onCreateView and the reset in onDestroy; the !! getter
     * throws outside that window.
     */
    private var _binding: FragmentCustomListItemBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with attach set to false because the fragment manager adds the
        // returned root to the container.
        _binding = FragmentCustomListItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * setupToolbar must run first so the toolbar is already the support action bar before state
     * collection calls updateToolbar and invalidates the menu.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindViewModel()
        setupViews()
        trackPageView()
    }

    /**
     * This runs again after each invalidation from updateToolbar. For example, with avatars
     * enabled but EXTRA_SHOULD_SHOW_TOOLBAR false there is no avatar menu, while enabled notes
     * still add the compose item as an always-shown action.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val shouldShowToolbar = requireArguments().getBoolean(EXTRA_SHOULD_SHOW_TOOLBAR)
        val state = viewModel.uiState.value

        if (state.isAvatarEnabled && shouldShowToolbar) {
            inflater.inflate(R.menu.avatar_menu, menu)
        }

        if (state.isNotesEnabled) {
            menu.add(0, R.id.add_new_note, 0, R.string.ADD_NOTE)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .let {
                    // The vector icon is set here untinted; onPrepareOptionsMenu applies the
                    // colour.
                    MenuUtil.setIcon(requireActivity(), it, DrawableUtil.createVectorDrawable(requireActivity(), R.drawable.ic_compose_24))
                }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the add-note item is handled here; the view model decides the outcome, such as a
        // NavigateToNotes event.
        if (item.itemId == R.id.add_new_note) {
            viewModel.onNotesMenuItemClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The title, navigation icon, avatar and all menu icons are tinted together: white when the
     * toolbar is transparent, theme navbar colours otherwise. mutate() keeps the colour filter
     * from reaching other users of the same drawable.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        if (viewModel.uiState.value.isToolbarTransparent) {
            val color = ContextCompat.getColor(requireContext(), R.color.white)
            binding.toolbar.setTitleTextColor(color)
            binding.toolbar.navigationIcon?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            menu.findItem(R.id.avatarMenu)?.let { menuItem ->
                ActionBarUtil.setMenuItemAvatarIconColor(menuItem, color, requireContext())
            }
            MenuUtil.tintAllIcons(menu, color)

        } else {
            val color = AppThemeUtil.getColor(requireContext(), R.color.navbar_icon_primary)
            binding.toolbar.setTitleTextColor(AppThemeUtil.getColor(requireContext(), R.color.navbar_text_main))
            binding.toolbar.navigationIcon?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            menu.findItem(R.id.avatarMenu)?.let { menuItem ->
                ActionBarUtil.setMenuItemAvatarIconColor(menuItem, color, requireContext())
            }
            MenuUtil.tintAllIcons(menu, color)
        }

    }

    private fun bindViewModel() {
        // Both collectors run in the view lifecycle scope, so they stop when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (state.shouldShowRestrictedWarning) {
                    binding.restrictedWarning.isVisible = true
                    binding.restrictedWarning.setTitle(getString(state.restrictedWarningTitleResId))
                    binding.content.isVisible = false
                    binding.todoButton.isVisible = false
                    return@collect
                } else {
                    binding.restrictedWarning.isVisible = false
                    binding.content.isVisible  = true
                    binding.todoButton.isVisible  = true
                }

                // The video header is shown only when a link is present, and initialize is called
                // on every emission that carries one.
                with(binding.detailsVideoHeaderView) {
                    isVisible = state.videoLink != null
                    state.videoLink?.let { initialize(it) }
                }

                // Picasso loads the hero image into the banner asynchronously; when there is no
                // image, the banner is hidden.
                if (state.heroImage != null) {
                    binding.bannerView.isVisible = true
                    Picasso.with(context)
                        .load(state.heroImage)
                        .into(binding.bannerView)
                } else {
                    binding.bannerView.isVisible = false
                }

                if (state.locationDetails != null) {
                    binding.locationView.isVisible = true
                    binding.locationView.update(state.locationDetails)
                } else {
                    binding.locationView.isVisible = false
                }

                if (state.description != null) {
                    binding.description.update(state.description, state.guideId)
                    binding.description.isVisible = true
                } else {
                    binding.description.isVisible = false
                }

                // Links and quick info are refreshed on every emission, and quick info is always
                // made visible.
                binding.links.update(state.linkCategories)

                binding.quickInfo.isVisible = true
                binding.quickInfo.setAdapter(state.quickInfo)

                binding.todoButton.isVisible = true
                binding.todoButton.update(state.allowAddToTodo, state.todoItem)

                setTextIfChangedOrHideIfNull(binding.title, state.title)
                setTextIfChangedOrHideIfNull(binding.subtitle, state.subtitle)

                // The two buttons use different fields: a flag for contact, and a non-null
                // meetingUrl for scheduling.
                binding.contactButton.isVisible = state.shouldShowContactButton
                binding.scheduleMeetingButton.isVisible = state.meetingUrl != null
                binding.overallRatingView.isVisible = state.shouldShowRatings
                binding.overallRatingView.update(state.currentUserRating, state.totalRating)

                // This call comes last so that its menu invalidation reflects the state just
                // rendered.
                updateToolbar(state)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected apart from state; the else branch ignores any event type this
            // fragment does not handle.
            viewModel.oneOffEvent.collect { event ->
                when (event) {
                    is CustomListItemFragmentViewModel.OneOffEvent.ShowTodoDialog -> showTodoDialog(event)
                    is CustomListItemFragmentViewModel.OneOffEvent.ShowRatingDialog ->
                        showRateDialog(event.currentUserRating, event.totalRating)
                    is CustomListItemFragmentViewModel.OneOffEvent.HideRatingDialog -> hideRateDialog()
                    is CustomListItemFragmentViewModel.OneOffEvent.ShowEmailNotVerifiedDialog -> showEmailNotVerifiedDialog()
                    is CustomListItemFragmentViewModel.OneOffEvent.ShowLoginRequiredForContact ->
                        showLoginRequiredForContactDialog()
                    is CustomListItemFragmentViewModel.OneOffEvent.NavigateToNotes -> startActivity(
                        EditNoteActivity.getIntent(requireContext(), event.guideId, NoteType.POI, event.customListItemId))
                    else -> Unit
                }
            }
        }
    }

    /**
     * In transparent mode the toolbar background is removed and the content's top is pinned to the
     * toolbar's top, so the content sits under it. In opaque mode the navbar colour is painted and
     * the content is pinned below the toolbar's bottom. Each branch clones the current layout
     * constraints, so the other constraints are kept. The final invalidateOptionsMenu triggers
     * onPrepareOptionsMenu to retint the icons for the new mode.
     */
    internal fun updateToolbar(uiState: CustomListItemFragmentViewModel.CustomListItemFragmentState) {
        if (uiState.isToolbarTransparent) {
            binding.toolbar.setTitle(uiState.toolbarTitle)
            binding.toolbar.background = null
            binding.toolbar.elevation = 0.1f
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.containerLayout)
            constraintSet.connect(R.id.content, ConstraintSet.TOP, R.id.toolbar, ConstraintSet.TOP, 0)
            constraintSet.applyTo(binding.containerLayout)
        } else {
            binding.toolbar.setTitle(uiState.toolbarTitle)
            binding.toolbar.background = ColorDrawable(AppThemeUtil.getColor(requireContext(), R.color.navbar_bgd))
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.containerLayout)
            constraintSet.connect(
                R.id.content,
                ConstraintSet.TOP,
                R.id.toolbar,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.applyTo(binding.containerLayout)
        }
        requireActivity().invalidateOptionsMenu()
    }

    private fun setupToolbar() {
        // The title is blanked and the overlay is shown only together with the toolbar.
        // setSupportActionBar makes this toolbar host the options menu, and the cast requires the
        // host to be an AppCompatActivity.
        if (requireArguments().getBoolean(EXTRA_SHOULD_SHOW_TOOLBAR)) {
            binding.toolbar.title = ""
            binding.toolbar.isVisible = true
            binding.overlay.isVisible = true
            (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        } else {
            binding.toolbar.isVisible = false
        }
    }

    private fun setupViews() {
        // Every click is forwarded to the view model without local logic.
        binding.contactButton.setOnClickListener { viewModel.onContactButtonClicked() }
        binding.scheduleMeetingButton.setOnClickListener { viewModel.onScheduleMeetingButtonClicked() }
        binding.overallRatingView.setOnClickListener { viewModel.onRateClicked() }
    }

    /**
     * The email comes from the global current user; if there is no user, the safe call passes null
     * into the formatted message.
     */
    internal fun showEmailNotVerifiedDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.EMAIL_VERIFY_TITLE)
            .setMessage(getString(R.string.EMAIL_VERIFY_MESSAGE, GlobalsUtil.CURRENT_USER?.email))
            .setPositiveButton(R.string.button_ok) { d: DialogInterface, _: Int ->
                d.dismiss()
            }
            .setOnDismissListener {
            }
            .show()
    }

    /**
     * The positive button dismisses the dialog and opens the auth flow at its landing route;
     * cancel only dismisses.
     */
    internal fun showLoginRequiredForContactDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.LOGIN_TO_CONTACT)
            .setPositiveButton(R.string.LOG_IN) { d: DialogInterface, _: Int ->
                d.dismiss()
                AuthActivity.start(requireContext(), AuthRoute.AuthLanding())
            }
            .setNegativeButton(R.string.CANCEL) { d: DialogInterface, _: Int ->
                d.dismiss()
            }
            .setOnDismissListener {
            }
            .show()
    }

    internal fun showRateDialog(currentUserRating: Int?, totalRating: Ratings?) {
        // If a dialog with the tag already exists, nothing is added, so repeated events do not
        // stack dialogs.
        val existing = parentFragmentManager.findFragmentByTag(RATE_FRAGMENT_TAG) as RateDialogFragment?

        if (existing == null) {
            // A null current rating is shown as 0 stars.
            val fragment = RateDialogFragment(currentUserRating?.toInt() ?: 0, totalRating)
            fragment.setListener(object : YesNoDialogFragment.YesNoListener {
                override fun onNegative() {
                    fragment.dismiss()
                }

                // The positive button forwards the star rating without dismissing, so the dialog
                // stays open until hideRateDialog or the negative button closes it.
                override fun onPositive() {
                    viewModel.onRateConfirmed(fragment.starRating)
                }

            })
            // commitAllowingStateLoss lets the add go through even after state has been saved, but
            // the dialog may then be missing after a restore.
            parentFragmentManager.beginTransaction().add(fragment, RATE_FRAGMENT_TAG).commitAllowingStateLoss()
        }
    }

    internal fun hideRateDialog() {
        // If no dialog is tagged, the safe call makes this a no-op.
        val existing = parentFragmentManager.findFragmentByTag(RATE_FRAGMENT_TAG) as RateDialogFragment?

        existing?.dismiss()
    }

    /**
     * A new dialog is built for each event from the POI name and location. Positive passes the
     * possibly null text to the view model and dismisses; negative only dismisses.
     */
    internal fun showTodoDialog(event: CustomListItemFragmentViewModel.OneOffEvent.ShowTodoDialog) {
        val dialog = TodoDialogFragment.newInstance(parentFragmentManager, event.poiName, event.poiLocation)
        dialog.setListener(object : TodoDialogFragment.TodoListener {
            override fun onNegative() {
                dialog.dismiss()
            }

            override fun onPositive(todoText: String?) {
                viewModel.onCreateTodoConfirmed(todoText)
                dialog.dismiss()
            }

        })
        dialog.show(parentFragmentManager)
    }

    private fun trackPageView() {
        // A missing id argument is tracked as -1.
        val id = requireArguments().getLong("id", -1)
        val event = TrackerEventBuilder()
            .setEvent("POIView")
            .addProperty("poi_id", id)
            .addProperty("guide_id", guideId)
            .build()
        // The category is added only when it is non-empty, so the !! below cannot fail. The event
        // is sent with the guide owner id.
        val category = requireArguments().getString("category")
        if (!TextUtils.isEmpty(category)) event.addProperty(
            "poi_category_id",
            category!!
        )
        AnalyticsTrackerUtil.trackEvent(event, GlobalsUtil.GUIDE_OWNER_ID)
    }

}
