/*
 * Wraps the campaign info layout in an object whose final fields hold its root ConstraintLayout
 * and six child views, so callers need no findViewById calls of their own. Either inflate overload
 * inflates the layout and passes the new root to bind, and bind can also be called on a view that
 * was inflated elsewhere. bind finds every child before the private constructor runs. An instance
 * therefore exists only when all six views were found; otherwise a NullPointerException names the
 * missing id.
 */
package com.zenvitec.booster.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;

public final class BstCampaignInfoBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; bind's cast gives it the ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstTitleTextView;

    @NonNull
    public final FrameLayout guideLayout;

    @NonNull
    public final TextView guideMessageTextView;

    @NonNull
    public final TextView secondTitleTextView;

    @NonNull
    public final LinearLayout tooltipCoverLayout;

    @NonNull
    public final TextView tooltipCoverTextView;

    private BstCampaignInfoBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull TextView firstTitleTextView, @NonNull FrameLayout guideLayout, @NonNull TextView guideMessageTextView,
                                   @NonNull TextView secondTitleTextView, @NonNull LinearLayout tooltipCoverLayout,
                                   @NonNull TextView tooltipCoverTextView) {
        this.rootView = rootView;
        this.firstTitleTextView = firstTitleTextView;
        this.guideLayout = guideLayout;
        this.guideMessageTextView = guideMessageTextView;
        this.secondTitleTextView = secondTitleTextView;
        this.tooltipCoverLayout = tooltipCoverLayout;
        this.tooltipCoverTextView = tooltipCoverTextView;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers
     * need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstCampaignInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstCampaignInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because attaching would make it return the
        // parent instead of the new view, and bind needs the inflated root. The parent is still
        // passed so the root's layout params are built for that container.
        View root = inflater.inflate(R.layout.bst_campaign_info, parent, false);
        // When attachToParent is true the parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static BstCampaignInfoBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        // A break skips the return and reaches the throw while id still holds the lookup that
        // failed. If guideLayout and tooltipCoverLayout are both absent, id is R.id.guideLayout at
        // exit, so only that one is reported.
        missingId: {
            id = R.id.firstTitleTextView;
            TextView firstTitleTextView = rootView.findViewById(id);
            if (firstTitleTextView == null) {
                break missingId;
            }

            id = R.id.guideLayout;
            FrameLayout guideLayout = rootView.findViewById(id);
            if (guideLayout == null) {
                break missingId;
            }

            id = R.id.guideMessageTextView;
            TextView guideMessageTextView = rootView.findViewById(id);
            if (guideMessageTextView == null) {
                break missingId;
            }

            id = R.id.secondTitleTextView;
            TextView secondTitleTextView = rootView.findViewById(id);
            if (secondTitleTextView == null) {
                break missingId;
            }

            id = R.id.tooltipCoverLayout;
            LinearLayout tooltipCoverLayout = rootView.findViewById(id);
            if (tooltipCoverLayout == null) {
                break missingId;
            }

            id = R.id.tooltipCoverTextView;
            TextView tooltipCoverTextView = rootView.findViewById(id);
            if (tooltipCoverTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and
            // it runs only after all six lookups succeed.
            return new BstCampaignInfoBinding((ConstraintLayout) rootView, firstTitleTextView,
                    guideLayout, guideMessageTextView, secondTitleTextView, tooltipCoverLayout,
                    tooltipCoverTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
