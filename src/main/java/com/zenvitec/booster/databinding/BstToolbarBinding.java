/*
 * Holds the bst_toolbar layout: a ConstraintLayout root with a divider, a back button image and a
 * title text. The inflate overloads build the tree and pass it to bind, which looks up the three
 * children in that order. It stops at the first absent one with a NullPointerException naming it;
 * otherwise it casts the root and returns the holder.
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

public final class BstToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as plain View, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final TextView toolbarTitleTextView;

  private BstToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull ImageView toolbarBackButton, @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. With true the inflater would
    // return the parent, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.bst_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.toolbarBackButton;
      // The back button is held as an ImageView, so a view of another class under this ID makes
      // the assignment throw ClassCastException.
      ImageView toolbarBackButton = rootView.findViewById(id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      TextView toolbarTitleTextView = rootView.findViewById(id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      return new BstToolbarBinding((ConstraintLayout) rootView, dividerView, toolbarBackButton,
          toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
