/*
 * Binds the fragment_address_list layout, whose ConstraintLayout root is also exposed as the
 * public field location. bind casts the root first, then looks up placeComponent, toolbarView and
 * toolbarViewCard in that order, and throws naming the first one not found. inflate builds the
 * tree, optionally adds it to the parent, and delegates to bind.
 */
package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

public final class FragmentAddressListBinding implements ViewBinding {
    /**
     * Refers to the same object as rootView, so changes made through location act on the root
     * returned by getRoot.
     */
    public final ConstraintLayout location;
    public final ComposeView placeComponent;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentAddressListBinding(ConstraintLayout rootView, ConstraintLayout location, ComposeView placeComponent, ComposeView toolbarView, CardView toolbarViewCard) {
        this.rootView = rootView;
        this.location = location;
        this.placeComponent = placeComponent;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
    }

    public static FragmentAddressListBinding bind(View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even if every child is present.
        ConstraintLayout location = (ConstraintLayout) rootView;
        // Starts at the first id looked up, and each later assignment comes before its lookup. So
        // if placeComponent and toolbarView resolve but toolbarViewCard does not, the message
        // names toolbarViewCard.
        int missingId = R.id.placeComponent;
        ComposeView placeComponent = ViewBindings.findChildViewById(rootView, R.id.placeComponent);
        if (placeComponent != null) {
            missingId = R.id.toolbarView;
            ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
            if (toolbarView != null) {
                missingId = R.id.toolbarViewCard;
                CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                if (toolbarViewCard != null) {
                    // location is passed twice, filling both rootView and location.
                    return new FragmentAddressListBinding(location, location, placeComponent, toolbarView, toolbarViewCard);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public static FragmentAddressListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAddressListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
