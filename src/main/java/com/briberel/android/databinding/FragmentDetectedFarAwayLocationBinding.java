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
 * Root is a CardView, and getRoot returns it as that type.
 */
public final class FragmentDetectedFarAwayLocationBinding implements ViewBinding {
    public final ComposeView farAwayLocationView;
    private final CardView rootView;

    private FragmentDetectedFarAwayLocationBinding(CardView cardView, ComposeView composeView) {
        this.rootView = cardView;
        this.farAwayLocationView = composeView;
    }

    /**
     * The view must be the CardView root and contain farAwayLocationView, or a ClassCastException
     * or NullPointerException is thrown.
     */
    public static FragmentDetectedFarAwayLocationBinding bind(View view) {
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.farAwayLocationView);
        if (composeView != null) {
            return new FragmentDetectedFarAwayLocationBinding((CardView) view, composeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.farAwayLocationView)));
    }

    public static FragmentDetectedFarAwayLocationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, and the view is added before bind
     * can fail.
     */
    public static FragmentDetectedFarAwayLocationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_detected_far_away_location, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
