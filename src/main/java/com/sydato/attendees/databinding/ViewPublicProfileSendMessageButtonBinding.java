/*
 * Binds the views of the public-profile send-message button layout to typed fields. inflate turns
 * the layout into a view and passes it to bind. bind looks up each required child by id and throws
 * a NullPointerException naming the first id that is absent. The root view also serves as
 * sendMessageButtonView.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;

public final class ViewPublicProfileSendMessageButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageButton;

  @NonNull
  public final ImageView rowChatChevron;

  @NonNull
  public final ImageView rowChatIcon;

  /**
   * Same object as rootView, because bind casts the root for both fields.
   */
  @NonNull
  public final LinearLayout sendMessageButtonView;

  private ViewPublicProfileSendMessageButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageButton, @NonNull ImageView rowChatChevron,
      @NonNull ImageView rowChatIcon, @NonNull LinearLayout sendMessageButtonView) {
    this.rootView = rootView;
    this.messageButton = messageButton;
    this.rowChatChevron = rowChatChevron;
    this.rowChatIcon = rowChatIcon;
    this.sendMessageButtonView = sendMessageButtonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileSendMessageButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileSendMessageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done
    // separately below, so it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_public_profile_send_message_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileSendMessageButtonBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the code after the block can report it.
    missingId: {
      id = R.id.message_button;
      TextView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.row_chat_chevron;
      ImageView rowChatChevron = ViewBindings.findChildViewById(rootView, id);
      if (rowChatChevron == null) {
        break missingId;
      }

      id = R.id.row_chat_icon;
      ImageView rowChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowChatIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // here with a ClassCastException.
      LinearLayout sendMessageButtonView = (LinearLayout) rootView;

      return new ViewPublicProfileSendMessageButtonBinding((LinearLayout) rootView, messageButton,
          rowChatChevron, rowChatIcon, sendMessageButtonView);
    }
    // For example, if row_chat_icon is absent, id equals R.id.row_chat_icon, and getResourceName
    // gives its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
