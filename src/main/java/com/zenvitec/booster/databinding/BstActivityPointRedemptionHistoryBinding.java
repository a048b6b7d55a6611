/*
 * Holds typed references to the point redemption history screen's views: two frame containers, a
 * swipe-to-refresh layout, a toolbar and the root. inflate builds the tree from
 * bst_activity_point_redemption_history and hands it to bind. bind checks the four child IDs in
 * order and throws on the first one absent. On success the root is exposed both through getRoot
 * and through the public pointRedemptionHistoryActivity field.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.library.ui.Toolbar;

public final class BstActivityPointRedemptionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout pointContainerView;

  @NonNull
  public final FrameLayout pointHistoryContainerView;

  /**
   * Holds the same object as the private rootView, because bind obtains it by casting the root,
   * not by searching for an ID.
   */
  @NonNull
  public final ConstraintLayout pointRedemptionHistoryActivity;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * This is the app's own Toolbar class from its internal ui package. The lookup result is cast to
   * this type on assignment, so a different view class under this ID throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build one, and every field it receives has passed a null
   * check or comes from the root itself.
   */
  private BstActivityPointRedemptionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout pointContainerView, @NonNull FrameLayout pointHistoryContainerView,
      @NonNull ConstraintLayout pointRedemptionHistoryActivity,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pointContainerView = pointContainerView;
    this.pointHistoryContainerView = pointHistoryContainerView;
    this.pointRedemptionHistoryActivity = pointRedemptionHistoryActivity;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstActivityPointRedemptionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstActivityPointRedemptionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done separately by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bst_activity_point_redemption_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityPointRedemptionHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view. For
    // example, if only toolbar is absent, the error names toolbar.
    missingId: {
      id = R.id.pointContainerView;
      FrameLayout pointContainerView = rootView.findViewById(id);
      if (pointContainerView == null) {
        break missingId;
      }

      id = R.id.pointHistoryContainerView;
      FrameLayout pointHistoryContainerView = rootView.findViewById(id);
      if (pointHistoryContainerView == null) {
        break missingId;
      }

      // A cast rather than a lookup. It throws ClassCastException if the passed root is not a
      // ConstraintLayout, after both container lookups have already succeeded.
      ConstraintLayout pointRedemptionHistoryActivity = (ConstraintLayout) rootView;

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new BstActivityPointRedemptionHistoryBinding((ConstraintLayout) rootView,
          pointContainerView, pointHistoryContainerView, pointRedemptionHistoryActivity,
          swipeRefreshLayout, toolbar);
    }
    // Converts the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
