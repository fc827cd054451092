/*
 * Sends a passphrase to the view model and reacts to its one result stream. A found guide opens
 * through FindGuidesFragment.guideIntent, and this fragment then leaves the back stack. Not-found
 * and failed results show a message under the field instead.
 */
package com.sydato.android.home.passphrase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.sydato.android.R
import com.sydato.android.home.findguides.FindGuidesFragment
import com.sydato.persistence.spaces.SpacesManager
import dagger.hilt.android.AndroidEntryPoint

/**
 * Entry of a passphrase: the guide it unlocks opens (or its download details), else an error shows.
 */
@AndroidEntryPoint
class PassphraseFragment : Hilt_PassphraseFragment() {

    private val viewModel: PassphraseViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_passphrase, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.passphraseEditText)
        val error = view.findViewById<TextView>(R.id.passphraseError)
        // The space uid is read once when the view is created, and the same value goes to both the
        // lookup and the guide intent.
        val spaceUid = SpacesManager.get().currentSpace?.uid
        view.findViewById<View>(R.id.passphraseSubmit).setOnClickListener {
            // The old error is hidden before each submit, so only the newest result can show one.
            error.visibility = View.GONE
            viewModel.submit(spaceUid, input.text.toString())
        }
        // Observing with viewLifecycleOwner stops updates once this view is destroyed, even though
        // the view model lives on.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is PassphraseViewModel.Result.Found -> {
                    startActivity(FindGuidesFragment.guideIntent(requireContext(), result.guide, spaceUid, DOWNLOAD_METHOD))
                    // Popping after starting the activity removes the passphrase screen, so going
                    // back from the guide skips it.
                    parentFragmentManager.popBackStack()
                }
                else -> {
                    // errorText gives the failure message for Failed and the not-found message for
                    // any other non-Found result.
                    error.setText(errorText(result))
                    error.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * Passed to guideIntent as the download method for guides opened this way.
         */
        private const val DOWNLOAD_METHOD = "passphrase"

        /** The message under the field for a passphrase that opened nothing. */
        @JvmStatic
        fun errorText(result: PassphraseViewModel.Result): Int =
            if (result == PassphraseViewModel.Result.Failed) R.string.passphrase_failed else R.string.passphrase_not_found
    }
}
