package com.sydato.android.app.activity.guide.details.poi

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.domain.GetGeneralInfoUseCase
import com.sydato.module_common.GuideParams
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * An information page of the guide: its title, subtitle and description, read-only. The page is
 * the guide item named by the "id" argument.
 */
@AndroidEntryPoint
class GeneralInfoFragment : Hilt_GeneralInfoFragment() {

    @Inject lateinit var getGeneralInfoUseCase: GetGeneralInfoUseCase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_general_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val id = args.get("id")?.toString()?.toLongOrNull() ?: return
        val guide = GuideParams(args).guide ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val details = getGeneralInfoUseCase(id, guide.guideId.toLong(), guide.productIdentifier) ?: return@launch
            view.findViewById<TextView>(R.id.general_info_title).text = details.title
            view.findViewById<TextView>(R.id.general_info_subtitle).apply {
                text = details.subtitle
                visibility = if (details.subtitle == null) View.GONE else View.VISIBLE
            }
            view.findViewById<TextView>(R.id.general_info_description).text =
                Html.fromHtml(details.description, Html.FROM_HTML_MODE_COMPACT)
        }
    }
}
