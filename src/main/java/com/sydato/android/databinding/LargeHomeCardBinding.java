/*
 * Wraps the large_home_card layout, a RelativeLayout root, in a ViewBinding exposing its seven
 * child views: checkmark, cover image, guide icon, keyline, subtitle, subtitle icon and title.
 * Both inflate overloads inflate the layout and hand the root to bind, which is also usable on a
 * root inflated elsewhere, such as an existing item view. bind looks the children up one by one
 * and constructs the binding only when every lookup succeeds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.CoverImageView;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.ui.component.CheckmarkView;
import com.sydato.ui.component.Keyline;

public final class LargeHomeCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckmarkView checkmarkView;

  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final GuideIconView guideImage;

  @NonNull
  public final Keyline keyline;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView subtitleIcon;

  @NonNull
  public final TextView title;

  private LargeHomeCardBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckmarkView checkmarkView, @NonNull CoverImageView cover,
      @NonNull GuideIconView guideImage, @NonNull Keyline keyline, @NonNull TextView subtitle,
      @NonNull ImageView subtitleIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkmarkView = checkmarkView;
    this.cover = cover;
    this.guideImage = guideImage;
    this.keyline = keyline;
    this.subtitle = subtitle;
    this.subtitleIcon = subtitleIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to resolve the root's layout params; attaching is left to the branch
    // below, which dereferences parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.large_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeHomeCardBinding bind(@NonNull View rootView) {
    int id;
    // Each child is searched beneath the root in declaration order, and id is updated just before
    // each search. The first null breaks out with id naming that child; for example, if subtitle
    // and title are both missing, the break happens at subtitle, so the exception names subtitle
    // and title is never checked.
    missingId: {
      id = R.id.checkmarkView;
      CheckmarkView checkmarkView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkView == null) {
        break missingId;
      }

      id = R.id.cover;
      CoverImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.guideImage;
      GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.keyline;
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitleIcon;
      ImageView subtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subtitleIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast assumes the root is a
      // RelativeLayout.
      return new LargeHomeCardBinding((RelativeLayout) rootView, checkmarkView, cover, guideImage,
          keyline, subtitle, subtitleIcon, title);
    }
    // getResourceName turns the failing numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
