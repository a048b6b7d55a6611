/*
 * Binds the error layout, whose LinearLayout root holds an error image and a message TextView.
 * inflate creates the view tree and passes its root to bind. bind checks both children and builds
 * the binding only if both exist.
 */
package com.zenvitec.booster.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;

/**
 * Unlike most layouts here, the root is a LinearLayout, so getRoot and the cast in bind use that
 * type.
 */
public final class BstErrorViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView errorImageView;

    @NonNull
    public final TextView errorMessageTextView;

    private BstErrorViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorImageView,
                                @NonNull TextView errorMessageTextView) {
        this.rootView = rootView;
        this.errorImageView = errorImageView;
        this.errorMessageTextView = errorMessageTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstErrorViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand after inflating makes sure the inflated root, not the parent, reaches
        // bind.
        View root = inflater.inflate(R.layout.bst_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static BstErrorViewBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        // errorImageView is checked before errorMessageTextView, so if both are absent the message
        // names errorImageView.
        missingId: {
            id = R.id.errorImageView;
            ImageView errorImageView = rootView.findViewById(id);
            if (errorImageView == null) {
                break missingId;
            }

            id = R.id.errorMessageTextView;
            TextView errorMessageTextView = rootView.findViewById(id);
            if (errorMessageTextView == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after both lookups succeed, and it fails with
            // ClassCastException for any other root type.
            return new BstErrorViewBinding((LinearLayout) rootView, errorImageView,
                    errorMessageTextView);
        }
        // getResourceName changes the numeric id into a package:id/entry name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
