/*
 * Binds the bst_activity_home layout: a toolbar, three FrameLayout containers and a
 * SwipeRefreshLayout under a ConstraintLayout root. inflate builds the tree and passes the root to
 * bind. bind resolves each child by id in a fixed order and either returns a holder of final
 * fields or throws a NullPointerException that names the first id not found. Callers use the
 * fields and getRoot.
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

public final class BstActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout campaignContainerView;

  @NonNull
  public final Toolbar campaignToolbar;

  /**
   * Holds the same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout homeActivity;

  @NonNull
  public final FrameLayout myRewardsContainerView;

  @NonNull
  public final FrameLayout pointContainerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private BstActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout campaignContainerView, @NonNull Toolbar campaignToolbar,
      @NonNull ConstraintLayout homeActivity, @NonNull FrameLayout myRewardsContainerView,
      @NonNull FrameLayout pointContainerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.campaignContainerView = campaignContainerView;
    this.campaignToolbar = campaignToolbar;
    this.homeActivity = homeActivity;
    this.myRewardsContainerView = myRewardsContainerView;
    this.pointContainerView = pointContainerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand so that bind receives this layout's root. An attaching inflate would
    // return the parent, whose children lookups and cast would not match.
    View root = inflater.inflate(R.layout.bst_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.campaignContainerView;
      FrameLayout campaignContainerView = rootView.findViewById(id);
      if (campaignContainerView == null) {
        break missingId;
      }

      id = R.id.campaignToolbar;
      Toolbar campaignToolbar = rootView.findViewById(id);
      if (campaignToolbar == null) {
        break missingId;
      }

      // The cast sits between lookups. If campaignContainerView or campaignToolbar is missing,
      // NullPointerException comes first. Otherwise a wrong root type fails here with
      // ClassCastException before the other three lookups run.
      ConstraintLayout homeActivity = (ConstraintLayout) rootView;

      id = R.id.myRewardsContainerView;
      FrameLayout myRewardsContainerView = rootView.findViewById(id);
      if (myRewardsContainerView == null) {
        break missingId;
      }

      id = R.id.pointContainerView;
      FrameLayout pointContainerView = rootView.findViewById(id);
      if (pointContainerView == null) {
        break missingId;
      }

      // Last check. For example, if only swipeRefreshLayout is absent, the four earlier lookups
      // succeed and the message names swipeRefreshLayout.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView is cast again here, which cannot fail once the earlier cast to homeActivity has
      // passed.
      return new BstActivityHomeBinding((ConstraintLayout) rootView, campaignContainerView,
          campaignToolbar, homeActivity, myRewardsContainerView, pointContainerView,
          swipeRefreshLayout);
    }
    // getResourceName gives the package:type/entry form of the failing id and throws
    // Resources.NotFoundException if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
