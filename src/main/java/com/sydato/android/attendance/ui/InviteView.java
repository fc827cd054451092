/*
 * An abstract email-entry screen for a guide. Subclasses supply the title and message string
 * resources. setUserLoggedOut or setUserNotVerified picks a state, fills in the message, shows the
 * fields and raises the keyboard. Continuing, by the button or by the keyboard's action, hides the
 * keyboard, shows the loading overlay, disables the button and passes the typed email to the
 * listener. The owner then calls setLoadingDone, or sets a state again, to re-enable input.
 * Setters depend on the child views that onFinishInflate looks up, and continuing depends on
 * setListener having been called.
 */
package com.sydato.android.attendance.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.android.material.textfield.TextInputLayout;
import com.sydato.analytics.DefaultMetrics;
import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.android.registration.SignUpMetrics;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.models.ImageSet;
import com.sydato.models.User;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.util.KeyboardUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InviteView extends RelativeLayout implements AppThemeThemeable {

    /**
     * Receives the email field's text exactly as typed; this class does no trimming or validation.
     */
    public interface View {
        void onContinueClicked(String email);
    }

    protected ObservableActivity activity;
    private InviteView.View listener;
    private TextView title;
    private GuideIconView guideImage;
    private TextView message;
    private EditText email;
    private ComponentButton continueButton;
    private ComponentProgressIndeterminateOverlay loadingOverlay;
    private TextInputLayout emailInputLayout;

    /**
     * Selects which message resource getMessage uses, and whether that message is formatted with
     * the account email.
     */
    public enum STATE {
        LOGGED_OUT,
        WRONG_ACCOUNT
    }

    protected HomeGuide guide;

    /**
     * Null until setUserLoggedOut or setUserNotVerified runs; setState assigns it before calling
     * getMessage, which switches on it.
     */
    protected STATE state = null;

    private final SignUpMetrics signUpMetrics = new SignUpMetrics(new DefaultMetrics());

    public InviteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor's preview there is no hosting activity to look up, so activity
        // stays null.
        if (isInEditMode()) {
            activity = null;
            return;
        }

        // findActivity unwraps the context to its activity; the cast requires the host activity to
        // be an ObservableActivity.
        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
    }

    /**
     * Reads the globally stored current user, so it is meant for the wrong-account case where an
     * account is signed in.
     */
    private String getAccountEmail() {
        User user = GlobalsUtil.CURRENT_USER;
        return user.getEmail();
    }

    private String getMessage() {
        switch (state) {
            case LOGGED_OUT:
                return getContext().getString(getLoggedOutMessageRes());
            case WRONG_ACCOUNT:
                // The wrong-account text receives the signed-in account's email as a format
                // argument, so that resource is expected to contain a placeholder.
                return getResources().getString(getWrongAccountMessageRes(), getAccountEmail());
        }
        return "";
    }

    @StringRes
    protected abstract int getLoggedOutMessageRes();

    @StringRes
    protected abstract int getWrongAccountMessageRes();

    @StringRes
    protected abstract int getTitle();

    private void hideLoading() {
        loadingOverlay.hide();
    }

    /**
     * The order matters: hide the keyboard, move focus off the email field, show the overlay, then
     * disable the button so repeated taps cannot submit twice before setLoadingDone or setState
     * re-enables it.
     */
    private void onContinueButtonClicked() {
        KeyboardUtil.hideKeyboard(activity);
        getRootView().requestFocus();
        loadingOverlay.show();
        continueButton.setEnabled(false);
        listener.onContinueClicked(email.getText().toString());
    }

    /**
     * Clears any loading state and makes every input element visible and enabled, so it also works
     * as a reset after an earlier submission.
     */
    private void setState(STATE state) {
        this.state = state;
        hideLoading();
        title.setVisibility(VISIBLE);
        title.setText(getTitle());
        emailInputLayout.setVisibility(VISIBLE);
        message.setText(getMessage());
        email.setVisibility(VISIBLE);
        continueButton.setVisibility(VISIBLE);
        continueButton.setEnabled(true);
        KeyboardUtil.showKeyboard(getContext(), email);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.APP_BGD));
    }

    public void focusEmailField() {
        KeyboardUtil.showKeyboard(activity, email);
    }

    /**
     * Submits on the IME "done" action, or on any editor action that arrives with a key-down
     * event, such as a hardware Enter. Other actions return false so the default handling still
     * runs.
     */
    private TextView.OnEditorActionListener editorActionListener = (v, actionId, keyEvent) -> {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onContinueButtonClicked();
            return true;
        } else if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            onContinueButtonClicked();
            return true;
        }
        return false;
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These IDs must exist in the subclass's inflated layout; every other method uses these
        // fields, so calls must come after inflation.
        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        continueButton = findViewById(R.id.continueButton);
        emailInputLayout = findViewById(R.id.emailInputLayout);
        email = findViewById(R.id.emailInput);
        loadingOverlay = findViewById(R.id.loadingOverlay);
        guideImage = findViewById(R.id.guideImage);

        continueButton.setOnClickListener(view -> onContinueButtonClicked());
        email.setOnEditorActionListener(editorActionListener);
    }

    public void setGuide(HomeGuide guide) {
        this.guide = guide;

        ImageSet guideIconSet = null;

        // A non-empty raw icon set is preferred and drawn without a frame; otherwise the regular
        // icon is drawn with a frame.
        if (guide.iconRaw != null && !guide.iconRaw.isEmpty()) {
            guideIconSet = guide.iconRaw;
            guideImage.setImageHasFrame(false);
        } else {
            guideIconSet = guide.icon;
            guideImage.setImageHasFrame(true);
        }

        guideImage.setImageSet(guideIconSet);
    }

    public void setListener(InviteView.View listener) {
        this.listener = listener;
    }

    /**
     * Called by the owner when the request started by continuing has finished, undoing the overlay
     * and the disabled button.
     */
    public void setLoadingDone() {
        hideLoading();
        continueButton.setEnabled(true);
    }

    public void setUserLoggedOut() {
        setState(STATE.LOGGED_OUT);
    }

    public void setUserNotVerified() {
        setState(STATE.WRONG_ACCOUNT);
    }

    /**
     * Shows the overlay only; unlike continuing, it leaves the button enabled.
     */
    public void showLoading() {
        loadingOverlay.show();
    }
}
