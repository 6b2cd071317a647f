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
 * Holds the views of fragment_webpage. Every field is non-null once bind returns.
 */
public final class FragmentWebpageBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ComposeView toolbarView;

    public final CardView toolbarViewCard;

    public final ComposeView webPageFragment;

    private FragmentWebpageBinding(ConstraintLayout rootView, ComposeView toolbarView, CardView toolbarViewCard, ComposeView webPageFragment) {
        this.rootView = rootView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
        this.webPageFragment = webPageFragment;
    }

    /**
     * The ids are checked in field order and stop at the first null. webPageFragment is checked
     * only if both toolbar views exist.
     */
    public static FragmentWebpageBinding bind(View view) {
        // Tracks the id of the view being looked up, for the error message
        int i = R.id.toolbarView;
        ComposeView toolbarView = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
        if (toolbarView != null) {
            i = R.id.toolbarViewCard;
            CardView toolbarViewCard = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
            if (toolbarViewCard != null) {
                i = R.id.webPageFragment;
                ComposeView webPageFragment = (ComposeView) ViewBindings.findChildViewById(view, R.id.webPageFragment);
                if (webPageFragment != null) {
                    // The cast runs after every lookup succeeds, so a wrong root type throws
                    // ClassCastException here.
                    return new FragmentWebpageBinding((ConstraintLayout) view, toolbarView, toolbarViewCard, webPageFragment);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentWebpageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentWebpageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflater never attaches the view. The z branch adds it, so it joins the parent at
        // most once.
        View inflate = layoutInflater.inflate(R.layout.fragment_webpage, viewGroup, false);
        if (z) {
            // A true z with a null viewGroup throws before bind is reached.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
