/*
 * Binds the location layout, whose root is a CardView wrapping a single ComposeView. With only one
 * required child, bind has no running id and names locationView directly in the missing-view
 * exception. The CardView cast follows the lookup, so a root of another type fails with
 * ClassCastException only once locationView has been found. The inflate overloads create
 * R.layout.fragment_location and pass the result through bind.
 */
package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

public final class FragmentLocationBinding implements ViewBinding {
    public final ComposeView locationView;
    /**
     * Typed as CardView, unlike the ConstraintLayout roots of the other bindings, and returned as
     * such by getRoot.
     */
    private final CardView rootView;

    private FragmentLocationBinding(CardView rootView, ComposeView locationView) {
        this.rootView = rootView;
        this.locationView = locationView;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static FragmentLocationBinding bind(View rootView) {
        ComposeView locationView = ViewBindings.findChildViewById(rootView, R.id.locationView);
        if (locationView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.locationView)));
        }
        return new FragmentLocationBinding((CardView) rootView, locationView);
    }

    public static FragmentLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_location, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
