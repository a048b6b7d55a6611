/*
 * Holds typed references to the attendance campaign detail view, whose root is a ScrollView. It
 * contains calendar, action, info and notice views from the campaign details package, a
 * LinearLayout and a centre image. inflate builds the tree from bst_attendance_campaign_view and
 * hands it to bind. bind searches for the six children in order and throws on the first one
 * missing. getRoot returns the ScrollView, so callers can add it anywhere a scrolling container
 * fits.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActionView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignInfoView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView;

public final class BstAttendanceCampaignViewBinding implements ViewBinding {
  /**
   * The top ScrollView of the layout. bind receives it and casts it, rather than finding it by ID.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A custom view type. The lookup result is cast to it on assignment, so another view class under
   * this ID throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CampaignActionView campaignActionView;

  @NonNull
  public final LinearLayout campaignDetailLayout;

  @NonNull
  public final CampaignInfoView campaignInfoView;

  @NonNull
  public final ImageView centerImageView;

  @NonNull
  public final CampaignNoticeView noticeView;

  /**
   * Private, so bind is the only source of instances, and every field passed here has been checked
   * non-null.
   */
  private BstAttendanceCampaignViewBinding(@NonNull ScrollView rootView,
      @NonNull CalendarView calendarView, @NonNull CampaignActionView campaignActionView,
      @NonNull LinearLayout campaignDetailLayout, @NonNull CampaignInfoView campaignInfoView,
      @NonNull ImageView centerImageView, @NonNull CampaignNoticeView noticeView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.campaignActionView = campaignActionView;
    this.campaignDetailLayout = campaignDetailLayout;
    this.campaignInfoView = campaignInfoView;
    this.centerImageView = centerImageView;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BstAttendanceCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstAttendanceCampaignViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own ScrollView. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bst_attendance_campaign_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstAttendanceCampaignViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break out of this block carries the first
    // missing ID to the error below.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.campaignActionView;
      CampaignActionView campaignActionView = rootView.findViewById(id);
      if (campaignActionView == null) {
        break missingId;
      }

      id = R.id.campaignDetailLayout;
      LinearLayout campaignDetailLayout = rootView.findViewById(id);
      if (campaignDetailLayout == null) {
        break missingId;
      }

      id = R.id.campaignInfoView;
      CampaignInfoView campaignInfoView = rootView.findViewById(id);
      if (campaignInfoView == null) {
        break missingId;
      }

      id = R.id.centerImageView;
      ImageView centerImageView = rootView.findViewById(id);
      if (centerImageView == null) {
        break missingId;
      }

      // The last lookup. If calendarView and noticeView were both missing, only calendarView would
      // be reported, because the search stops at the first failure.
      id = R.id.noticeView;
      CampaignNoticeView noticeView = rootView.findViewById(id);
      if (noticeView == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all six lookups succeed. A root of another type
      // throws ClassCastException here.
      return new BstAttendanceCampaignViewBinding((ScrollView) rootView, calendarView,
          campaignActionView, campaignDetailLayout, campaignInfoView, centerImageView, noticeView);
    }
    // getResourceName gives the ID's readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
