/*
 * A dialog that forces a content update of one downloaded guide and shows its progress through the
 * update listener callbacks it implements. onCreate looks the guide up by the id in its arguments
 * and starts the update in the fragment's lifecycle scope. The callbacks then rewrite the dialog's
 * message or dismiss it. When there is nothing to update, the dialog is dismissed. When the update
 * finishes, the dialog is dismissed and the host activity is recreated. Create it with
 * newInstance, because onCreate requires the guide id argument.
 */
package com.sydato.android.feature.container.update_dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.sydato.android.R
import com.sydato.android.feature.container.domain.ForceGuideUpdateUseCase
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.guide.updater.UpdateController
import com.sydato.persistence.guideset.GuideSet
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Runs the guide's content update and shows its progress; closes when the guide is up to date, and
 * reopens the guide's screen once the new content is in.
 */
@AndroidEntryPoint
class GuideUpdateDialogFragment : Hilt_GuideUpdateDialogFragment(), UpdateController.UpdateControllerListener {

    @Inject
    lateinit var forceGuideUpdateUseCase: ForceGuideUpdateUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no downloaded guide has that id, the dialog is dismissed at once and no update
        // starts.
        val guide = GuideSet.get().getDownloadedWithId(requireArguments().getInt(ARG_GUIDE_ID)) ?: return dismiss()
        lifecycleScope.launch { forceGuideUpdateUseCase(guide, this@GuideUpdateDialogFragment) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(R.string.guide_update_checking).create()

    private fun showMessage(message: String) {
        (dialog as? AlertDialog)?.setMessage(message)
    }

    override fun onNoUpdateAvailable(guideId: Int) = dismiss()

    override fun onUpdateStarted(guideId: Int) = showMessage(getString(R.string.guide_update_downloading, 0))

    /**
     * The percentage uses integer math, progress * 100 / total, so 30 of 120 shows 25. A total of
     * zero or less shows 0 instead of dividing.
     */
    override fun onProgress(guideId: Int, progress: Int, total: Int) =
        showMessage(getString(R.string.guide_update_downloading, if (total > 0) progress * 100 / total else 0))

    override fun onFinished(guideId: Int) {
        dismiss()
        requireActivity().recreate()
    }

    override fun onError(guideId: Int) = showMessage(getString(R.string.guide_update_failed))

    override fun onAppUpdateNeeded() = showMessage(Build.getStringUpdateNeeded(requireContext()))

    companion object {
        const val TAG = "GuideUpdateDialogFragment"
        private const val ARG_GUIDE_ID = "guide_id"

        fun newInstance(guideId: Int) = GuideUpdateDialogFragment().apply { arguments = bundleOf(ARG_GUIDE_ID to guideId) }
    }
}
