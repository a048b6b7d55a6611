/*
 * Holds typed references to a calendar layout: a month title, leading and trailing descriptions, a
 * GridLayout inside a wrapper frame, and a legend row with two marker views, all under a
 * ConstraintLayout root. inflate builds the tree from bst_calendar_view and passes it to bind.
 * bind searches for all eight children in declaration order. It throws on the first one missing,
 * and otherwise returns a binding whose fields are all non-null.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;

public final class BstCalendarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under this ID satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View attendanceLegendView;

  @NonNull
  public final FrameLayout calendarWrapperLayout;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final TextView leadingDescriptionTextView;

  @NonNull
  public final LinearLayout legendLayout;

  @NonNull
  public final TextView monthTextView;

  /**
   * Also a plain View, so it accepts any view class, as attendanceLegendView does.
   */
  @NonNull
  public final View todayLegendView;

  @NonNull
  public final TextView trailingDescriptionTextView;

  /**
   * Private, so only bind builds instances, and it supplies all nine views after checking each.
   */
  private BstCalendarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View attendanceLegendView, @NonNull FrameLayout calendarWrapperLayout,
      @NonNull GridLayout gridLayout, @NonNull TextView leadingDescriptionTextView,
      @NonNull LinearLayout legendLayout, @NonNull TextView monthTextView,
      @NonNull View todayLegendView, @NonNull TextView trailingDescriptionTextView) {
    this.rootView = rootView;
    this.attendanceLegendView = attendanceLegendView;
    this.calendarWrapperLayout = calendarWrapperLayout;
    this.gridLayout = gridLayout;
    this.leadingDescriptionTextView = leadingDescriptionTextView;
    this.legendLayout = legendLayout;
    this.monthTextView = monthTextView;
    this.todayLegendView = todayLegendView;
    this.trailingDescriptionTextView = trailingDescriptionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the layout's own ConstraintLayout. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.bst_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstCalendarViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so a break leaves id naming the first absent
    // view for the message below.
    missingId: {
      id = R.id.attendanceLegendView;
      View attendanceLegendView = rootView.findViewById(id);
      if (attendanceLegendView == null) {
        break missingId;
      }

      id = R.id.calendarWrapperLayout;
      FrameLayout calendarWrapperLayout = rootView.findViewById(id);
      if (calendarWrapperLayout == null) {
        break missingId;
      }

      // The GridLayout is cast on assignment. Another view class under this ID throws
      // ClassCastException rather than the missing-view error.
      id = R.id.gridLayout;
      GridLayout gridLayout = rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.leadingDescriptionTextView;
      TextView leadingDescriptionTextView = rootView.findViewById(id);
      if (leadingDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      LinearLayout legendLayout = rootView.findViewById(id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.monthTextView;
      TextView monthTextView = rootView.findViewById(id);
      if (monthTextView == null) {
        break missingId;
      }

      id = R.id.todayLegendView;
      View todayLegendView = rootView.findViewById(id);
      if (todayLegendView == null) {
        break missingId;
      }

      // The eighth and last check. If every earlier view exists and this one does not, the error
      // names trailingDescriptionTextView.
      id = R.id.trailingDescriptionTextView;
      TextView trailingDescriptionTextView = rootView.findViewById(id);
      if (trailingDescriptionTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A non-ConstraintLayout root throws
      // ClassCastException.
      return new BstCalendarViewBinding((ConstraintLayout) rootView, attendanceLegendView,
          calendarWrapperLayout, gridLayout, leadingDescriptionTextView, legendLayout, monthTextView,
          todayLegendView, trailingDescriptionTextView);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
