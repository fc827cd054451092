/*
 * Binds the views of the reset password fragment layout to typed fields so callers can reach them
 * without lookups by ID. The inflate methods inflate the layout and forward its root to bind. bind
 * resolves eight required children in a fixed order, and the binding is built only when every
 * lookup succeeds. When a lookup fails it throws with the resource name of the first missing ID.
 * The root must be a RelativeLayout, because bind casts it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

/**
 * Fields mirror the layout: a back control, a header, a loading overlay, the reset button, the
 * email field with its container, and two text lines; each is final and set once.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingResetPassword;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final TextInputLayout resetPasswordEmailTextContainer;

  @NonNull
  public final TextInputEditText resetPasswordEmailTextInput;

  @NonNull
  public final TextView resetPasswordTextMain;

  @NonNull
  public final TextView resetPasswordTextSub;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found and is
   * non-null.
   */
  private FragmentResetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout header,
      @NonNull ComponentProgressIndeterminateOverlay loadingResetPassword,
      @NonNull MaterialButton resetButton,
      @NonNull TextInputLayout resetPasswordEmailTextContainer,
      @NonNull TextInputEditText resetPasswordEmailTextInput, @NonNull TextView resetPasswordTextMain,
      @NonNull TextView resetPasswordTextSub) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.loadingResetPassword = loadingResetPassword;
    this.resetButton = resetButton;
    this.resetPasswordEmailTextContainer = resetPasswordEmailTextContainer;
    this.resetPasswordEmailTextInput = resetPasswordEmailTextInput;
    this.resetPasswordTextMain = resetPasswordTextMain;
    this.resetPasswordTextSub = resetPasswordTextSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater compute layout params for that parent
    // without attaching; the explicit addView below attaches only on request.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so the ID of the first missing one is reported.
    int id;
    // Each lookup searches only the descendants of rootView, and id is updated before each one so
    // the failing ID is known when the block is left.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingResetPassword;
      ComponentProgressIndeterminateOverlay loadingResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (loadingResetPassword == null) {
        break missingId;
      }

      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // The text container and its input are looked up independently by their own IDs; the code
      // does not check that the input sits inside the container.
      id = R.id.resetPasswordEmailTextContainer;
      TextInputLayout resetPasswordEmailTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailTextContainer == null) {
        break missingId;
      }

      id = R.id.resetPasswordEmailTextInput;
      TextInputEditText resetPasswordEmailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailTextInput == null) {
        break missingId;
      }

      id = R.id.resetPasswordTextMain;
      TextView resetPasswordTextMain = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTextMain == null) {
        break missingId;
      }

      // Last required lookup; if only this view is absent, the exception names
      // R.id.resetPasswordTextSub after all seven earlier lookups succeed.
      id = R.id.resetPasswordTextSub;
      TextView resetPasswordTextSub = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTextSub == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentResetPasswordBinding((RelativeLayout) rootView, back, header,
          loadingResetPassword, resetButton, resetPasswordEmailTextContainer,
          resetPasswordEmailTextInput, resetPasswordTextMain, resetPasswordTextSub);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
