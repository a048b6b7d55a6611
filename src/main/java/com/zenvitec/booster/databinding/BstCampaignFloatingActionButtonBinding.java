/*
 * Holds a typed reference to a single campaign icon image under a ConstraintLayout root. inflate
 * builds it from bst_campaign_floating_action_button and passes it to bind. bind returns the
 * binding only if the icon is found, and otherwise throws with the ID's resource name.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;

public final class BstCampaignFloatingActionButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView campaignIconButton;

  private BstCampaignFloatingActionButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView campaignIconButton) {
    this.rootView = rootView;
    this.campaignIconButton = campaignIconButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstCampaignFloatingActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstCampaignFloatingActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.bst_campaign_floating_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstCampaignFloatingActionButtonBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break means campaignIconButton is missing, and id still holds its
    // ID.
    missingId: {
      id = R.id.campaignIconButton;
      ImageView campaignIconButton = rootView.findViewById(id);
      if (campaignIconButton == null) {
        break missingId;
      }

      // The root is cast after the lookup. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new BstCampaignFloatingActionButtonBinding((ConstraintLayout) rootView,
          campaignIconButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
