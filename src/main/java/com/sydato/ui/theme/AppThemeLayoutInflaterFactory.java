/*
 * Connects the app theme to the inflation hooks of ThemeLayoutInflaterFactory for one activity.
 * registerWidgets pairs framework, AppCompat, material, library and app view class names with
 * themed replacement class names through substituteWidget. applyTheme passes the AppTheme to any
 * view that implements AppThemeThemeable, and shouldBreakThemeChain flags views that implement
 * NotAppThemeThemeable. This subclass keeps no state of its own; the activity and theme go
 * straight to the base constructor.
 */
package com.sydato.ui.theme;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sydato.common.chameleon.core.ThemeLayoutInflaterFactory;

public class AppThemeLayoutInflaterFactory extends ThemeLayoutInflaterFactory<AppTheme> {

    /**
     * Both arguments are handed unchanged to the base class; nothing is stored here.
     */
    public AppThemeLayoutInflaterFactory(AppCompatActivity activity, AppTheme appTheme) {
        super(activity, appTheme);
    }

    @Override
    protected boolean shouldBreakThemeChain(View view) {
        return view instanceof NotAppThemeThemeable;
    }

    @Override
    protected void applyTheme(View view, AppTheme theme) {
        // Views without AppThemeThemeable are left as they are, so a replacement class only
        // receives colors if it implements that interface.
        if (view instanceof AppThemeThemeable) {
            ((AppThemeThemeable) view).applyTheme(theme);
        }
    }

    @Override
    public void registerWidgets() {
        // Framework widgets and their AppCompat counterparts, such as AppCompatTextView here and
        // android.widget.TextView below, are different classes, so each name has its own entry.
        substituteWidget("androidx.appcompat.widget.AppCompatTextView", "com.sydato.ui.themeable.ChameleonGBCompatTextView");
        substituteWidget("com.google.android.material.chip.Chip", "com.sydato.ui.themeable.ChameleonGBChip");
        substituteWidget("com.google.android.material.textfield.TextInputEditText", "com.sydato.ui.themeable.ChameleonGBTextInputEditText");
        substituteWidget("android.widget.LinearLayout", "com.sydato.ui.themeable.ChameleonGBLinearLayout");
        // This replacement and the other androidx or material ones live beside the class they
        // replace, not under com.sydato.ui.themeable; keep that in mind when moving them.
        substituteWidget("androidx.appcompat.widget.AlertDialogLayout", "androidx.appcompat.widget.ChameleonGBAlertDialogLayout");
        substituteWidget("com.google.android.material.navigation.NavigationView", "com.sydato.ui.themeable.ChameleonGBNavigationView");
        substituteWidget("android.widget.ProgressBar", "com.sydato.ui.themeable.ChameleonGBProgressBar");
        substituteWidget("androidx.appcompat.widget.AppCompatImageView", "com.sydato.ui.themeable.ChameleonGBCompatImageView");
        substituteWidget("com.google.android.material.textfield.TextInputLayout", "com.google.android.material.textfield.ChameleonGBTextInputLayout");
        substituteWidget("com.sydato.materialscroller.AlphabetScroller", "com.sydato.ui.themeable.ChameleonGBAlphabetScroller");
        substituteWidget("android.widget.FrameLayout", "com.sydato.ui.themeable.ChameleonGBFrameLayout");
        substituteWidget("android.widget.ImageView", "com.sydato.ui.themeable.GBImageView");
        substituteWidget("androidx.appcompat.widget.DialogTitle", "androidx.appcompat.widget.ChameleonGBDialogTitle");
        substituteWidget("androidx.appcompat.widget.AppCompatCheckBox", "com.sydato.ui.themeable.GBCompatCheckBox");
        substituteWidget("com.google.android.material.appbar.AppBarLayout", "com.sydato.ui.themeable.ChameleonGBAppBarLayout");
        substituteWidget("androidx.appcompat.widget.AppCompatSpinner", "com.sydato.ui.themeable.ChameleonGBAppCompatSpinner");
        // android.widget.Toolbar and the AppCompat Toolbar further down are different classes, so
        // each has its own entry and its own replacement.
        substituteWidget("android.widget.Toolbar", "com.sydato.ui.themeable.ChameleonGBToolbar");
        substituteWidget("com.google.android.material.floatingactionbutton.FloatingActionButton", "com.sydato.ui.themeable.ChameleonGBFloatingActionButton");
        substituteWidget("androidx.gridlayout.widget.GridLayout", "com.sydato.ui.themeable.ChameleonGBGridLayout");
        substituteWidget("android.widget.Button", "com.sydato.ui.themeable.ChameleonGBButton");
        substituteWidget("androidx.appcompat.widget.AppCompatRatingBar", "com.sydato.ui.themeable.ChameleonGBRatingBar");
        // Source names include this program's own components too (Callout, ComponentButton,
        // ComponentEditText, GuidebookRecyclerView), so moving one of those classes also means
        // updating its string here.
        substituteWidget("com.sydato.ui.component.Callout", "com.sydato.ui.themeable.ChameleonGBCallout");
        substituteWidget("androidx.cardview.widget.CardView", "com.sydato.ui.themeable.ChameleonGBCardView");
        substituteWidget("com.sydato.ui.component.ComponentButton", "com.sydato.ui.themeable.ChameleonGBComponentButton");
        substituteWidget("androidx.appcompat.widget.AppCompatRadioButton", "com.sydato.ui.themeable.GBCompatRadioButton");
        substituteWidget("androidx.appcompat.widget.SwitchCompat", "com.sydato.ui.themeable.ChameleonGBSwitchCompat");
        substituteWidget("androidx.appcompat.widget.AppCompatImageButton", "com.sydato.ui.themeable.ChameleonGBCompatImageButton");
        substituteWidget("com.sydato.ui.component.ComponentEditText", "com.sydato.ui.themeable.ChameleonGBComponentEditText");
        substituteWidget("com.google.android.material.tabs.TabLayout", "com.sydato.ui.themeable.GBTabLayout");
        substituteWidget("androidx.swiperefreshlayout.widget.SwipeRefreshLayout", "com.sydato.ui.themeable.ChameleonGBSwipeRefreshLayout");
        substituteWidget("androidx.appcompat.widget.AppCompatEditText", "com.sydato.ui.themeable.ChameleonGBCompatEditText");
        // Unlike the other androidx replacements, this one is not beside the class it replaces:
        // the source is in androidx.appcompat.view.menu, while the replacement is in
        // androidx.appcompat.widget.
        substituteWidget("androidx.appcompat.view.menu.ListMenuItemView", "androidx.appcompat.widget.GBListMenuItemView");
        substituteWidget("androidx.appcompat.widget.SearchView", "com.sydato.ui.themeable.ChameleonGBSearchView");
        substituteWidget("androidx.appcompat.widget.AppCompatButton", "com.sydato.ui.themeable.GBAppCompatButton");
        substituteWidget("androidx.appcompat.widget.ActionBarContextView", "androidx.appcompat.widget.ChameleonGBActionBarContextView");
        substituteWidget("com.google.android.material.appbar.CollapsingToolbarLayout", "com.sydato.ui.themeable.ChameleonGBCollapsingToolbarLayout");
        substituteWidget("com.emilsjolander.components.stickylistheaders.StickyListHeadersListView", "com.sydato.ui.themeable.ChameleonGBStickyListHeadersListView");
        substituteWidget("com.sydato.materialscroller.Scroller", "com.sydato.ui.themeable.ChameleonGBScroller");
        substituteWidget("android.widget.TextView", "com.sydato.ui.themeable.GBTextView");
        substituteWidget("android.widget.ScrollView", "com.sydato.ui.themeable.ChameleonGBScrollView");
        substituteWidget("androidx.constraintlayout.widget.ConstraintLayout", "com.sydato.ui.themeable.ChameleonGBConstraintLayout");
        // The same package shift as ListMenuItemView applies: the source is in the menu package
        // and the replacement is in androidx.appcompat.widget.
        substituteWidget("androidx.appcompat.view.menu.ActionMenuItemView", "androidx.appcompat.widget.ChameleonGBActionMenuItemView");
        substituteWidget("androidx.appcompat.widget.Toolbar", "com.sydato.ui.themeable.ChameleonGBSupportToolbar");
        substituteWidget("android.widget.RelativeLayout", "com.sydato.ui.themeable.ChameleonGBRelativeLayout");
        substituteWidget("com.sydato.ui.ui.recyclerview.GuidebookRecyclerView", "com.sydato.ui.themeable.ChameleonGBGuidebookRecyclerView");
        substituteWidget("com.google.android.material.button.MaterialButton", "com.google.android.material.button.ChameleonGBMaterialButton");
    }
}
