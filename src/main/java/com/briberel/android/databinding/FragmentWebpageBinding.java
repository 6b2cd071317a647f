/*
 * Gives typed access to the web page layout: a ConstraintLayout root, a toolbar ComposeView, a
 * toolbar CardView and a ComposeView for the page content. inflate builds
 * R.layout.fragment_webpage and calls bind on the root. bind returns a binding only when all three
 * children are found, so the fields it sets are never null.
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
     * The lookup order is toolbarView, toolbarViewCard, webPageFragment, and the first null one
     * stops the chain and decides which id the error reports.
     */
    public static FragmentWebpageBinding bind(View rootView) {
        // Tracks the id of the view being looked up, for the error message
        int id = R.id.toolbarView;
        ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
        if (toolbarView != null) {
            id = R.id.toolbarViewCard;
            CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
            if (toolbarViewCard != null) {
                id = R.id.webPageFragment;
                ComposeView webPageFragment = ViewBindings.findChildViewById(rootView, R.id.webPageFragment);
                if (webPageFragment != null) {
                    // The cast happens after the lookups, so a non-ConstraintLayout root fails
                    // here with ClassCastException.
                    return new FragmentWebpageBinding((ConstraintLayout) rootView, toolbarView, toolbarViewCard, webPageFragment);
                }
            }
        }
        // Uses the id of the failed lookup; getResourceName turns it into a readable name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentWebpageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        // getRoot returns the view that was passed to bind, typed as ConstraintLayout.
        return this.rootView;
    }

    public static FragmentWebpageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. The attachToParent branch adds it, so it joins the
        // parent at most once.
        View root = inflater.inflate(R.layout.fragment_webpage, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws before bind is reached.
            parent.addView(root);
        }
        return bind(root);
    }
}
