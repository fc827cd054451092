/*
 * Binds the views of the search_guide_item layout, whose root must be a FrameLayout, to typed
 * public fields so callers can reach the check mark, download progress, guide image, space row and
 * title texts without doing their own lookups. Either inflate overload turns the layout into a
 * view tree and hands its root to bind, which is also the entry point for a tree inflated
 * elsewhere. bind resolves nine children in a fixed order and builds the instance only when every
 * one is found. Otherwise it throws, naming the first missing id. The resulting object holds
 * nothing but these final references.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.android.home.view.SpaceIconView;
import com.sydato.ui.component.CheckmarkView;
import com.sydato.ui.component.ProgressBarCompat;

public final class SearchGuideItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckmarkView checkmarkView;

  @NonNull
  public final ProgressBarCompat downloadProgress;

  @NonNull
  public final GuideIconView guideImage;

  @NonNull
  public final LinearLayout spaceContainer;

  @NonNull
  public final SpaceIconView spaceIcon;

  @NonNull
  public final TextView spaceName;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView subtitleIcon;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives has already
   * been checked non-null.
   */
  private SearchGuideItemBinding(@NonNull FrameLayout rootView,
      @NonNull CheckmarkView checkmarkView, @NonNull ProgressBarCompat downloadProgress,
      @NonNull GuideIconView guideImage, @NonNull LinearLayout spaceContainer,
      @NonNull SpaceIconView spaceIcon, @NonNull TextView spaceName, @NonNull TextView subtitle,
      @NonNull ImageView subtitleIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkmarkView = checkmarkView;
    this.downloadProgress = downloadProgress;
    this.guideImage = guideImage;
    this.spaceContainer = spaceContainer;
    this.spaceIcon = spaceIcon;
    this.spaceName = spaceName;
    this.subtitle = subtitle;
    this.subtitleIcon = subtitleIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached anywhere and the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies the root's LayoutParams even though attachToRoot is false;
    // attaching is done once, explicitly, below. When attachToParent is true the parent must be
    // non-null, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.search_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGuideItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // The labeled block acts as a single exit: any failed lookup breaks out to the throw below,
    // while full success returns from inside it, so the code after the block runs only when a view
    // is missing.
    missingId: {
      id = R.id.checkmarkView;
      // findChildViewById searches the children below rootView; if the layout repeats an id, the
      // first match in child order is the one bound.
      CheckmarkView checkmarkView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkView == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBarCompat downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.guideImage;
      GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.spaceContainer;
      LinearLayout spaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaceContainer == null) {
        break missingId;
      }

      id = R.id.spaceIcon;
      SpaceIconView spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.spaceName;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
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

      // The cast requires the inflated root to be a FrameLayout; a tree with another root type
      // fails here with ClassCastException rather than with the missing-view error.
      return new SearchGuideItemBinding((FrameLayout) rootView, checkmarkView, downloadProgress,
          guideImage, spaceContainer, spaceIcon, spaceName, subtitle, subtitleIcon, title);
    }
    // getResourceName gives the full "package:id/entry" form, so a missing title view yields a
    // message ending in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
