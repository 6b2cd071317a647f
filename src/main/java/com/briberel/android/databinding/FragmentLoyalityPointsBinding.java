/*
 * Binds the loyality_points fragment layout, a ConstraintLayout root with two ComposeView children
 * and one CardView. The inflate overloads create R.layout.fragment_loyality_points and always end
 * in bind. bind resolves loyalityPointsView, toolbarView and toolbarViewCard in that order and
 * throws a NullPointerException naming the first one missing. Instances come only from bind, so
 * the three public fields are never null.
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

public final class FragmentLoyalityPointsBinding implements ViewBinding {
    public final ComposeView loyalityPointsView;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentLoyalityPointsBinding(ConstraintLayout rootView, ComposeView loyalityPointsView, ComposeView toolbarView, CardView toolbarViewCard) {
        this.rootView = rootView;
        this.loyalityPointsView = loyalityPointsView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A missing loyalityPointsView stops the method at once: id still equals
     * R.id.loyalityPointsView, so the message names it and neither toolbar lookup runs. If all
     * three are found, the root is cast to ConstraintLayout only at the return.
     */
    public static FragmentLoyalityPointsBinding bind(View rootView) {
        int id = R.id.loyalityPointsView;
        ComposeView loyalityPointsView = ViewBindings.findChildViewById(rootView, R.id.loyalityPointsView);
        if (loyalityPointsView != null) {
            id = R.id.toolbarView;
            ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
            if (toolbarView != null) {
                id = R.id.toolbarViewCard;
                CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                if (toolbarViewCard != null) {
                    return new FragmentLoyalityPointsBinding((ConstraintLayout) rootView, loyalityPointsView, toolbarView, toolbarViewCard);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Shorthand for a standalone inflate with no parent, which leaves the caller to place getRoot
     * into a container.
     */
    public static FragmentLoyalityPointsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLoyalityPointsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attached during inflation. It is added only when attachToParent is true, and parent
        // must then not be null.
        View root = inflater.inflate(R.layout.fragment_loyality_points, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
