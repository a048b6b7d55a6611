/*
 * Binds the campaign reward dialog layout: a close image, a confirm text, a description text and a
 * title text inside a ConstraintLayout root. The root is also offered as the public
 * rewardDialogLayout field. inflate inflates the layout and calls bind, and bind checks the
 * children one by one before building the binding.
 */
package com.zenvitec.booster.databinding;

import android.annotation.SuppressLint;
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

public final class BstCampaignRewardDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeImageView;

    @NonNull
    public final TextView confirmTextView;

    @NonNull
    public final TextView descriptionTextView;

    /**
     * Holds the same object as rootView; bind assigns it from the root, not from a lookup.
     */
    @NonNull
    public final ConstraintLayout rewardDialogLayout;

    @NonNull
    public final TextView titleTextView;

    private BstCampaignRewardDialogBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView closeImageView, @NonNull TextView confirmTextView,
                                           @NonNull TextView descriptionTextView, @NonNull ConstraintLayout rewardDialogLayout,
                                           @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.confirmTextView = confirmTextView;
        this.descriptionTextView = descriptionTextView;
        this.rewardDialogLayout = rewardDialogLayout;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstCampaignRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstCampaignRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards keeps the inflated
        // root as the value handed to bind.
        View root = inflater.inflate(R.layout.bst_campaign_reward_dialog, parent, false);
        // parent must be non-null whenever this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static BstCampaignRewardDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        // Each failed lookup breaks out with id holding its id. With closeImageView and
        // titleTextView both absent, only closeImageView is named, because it is checked first.
        missingId: {
            id = R.id.closeImageView;
            ImageView closeImageView = rootView.findViewById(id);
            if (closeImageView == null) {
                break missingId;
            }

            id = R.id.confirmTextView;
            TextView confirmTextView = rootView.findViewById(id);
            if (confirmTextView == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            TextView descriptionTextView = rootView.findViewById(id);
            if (descriptionTextView == null) {
                break missingId;
            }

            // This root cast sits between the lookups, so a root that is not a ConstraintLayout is
            // reported only if the first three children were found. Otherwise the missing-view
            // exception comes first.
            ConstraintLayout rewardDialogLayout = (ConstraintLayout) rootView;

            id = R.id.titleTextView;
            TextView titleTextView = rootView.findViewById(id);
            if (titleTextView == null) {
                break missingId;
            }

            return new BstCampaignRewardDialogBinding((ConstraintLayout) rootView, closeImageView,
                    confirmTextView, descriptionTextView, rewardDialogLayout, titleTextView);
        }
        // Turns the failing numeric id into its package:id/entry resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
