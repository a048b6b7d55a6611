/*
 * Binds the calendar cell layout: a LinearLayout root holding a CardView cell, a day label, a
 * bottom label and a highlight icon. inflate creates the tree and hands it to bind. bind looks up
 * the four children by id in a fixed order and builds the instance only when every one is found;
 * otherwise it throws with the name of the first gap.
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

public final class BstItemCalendarCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTextView;

  /**
   * This card is a child of the LinearLayout root, not the root itself, so it is found by id like
   * the text and image views.
   */
  @NonNull
  public final CardView cellLayout;

  @NonNull
  public final TextView dayTextView;

  @NonNull
  public final ImageView highlightIconImageView;

  private BstItemCalendarCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomTextView, @NonNull CardView cellLayout, @NonNull TextView dayTextView,
      @NonNull ImageView highlightIconImageView) {
    this.rootView = rootView;
    this.bottomTextView = bottomTextView;
    this.cellLayout = cellLayout;
    this.dayTextView = dayTextView;
    this.highlightIconImageView = highlightIconImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstItemCalendarCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstItemCalendarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is done manually below and requires a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.bst_item_calendar_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstItemCalendarCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of lookups is bottomTextView, cellLayout, dayTextView, highlightIconImageView. If
    // both day and icon views are missing, only dayTextView is reported, because its break comes
    // first.
    missingId: {
      id = R.id.bottomTextView;
      TextView bottomTextView = rootView.findViewById(id);
      if (bottomTextView == null) {
        break missingId;
      }

      id = R.id.cellLayout;
      CardView cellLayout = rootView.findViewById(id);
      if (cellLayout == null) {
        break missingId;
      }

      id = R.id.dayTextView;
      TextView dayTextView = rootView.findViewById(id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.highlightIconImageView;
      ImageView highlightIconImageView = rootView.findViewById(id);
      if (highlightIconImageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException once all four lookups
      // have succeeded.
      return new BstItemCalendarCellBinding((LinearLayout) rootView, bottomTextView, cellLayout,
          dayTextView, highlightIconImageView);
    }
    // The id left in the variable by the failed lookup is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
