/*
 * Binds the login form: inflate creates the layout with a ConstraintLayout root, optionally adds
 * it to a parent, and passes the root to bind. bind looks up ten required children, covering email
 * and password fields with their containers, two buttons, a forgot-password link and the divider
 * text around them, and throws on the first one absent. Each input field and its container are
 * found separately by ID, so the binding exposes both without relating them.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton emailMagicLinkButton;

  @NonNull
  public final TextInputLayout emailTextContainer;

  /**
   * Found by its own ID anywhere under the root, not through emailTextContainer; bind does not
   * check that it sits inside that container.
   */
  @NonNull
  public final TextInputEditText emailTextInput;

  /**
   * Held as a plain View with no cast in bind, so any view type carrying this ID is accepted;
   * startDivider is handled the same way.
   */
  @NonNull
  public final View endDivider;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextView orText;

  @NonNull
  public final TextInputLayout passwordTextContainer;

  @NonNull
  public final TextInputEditText passwordTextInput;

  @NonNull
  public final View startDivider;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton emailMagicLinkButton, @NonNull TextInputLayout emailTextContainer,
      @NonNull TextInputEditText emailTextInput, @NonNull View endDivider,
      @NonNull TextView forgotPassword, @NonNull MaterialButton loginButton, @NonNull TextView orText,
      @NonNull TextInputLayout passwordTextContainer,
      @NonNull TextInputEditText passwordTextInput, @NonNull View startDivider) {
    this.rootView = rootView;
    this.emailMagicLinkButton = emailMagicLinkButton;
    this.emailTextContainer = emailTextContainer;
    this.emailTextInput = emailTextInput;
    this.endDivider = endDivider;
    this.forgotPassword = forgotPassword;
    this.loginButton = loginButton;
    this.orText = orText;
    this.passwordTextContainer = passwordTextContainer;
    this.passwordTextInput = passwordTextInput;
    this.startDivider = startDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the new ConstraintLayout root and parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true flag needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks to the throw with id naming that view; e.g. if forgotPassword is
    // missing, the first four lookups have succeeded, id is R.id.forgotPassword and the last five
    // are skipped.
    missingId: {
      id = R.id.emailMagicLinkButton;
      MaterialButton emailMagicLinkButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (emailMagicLinkButton == null) {
        break missingId;
      }

      id = R.id.emailTextContainer;
      TextInputLayout emailTextContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailTextContainer == null) {
        break missingId;
      }

      id = R.id.emailTextInput;
      TextInputEditText emailTextInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.endDivider;
      View endDivider = ViewBindings.findChildViewById(rootView, id);
      if (endDivider == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      // Cast to MaterialButton for this layout; a view of another type with this ID fails with
      // ClassCastException rather than the missing-view error.
      id = R.id.loginButton;
      MaterialButton loginButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.orText;
      TextView orText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.passwordTextContainer;
      TextInputLayout passwordTextContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordTextContainer == null) {
        break missingId;
      }

      id = R.id.passwordTextInput;
      TextInputEditText passwordTextInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.startDivider;
      View startDivider = ViewBindings.findChildViewById(rootView, id);
      if (startDivider == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so every @NonNull field is satisfied.
      return new FragmentLoginBinding((ConstraintLayout) rootView, emailMagicLinkButton,
          emailTextContainer, emailTextInput, endDivider, forgotPassword, loginButton, orText,
          passwordTextContainer, passwordTextInput, startDivider);
    }
    // Only a break reaches this point; the full resource name of the failing ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
