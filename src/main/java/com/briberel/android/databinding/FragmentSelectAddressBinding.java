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

/**
 * Holds the views of fragment_select_address. Every field is non-null once bind returns.
 */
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
     * Lookups run in field order and stop at the first null. Only that id's name reaches the
     * exception.
     */
    public static FragmentSelectAddressBinding bind(View view) {
        // Tracks the id of the view being looked up, for the error message
        int i = R.id.selectAddressComponent;
        ComposeView selectAddressComponent = (ComposeView) ViewBindings.findChildViewById(view, R.id.selectAddressComponent);
        if (selectAddressComponent != null) {
            i = R.id.toolbarView;
            ComposeView toolbarView = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
            if (toolbarView != null) {
                i = R.id.toolbarViewCard;
                CardView toolbarViewCard = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
                if (toolbarViewCard != null) {
                    // The root cast runs after all three lookups, so a wrong root type fails here
                    // with ClassCastException.
                    return new FragmentSelectAddressBinding((ConstraintLayout) view, selectAddressComponent, toolbarView, toolbarViewCard);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentSelectAddressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSelectAddressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attaching is never done by the inflater. The z branch adds the view itself, and only
        // when z is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_select_address, viewGroup, false);
        if (z) {
            // A true z with a null viewGroup throws here, before bind runs.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
