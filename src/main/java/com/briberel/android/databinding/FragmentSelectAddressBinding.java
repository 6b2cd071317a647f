/*
 * Gives typed access to the address selection layout: a ConstraintLayout root holding two
 * ComposeView hosts and a CardView. inflate builds the tree from R.layout.fragment_select_address
 * and hands it to bind. bind returns a binding only when all three children are found by id and
 * throws otherwise.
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

public final class FragmentSelectAddressBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ComposeView selectAddressComponent;

    public final ComposeView toolbarView;

    public final CardView toolbarViewCard;

    private FragmentSelectAddressBinding(ConstraintLayout rootView, ComposeView selectAddressComponent, ComposeView toolbarView, CardView toolbarViewCard) {
        this.rootView = rootView;
        this.selectAddressComponent = selectAddressComponent;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
    }

    /**
     * The lookups run in a fixed order and stop at the first miss. If selectAddressComponent is
     * absent, toolbarView is never searched and the error names selectAddressComponent.
     */
    public static FragmentSelectAddressBinding bind(View rootView) {
        // Tracks the id of the view being looked up, for the error message
        int id = R.id.selectAddressComponent;
        ComposeView selectAddressComponent = ViewBindings.findChildViewById(rootView, R.id.selectAddressComponent);
        if (selectAddressComponent != null) {
            id = R.id.toolbarView;
            ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
            if (toolbarView != null) {
                id = R.id.toolbarViewCard;
                CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                if (toolbarViewCard != null) {
                    // The root is cast only after every lookup succeeds, so a root that is not a
                    // ConstraintLayout throws ClassCastException.
                    return new FragmentSelectAddressBinding((ConstraintLayout) rootView, selectAddressComponent, toolbarView, toolbarViewCard);
                }
            }
        }
        // id is the one whose lookup returned null; its resource name is shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Without a parent, the root's layout attributes get no LayoutParams from a container.
     */
    public static FragmentSelectAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSelectAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater. The attachToParent branch adds the view itself,
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_select_address, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }
}
