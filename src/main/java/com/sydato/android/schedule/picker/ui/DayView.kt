/*
 * Renders one day cell of a schedule date picker: a day number, a circle behind it and a small
 * badge below it that marks dates with events. setDate works out a Mode from the selected date and
 * the ScheduleDate list, and setSelectedState pushes that Mode into the views through setMode,
 * which looks up each property in the get...ForMode tables. Touches move a tappable cell into
 * PRESSED and back, and a completed tap calls the onSelected callback of the matching
 * ScheduleDate. applyTheme only replaces the color fields those tables read, so views change on
 * the next setMode. The make...Animators methods build ValueAnimators from the current property
 * values to another Mode's targets.
 */
package com.sydato.android.schedule.picker.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.Px

import com.sydato.android.R
import com.sydato.android.databinding.ScheduleViewPickerDayBinding
import com.sydato.android.schedule.vm.ScheduleDate
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.ui.BackedViewProperty
import com.sydato.ui.ui.ViewProperty
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.util.DimensionUtil

import org.joda.time.LocalDate

class DayView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), AppThemeThemeable {
    /**
     * Only NOT_SELECTED, NOT_SELECTED_CURRENT_DATE and PRESSED react to touches; PRESSED is
     * entered on ACTION_DOWN, and the previous mode is kept in lastMode so it can be restored.
     */
    enum class Mode {
        DISABLED, SELECTED, NOT_SELECTED, NOT_SELECTED_CURRENT_DATE, NOT_SELECTED_OUT_OF_RANGE, PRESSED
    }
    /**
     * Inflated with this view as parent, so the day number, selected circle and events badge views
     * sit inside this FrameLayout.
     */
    private val binding: ScheduleViewPickerDayBinding = ScheduleViewPickerDayBinding.inflate(LayoutInflater.from(context),
        this
        )

    /**
     * Set to false by the first setDate call; localDate is only initialized there, so reading it
     * before setDate throws.
     */
    var firstDate = true
    /**
     * Rewritten by every setSelectedState call; it decides badge visibility and which
     * accessibility text setDate writes.
     */
    var dateHasEvents = false
        private set
    /**
     * Taken from the ScheduleDate whose localDate equals the shown date; null when no entry
     * matches, in which case a tap calls nothing.
     */
    private var onDateSelected: (() -> Unit)? = null
    /**
     * Distance in pixels a finger may travel from the down point before ACTION_MOVE ends the
     * press.
     */
    private val touchSlop: Int
    /**
     * Position of the last ACTION_DOWN; -1 until the first touch.
     */
    private var touchX: Float
    private var touchY: Float
    /**
     * True from ACTION_DOWN until cancel, up or a move past touchSlop; only while it is true does
     * ACTION_UP fire the callback.
     */
    private var dayPressed: Boolean = false
    private var mode= Mode.NOT_SELECTED
    /**
     * Mode held before the current press, restored when the press is cancelled or dragged away.
     */
    private var lastMode= mode
    lateinit var localDate: LocalDate
        private set

    /**
     * Amounts passed to lightenOrDarkenColorByAmount: 0.6 derives the selected badge color from
     * the selected background, 0.2 the other badge colors from the main text or background.
     */
    private val hasEventFactorSelected: Float = 0.6f
    private val hasEventFactorNotSelected: Float = 0.2f

    // session badge
    private val hasEventsOffsetNormal: Int
    /**
     * SELECTED and PRESSED use the 4dp value as the badge bottom margin, all other modes the 5dp
     * value.
     */
    private val hasEventsOffsetSelected: Int
    private var hasEventsBadgeColor: Int
            by BackedViewProperty(
                    getView = { binding.hasEventsBadge },
                    setValue = { view: ImageView, value: Int -> view.setColorFilter(value) },
                    defaultValue = Color.BLACK
            )
    /**
     * Reads and writes the badge's bottom margin through its MarginLayoutParams, so each write
     * requests a layout pass.
     */
    private var hasEventsBadgeOffset: Int
            by ViewProperty(
                    getView = { binding.hasEventsBadge },
                    getValue = { v -> getBottomMargin(v) },
                    setValue = { v, value -> setBottomMargin(v, value) }
            )

    // selected dot
    private var badgeScale : Float
            by ViewProperty(
                    getView = { binding.selectedCircle },
                    getValue = { it.scaleX },
                    setValue = { v, value -> setScale(v, value) }
            )

    /**
     * Built without a getValue lambda, unlike the ViewProperty fields; its reads are what
     * makeBadgeAnimators compares with the target mode's color and uses as the start value.
     */
    private var badgeColor: Int
            by BackedViewProperty(
                    getView = { binding.selectedCircle },
                    setValue = { view: ImageView, value: Int -> view.setColorFilter(value) },
                    defaultValue = Color.BLACK
            )
    private var badgeAlpha: Float
            by ViewProperty(
                    getView = { binding.selectedCircle },
                    getValue = { it.alpha },
                    setValue = { v, value -> v.alpha = value }
            )

    // date number
    private val textSizeNormal = 16f
    private val textSizeSelected = 18f

    // colors
    private var pickerTextMain = AppThemeUtil.getColor(context, R.color.picker_text_main)
    private var pickerTextSelected= AppThemeUtil.getColor(context, R.color.picker_text_selected)
    private var pickerBgdSelected= AppThemeUtil.getColor(context, R.color.picker_bgd_selected)
    private var pickerBgd= AppThemeUtil.getColor(context, R.color.picker_bgd)
    /**
     * Today's circle and the disabled circle are the picker background shifted by 0.1 and 0.05;
     * applyTheme recomputes both from the theme.
     */
    private var pickerBgdToday= ColorUtil.lightenOrDarkenColorByAmount(AppThemeUtil.getColor(context, R.color.picker_bgd), 0.1f, true)
    private var pickerBgdDisabled= ColorUtil.lightenOrDarkenColorByAmount(AppThemeUtil.getColor(context, R.color.picker_bgd), 0.05f, true)
    /**
     * Stays 0 until applyTheme runs; it is the number color for NOT_SELECTED_OUT_OF_RANGE days.
     */
    private var pickerTextDisabled = 0
    private var hasEventsSelectedColor = ColorUtil.lightenOrDarkenColorByAmount(pickerBgdSelected, hasEventFactorSelected, true)
    private var hasEventsNotSelectedColor = ColorUtil.lightenOrDarkenColorByAmount(pickerTextMain, hasEventFactorNotSelected, true)
    private var hasEventsOutOfRangeColor = ColorUtil.lightenOrDarkenColorByAmount(pickerBgd, hasEventFactorNotSelected, true)

    private var textSize: Float
            by BackedViewProperty(
                    getView = { binding.dateNumberView },
                    setValue = { view: TextView, value: Float -> view.setTextSize(value)},
                    defaultValue = textSizeNormal
                    )
    private var textColor: Int
            by BackedViewProperty(
                getView = { binding.dateNumberView },
                setValue = { view: TextView, value: Int -> view.setTextColor(value)},
                defaultValue = pickerTextMain
            )

    init {
        firstDate = true
        // The dp offsets are converted with the context's display density, so the pixel values
        // differ from screen to screen.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        touchX = -1F
        touchY = -1F
        hasEventsOffsetNormal = DimensionUtil.dpToPx(context, 5f)
        hasEventsOffsetSelected = DimensionUtil.dpToPx(context, 4f)
    }

    override fun applyTheme(theme: AppTheme) {
        // The theme is cast to a HashMap keyed by ThemeColor; every color read must be present and
        // a Number, or the !! or the cast throws.
        pickerTextMain = (theme as HashMap<ThemeColor, Any?>)[ThemeColor.PICKER_TEXT_MAIN]?.let { it as Number }!!.toInt()
        pickerTextSelected = theme[ThemeColor.PICKER_TEXT_SELECTED]?.let { it as Number }!!.toInt()
        pickerTextDisabled = ColorUtil.applyAlpha(pickerTextMain, ColorUtil.percentTo255Scale(30))
        pickerBgdSelected = theme[ThemeColor.PICKER_BGD_SELECTED]?.let { it as Number }!!.toInt()
        pickerBgdToday = ColorUtil.lightenOrDarkenColorByAmount(theme[ThemeColor.PICKER_BGD]?.let { it as Number }!!.toInt(), 0.1f, true)
        pickerBgdDisabled =
            ColorUtil.lightenOrDarkenColorByAmount(theme[ThemeColor.PICKER_BGD]?.let { it as Number }!!.toInt(), 0.05f, true)
        pickerBgd = theme[ThemeColor.PICKER_BGD]?.let { it as Number }!!.toInt()
        // Recomputed last because they derive from pickerBgdSelected, pickerTextMain and
        // pickerBgd, which must already hold the new theme values.
        hasEventsSelectedColor = ColorUtil.lightenOrDarkenColorByAmount(pickerBgdSelected, hasEventFactorSelected, true)
        hasEventsNotSelectedColor = ColorUtil.lightenOrDarkenColorByAmount(pickerTextMain, hasEventFactorNotSelected, true)
        hasEventsOutOfRangeColor = ColorUtil.lightenOrDarkenColorByAmount(pickerBgd, hasEventFactorNotSelected, true)
    }

    /**
     * Both branches return true, so the view consumes every event it gets, including those in
     * SELECTED, DISABLED and out-of-range modes, where nothing changes.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (mode == Mode.NOT_SELECTED || mode == Mode.NOT_SELECTED_CURRENT_DATE || mode == Mode.PRESSED) {
            when {
                (null != event && event.action == MotionEvent.ACTION_DOWN) -> {
                    dayPressed = true
                    lastMode = mode
                    setSelectedState(Mode.PRESSED, dateHasEvents)
                    touchX = event.x
                    touchY = event.y
                }
                (null != event && event.action == MotionEvent.ACTION_CANCEL) -> {
                    if (dayPressed) {
                        dayPressed = false
                        setSelectedState(lastMode, dateHasEvents)
                    }
                }
                (null != event && event.action == MotionEvent.ACTION_UP) -> {
                    // A completed tap does not restore lastMode; the cell stays PRESSED until a
                    // later setSelectedState or setDate call sets another mode.
                    if (dayPressed) {
                        dayPressed = false
                        if (null != onDateSelected) {
                            onDateSelected?.invoke()
                        }
                    }
                }
                (null != event && event.action == MotionEvent.ACTION_MOVE) -> {

                    // Movement past touchSlop on either axis ends the press: with touchSlop 16 and
                    // a down at x=10, a move to x=27 restores lastMode, and a later up fires
                    // nothing.
                    if ((Math.abs(event.x - touchX) > touchSlop || Math.abs(event.y - touchY) > touchSlop) && dayPressed) {
                        dayPressed = false
                        setSelectedState(lastMode, dateHasEvents)
                    }
                }
            }
            return true
        }
        return true
    }

    /**
     * dates must be non-empty and ordered, since its first and last localDate bound the enabled
     * range; an empty list makes first() throw.
     */
    fun setDate(date: LocalDate, startDate: LocalDate, selectedDate: LocalDate?, dates: List<ScheduleDate>) {
        val scheduleDate = dates.firstOrNull { it.localDate == date }
        val datesList = dates.map { it.localDate }

        // Calculate day's initial mode
        val mode = when (date) {
            // Checked in order: the selected date wins, and a null selectedDate matches nothing;
            // inside the range, days of startDate's month are NOT_SELECTED
            // (NOT_SELECTED_CURRENT_DATE when today) and other days are out of range; outside it,
            // startDate's month gives DISABLED. Example with a range from the 28th of the previous
            // month to the 10th of startDate's month and nothing selected: the 5th is
            // NOT_SELECTED, the previous month's 30th is out of range, and the 20th is DISABLED.
            // Only monthOfYear is compared, never the year.
            selectedDate -> Mode.SELECTED
            in datesList.first()..datesList.last() -> when (date.monthOfYear) {
                startDate.monthOfYear -> if (isToday(date)) Mode.NOT_SELECTED_CURRENT_DATE else Mode.NOT_SELECTED
                else -> Mode.NOT_SELECTED_OUT_OF_RANGE
            }
            else -> when (date.monthOfYear) {
                startDate.monthOfYear -> Mode.DISABLED
                else -> Mode.NOT_SELECTED_OUT_OF_RANGE
            }
        }

        this.onDateSelected = scheduleDate?.onSelected
        if (!firstDate && date != localDate) {
            // nothing is done when the shown date changes
        }
        firstDate = false
        localDate = date
        binding.dateNumberView.text = date.dayOfMonth.toString()
        // The events flag comes from the entry's isEnabled and is false when no entry matches,
        // which hides the badge for that day.
        setSelectedState(mode, scheduleDate?.isEnabled?:false)
        // Disabled days are hidden from accessibility services; other days get the date in ISO
        // form plus a string saying whether it has sessions.
        if (mode == Mode.DISABLED) {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
            val hasEventsDesc = if (dateHasEvents) R.string.HAS_SESSIONS else R.string.HAS_NO_SESSIONS
            contentDescription = "$localDate ${context.getString(hasEventsDesc)}"
        }
    }
    /**
     * Writes straight to the TextView in sp, bypassing the textSize property, so the next setMode
     * replaces it with the mode's size.
     */
    fun setDateTextSize(size: Float) {
        binding.dateNumberView.setTextSize(size)
    }

    /**
     * The badge is visible only when hasEvents is true and the mode is not
     * NOT_SELECTED_OUT_OF_RANGE; the mode field is stored last, after setMode has applied every
     * property.
     */
    fun setSelectedState(mode: Mode, hasEvents: Boolean) {
        dateHasEvents = hasEvents
        if (!hasEvents || mode == Mode.NOT_SELECTED_OUT_OF_RANGE) {
            binding.hasEventsBadge.visibility = View.GONE
        } else {
            binding.hasEventsBadge.visibility = View.VISIBLE
        }
        setMode(mode)
        // Out-of-range days become INVISIBLE rather than GONE, so the cell keeps its measured
        // size.
        binding.root.visibility = if (mode == Mode.NOT_SELECTED_OUT_OF_RANGE) View.INVISIBLE else View.VISIBLE
        this.mode = mode
    }

    /**
     * Sets every property at once with no animation, to the same targets the make...Animators
     * methods use.
     */
    private fun setMode(nextMode: Mode) {
        badgeColor = getCircleColorForMode(nextMode)
        badgeScale = getScaleForMode(nextMode)
        badgeAlpha = getCircleAlphaForMode(nextMode)
        textColor = getTextColorForMode(nextMode)
        textSize = getTextSizeForMode(nextMode)
        hasEventsBadgeColor = getHasEventsColorForMode(nextMode)
        hasEventsBadgeOffset = getHasEventsOffsetForMode(nextMode)
    }

    /**
     * Returns animators only for properties that differ from nextMode's values, so an empty list
     * means the text already matches; they are returned unstarted, and each update writes through
     * the delegated property.
     */
    private fun makeTextAnimators(nextMode: Mode): ArrayList<Animator> {
        val colorTo = getTextColorForMode(nextMode)
        val sizeTo = getTextSizeForMode(nextMode)
        val animators: ArrayList<Animator> = ArrayList()
        if (textColor != colorTo) {
            val colorAnimator = ValueAnimator.ofArgb(textColor, colorTo)
            colorAnimator.addUpdateListener { animation -> textColor = animation.getAnimatedValue() as Int }
            animators.add(colorAnimator)
        }

        if (textSize != sizeTo) {
            val sizeAnimator = ValueAnimator.ofFloat(textSize, sizeTo)
            sizeAnimator.addUpdateListener { animation -> textSize = animation.getAnimatedValue() as Float }
            animators.add(sizeAnimator)
        }
        return animators
    }


    /**
     * DISABLED gives color 0 and size 0f, so a disabled day shows no visible number.
     */
    @ColorInt
    private fun getTextColorForMode(mode: Mode): Int {
        return when (mode) {
            Mode.DISABLED -> 0
            Mode.SELECTED -> pickerTextSelected
            Mode.NOT_SELECTED_OUT_OF_RANGE -> pickerTextDisabled
            else -> pickerTextMain
        }
    }

    /**
     * PRESSED uses the selected size, so the number grows from 16 to 18 while a finger is down.
     */
    private fun getTextSizeForMode(mode: Mode): Float {
        return when (mode) {
            Mode.DISABLED -> 0f
            Mode.SELECTED -> textSizeSelected
            Mode.PRESSED -> textSizeSelected
            else -> textSizeNormal
        }
    }


    /**
     * For example, going from NOT_SELECTED to PRESSED yields three animators: scale 0 to 1, alpha
     * 0 to 0.3 and color pickerBgd to pickerBgdSelected.
     */
    private fun makeBadgeAnimators(nextMode: Mode): ArrayList<Animator> {
        val scaleTo = getScaleForMode(nextMode)
        val colorTo = getCircleColorForMode(nextMode)
        val alphaTo = getCircleAlphaForMode(nextMode)

        val animators: ArrayList<Animator> = ArrayList()
        if (badgeScale != scaleTo) {
            val scaleAnimator = ValueAnimator.ofFloat(badgeScale, scaleTo)
            scaleAnimator.addUpdateListener { animation -> badgeScale = animation.getAnimatedValue() as Float }
            animators.add(scaleAnimator)
        }
        if (badgeColor != colorTo) {
            val colorAnimator = ValueAnimator.ofArgb(badgeColor, colorTo)
            colorAnimator.addUpdateListener { animation -> badgeColor = animation.getAnimatedValue() as Int }
            animators.add(colorAnimator)
        }
        if (badgeAlpha != alphaTo) {
            val alphaAnimator = ValueAnimator.ofFloat(badgeAlpha, alphaTo)
            alphaAnimator.addUpdateListener { animation -> badgeAlpha = animation.getAnimatedValue() as Float }
            animators.add(alphaAnimator)
        }

        return animators
    }

    /**
     * Compares with the device's current date in the default time zone on each call.
     */
    private fun isToday(date: LocalDate): Boolean {
        val today = LocalDate.now()
        return date == today
    }

    /**
     * The offset uses ofInt, so each frame sets a whole-pixel bottom margin and requests layout.
     */
    private fun makeHasEventsBadgeAnimators(nextMode: Mode): ArrayList<Animator> {
        val colorTo = getHasEventsColorForMode(nextMode)
        val offsetTo = getHasEventsOffsetForMode(nextMode)
        val animators: ArrayList<Animator> = ArrayList()

        if (hasEventsBadgeColor != colorTo) {
            val colorAnimator = ValueAnimator.ofArgb(hasEventsBadgeColor, colorTo)
            colorAnimator.addUpdateListener { animation -> hasEventsBadgeColor = animation.getAnimatedValue() as Int }
            animators.add(colorAnimator)
        }

        if (hasEventsBadgeOffset != offsetTo) {
            val offsetAnimator = ValueAnimator.ofInt(hasEventsBadgeOffset, offsetTo)
            offsetAnimator.addUpdateListener { animation -> hasEventsBadgeOffset = animation.getAnimatedValue() as Int }
            animators.add(offsetAnimator)
        }

        return animators
    }

    /**
     * Every Mode is listed, so the when is exhaustive and needs no else branch.
     */
    @ColorInt
    private fun getHasEventsColorForMode(mode: Mode): Int {
        when (mode) {
            Mode.DISABLED -> return 0
            Mode.SELECTED -> return hasEventsSelectedColor
            Mode.NOT_SELECTED -> return hasEventsNotSelectedColor
            Mode.NOT_SELECTED_CURRENT_DATE -> return hasEventsNotSelectedColor
            Mode.NOT_SELECTED_OUT_OF_RANGE -> return hasEventsOutOfRangeColor
            Mode.PRESSED -> return hasEventsNotSelectedColor
        }
    }

    @Px
    private fun getHasEventsOffsetForMode(mode: Mode): Int {
        when (mode) {
            Mode.SELECTED -> return hasEventsOffsetSelected
            Mode.PRESSED -> return hasEventsOffsetSelected
            else -> return hasEventsOffsetNormal
        }

    }

    /**
     * NOT_SELECTED and NOT_SELECTED_OUT_OF_RANGE use the plain background, but their scale and
     * alpha of 0 hide the circle anyway.
     */
    @ColorInt
    private fun getCircleColorForMode(mode: Mode): Int {
        when (mode) {
            Mode.DISABLED -> return pickerBgdDisabled
            Mode.SELECTED -> return pickerBgdSelected
            Mode.NOT_SELECTED -> return pickerBgd
            Mode.NOT_SELECTED_CURRENT_DATE -> return pickerBgdToday
            Mode.NOT_SELECTED_OUT_OF_RANGE -> return pickerBgd
            Mode.PRESSED -> return pickerBgdSelected
        }
    }

    /**
     * DISABLED days show a 0.44-scale circle in the disabled background at full alpha; PRESSED
     * shows the full-size selected-color circle at alpha 0.3.
     */
    private fun getScaleForMode(mode: Mode): Float {
        when (mode) {
            Mode.DISABLED -> return 0.44f
            Mode.SELECTED -> return 1f
            Mode.NOT_SELECTED -> return 0f
            Mode.NOT_SELECTED_CURRENT_DATE -> return 1f
            Mode.NOT_SELECTED_OUT_OF_RANGE -> return 0f
            Mode.PRESSED -> return 1f
        }
    }

    private fun getCircleAlphaForMode(mode: Mode): Float {
        when (mode) {
            Mode.DISABLED -> return 1f
            Mode.SELECTED -> return 1f
            Mode.NOT_SELECTED -> return 0f
            Mode.NOT_SELECTED_CURRENT_DATE -> return 1f
            Mode.NOT_SELECTED_OUT_OF_RANGE -> return 0f
            Mode.PRESSED -> return 0.3f
        }
    }

    //property helper functions

    fun setBottomMargin(view: View, value: Int) {
        // Casts to MarginLayoutParams, so the badge's parent must give it margin-capable layout
        // params or the cast throws.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = value
        view.requestLayout()
    }

    fun getBottomMargin(view: View) : Int {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        return layoutParams.bottomMargin
    }

    /**
     * Scales both axes by the same factor around the view's pivot, which is its center by default.
     */
    fun setScale(view: View, value: Float) {
        view.scaleX = value
        view.scaleY = value
    }

}
