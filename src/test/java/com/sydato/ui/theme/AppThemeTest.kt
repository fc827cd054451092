/*
 * Robolectric tests of the theming path. AppThemeLayoutInflaterFactory swaps inflated widgets for
 * themeable ones colored from an AppTheme, and applyChameleonTheme recolors a view tree. Themeable
 * views choose ThemeColors by their style's parent chain, and AppThemeUtil.getColor prefers the
 * current theme. AppThemeDeserializer reads and writes theme JSON. Themes are maps from ThemeColor
 * to ARGB ints.
 */
package com.sydato.ui.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.LayoutInflaterCompat
import androidx.test.core.app.ApplicationProvider
import com.google.gson.GsonBuilder
import com.sydato.common.chameleon.BaseAppTheme
import com.sydato.common.chameleon.ThemeColor
import com.sydato.common.chameleon.core.StyleUtil
import com.sydato.ui.R
import com.sydato.ui.applyChameleonTheme
import com.sydato.ui.databinding.FabSpeedDialActionBinding
import com.sydato.ui.themeable.ChameleonGBCompatTextView
import com.sydato.ui.themeable.ChameleonGBFloatingActionButton
import com.sydato.ui.util.AppThemeUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {

    /**
     * Builds an AppTheme and puts the given color pairs into it.
     */
    private fun theme(vararg colors: Pair<ThemeColor, Int>) = AppTheme().apply { putAll(colors) }

    @After
    fun clearTheme() = ThemeManager.setCurrentTheme(null)

    @Test
    fun inflatedWidgetIsReplacedAndTakesThemeColorsAndFollowsAThemeChange() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The factory is set on a clone of the activity's inflater, so the activity's own inflater
        // is left as it was.
        val inflater = LayoutInflater.from(activity).cloneInContext(activity)
        val red = theme(ThemeColor.APP_BGD_ICON_PRIMARY to 0xFFFF0000.toInt(), ThemeColor.BUTTON_PRIMARY_TEXT to 0xFF00FF00.toInt())
        // The factory is handed the red theme directly, not through ThemeManager.
        LayoutInflaterCompat.setFactory2(inflater, AppThemeLayoutInflaterFactory(activity, red))

        // Inflating the speed-dial action layout runs through the factory. It must replace the FAB
        // with ChameleonGBFloatingActionButton, tinted with APP_BGD_ICON_PRIMARY.
        val binding = FabSpeedDialActionBinding.inflate(inflater)
        val fab = binding.actionFab
        assertTrue(fab is ChameleonGBFloatingActionButton)
        assertEquals(0xFFFF0000.toInt(), fab.backgroundTintList!!.defaultColor)

        // Reapplying a blue theme to the binding root reaches the FAB, so the tint follows a theme
        // change made after inflation.
        applyChameleonTheme(binding.root, theme(ThemeColor.APP_BGD_ICON_PRIMARY to 0xFF0000FF.toInt(), ThemeColor.BUTTON_PRIMARY_TEXT to 0xFF00FF00.toInt()))
        assertEquals(0xFF0000FF.toInt(), fab.backgroundTintList!!.defaultColor)
    }

    @Test
    fun closestStyleInTheParentChainPicksTheColors() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val textView = ChameleonGBCompatTextView(context)
        // Text.AppBgd.Row.Sub is a candidate of its own: it beats its parent Text.AppBgd.Row for the
        // text color, while the hint rule matches it through that parent.
        StyleUtil.setStyle(textView, R.style.Text_AppBgd_Row_Sub)
        textView.applyTheme(theme(ThemeColor.ROW_TEXT_MAIN to 0xFF111111.toInt(), ThemeColor.ROW_TEXT_SUB to 0xFF222222.toInt()))
        assertEquals(0xFF222222.toInt(), textView.currentTextColor)
        assertEquals(0xFF222222.toInt(), textView.currentHintTextColor)

        // Text.Layer.KeylineBgd is no text-color candidate: it takes the one of its parent Text.Layer.
        StyleUtil.setStyle(textView, R.style.Text_Layer_KeylineBgd)
        // Both text color and background come from the theme: LAYER_KEYLINE becomes a plain
        // ColorDrawable background.
        textView.applyTheme(theme(ThemeColor.LAYER_TEXT_MAIN to 0xFF333333.toInt(), ThemeColor.LAYER_KEYLINE to 0xFF444444.toInt()))
        assertEquals(0xFF333333.toInt(), textView.currentTextColor)
        assertEquals(0xFF444444.toInt(), (textView.background as ColorDrawable).color)
    }

    @Test
    fun colorResourceAnswersTheCurrentThemeWhenItDefinesTheColor() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // With a current theme holding ROW_BGD, the row_bgd resource resolves to the theme's
        // value. row_text_main, absent from the theme, falls back to the resource's own color.
        ThemeManager.setCurrentTheme(theme(ThemeColor.ROW_BGD to 0xFF123456.toInt()))
        assertEquals(0xFF123456.toInt(), AppThemeUtil.getColor(context, R.color.row_bgd))
        assertEquals(ContextCompat.getColor(context, R.color.row_text_main), AppThemeUtil.getColor(context, R.color.row_text_main))
    }

    @Test
    fun themeJsonReadsShorthandColorsAndWritesThemBackInFull() {
        val gson = GsonBuilder().registerTypeAdapter(BaseAppTheme::class.java, AppThemeDeserializer()).create()
        // "#1a3" doubles each digit with opaque alpha, giving 0xFF11AA33, and "#80ff0000" keeps
        // alpha 0x80. Upper- and lower-case keys both match. The unknown key and id/name are not
        // counted, so size is 2.
        val read = gson.fromJson("""{"id": 7, "name": "Blue", "ROW_BGD": "#1a3", "app_bgd": "#80ff0000", "unknown": "#fff"}""", BaseAppTheme::class.java)

        // The deserializer builds an AppTheme even when asked for BaseAppTheme.
        assertTrue(read is AppTheme)
        assertEquals(0xFF11AA33.toInt(), read[ThemeColor.ROW_BGD])
        assertEquals(0x80FF0000.toInt(), read[ThemeColor.APP_BGD])
        assertEquals(2, read.size)
        // Writing back gives lower-case keys with full upper-case #AARRGGBB values, and keeps the
        // id.
        val written = gson.toJsonTree(read, BaseAppTheme::class.java).asJsonObject
        assertEquals("#FF11AA33", written["row_bgd"].asString)
        assertEquals(7, written["id"].asInt)
    }

    @Test
    fun themeJsonReadsNamedColorsAndTurnsAnUnknownOneBlack() {
        val gson = GsonBuilder().registerTypeAdapter(BaseAppTheme::class.java, AppThemeDeserializer()).create()
        // "blue" is read as 0xFF0000FF, and a name that cannot be read gives Color.BLACK instead
        // of failing the parse.
        val read = gson.fromJson("""{"row_bgd": "blue", "app_bgd": "nocolor"}""", BaseAppTheme::class.java)

        assertEquals(0xFF0000FF.toInt(), read[ThemeColor.ROW_BGD])
        assertEquals(Color.BLACK, read[ThemeColor.APP_BGD])
    }
}
