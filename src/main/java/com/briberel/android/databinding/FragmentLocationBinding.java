package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

/**
 * Binding for fragment_location. Its root is a CardView, not a ConstraintLayout.
 */
public final class FragmentLocationBinding implements ViewBinding {
    public final ComposeView locationView;
    private final CardView rootView;

    private FragmentLocationBinding(CardView cardView, ComposeView composeView) {
        this.rootView = cardView;
        this.locationView = composeView;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static FragmentLocationBinding bind(View view) {
        // With a single required child, no id needs tracking. The missing-view message always
        // names locationView.
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.locationView);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.locationView)));
        }
        // A root of any type other than CardView throws ClassCastException here.
        return new FragmentLocationBinding((CardView) view, composeView);
    }

    public static FragmentLocationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentLocationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.fragment_location, viewGroup, false);
        // z true requires a non-null viewGroup.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
