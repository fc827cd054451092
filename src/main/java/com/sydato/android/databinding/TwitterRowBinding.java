/*
 * Provides typed references into the twitter_row layout, a RelativeLayout row showing a tweet's
 * author image, name, date and text, plus a divider Keyline. inflate builds the tree and hands its
 * root to bind. bind resolves the five children in order and throws on the first missing one;
 * otherwise it reuses the root as twitterRow.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.Keyline;
import com.makeramen.roundedimageview.RoundedImageView;

public final class TwitterRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Keyline divider;

  @NonNull
  public final TextView tweetDate;

  @NonNull
  public final RoundedImageView tweetImage;

  @NonNull
  public final TextView tweetName;

  @NonNull
  public final TextView tweetText;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout twitterRow;

  private TwitterRowBinding(@NonNull RelativeLayout rootView, @NonNull Keyline divider,
      @NonNull TextView tweetDate, @NonNull RoundedImageView tweetImage,
      @NonNull TextView tweetName, @NonNull TextView tweetText, @NonNull RelativeLayout twitterRow) {
    this.rootView = rootView;
    this.divider = divider;
    this.tweetDate = tweetDate;
    this.tweetImage = tweetImage;
    this.tweetName = tweetName;
    this.tweetText = tweetText;
    this.twitterRow = twitterRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwitterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here; attaching happens below and requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.twitter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwitterRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      Keyline divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Layout ids use underscores while fields use camelCase, so the error message reports the
      // layout name, such as "tweet_date", not the field name.
      id = R.id.tweet_date;
      TextView tweetDate = ViewBindings.findChildViewById(rootView, id);
      if (tweetDate == null) {
        break missingId;
      }

      id = R.id.tweet_image;
      // RoundedImageView comes from the makeramen roundedimageview library; the assignment's cast
      // fails with ClassCastException if the layout puts another image class under tweet_image.
      RoundedImageView tweetImage = ViewBindings.findChildViewById(rootView, id);
      if (tweetImage == null) {
        break missingId;
      }

      id = R.id.tweet_name;
      TextView tweetName = ViewBindings.findChildViewById(rootView, id);
      if (tweetName == null) {
        break missingId;
      }

      id = R.id.tweet_text;
      TextView tweetText = ViewBindings.findChildViewById(rootView, id);
      if (tweetText == null) {
        break missingId;
      }

      // rootView is cast rather than searched, since the search covers only its descendants; it
      // must be a RelativeLayout.
      RelativeLayout twitterRow = (RelativeLayout) rootView;

      return new TwitterRowBinding((RelativeLayout) rootView, divider, tweetDate, tweetImage,
          tweetName, tweetText, twitterRow);
    }
    // Runs only after a break, and id then names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
