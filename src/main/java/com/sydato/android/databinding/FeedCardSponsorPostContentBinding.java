/*
 * Binds the sponsor-post card content views: inflate adds the layout's views straight into a
 * caller-supplied parent, and bind then looks up six required children under that root and wraps
 * them in one immutable holder. Callers reach the views through the public final fields. getRoot
 * returns whatever view bind was given, which after inflate is the parent itself rather than a new
 * view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.ImageSetImageView;

public final class FeedCardSponsorPostContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageSetImageView feedCardImage;

  @NonNull
  public final LinearLayout feedCardImageLinkContainer;

  @NonNull
  public final TextView feedCardLink;

  @NonNull
  public final TextView feedCardTextBottom;

  @NonNull
  public final TextView feedCardTextTop;

  @NonNull
  public final TextView feedCardWebsiteTitle;

  /**
   * Private, so instances come only from bind, which passes in views it has already found under
   * rootView.
   */
  private FeedCardSponsorPostContentBinding(@NonNull View rootView,
      @NonNull ImageSetImageView feedCardImage, @NonNull LinearLayout feedCardImageLinkContainer,
      @NonNull TextView feedCardLink, @NonNull TextView feedCardTextBottom,
      @NonNull TextView feedCardTextTop, @NonNull TextView feedCardWebsiteTitle) {
    this.rootView = rootView;
    this.feedCardImage = feedCardImage;
    this.feedCardImageLinkContainer = feedCardImageLinkContainer;
    this.feedCardLink = feedCardLink;
    this.feedCardTextBottom = feedCardTextBottom;
    this.feedCardTextTop = feedCardTextTop;
    this.feedCardWebsiteTitle = feedCardWebsiteTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardSponsorPostContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and lands on the throw, with id still
    // holding the ID whose lookup just failed; if feedCardLink is absent, for example, id is
    // R.id.feedCardLink and the last three lookups never run.
    missingId: {
      id = R.id.feedCardImage;
      ImageSetImageView feedCardImage = (ImageSetImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedCardImage == null) {
        break missingId;
      }

      id = R.id.feedCardImageLinkContainer;
      LinearLayout feedCardImageLinkContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedCardImageLinkContainer == null) {
        break missingId;
      }

      id = R.id.feedCardLink;
      TextView feedCardLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedCardLink == null) {
        break missingId;
      }

      id = R.id.feedCardTextBottom;
      TextView feedCardTextBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedCardTextBottom == null) {
        break missingId;
      }

      id = R.id.feedCardTextTop;
      TextView feedCardTextTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedCardTextTop == null) {
        break missingId;
      }

      id = R.id.feedCardWebsiteTitle;
      TextView feedCardWebsiteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedCardWebsiteTitle == null) {
        break missingId;
      }

      return new FeedCardSponsorPostContentBinding(rootView, feedCardImage,
          feedCardImageLinkContainer, feedCardLink, feedCardTextBottom, feedCardTextTop,
          feedCardWebsiteTitle);
    }
    // Reached only through a break; getResourceName turns the int ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeedCardSponsorPostContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the content is attached directly to parent and bind searches
    // parent, so there is no standalone root to fall back on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so no addView call follows, and
    // binding against parent finds them among its children.
    inflater.inflate(R.layout.feed_card_sponsor_post_content, parent);
    return FeedCardSponsorPostContentBinding.bind(parent);
  }
}
