/*
 * Gives typed access to the map location layout: a ConstraintLayout root with a map ComposeView, a
 * toolbar ComposeView and a toolbar CardView. Inflating R.layout.fragment_select_location_from_map
 * leads straight into bind. bind succeeds only when all three children exist under the root, so a
 * binding never holds a null field.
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

public final class FragmentSelectLocationFromMapBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ComposeView mapView;

    public final ComposeView toolbarView;

    public final CardView toolbarViewCard;

    /**
     * Private, so instances come only from bind, after all three lookups succeed.
     */
    private FragmentSelectLocationFromMapBinding(ConstraintLayout rootView, ComposeView mapView, ComposeView toolbarView, CardView toolbarViewCard) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
    }

    /**
     * Use this on a view that is already inflated. The checks are nested in the order mapView,
     * toolbarView, toolbarViewCard, and the first missing one ends the search.
     */
    public static FragmentSelectLocationFromMapBinding bind(View rootView) {
        // Tracks the id of the view being looked up, for the error message
        int id = R.id.mapView;
        ComposeView mapView = ViewBindings.findChildViewById(rootView, R.id.mapView);
        if (mapView != null) {
            id = R.id.toolbarView;
            ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
            if (toolbarView != null) {
                id = R.id.toolbarViewCard;
                CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                if (toolbarViewCard != null) {
                    // The root must be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException even though every child was found.
                    return new FragmentSelectLocationFromMapBinding((ConstraintLayout) rootView, mapView, toolbarView, toolbarViewCard);
                }
            }
        }
        // Reaching this line means one lookup returned null. id is the id of that lookup, and its
        // resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentSelectLocationFromMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        // The same instance is returned on every call.
        return this.rootView;
    }

    public static FragmentSelectLocationFromMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the view is added only in the
        // attachToParent branch, at most once.
        View root = inflater.inflate(R.layout.fragment_select_location_from_map, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent. The view is attached even if bind
            // then throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
