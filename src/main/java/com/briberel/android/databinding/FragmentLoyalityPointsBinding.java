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
 * Binding for fragment_loyality_points. All three child fields are non-null once bind returns,
 * since it throws on the first absent view.
 */
public final class FragmentLoyalityPointsBinding implements ViewBinding {
    public final ComposeView loyalityPointsView;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentLoyalityPointsBinding(ConstraintLayout constraintLayout, ComposeView composeView, ComposeView composeView2, CardView cardView) {
        this.rootView = constraintLayout;
        this.loyalityPointsView = composeView;
        this.toolbarView = composeView2;
        this.toolbarViewCard = cardView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentLoyalityPointsBinding bind(View view) {
        // Tracks the id being looked up so the exception names the first missing view. The order
        // is loyalityPointsView, toolbarView, toolbarViewCard.
        int i = R.id.loyalityPointsView;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.loyalityPointsView);
        if (composeView != null) {
            i = R.id.toolbarView;
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
            if (composeView2 != null) {
                i = R.id.toolbarViewCard;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
                if (cardView != null) {
                    // The root is cast last. A root of another type throws ClassCastException, but
                    // only after every child is found.
                    return new FragmentLoyalityPointsBinding((ConstraintLayout) view, composeView, composeView2, cardView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentLoyalityPointsBinding inflate(LayoutInflater layoutInflater) {
        // A null parent leaves the root's layout_ attributes unresolved.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentLoyalityPointsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Never attached during inflation. It is added only when z is true, and viewGroup must
        // then not be null.
        View view = layoutInflater.inflate(R.layout.fragment_loyality_points, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
