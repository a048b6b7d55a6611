/*
 * Holds the bst_tooltip_layout layout: a ConstraintLayout root with top and bottom tail images and
 * a tooltip text. The inflate overloads build the tree and pass it to bind, which checks three
 * child IDs. The root is exposed twice: privately as rootView for getRoot, and publicly as
 * constraintLayout.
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

public final class BstTooltipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomTailView;

  /**
   * This is not a child: bind assigns the root itself here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView tooltipTextView;

  @NonNull
  public final ImageView topTailView;

  private BstTooltipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomTailView, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView tooltipTextView, @NonNull ImageView topTailView) {
    this.rootView = rootView;
    this.bottomTailView = bottomTailView;
    this.constraintLayout = constraintLayout;
    this.tooltipTextView = tooltipTextView;
    this.topTailView = topTailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bst_tooltip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstTooltipLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottomTailView;
      ImageView bottomTailView = rootView.findViewById(id);
      if (bottomTailView == null) {
        break missingId;
      }

      // The cast sits between the bottomTailView and tooltipTextView lookups. A wrong root type
      // therefore surfaces as ClassCastException only when bottomTailView exists, and before the
      // later two IDs are checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.tooltipTextView;
      TextView tooltipTextView = rootView.findViewById(id);
      if (tooltipTextView == null) {
        break missingId;
      }

      id = R.id.topTailView;
      ImageView topTailView = rootView.findViewById(id);
      if (topTailView == null) {
        break missingId;
      }

      return new BstTooltipLayoutBinding((ConstraintLayout) rootView, bottomTailView,
          constraintLayout, tooltipTextView, topTailView);
    }
    // id holds the first ID whose lookup returned null, checked in the order bottomTailView,
    // tooltipTextView, topTailView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
