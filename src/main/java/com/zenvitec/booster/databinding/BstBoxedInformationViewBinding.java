/*
 * Holds typed references to a boxed information view: a card, a guide text, an image and an info
 * text inside a LinearLayout root. inflate builds the tree from bst_boxed_information_view and
 * hands it to bind. bind looks up the four children in order and either returns the binding or
 * throws, naming the first ID not found.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;

public final class BstBoxedInformationViewBinding implements ViewBinding {
  /**
   * The layout's top LinearLayout, obtained in bind by casting the passed root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView infoCardView;

  @NonNull
  public final TextView infoGuideTextView;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final TextView infoTextView;

  /**
   * Private, so bind is the only way to create one, and each field arrives non-null.
   */
  private BstBoxedInformationViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView infoCardView, @NonNull TextView infoGuideTextView,
      @NonNull ImageView infoImageView, @NonNull TextView infoTextView) {
    this.rootView = rootView;
    this.infoCardView = infoCardView;
    this.infoGuideTextView = infoGuideTextView;
    this.infoImageView = infoImageView;
    this.infoTextView = infoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstBoxedInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstBoxedInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own LinearLayout. Attachment is done separately and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.bst_boxed_information_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstBoxedInformationViewBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets a break leave the first missing ID in id. For example, if
    // only infoTextView is absent, the message names infoTextView.
    missingId: {
      id = R.id.infoCardView;
      CardView infoCardView = rootView.findViewById(id);
      if (infoCardView == null) {
        break missingId;
      }

      id = R.id.infoGuideTextView;
      TextView infoGuideTextView = rootView.findViewById(id);
      if (infoGuideTextView == null) {
        break missingId;
      }

      id = R.id.infoImageView;
      ImageView infoImageView = rootView.findViewById(id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = rootView.findViewById(id);
      if (infoTextView == null) {
        break missingId;
      }

      // The root is cast only after the four lookups pass. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new BstBoxedInformationViewBinding((LinearLayout) rootView, infoCardView,
          infoGuideTextView, infoImageView, infoTextView);
    }
    // Converts the numeric ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
