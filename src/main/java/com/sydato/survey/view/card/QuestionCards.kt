/*
 * Builds the survey's question cards. Each card binds a SurveyItemViewModel, rebuilds the input
 * for its question's type from the answer held, and reports every change through the
 * AnswerListener as a new UserAnswer, or null when the input is cleared. The photo and video cards
 * rebind from item.answer right after reporting, so they show the new answer only once the
 * listener has stored it in the item, as SurveyPresenter.onAnswerChanged does. In the dropdowns,
 * position 0 picks nothing, so choice positions are offset by one. A card that is not editable
 * builds the same inputs and disables all of them.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.survey.R
import com.sydato.survey.adapter.DropdownAdapter
import com.sydato.survey.adapter.DropdownDateAdapter
import com.sydato.survey.adapter.HorizontalImageRVAdapter
import com.sydato.survey.model.Choice
import com.sydato.survey.model.Media
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.DateQuestion
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.model.question.MultipleChoiceQuestion
import com.sydato.survey.model.question.SlidingScaleQuestion
import com.sydato.survey.view.SurveyItemView
import java.text.DateFormatSymbols

/** Told of each answer given (or cleared) in a card. */
typealias AnswerListener = (SurveyItemViewModel, UserAnswer?) -> Unit

/**
 * A question's card: its text (marked when required), the input of its type, filled with the
 * answer held, and, with an answer key, whether the answer is correct. Not editable, the input
 * only shows the answer.
 */
abstract class QuestionCard(context: Context, protected val editable: Boolean, private val onAnswer: AnswerListener) :
    SurveyItemView<SurveyItemViewModel>(context) {

    private val title = TextView(context)
    /**
     * Emptied and refilled by buildInput on every bind.
     */
    protected val input = LinearLayout(context).apply { orientation = VERTICAL }
    private val result = TextView(context)
    /**
     * Set by bind; uuid, type and answer() all read it, so none of them may run before the first
     * bind.
     */
    protected lateinit var item: SurveyItemViewModel

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.row_padding)
        setPadding(padding, padding, padding, padding)
        addView(title)
        addView(input)
        addView(result)
    }

    protected val uuid get() = item.question.uuid
    protected val type get() = item.question.questionType

    /**
     * Rebinding works both for another item and for a new answer on the same item, since the whole
     * input is built again.
     */
    override fun bind(item: SurveyItemViewModel) {
        this.item = item
        title.text = item.question.text.withDefaultLocale + if (item.question.requiresAnswer) " *" else ""
        // Removing the old inputs first keeps a rebind from stacking a second set below the first.
        input.removeAllViews()
        buildInput(item.answer)
        // Runs after buildInput, so the new inputs are reached as well.
        setEnabledDeep(input, editable)
        // The correct or incorrect line shows only while the answer key is being viewed; its text
        // follows item.isAnswerKey().
        result.visibility = if (item.isViewingAnswersKey()) View.VISIBLE else View.GONE
        result.setText(if (item.isAnswerKey()) R.string.survey_correct else R.string.survey_incorrect)
    }

    protected abstract fun buildInput(answer: UserAnswer?)

    protected fun answer(answer: UserAnswer?) = onAnswer(item, answer)

    /**
     * Walks the whole view tree, because disabling a parent alone would leave its buttons, fields
     * and spinners usable.
     */
    private fun setEnabledDeep(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is android.view.ViewGroup) (0 until view.childCount).forEach { setEnabledDeep(view.getChildAt(it), enabled) }
    }

    protected fun textInput(answer: UserAnswer?, inputType: Int, hint: Int?) {
        val text = EditText(context)
        text.inputType = inputType
        hint?.let { text.setHint(it) }
        // The text is filled before the watcher is added, so showing an answer already held does
        // not report it back as a change.
        text.setText(answer?.answer.orEmpty())
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // An emptied field clears the answer. Any other text, even spaces alone, is
                // reported whole, and the question's validator decides whether it counts.
                answer(if (s.isEmpty()) null else UserAnswer(uuid, type, s.toString()))
            }
        })
        input.addView(text)
    }
}

class FreeResponseQuestionCard(context: Context, editable: Boolean, onAnswer: AnswerListener) : QuestionCard(context, editable, onAnswer) {
    override fun buildInput(answer: UserAnswer?) =
        textInput(answer, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE, null)
}

class EmailQuestionCard(context: Context, editable: Boolean, onAnswer: AnswerListener) : QuestionCard(context, editable, onAnswer) {
    override fun buildInput(answer: UserAnswer?) =
        textInput(answer, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, R.string.survey_email_hint)
}

/**
 * The time is typed as text. AnswerValidators counts it only in HH:mm form, so "09:30" counts and
 * "9:30" does not.
 */
class TimeQuestionCard(context: Context, editable: Boolean, onAnswer: AnswerListener) : QuestionCard(context, editable, onAnswer) {
    override fun buildInput(answer: UserAnswer?) =
        textInput(answer, InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME, R.string.survey_time_hint)
}

class SlidingScaleQuestionCard(context: Context, editable: Boolean, onAnswer: AnswerListener) : QuestionCard(context, editable, onAnswer) {
    /**
     * The bar runs from 0 to max - min, and each value is shifted by minValue. With a scale of 1
     * to 5, the bar max is 4, a held "3" sets progress 2, and progress 2 is reported back as "3".
     */
    override fun buildInput(answer: UserAnswer?) {
        val question = item.question as SlidingScaleQuestion
        val value = TextView(context)
        val bar = SeekBar(context)
        bar.max = question.maxValue - question.minValue
        // A held answer that is not a number leaves the bar at 0 while the text still shows it.
        answer?.answer?.toIntOrNull()?.let { bar.progress = it - question.minValue }
        value.text = answer?.answer.orEmpty()
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by code, as just above, is not reported as an answer.
                if (!fromUser) return
                value.text = (progress + question.minValue).toString()
                answer(UserAnswer(uuid, type, value.text.toString()))
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        input.addView(bar)
        input.addView(value)
    }
}

/** One choice of a list (radio buttons), or several (check boxes). */
class MultipleChoiceListQuestionCard(context: Context, editable: Boolean, onAnswer: AnswerListener) : QuestionCard(context, editable, onAnswer) {
    override fun buildInput(answer: UserAnswer?) {
        val question = item.question as MultipleChoiceQuestion
        // The ids picked so far; the check boxes below update this set as they change.
        val picked = answer?.multipleChoiceAnswerIds.orEmpty().toMutableSet()
        if (question.isSingleSelection) {
            val group = RadioGroup(context)
            question.choices.forEach { choice ->
                group.addView(RadioButton(context).apply {
                    text = choice.text.withDefaultLocale
                    isChecked = choice.id in picked
                    // A radio click reports only the clicked choice, replacing any earlier pick.
                    setOnClickListener { answer(UserAnswer(uuid, type, choice.id)) }
                })
            }
            input.addView(group)
        } else {
            question.choices.forEach { choice ->
                input.addView(CheckBox(context).apply {
                    text = choice.text.withDefaultLocale
                    isChecked = choice.id in picked
                    // The listener is attached after isChecked is set, so checking the held
                    // choices does not report them again.
                    setOnCheckedChangeListener { _, checked ->
                        if (checked) picked.add(choice.id) else picked.remove(choice.id)
                        // The ids follow the question's choice order, not the click order. With
                        // choices 4, 7 and 9, checking 9 and then 4 reports [4, 9]; unchecking the
                        // last box clears the answer.
                        answer(if (picked.isEmpty()) null else UserAnswer(uuid, type, question.choices.map { it.id }.filter { it in picked }))
                    }
                })
            }
        }
    }
}

class MultipleChoiceDropdownQuestionCard(context: Context, editable: Boolean, onAnswer: AnswerListener) : QuestionCard(context, editable, onAnswer) {
    override fun buildInput(answer: UserAnswer?) {
        val choices: List<Choice> = (item.question as MultipleChoiceQuestion).choices
        val spinner = DropdownSpinner(context)
        spinner.adapter = DropdownAdapter(context, choices, object : DropdownAdapter.SpinnerItemClickListener {
            override fun onItemClick(position: Int) = pick(spinner, choices, position)
        })
        // Position is the choice index plus one. An id not among the choices gives -1 + 1 = 0,
        // which picks nothing.
        answer?.multipleChoiceAnswerIds?.firstOrNull()?.let { id ->
            spinner.setSelection(choices.indexOfFirst { it.id == id } + 1)
        }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // setSelection here and in pick also reaches this listener. Comparing with the
                // answer held keeps the same choice from being reported twice.
                if (position > 0 && choices[position - 1].id != item.answer?.multipleChoiceAnswerIds?.firstOrNull()) {
                    answer(UserAnswer(uuid, type, choices[position - 1].id))
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        input.addView(spinner)
    }

    /**
     * The row took the tap itself, so the card selects it, closes the list and reports the choice;
     * the listener above then sees the choice already held and stays quiet.
     */
    private fun pick(spinner: DropdownSpinner, choices: List<Choice>, position: Int) {
        spinner.setSelection(position)
        spinner.closeList()
        answer(UserAnswer(uuid, type, choices[position - 1].id))
    }
}

/**
 * A dropdown whose list opens in a dialog. Its rows take their own taps (DropdownAdapter,
 * DropdownDateAdapter) rather than leaving them to the list, which would close itself; so the card
 * closes it once a row is picked.
 */
class DropdownSpinner(context: Context) : Spinner(context, MODE_DIALOG) {
    /** Closes the open list, as the spinner does itself when it leaves the window. */
    fun closeList() = onDetachedFromWindow()
}

/** A row of choices for each of the grid's rows. */
class GridQuestionCard(context: Context, editable: Boolean, onAnswer: AnswerListener) : QuestionCard(context, editable, onAnswer) {
    override fun buildInput(answer: UserAnswer?) {
        val question = item.question as GridQuestion
        // One entry per row: the choice id held for that row, or -1 when the row has none.
        val picked = question.rows.indices.map { answer?.multipleChoiceAnswerIds?.getOrNull(it) ?: -1 }.toMutableList()
        question.rows.forEachIndexed { row, text ->
            input.addView(TextView(context).apply { this.text = text.withDefaultLocale })
            val group = RadioGroup(context).apply { orientation = RadioGroup.HORIZONTAL }
            question.choices.forEach { choice ->
                group.addView(RadioButton(context).apply {
                    this.text = choice.text.withDefaultLocale
                    isChecked = picked[row] == choice.id
                    setOnClickListener {
                        picked[row] = choice.id
                        // The whole row list is reported on every click, with -1 kept for rows not
                        // yet picked. With three rows, picking choice 5 in the middle row reports
                        // [-1, 5, -1]. AnswerValidators counts the answer only when it has no
                        // negative ids and one id per row.
                        answer(UserAnswer(uuid, type, picked.toList()))
                    }
                })
            }
            input.addView(group)
        }
    }
}

/** Month, day and year, each picked from a dropdown; answered as "yyyy-MM-dd" once all three are. */
class DateQuestionCard(context: Context, editable: Boolean, onAnswer: AnswerListener) : QuestionCard(context, editable, onAnswer) {
    override fun buildInput(answer: UserAnswer?) {
        val question = item.question as DateQuestion
        // DateFormatSymbols gives a thirteenth, empty month name; filtering it out leaves the
        // twelve months.
        val months = DateFormatSymbols.getInstance().months.filter { it.isNotEmpty() }
        val days = (1..31).map { it.toString() }
        val years = (question.minYear..question.maxYear).map { it.toString() }
        // A held "2024-03-15" splits into [2024, 3, 15]. Anything that does not give exactly three
        // numbers leaves every part unpicked.
        val parts = answer?.answer?.split("-")?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size == 3 }
        // Month, day, year: the 1-based value picked for each, 0 while none is.
        val picked = intArrayOf(parts?.get(1) ?: 0, parts?.get(2) ?: 0, parts?.get(0)?.let { it - question.minYear + 1 } ?: 0)
        val row = LinearLayout(context)
        listOf(months, days, years).forEachIndexed { index, choices ->
            val spinner = DropdownSpinner(context)
            // The adapter is given the part's 1-based index (1 month, 2 day, 3 year), which comes
            // back as type and selects the slot in picked.
            spinner.adapter = DropdownDateAdapter(context, choices, index + 1, object : DropdownDateAdapter.SpinnerItemClickListener {
                override fun onItemClick(position: Int, type: Int) {
                    spinner.setSelection(position)
                    spinner.closeList()
                    pickPart(picked, type, position, question)
                }
            })
            // The picked values double as spinner positions. With minYear 1900, "2024-03-15" gives
            // [3, 15, 125], so the year spinner sits at position 125.
            spinner.setSelection(picked[index])
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Ignores the empty position 0 and any selection that repeats the held value,
                    // such as the one just set in code.
                    if (position > 0 && position != picked[index]) pickPart(picked, index + 1, position, question)
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            row.addView(spinner, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        input.addView(row)
    }

    /**
     * The date is reported only once all three parts are picked; until then, picks are only kept
     * in the array.
     */
    private fun pickPart(picked: IntArray, type: Int, position: Int, question: DateQuestion) {
        picked[type - 1] = position
        if (picked.all { it > 0 }) {
            // The year is rebuilt from its position: with minYear 1900, [3, 15, 125] gives 1900 +
            // 125 - 1 = 2024, so the answer is "2024-03-15".
            answer(UserAnswer(uuid, this.type, "%04d-%02d-%02d".format(question.minYear + picked[2] - 1, picked[0], picked[1])))
        }
    }
}

/** Photos picked from the device (through the screen's picker), shown in a row. */
class PhotoQuestionCard(context: Context, editable: Boolean, onAnswer: AnswerListener, private val onAddClicked: (PhotoQuestionCard) -> Unit) :
    QuestionCard(context, editable, onAnswer) {

    override fun buildInput(answer: UserAnswer?) {
        // With no answer the row starts empty; deleting works on this list as it was at bind time.
        val photos = answer?.photos ?: ArrayList()
        input.addView(Button(context).apply {
            setText(R.string.survey_add_photos)
            // The screen's picker is opened through onAddClicked, and the picked uris return
            // through setImageUris.
            setOnClickListener { onAddClicked(this@PhotoQuestionCard) }
        })
        input.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = HorizontalImageRVAdapter(context, photos, !editable, object : HorizontalImageRVAdapter.OnDeleteClickListener {
                override fun onDeleteClick(item: Media) {
                    // Deleting the last photo gives an empty list, which clears the answer.
                    setPhotos(photos.filter { it != item })
                }
            })
        })
    }

    private fun setPhotos(photos: List<Media>) {
        // The answer holds no choice ids, only a copy of the photos; it is reported first, and
        // then bind rebuilds the row from item.answer.
        answer(if (photos.isEmpty()) null else UserAnswer(uuid, type, emptyList<Int>()).apply { this.photos = ArrayList(photos) })
        bind(item)
    }

    fun setImageUris(uris: List<Uri>) {
        // New photos are appended to the ones held: two held and three picked give five.
        setPhotos(item.answer?.photos.orEmpty() + uris.map { Media(it.toString()) })
    }
}

/** A video picked from the device (through the screen's picker). */
class VideoQuestionCard(context: Context, editable: Boolean, onAnswer: AnswerListener, private val onAddClicked: (VideoQuestionCard) -> Unit) :
    QuestionCard(context, editable, onAnswer) {

    override fun buildInput(answer: UserAnswer?) {
        input.addView(Button(context).apply {
            setText(R.string.survey_add_video)
            setOnClickListener { onAddClicked(this@VideoQuestionCard) }
        })
        // Only the first video is shown, by the last segment of its uri.
        answer?.video?.firstOrNull()?.let { video ->
            input.addView(TextView(context).apply { text = Uri.parse(video.url).lastPathSegment })
        }
    }

    /** A null uri (the picker cancelled) keeps the video held. */
    fun setVideoUri(uri: Uri?) {
        if (uri == null) return
        // A new video replaces the one held rather than being added to it.
        answer(UserAnswer(uuid, type, emptyList<Int>()).apply { video = arrayListOf(Media(uri.toString())) })
        bind(item)
    }
}

/** The survey's description, above its questions. */
class DescriptionView(context: Context) : SurveyItemView<String>(context) {
    private val text = TextView(context)

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.row_padding)
        setPadding(padding, padding, padding, padding)
        addView(text)
    }

    override fun bind(item: String) {
        text.text = item
    }
}
