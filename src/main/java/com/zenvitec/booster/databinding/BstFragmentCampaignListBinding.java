/*
 * Binds the campaign list layout: a RecyclerView, an ErrorView and a ProgressBar under a
 * ConstraintLayout root. inflate inflates the layout and hands the root to bind. bind checks the
 * three children in order, so callers either get a binding with every field filled or a
 * NullPointerException naming the first missing id.
 */
package com.zenvitec.booster.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.library.ui.ErrorView;

public final class BstFragmentCampaignListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Final and non-null once bind succeeds; setting up its adapter or layout manager is left to
     * callers.
     */
    @NonNull
    public final RecyclerView campaignRecyclerView;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final ProgressBar progressBar;

    private BstFragmentCampaignListBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull RecyclerView campaignRecyclerView, @NonNull ErrorView errorView,
                                           @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.campaignRecyclerView = campaignRecyclerView;
        this.errorView = errorView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstFragmentCampaignListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstFragmentCampaignListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is this layout's root; the parent only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.bst_fragment_campaign_list, parent, false);
        // A null parent with this flag set fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static BstFragmentCampaignListBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        // Lookups run in the order campaignRecyclerView, errorView, progressBar. If both errorView
        // and progressBar are absent, id is R.id.errorView at the break and that is what gets
        // reported.
        missingId: {
            id = R.id.campaignRecyclerView;
            RecyclerView campaignRecyclerView = rootView.findViewById(id);
            if (campaignRecyclerView == null) {
                break missingId;
            }

            id = R.id.errorView;
            // The generic findViewById result is cast to ErrorView on assignment, so a view of
            // another class under this id throws ClassCastException.
            ErrorView errorView = rootView.findViewById(id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            return new BstFragmentCampaignListBinding((ConstraintLayout) rootView,
                    campaignRecyclerView, errorView, progressBar);
        }
        // Reached only by a break, which always follows an assignment to id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
