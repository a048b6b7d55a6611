/*
 * Holds typed references to the views of one in-app message layout: a close icon, close and
 * skip-today labels, an image list, a frame container and the root. The two inflate methods build
 * the view tree from bst_activity_in_app_message and pass it to bind. bind looks up each child by
 * ID in a fixed order. It either returns a filled binding or throws, naming the first ID it could
 * not find. Callers reach the top view through getRoot.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;

public final class BstActivityInAppMessageBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind fills it with the same object it passes as
   * rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView closeTextView;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final FrameLayout inAppMessageFrameLayout;

  /**
   * The same instance as the private root field, because bind casts the passed view once and
   * supplies it in both slots.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView skipTodayTextView;

  /**
   * Private, so bind is the only way to build one, and it passes a non-null view for every field.
   */
  private BstActivityInAppMessageBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView closeButton, @NonNull TextView closeTextView,
      @NonNull RecyclerView imageRecyclerView, @NonNull FrameLayout inAppMessageFrameLayout,
      @NonNull ConstraintLayout rootView, @NonNull TextView skipTodayTextView) {
    this.root = root;
    this.closeButton = closeButton;
    this.closeTextView = closeTextView;
    this.imageRecyclerView = imageRecyclerView;
    this.inAppMessageFrameLayout = inAppMessageFrameLayout;
    this.rootView = rootView;
    this.skipTodayTextView = skipTodayTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BstActivityInAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must place getRoot into a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstActivityInAppMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the result is the layout's own top view and not
    // the parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bst_activity_in_app_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityInAppMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this labelled block
    // leaves id holding the first missing ID for the error below.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeTextView;
      TextView closeTextView = rootView.findViewById(id);
      if (closeTextView == null) {
        break missingId;
      }

      id = R.id.imageRecyclerView;
      RecyclerView imageRecyclerView = rootView.findViewById(id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.inAppMessageFrameLayout;
      FrameLayout inAppMessageFrameLayout = rootView.findViewById(id);
      if (inAppMessageFrameLayout == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so it can never be reported missing. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.skipTodayTextView;
      TextView skipTodayTextView = rootView.findViewById(id);
      if (skipTodayTextView == null) {
        break missingId;
      }

      return new BstActivityInAppMessageBinding((ConstraintLayout) rootView, closeButton,
          closeTextView, imageRecyclerView, inAppMessageFrameLayout, rootLayout, skipTodayTextView);
    }
    // getResourceName turns the numeric ID into its "package:id/name" form, so the message reads
    // as a resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
