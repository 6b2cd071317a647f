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
     * Same object as rootView: the layout root itself serves as location.
     */
    public final ConstraintLayout location;
    public final ComposeView placeComponent;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentAddressListBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ComposeView composeView, ComposeView composeView2, CardView cardView) {
        this.rootView = constraintLayout;
        this.location = constraintLayout2;
        this.placeComponent = composeView;
        this.toolbarView = composeView2;
        this.toolbarViewCard = cardView;
    }

    public static FragmentAddressListBinding bind(View view) {
        // The cast comes before any child lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when children are also missing.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Checks run placeComponent, toolbarView, toolbarViewCard. missingId always holds the id
        // being looked up, so the message names the first one absent.
        int missingId = R.id.placeComponent;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.placeComponent);
        if (composeView != null) {
            missingId = R.id.toolbarView;
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
            if (composeView2 != null) {
                missingId = R.id.toolbarViewCard;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
                if (cardView != null) {
                    // constraintLayout is passed twice, filling both rootView and location.
                    return new FragmentAddressListBinding(constraintLayout, constraintLayout, composeView, composeView2, cardView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragmentAddressListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragmentAddressListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_address_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
