/*
 * Gives typed access to the thirteen child views of the fragment_signup layout, which is rooted in
 * a ConstraintLayout. Callers get an instance either from inflate, which creates the layout and
 * forwards its root to bind, or by handing an already inflated root to bind directly. bind finds
 * each view by id in a fixed order and builds the binding only when all are present; at the first
 * absent id it throws a NullPointerException naming it instead. Fields are final and set once, so
 * a binding keeps pointing at the views of the root it was built from.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;

public final class FragmentSignupBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout; bind casts the root to that type only after
   * every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * emailTextContainer and emailTextInput are looked up separately by their own ids, and neither
   * field is derived from the other; the same holds for the password pair.
   */
  @NonNull
  public final TextInputLayout emailTextContainer;

  @NonNull
  public final TextInputEditText emailTextInput;

  @NonNull
  public final MaterialCheckBox eulaCheckBox;

  @NonNull
  public final TextView eulaLink;

  @NonNull
  public final ImageView lengthSpaceCheckmark;

  @NonNull
  public final TextView lengthSpaceRequirement;

  @NonNull
  public final ImageView numberSymbolCheckmark;

  @NonNull
  public final TextView numberSymbolRequirement;

  @NonNull
  public final TextInputLayout passwordTextContainer;

  @NonNull
  public final TextInputEditText passwordTextInput;

  @NonNull
  public final MaterialButton signupButton;

  @NonNull
  public final ImageView uppercaseLowercaseCheckmark;

  @NonNull
  public final TextView uppercaseLowercaseRequirement;

  /**
   * Called only from bind once every lookup is known to be non-null; it stores each reference
   * unchanged.
   */
  private FragmentSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout emailTextContainer, @NonNull TextInputEditText emailTextInput,
      @NonNull MaterialCheckBox eulaCheckBox, @NonNull TextView eulaLink,
      @NonNull ImageView lengthSpaceCheckmark, @NonNull TextView lengthSpaceRequirement,
      @NonNull ImageView numberSymbolCheckmark, @NonNull TextView numberSymbolRequirement,
      @NonNull TextInputLayout passwordTextContainer, @NonNull TextInputEditText passwordTextInput,
      @NonNull MaterialButton signupButton, @NonNull ImageView uppercaseLowercaseCheckmark,
      @NonNull TextView uppercaseLowercaseRequirement) {
    this.rootView = rootView;
    this.emailTextContainer = emailTextContainer;
    this.emailTextInput = emailTextInput;
    this.eulaCheckBox = eulaCheckBox;
    this.eulaLink = eulaLink;
    this.lengthSpaceCheckmark = lengthSpaceCheckmark;
    this.lengthSpaceRequirement = lengthSpaceRequirement;
    this.numberSymbolCheckmark = numberSymbolCheckmark;
    this.numberSymbolRequirement = numberSymbolRequirement;
    this.passwordTextContainer = passwordTextContainer;
    this.passwordTextInput = passwordTextInput;
    this.signupButton = signupButton;
    this.uppercaseLowercaseCheckmark = uppercaseLowercaseCheckmark;
    this.uppercaseLowercaseRequirement = uppercaseLowercaseRequirement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container-specific layout
   * params.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but false keeps the inflater from attaching. Attaching
    // would make it return the parent rather than the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    // A true attachToParent requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order written and stops at the first missing one. For example, if eulaLink
   * and signupButton are both absent, emailTextContainer, emailTextInput and eulaCheckBox are
   * found, eulaLink comes back null, and the error names eulaLink; signupButton is never checked.
   */
  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out of this labeled block skips the return, leaving id at the failed lookup for the
    // error below.
    missingId: {
      id = R.id.emailTextContainer;
      TextInputLayout emailTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailTextContainer == null) {
        break missingId;
      }

      id = R.id.emailTextInput;
      TextInputEditText emailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.eulaCheckBox;
      MaterialCheckBox eulaCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (eulaCheckBox == null) {
        break missingId;
      }

      id = R.id.eulaLink;
      TextView eulaLink = ViewBindings.findChildViewById(rootView, id);
      if (eulaLink == null) {
        break missingId;
      }

      id = R.id.lengthSpaceCheckmark;
      ImageView lengthSpaceCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (lengthSpaceCheckmark == null) {
        break missingId;
      }

      id = R.id.lengthSpaceRequirement;
      TextView lengthSpaceRequirement = ViewBindings.findChildViewById(rootView, id);
      if (lengthSpaceRequirement == null) {
        break missingId;
      }

      id = R.id.numberSymbolCheckmark;
      ImageView numberSymbolCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (numberSymbolCheckmark == null) {
        break missingId;
      }

      id = R.id.numberSymbolRequirement;
      TextView numberSymbolRequirement = ViewBindings.findChildViewById(rootView, id);
      if (numberSymbolRequirement == null) {
        break missingId;
      }

      id = R.id.passwordTextContainer;
      TextInputLayout passwordTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextContainer == null) {
        break missingId;
      }

      id = R.id.passwordTextInput;
      TextInputEditText passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.signupButton;
      MaterialButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.uppercaseLowercaseCheckmark;
      ImageView uppercaseLowercaseCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (uppercaseLowercaseCheckmark == null) {
        break missingId;
      }

      id = R.id.uppercaseLowercaseRequirement;
      TextView uppercaseLowercaseRequirement = ViewBindings.findChildViewById(rootView, id);
      if (uppercaseLowercaseRequirement == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the ConstraintLayout cast is the last
      // step that can fail.
      return new FragmentSignupBinding((ConstraintLayout) rootView, emailTextContainer,
          emailTextInput, eulaCheckBox, eulaLink, lengthSpaceCheckmark, lengthSpaceRequirement,
          numberSymbolCheckmark, numberSymbolRequirement, passwordTextContainer, passwordTextInput,
          signupButton, uppercaseLowercaseCheckmark, uppercaseLowercaseRequirement);
    }
    // The int id is turned into its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
