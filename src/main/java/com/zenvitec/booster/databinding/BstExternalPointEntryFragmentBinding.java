/*
 * Binds the external point entry layout, a CardView root with two TextViews named exchangeTextView
 * and navigationGuideTextView. Either inflate overload inflates the layout and calls bind, and
 * bind can also wrap a view inflated elsewhere. The constructor is reached only after both text
 * views are found; a missing one raises a NullPointerException with its resource name.
 */
package com.zenvitec.booster.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;

/**
 * The root is a CardView, so getRoot returns CardView and bind casts the root to it.
 */
public final class BstExternalPointEntryFragmentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView exchangeTextView;

    @NonNull
    public final TextView navigationGuideTextView;

    private BstExternalPointEntryFragmentBinding(@NonNull CardView rootView,
                                                 @NonNull TextView exchangeTextView, @NonNull TextView navigationGuideTextView) {
        this.rootView = rootView;
        this.exchangeTextView = exchangeTextView;
        this.navigationGuideTextView = navigationGuideTextView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BstExternalPointEntryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstExternalPointEntryFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and attaching is done below. Passing true here
        // would make the inflater return the parent, which bind would then try to cast to
        // CardView.
        View root = inflater.inflate(R.layout.bst_external_point_entry_fragment, parent, false);
        // Requires a non-null parent whenever true, since addView is called without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static BstExternalPointEntryFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        // Two lookups. The break carries out whichever id was set last, so a missing
        // exchangeTextView is reported even if navigationGuideTextView is also absent.
        missingId: {
            id = R.id.exchangeTextView;
            TextView exchangeTextView = rootView.findViewById(id);
            if (exchangeTextView == null) {
                break missingId;
            }

            id = R.id.navigationGuideTextView;
            TextView navigationGuideTextView = rootView.findViewById(id);
            if (navigationGuideTextView == null) {
                break missingId;
            }

            // Fails with ClassCastException if the inflated root is not a CardView.
            return new BstExternalPointEntryFragmentBinding((CardView) rootView, exchangeTextView,
                    navigationGuideTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
