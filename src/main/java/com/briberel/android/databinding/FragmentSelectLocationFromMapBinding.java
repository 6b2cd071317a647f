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
 * Holds the views of fragment_select_location_from_map. Every field is non-null once bind returns.
 */
public final class FragmentSelectLocationFromMapBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ComposeView mapView;

    public final ComposeView toolbarView;

    public final CardView toolbarViewCard;

    private FragmentSelectLocationFromMapBinding(ConstraintLayout rootView, ComposeView mapView, ComposeView toolbarView, CardView toolbarViewCard) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
    }

    /**
     * mapView is checked first. If several ids are missing, only the first in field order is
     * named.
     */
    public static FragmentSelectLocationFromMapBinding bind(View view) {
        // Tracks the id of the view being looked up, for the error message
        int i = R.id.mapView;
        ComposeView mapView = (ComposeView) ViewBindings.findChildViewById(view, R.id.mapView);
        if (mapView != null) {
            i = R.id.toolbarView;
            ComposeView toolbarView = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
            if (toolbarView != null) {
                i = R.id.toolbarViewCard;
                CardView toolbarViewCard = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
                if (toolbarViewCard != null) {
                    // The cast happens only after every lookup succeeds, so a wrong root type
                    // surfaces as ClassCastException.
                    return new FragmentSelectLocationFromMapBinding((ConstraintLayout) view, mapView, toolbarView, toolbarViewCard);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentSelectLocationFromMapBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSelectLocationFromMapBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false keeps the inflater from attaching, so the view is added only in the z
        // branch, at most once.
        View inflate = layoutInflater.inflate(R.layout.fragment_select_location_from_map, viewGroup, false);
        if (z) {
            // A true z requires a non-null viewGroup. The view is attached even if bind then
            // throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
