/*
 * Binds the campaign result layout: a ConstraintLayout root holding text views, an image, a
 * progress bar and two of the program's own view classes, ErrorView and CampaignNoticeView.
 * inflate builds the view tree and hands its root to bind. bind resolves all seven children in a
 * fixed order and either builds the binding or throws for the first one it cannot find. Fields are
 * final and set only by the private constructor, so a binding never points at a different view
 * later.
 */
package com.zenvitec.booster.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView;
import com.zenvitec.booster.internal.library.ui.ErrorView;

public final class BstCampaignResultViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final ImageView campaignImageView;

    @NonNull
    public final TextView campaignLabel;

    @NonNull
    public final TextView campaignName;

    /**
     * Typed as the program's own ErrorView class, so the layout must use that class for this id.
     */
    @NonNull
    public final ErrorView errorView;

    /**
     * Typed as CampaignNoticeView; the lookup in bind fails with ClassCastException if the view
     * with this id is of another class.
     */
    @NonNull
    public final CampaignNoticeView noticeView;

    @NonNull
    public final ProgressBar progressBar;

    private BstCampaignResultViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyText,
                                         @NonNull ImageView campaignImageView, @NonNull TextView campaignLabel,
                                         @NonNull TextView campaignName, @NonNull ErrorView errorView,
                                         @NonNull CampaignNoticeView noticeView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.campaignImageView = campaignImageView;
        this.campaignLabel = campaignLabel;
        this.campaignName = campaignName;
        this.errorView = errorView;
        this.noticeView = noticeView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstCampaignResultViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstCampaignResultViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params at this point; attaching happens below so that
        // the value passed to bind is the new root.
        View root = inflater.inflate(R.layout.bst_campaign_result_view, parent, false);
        // A true flag with a null parent fails in addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static BstCampaignResultViewBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        // The seven lookups run in the order of the fields. Because of that order, a layout
        // missing both campaignName and progressBar is reported as missing campaignName.
        missingId: {
            id = R.id.bodyText;
            TextView bodyText = rootView.findViewById(id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.campaignImageView;
            ImageView campaignImageView = rootView.findViewById(id);
            if (campaignImageView == null) {
                break missingId;
            }

            id = R.id.campaignLabel;
            TextView campaignLabel = rootView.findViewById(id);
            if (campaignLabel == null) {
                break missingId;
            }

            id = R.id.campaignName;
            TextView campaignName = rootView.findViewById(id);
            if (campaignName == null) {
                break missingId;
            }

            id = R.id.errorView;
            // findViewById is generic, so assigning its result to ErrorView adds a cast that
            // throws ClassCastException when the id belongs to a different view class.
            ErrorView errorView = rootView.findViewById(id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.noticeView;
            CampaignNoticeView noticeView = rootView.findViewById(id);
            if (noticeView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after every child was found.
            return new BstCampaignResultViewBinding((ConstraintLayout) rootView, bodyText,
                    campaignImageView, campaignLabel, campaignName, errorView, noticeView,
                    progressBar);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
