/*
 * Binds the point screen layout: a ConstraintLayout root showing a point image, the point amount
 * and unit, a description and an image that leads to the history. inflate creates the tree and
 * hands it to bind. bind finds five children by id and also stores the root itself as pointLayout,
 * so pointLayout and getRoot refer to the same view.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;

public final class BstPointFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView goToHistoryImageView;

  @NonNull
  public final TextView pointAmountTextView;

  @NonNull
  public final ImageView pointImageView;

  /**
   * Filled in bind from the root view itself, not through findViewById.
   */
  @NonNull
  public final ConstraintLayout pointLayout;

  @NonNull
  public final TextView pointUnitTextView;

  private BstPointFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull ImageView goToHistoryImageView,
      @NonNull TextView pointAmountTextView, @NonNull ImageView pointImageView,
      @NonNull ConstraintLayout pointLayout, @NonNull TextView pointUnitTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.goToHistoryImageView = goToHistoryImageView;
    this.pointAmountTextView = pointAmountTextView;
    this.pointImageView = pointImageView;
    this.pointLayout = pointLayout;
    this.pointUnitTextView = pointUnitTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstPointFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is returned detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstPointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by the addView below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bst_point_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstPointFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups go descriptionTextView, goToHistoryImageView, pointAmountTextView,
    // pointImageView, then pointUnitTextView after the root cast. If the description and the unit
    // label are both missing, only the description is reported.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.goToHistoryImageView;
      ImageView goToHistoryImageView = rootView.findViewById(id);
      if (goToHistoryImageView == null) {
        break missingId;
      }

      id = R.id.pointAmountTextView;
      TextView pointAmountTextView = rootView.findViewById(id);
      if (pointAmountTextView == null) {
        break missingId;
      }

      id = R.id.pointImageView;
      ImageView pointImageView = rootView.findViewById(id);
      if (pointImageView == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A non-ConstraintLayout root throws
      // ClassCastException before pointUnitTextView is ever checked.
      ConstraintLayout pointLayout = (ConstraintLayout) rootView;

      id = R.id.pointUnitTextView;
      TextView pointUnitTextView = rootView.findViewById(id);
      if (pointUnitTextView == null) {
        break missingId;
      }

      // rootView and pointLayout receive the same object, so both refer to one layout.
      return new BstPointFragmentBinding((ConstraintLayout) rootView, descriptionTextView,
          goToHistoryImageView, pointAmountTextView, pointImageView, pointLayout, pointUnitTextView);
    }
    // The id of the failed lookup is resolved to its resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
