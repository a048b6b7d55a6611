/*
 * Binds the campaign notice layout: a ConstraintLayout root with a divider view, a LinearLayout
 * body and a title TextView. Callers get an instance from inflate, which inflates and then calls
 * bind, or from bind on an existing view. The root is also exposed as the public campaignNotice
 * field.
 */
package com.zenvitec.booster.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;

public final class BstCampaignNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout campaignNotice;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout noticeBodyLayout;

    @NonNull
    public final TextView noticeTitleTextView;

    /**
     * campaignNotice and rootView are given the same object by bind, so they always refer to one
     * view.
     */
    private BstCampaignNoticeBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout campaignNotice, @NonNull View dividerView,
                                     @NonNull LinearLayout noticeBodyLayout, @NonNull TextView noticeTitleTextView) {
        this.rootView = rootView;
        this.campaignNotice = campaignNotice;
        this.dividerView = dividerView;
        this.noticeBodyLayout = noticeBodyLayout;
        this.noticeTitleTextView = noticeTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static BstCampaignNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstCampaignNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when the caller wants attaching, then attaches by hand. This way bind
        // gets the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.bst_campaign_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static BstCampaignNoticeBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        // id is first set after the cast here, not at the top of the block. Every break comes
        // after an assignment, so id is always set when the throw is reached.
        missingId: {
            // The root is taken as campaignNotice instead of being looked up. Because this cast
            // runs before any lookup, a root of another type fails with ClassCastException before
            // any missing-id check.
            ConstraintLayout campaignNotice = (ConstraintLayout) rootView;

            id = R.id.dividerView;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.noticeBodyLayout;
            LinearLayout noticeBodyLayout = rootView.findViewById(id);
            if (noticeBodyLayout == null) {
                break missingId;
            }

            id = R.id.noticeTitleTextView;
            TextView noticeTitleTextView = rootView.findViewById(id);
            if (noticeTitleTextView == null) {
                break missingId;
            }

            return new BstCampaignNoticeBinding((ConstraintLayout) rootView, campaignNotice,
                    dividerView, noticeBodyLayout, noticeTitleTextView);
        }
        // getResourceName gives the id's name in the form package:id/entry, for the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
