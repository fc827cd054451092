/*
 * Gives typed access to the views of the activity_create_user layout. inflate produces the view
 * tree and passes its root to bind. bind resolves each required child by id in a fixed order,
 * wraps the included input-field layout in its own binding, and throws naming the first id it
 * cannot find. The root is exposed twice, through getRoot and through viewCreateUserRoot, and both
 * point at the same RelativeLayout.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.registration.create_user.CreateUserAvatarView;
import com.sydato.ui.component.CircularUserImageView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ActivityCreateUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CircularUserImageView createUserAvatar;

  @NonNull
  public final CreateUserAvatarView createUserAvatarView;

  @NonNull
  public final ImageView createUserChangeAvatar;

  /**
   * A nested binding for the included input-fields layout rather than a view; the included
   * layout's child views are reached through it.
   */
  @NonNull
  public final ViewCreateUserInputFieldsBinding inputFieldsContainer;

  @NonNull
  public final ComponentProgressIndeterminateOverlay progressBar;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView subtitle;

  /**
   * Always the same object as rootView. bind assigns it by casting the root rather than by an id
   * lookup, so it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout viewCreateUserRoot;

  private ActivityCreateUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull CircularUserImageView createUserAvatar,
      @NonNull CreateUserAvatarView createUserAvatarView, @NonNull ImageView createUserChangeAvatar,
      @NonNull ViewCreateUserInputFieldsBinding inputFieldsContainer,
      @NonNull ComponentProgressIndeterminateOverlay progressBar, @NonNull AppCompatButton submit,
      @NonNull TextView subtitle, @NonNull RelativeLayout viewCreateUserRoot) {
    this.rootView = rootView;
    this.back = back;
    this.createUserAvatar = createUserAvatar;
    this.createUserAvatarView = createUserAvatarView;
    this.createUserChangeAvatar = createUserChangeAvatar;
    this.inputFieldsContainer = inputFieldsContainer;
    this.progressBar = progressBar;
    this.submit = submit;
    this.subtitle = subtitle;
    this.viewCreateUserRoot = viewCreateUserRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind works on the bare root. A given parent still
    // supplies layout params, and it must be non-null when attachToParent is true because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_create_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out of this block with id still naming the
    // failed lookup, and the code after the block turns that id into the error.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.createUserAvatar;
      CircularUserImageView createUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (createUserAvatar == null) {
        break missingId;
      }

      id = R.id.createUserAvatarView;
      CreateUserAvatarView createUserAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (createUserAvatarView == null) {
        break missingId;
      }

      id = R.id.createUserChangeAvatar;
      ImageView createUserChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (createUserChangeAvatar == null) {
        break missingId;
      }

      id = R.id.input_fields_container;
      View inputFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldsContainer == null) {
        break missingId;
      }
      // Bound only after the include's root was found, so the nested binding never receives null.
      ViewCreateUserInputFieldsBinding binding_inputFieldsContainer = ViewCreateUserInputFieldsBinding.bind(inputFieldsContainer);

      id = R.id.progressBar;
      ComponentProgressIndeterminateOverlay progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is obtained by casting
      // instead. A layout whose root is another type fails here with a ClassCastException.
      RelativeLayout viewCreateUserRoot = (RelativeLayout) rootView;

      return new ActivityCreateUserBinding((RelativeLayout) rootView, back, createUserAvatar,
          createUserAvatarView, createUserChangeAvatar, binding_inputFieldsContainer, progressBar,
          submit, subtitle, viewCreateUserRoot);
    }
    // For example, if submit is missing, id holds R.id.submit, and the message ends with that id's
    // resource name, such as :id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
