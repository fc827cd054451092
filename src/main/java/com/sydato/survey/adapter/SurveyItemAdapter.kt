/*
 * Feeds a RecyclerView with an optional description row followed by one card per question,
 * choosing the card class from the question's type. getItemViewType and onBindViewHolder apply the
 * same offset test, so row 0 is the description exactly when description is non-empty. Each card
 * gets presenter.onAnswerChanged as its answer callback; photo and video cards also get the upload
 * callbacks.
 */
package com.sydato.survey.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.DateQuestion
import com.sydato.survey.model.question.EmailQuestion
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.model.question.MultipleChoiceDropdownQuestion
import com.sydato.survey.model.question.MultipleChoiceListQuestion
import com.sydato.survey.model.question.PhotoQuestion
import com.sydato.survey.model.question.SlidingScaleQuestion
import com.sydato.survey.model.question.TimeQuestion
import com.sydato.survey.model.question.VideoQuestion
import com.sydato.survey.presenter.SurveyPresenter
import com.sydato.survey.view.SurveyItemView
import com.sydato.survey.view.card.DateQuestionCard
import com.sydato.survey.view.card.DescriptionView
import com.sydato.survey.view.card.EmailQuestionCard
import com.sydato.survey.view.card.FreeResponseQuestionCard
import com.sydato.survey.view.card.GridQuestionCard
import com.sydato.survey.view.card.MultipleChoiceDropdownQuestionCard
import com.sydato.survey.view.card.MultipleChoiceListQuestionCard
import com.sydato.survey.view.card.PhotoQuestionCard
import com.sydato.survey.view.card.SlidingScaleQuestionCard
import com.sydato.survey.view.card.TimeQuestionCard
import com.sydato.survey.view.card.VideoQuestionCard

/**
 * The survey's list: its description (when it has one), then a card per question of the
 * question's type. Answers given in the cards go to the presenter; not editable, the cards only
 * show them.
 */
class SurveyItemAdapter(
    private val description: String,
    private val dataSet: List<SurveyItemViewModel>,
    private val viewModelMap: Map<String, SurveyItemViewModel>,
    private val isEditable: Boolean,
    private val presenter: SurveyPresenter,
    private val onPhotoUploadClicked: (PhotoQuestionCard) -> Unit,
    private val onVideoUploadClicked: (VideoQuestionCard) -> Unit,
) : RecyclerView.Adapter<SurveyItemAdapter.ItemHolder>() {

    class ItemHolder(val view: SurveyItemView<*>) : RecyclerView.ViewHolder(view)

    /**
     * 1 when there is a description row, else 0; e.g. "Intro" with 3 questions gives 4 rows, and
     * row 2 shows dataSet[1].
     */
    private val offset = if (description.isEmpty()) 0 else 1

    /**
     * Counts questions only, unlike getItemCount, which adds the description row.
     */
    val questionCount: Int get() = dataSet.size

    override fun getItemCount(): Int = dataSet.size + offset

    override fun getItemViewType(position: Int): Int {
        if (position < offset) return TYPE_DESCRIPTION
        // Branches are tested in order and the first matching class wins; any question class not
        // listed here gets a free-response card.
        return when (dataSet[position - offset].question) {
            is SlidingScaleQuestion -> TYPE_SLIDER
            is MultipleChoiceListQuestion -> TYPE_CHOICE_LIST
            is MultipleChoiceDropdownQuestion -> TYPE_DROPDOWN
            is GridQuestion -> TYPE_GRID
            is EmailQuestion -> TYPE_EMAIL
            is TimeQuestion -> TYPE_TIME
            is DateQuestion -> TYPE_DATE
            is PhotoQuestion -> TYPE_PHOTO
            is VideoQuestion -> TYPE_VIDEO
            else -> TYPE_FREE_RESPONSE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val context = parent.context
        // Bound to this adapter's presenter, so answers from every card reach the same presenter.
        val onAnswer = presenter::onAnswerChanged
        // Each view type maps back to the card class chosen in getItemViewType; an unlisted type,
        // including TYPE_FREE_RESPONSE, falls through to the free-response card.
        val view: SurveyItemView<*> = when (viewType) {
            TYPE_DESCRIPTION -> DescriptionView(context)
            TYPE_SLIDER -> SlidingScaleQuestionCard(context, isEditable, onAnswer)
            TYPE_CHOICE_LIST -> MultipleChoiceListQuestionCard(context, isEditable, onAnswer)
            TYPE_DROPDOWN -> MultipleChoiceDropdownQuestionCard(context, isEditable, onAnswer)
            TYPE_GRID -> GridQuestionCard(context, isEditable, onAnswer)
            TYPE_EMAIL -> EmailQuestionCard(context, isEditable, onAnswer)
            TYPE_TIME -> TimeQuestionCard(context, isEditable, onAnswer)
            TYPE_DATE -> DateQuestionCard(context, isEditable, onAnswer)
            TYPE_PHOTO -> PhotoQuestionCard(context, isEditable, onAnswer, onPhotoUploadClicked)
            TYPE_VIDEO -> VideoQuestionCard(context, isEditable, onAnswer, onVideoUploadClicked)
            else -> FreeResponseQuestionCard(context, isEditable, onAnswer)
        }
        // Views built in code get no layout params from a parent, so width is set to fill the list
        // and height to wrap the card.
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return ItemHolder(view)
    }

    /**
     * The casts hold because a holder at a position below offset was created as a DescriptionView,
     * and every other holder as a question card.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        if (position < offset) {
            (holder.view as SurveyItemView<String>).bind(description)
        } else {
            // A view model stored in viewModelMap under the question's uuid is bound in place of
            // this list item; the item itself is used only when the map has no entry.
            val item = dataSet[position - offset]
            (holder.view as SurveyItemView<SurveyItemViewModel>).bind(viewModelMap[item.question.uuid] ?: item)
        }
    }

    /**
     * View-type ids must stay distinct; TYPE_DESCRIPTION must not collide with any question type,
     * because the casts in onBindViewHolder depend on that.
     */
    private companion object {
        const val TYPE_DESCRIPTION = 0
        const val TYPE_FREE_RESPONSE = 1
        const val TYPE_SLIDER = 2
        const val TYPE_CHOICE_LIST = 3
        const val TYPE_DROPDOWN = 4
        const val TYPE_GRID = 5
        const val TYPE_EMAIL = 6
        const val TYPE_TIME = 7
        const val TYPE_DATE = 8
        const val TYPE_PHOTO = 9
        const val TYPE_VIDEO = 10
    }
}
