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

public final class FragmentAddressBinding implements ViewBinding {
    public final ComposeView addAddressView;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentAddressBinding(ConstraintLayout constraintLayout, ComposeView composeView, ComposeView composeView2, CardView cardView) {
        this.rootView = constraintLayout;
        this.addAddressView = composeView;
        this.toolbarView = composeView2;
        this.toolbarViewCard = cardView;
    }

    /**
     * missingId moves forward before each lookup, so the exception names the first child not
     * found. The order is addAddressView, toolbarView, then toolbarViewCard.
     */
    public static FragmentAddressBinding bind(View view) {
        int missingId = R.id.addAddressView;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.addAddressView);
        if (composeView != null) {
            missingId = R.id.toolbarView;
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
            if (composeView2 != null) {
                missingId = R.id.toolbarViewCard;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
                if (cardView != null) {
                    // The root is cast only after all three children are found, so a missing child
                    // is reported before a wrong root type.
                    return new FragmentAddressBinding((ConstraintLayout) view, composeView, composeView2, cardView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragmentAddressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * bind runs after the optional addView. If a child is missing, the inflated view is already in
     * the parent when the exception propagates.
     */
    public static FragmentAddressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_address, viewGroup, false);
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
