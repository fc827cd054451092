/*
 * Shows the guide's attendees as a paged, searchable list and hands every user action to
 * AdhocGuestSelectViewModel. It renders whatever rows the view model's entireListFlow emits, and
 * turns its one-off events into a finish, a toast, a discard dialog or a result. The caller starts
 * it through getIntent. The picked guests return as a SelectAdhocGuestList under
 * CreateAdhocSessionActivity.EXTRA_GUEST_LIST.
 */
package com.sydato.android.schedule.adhoc.guest_select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.schedule.adhoc.create_adhoc.CreateAdhocSessionActivity
import com.sydato.android.schedule.adhoc.create_adhoc.model.SelectAdhocGuestList
import com.sydato.android.schedule.adhoc.guest_select.view.AdhocGuestSelectAdapter
import com.sydato.android.schedule.adhoc.guest_select.vm.AdhocGuestSelectViewModel
import com.sydato.android.schedule.adhoc.guest_select.vm.AdhocGuestSelectViewModel.OneOffEvent
import com.sydato.module_common.GuideParams
import com.sydato.ui.component.PaginationScrollListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Picks the guests of an ad-hoc meeting from the guide's attendees, searched on the server; the
 * picked guests go back as the result ("guest_list").
 */
@AndroidEntryPoint
class AdHocGuestSelectActivity : Hilt_AdHocGuestSelectActivity() {

    /**
     * The view model outlives configuration changes, but the adapter is built anew with each
     * activity instance. The rows come back because the new instance collects the view model's
     * list again in onCreate.
     */
    private val viewModel: AdhocGuestSelectViewModel by viewModels()
    private val adapter = AdhocGuestSelectAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adhoc_guest_select)
        val list = findViewById<RecyclerView>(R.id.guest_list)
        val layoutManager = LinearLayoutManager(this)
        list.layoutManager = layoutManager
        list.adapter = adapter
        // loadMoreItems is the hook this pagination listener calls. The activity only forwards it,
        // and the view model decides whether another page is fetched.
        list.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun loadMoreItems() = viewModel.loadMoreAttendees()
        })
        // Each edit sends the whole current text, including an empty string once the field is
        // cleared.
        findViewById<EditText>(R.id.guest_search).doAfterTextChanged { viewModel.updateSearchQuery(it.toString()) }
        findViewById<Button>(R.id.guest_save).setOnClickListener { viewModel.onSaveChangesClicked() }
        // The callback is enabled, so system back never finishes the screen directly. The view
        // model answers with NavigateBack or ShowUnsavedChangesDialog.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBackOrHomeClicked()
        })
        // Both collections run in lifecycleScope, so they last until the activity is destroyed,
        // not only while it is started.
        lifecycleScope.launch { viewModel.entireListFlow.collect { adapter.submitList(it) } }
        lifecycleScope.launch { viewModel.oneOffEventFlow.collect { onEvent(it) } }
    }

    private fun onEvent(event: OneOffEvent) {
        when (event) {
            OneOffEvent.NavigateBack -> finish()
            is OneOffEvent.ShowErrorMessage -> Toast.makeText(this, event.errorMessageResId, Toast.LENGTH_SHORT).show()
            is OneOffEvent.SetResultAndFinish -> {
                // The result holds only the list carried by the event. Closing the screen any
                // other way sets no result, so the caller sees RESULT_CANCELED.
                setResult(RESULT_OK, Intent().putExtra(CreateAdhocSessionActivity.EXTRA_GUEST_LIST, event.guestList))
                finish()
            }
            // Discard finishes without a result. Cancel only closes the dialog and leaves the
            // picker as it was.
            OneOffEvent.ShowUnsavedChangesDialog -> AlertDialog.Builder(this)
                .setMessage(R.string.discard_changes)
                .setPositiveButton(R.string.discard) { _, _ -> finish() }
                .setNegativeButton(R.string.CANCEL, null)
                .show()
        }
    }

    companion object {
        /** The guests already picked come in under the view model's key. */
        fun getIntent(context: Context, guideId: Long, guests: SelectAdhocGuestList): Intent =
            Intent(context, AdHocGuestSelectActivity::class.java).apply {
                // The guide id is narrowed to Int here, because GuideParams takes an Int. The
                // already-picked guests are stored under the key the view model declares, where it
                // reads its initial selection.
                GuideParams(guideId.toInt()).setAsExtras(this)
                putExtra(AdhocGuestSelectViewModel.SAVED_STATE_HANDLE_INITIAL_GUESTS, guests)
            }
    }
}
