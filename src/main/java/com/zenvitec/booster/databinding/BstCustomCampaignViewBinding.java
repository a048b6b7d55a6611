/*
 * Binds the custom campaign layout, which holds a TextView field named actionButton, an image, an
 * ErrorView and a progress bar inside a ConstraintLayout root. Callers go through inflate, which
 * inflates and then binds, or call bind on a view they already have. bind looks up each child in
 * turn and throws a NullPointerException naming the first missing id, so a binding is created only
 * when all four are found.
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
import com.zenvitec.booster.internal.library.ui.ErrorView;

public final class BstCustomCampaignViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final ImageView campaignImageView;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private, so bind is the only way to create a binding, after every view has been checked.
     */
    private BstCustomCampaignViewBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextView actionButton, @NonNull ImageView campaignImageView,
                                         @NonNull ErrorView errorView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.campaignImageView = campaignImageView;
        this.errorView = errorView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstCustomCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstCustomCampaignViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the returned view the layout root, which bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.bst_custom_campaign_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static BstCustomCampaignViewBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        // Four lookups in field order. The first null result breaks out with its id kept for the
        // message.
        missingId: {
            id = R.id.actionButton;
            TextView actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.campaignImageView;
            ImageView campaignImageView = rootView.findViewById(id);
            if (campaignImageView == null) {
                break missingId;
            }

            id = R.id.errorView;
            ErrorView errorView = rootView.findViewById(id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new BstCustomCampaignViewBinding((ConstraintLayout) rootView, actionButton,
                    campaignImageView, errorView, progressBar);
        }
        // The thrown message is the fixed prefix followed by a resource name such as
        // package:id/progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
