/*
 * Binds the my rewards layout, a FrameLayout root holding one LinearLayout named myRewardsList.
 * inflate inflates the layout and passes its root to bind. bind finds that single child and either
 * wraps both views or throws a NullPointerException naming the missing id.
 */
package com.zenvitec.booster.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;

public final class BstFragmentMyRewardsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout myRewardsList;

    private BstFragmentMyRewardsBinding(@NonNull FrameLayout rootView,
                                        @NonNull LinearLayout myRewardsList) {
        this.rootView = rootView;
        this.myRewardsList = myRewardsList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstFragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstFragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the value bind receives is the FrameLayout root itself.
        View root = inflater.inflate(R.layout.bst_fragment_my_rewards, parent, false);
        // Calls addView on the parent, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static BstFragmentMyRewardsBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        // With only one lookup, the labeled block ends either in the return or in a break carrying
        // R.id.myRewardsList.
        missingId: {
            id = R.id.myRewardsList;
            LinearLayout myRewardsList = rootView.findViewById(id);
            if (myRewardsList == null) {
                break missingId;
            }

            // The FrameLayout cast throws ClassCastException if the layout root is some other
            // ViewGroup.
            return new BstFragmentMyRewardsBinding((FrameLayout) rootView, myRewardsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
