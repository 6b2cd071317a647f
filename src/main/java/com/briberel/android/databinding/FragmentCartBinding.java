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
 * Eight view references over fragment_cart. rootView and linearLayoutCompat2 are the same
 * ConstraintLayout.
 */
public final class FragmentCartBinding implements ViewBinding {
    public final View bottomSheetBackground;
    public final ComposeView cartView;
    public final ConstraintLayout linearLayoutCompat2;
    public final ComposeView lottieView;
    public final ComposeView paymentView;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentCartBinding(ConstraintLayout constraintLayout, View view, ComposeView composeView, ConstraintLayout constraintLayout2, ComposeView composeView2, ComposeView composeView3, ComposeView composeView4, CardView cardView) {
        this.rootView = constraintLayout;
        this.bottomSheetBackground = view;
        this.cartView = composeView;
        this.linearLayoutCompat2 = constraintLayout2;
        this.lottieView = composeView2;
        this.paymentView = composeView3;
        this.toolbarView = composeView4;
        this.toolbarViewCard = cardView;
    }

    public static FragmentCartBinding bind(View view) {
        int missingId = R.id.bottomSheetBackground;
        // No cast here: bottomSheetBackground is held as a plain View, so any view type with that
        // id is accepted.
        View backgroundView = ViewBindings.findChildViewById(view, R.id.bottomSheetBackground);
        if (backgroundView != null) {
            missingId = R.id.cartView;
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.cartView);
            if (composeView != null) {
                // The root cast sits after the first two lookups, so a missing
                // bottomSheetBackground or cartView is reported before a wrong root type.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                // Overall order is bottomSheetBackground, cartView, lottieView, paymentView,
                // toolbarView, toolbarViewCard. missingId is set before each lookup, so the
                // message names the first one absent.
                missingId = R.id.lottieView;
                ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, R.id.lottieView);
                if (composeView2 != null) {
                    missingId = R.id.paymentView;
                    ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(view, R.id.paymentView);
                    if (composeView3 != null) {
                        missingId = R.id.toolbarView;
                        ComposeView composeView4 = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
                        if (composeView4 != null) {
                            missingId = R.id.toolbarViewCard;
                            CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
                            if (cardView != null) {
                                // constraintLayout fills both the root and linearLayoutCompat2
                                // slots. Three ComposeView parameters sit side by side, so a
                                // swapped argument still compiles but lands in the wrong field.
                                return new FragmentCartBinding(constraintLayout, backgroundView, composeView, constraintLayout, composeView2, composeView3, composeView4, cardView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragmentCartBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * bind runs after the optional addView, so a missing child leaves the view attached.
     */
    public static FragmentCartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_cart, viewGroup, false);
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
