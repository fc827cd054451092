/*
 * Loads one guide information page in the view's coroutine scope and fills the fragment's views.
 * With no readable id, no guide, or no stored item, only the empty view shows. When the page
 * allows rating, a tap on the rating view opens a rate dialog. Confirming saves the stars through
 * setCurrentUserRatingUseCase and updates the view only if the save succeeds.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.squareup.picasso.Picasso
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.LocationView
import com.sydato.android.app.activity.guide.details.OverallRatingView
import com.sydato.android.app.activity.guide.details.QuickInfoView
import com.sydato.android.app.activity.guide.details.poi.domain.GetGeneralInfoUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.GuideDetails
import com.sydato.android.app.activity.guide.details.poi.domain.SetCurrentUserRatingUseCase
import com.sydato.android.app.fragment.RateDialogFragment
import com.sydato.android.app.fragment.YesNoDialogFragment
import com.sydato.android.repo.RateRepo
import com.sydato.module_common.GuideParams
import com.sydato.rest.rest.onSuccess
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * An information page of the guide, read-only but for its rating: its image, title, subtitle,
 * location, rating, quick info and description, as an item's details show them. The page is the
 * guide item named by the "id" argument; with no such item the page says so.
 */
@AndroidEntryPoint
class GeneralInfoFragment : Hilt_GeneralInfoFragment() {

    /**
     * Hilt fills both use cases when the fragment attaches, before any view code reads them.
     */
    @Inject lateinit var getGeneralInfoUseCase: GetGeneralInfoUseCase
    @Inject lateinit var setCurrentUserRatingUseCase: SetCurrentUserRatingUseCase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_general_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The id may arrive as a Long or as text. toString then toLongOrNull accepts both: 42L
        // gives 42 and "42" gives 42, while "abc" gives null and leads to the empty view.
        val id = args.get("id")?.toString()?.toLongOrNull()
        val guide = GuideParams(args).guide
        // The view lifecycle scope cancels the load when the view is destroyed, so results never
        // reach discarded views.
        viewLifecycleOwner.lifecycleScope.launch {
            val details = if (id == null || guide == null) null
                else getGeneralInfoUseCase(id, guide.guideId.toLong(), guide.productIdentifier)
            view.findViewById<View>(R.id.general_info_empty).visibility = if (details == null) View.VISIBLE else View.GONE
            // id and guide are checked again so the compiler treats them as non-null below.
            // details is never non-null while either of them is null.
            if (details == null || id == null || guide == null) return@launch
            view.findViewById<TextView>(R.id.general_info_title).text = details.title
            view.findViewById<TextView>(R.id.general_info_subtitle).apply {
                text = details.subtitle
                // A null subtitle hides the line instead of leaving a blank gap.
                visibility = if (details.subtitle == null) View.GONE else View.VISIBLE
            }
            view.findViewById<TextView>(R.id.general_info_description).text =
                Html.fromHtml(details.description, Html.FROM_HTML_MODE_COMPACT)
            view.findViewById<ImageView>(R.id.general_info_image).apply {
                visibility = if (details.image == null) View.GONE else View.VISIBLE
                details.image?.let { Picasso.with(context).load(it).into(this) }
            }
            view.findViewById<LocationView>(R.id.general_info_location).apply {
                // An empty location name hides the view, but update still receives the details.
                visibility = if (details.locationDetails.locationName.isEmpty()) View.GONE else View.VISIBLE
                update(details.locationDetails)
            }
            // A null quick-info array becomes an empty one, which QuickInfoView hides.
            view.findViewById<QuickInfoView>(R.id.general_info_quick_info).setAdapter(details.quickInfo ?: emptyArray())
            bindRating(view.findViewById(R.id.general_info_rating), details, id, guide.productIdentifier)
        }
    }

    /** Shown where the page allows rating; a tap rates it, as on an item's details. */
    private fun bindRating(rating: OverallRatingView, details: GuideDetails, id: Long, productIdentifier: String) {
        rating.visibility = if (details.allowRating) View.VISIBLE else View.GONE
        // This local copy is captured by the listeners and replaced after each successful save, so
        // the next dialog opens on the stars last saved. With no rating yet, the dialog starts at
        // 0.
        var currentUserRating = details.currentUserRating
        rating.update(currentUserRating, details.totalRating)
        rating.setOnClickListener {
            val dialog = RateDialogFragment(currentUserRating ?: 0, details.totalRating)
            dialog.setListener(object : YesNoDialogFragment.YesNoListener {
                override fun onNegative() = dialog.dismiss()

                override fun onPositive() {
                    // The stars are read when the user confirms, before the save starts.
                    val stars = dialog.starRating
                    viewLifecycleOwner.lifecycleScope.launch {
                        setCurrentUserRatingUseCase(stars, RateRepo.RatingType.CUSTOM_LIST_ITEM, id, productIdentifier).onSuccess {
                            currentUserRating = stars
                            rating.update(stars, details.totalRating)
                        }
                        // The dialog closes after the save call returns, whether or not it
                        // succeeded.
                        dialog.dismiss()
                    }
                }
            })
            dialog.show(parentFragmentManager, RATE_DIALOG_TAG)
        }
    }

    private companion object {
        const val RATE_DIALOG_TAG = "RATE_DIALOG_TAG"
    }
}
