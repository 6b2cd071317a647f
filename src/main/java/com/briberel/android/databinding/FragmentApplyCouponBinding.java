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
 * Same three-child shape as the address and categories bindings: one content ComposeView plus
 * toolbarView and toolbarViewCard.
 */
public final class FragmentApplyCouponBinding implements ViewBinding {
    public final ComposeView mainComposeView;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentApplyCouponBinding(ConstraintLayout constraintLayout, ComposeView composeView, ComposeView composeView2, CardView cardView) {
        this.rootView = constraintLayout;
        this.mainComposeView = composeView;
        this.toolbarView = composeView2;
        this.toolbarViewCard = cardView;
    }

    /**
     * Children are checked as mainComposeView, toolbarView, toolbarViewCard. Reordering them
     * changes which id a failure reports when several are missing.
     */
    public static FragmentApplyCouponBinding bind(View view) {
        int missingId = R.id.mainComposeView;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.mainComposeView);
        if (composeView != null) {
            missingId = R.id.toolbarView;
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
            if (composeView2 != null) {
                missingId = R.id.toolbarViewCard;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
                if (cardView != null) {
                    // The root cast comes last, so a missing child is reported ahead of a wrong
                    // root type.
                    return new FragmentApplyCouponBinding((ConstraintLayout) view, composeView, composeView2, cardView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragmentApplyCouponBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Passing false and attaching by hand keeps the return value the inflated root. With true,
     * inflate would return the parent instead and bind would run on it.
     */
    public static FragmentApplyCouponBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_apply_coupon, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
