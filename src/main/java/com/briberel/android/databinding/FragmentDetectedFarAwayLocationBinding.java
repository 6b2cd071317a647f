/*
 * Binds the fragment_detected_far_away_location layout, a CardView root with one ComposeView,
 * farAwayLocationView. inflate produces the tree and passes its root to bind. bind fails with
 * NullPointerException naming the child if it is absent, and otherwise pairs root and child in
 * final fields.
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

public final class FragmentDetectedFarAwayLocationBinding implements ViewBinding {
    public final ComposeView farAwayLocationView;
    private final CardView rootView;

    private FragmentDetectedFarAwayLocationBinding(CardView rootView, ComposeView farAwayLocationView) {
        this.rootView = rootView;
        this.farAwayLocationView = farAwayLocationView;
    }

    public static FragmentDetectedFarAwayLocationBinding bind(View rootView) {
        // Searched beneath rootView; null sends control to the throw below.
        ComposeView farAwayLocationView = ViewBindings.findChildViewById(rootView, R.id.farAwayLocationView);
        if (farAwayLocationView != null) {
            // The root must be a CardView for this cast to succeed, and the child is checked
            // first.
            return new FragmentDetectedFarAwayLocationBinding((CardView) rootView, farAwayLocationView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.farAwayLocationView)));
    }

    public static FragmentDetectedFarAwayLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, and the view is added before bind
     * can fail.
     */
    public static FragmentDetectedFarAwayLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_detected_far_away_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
