/*
 * Binds the new_cart fragment layout, whose ConstraintLayout root also fills the
 * linearLayoutCompat2 field. bind looks up bottomSheetBackground, cartView, paymentView,
 * toolbarView and toolbarViewCard in turn. It stops with a NullPointerException that names the
 * first one missing. It passes the root into the private constructor for both rootView and
 * linearLayoutCompat2. The inflate overloads create R.layout.fragment_new_cart and route the
 * result through bind.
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

public final class FragmentNewCartBinding implements ViewBinding {
    /**
     * Plain View type, so any view class under this id satisfies bind.
     */
    public final View bottomSheetBackground;
    public final ComposeView cartView;
    /**
     * Same object as rootView, so this field and getRoot() return the same view.
     */
    public final ConstraintLayout linearLayoutCompat2;
    public final ComposeView paymentView;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentNewCartBinding(ConstraintLayout rootView, View bottomSheetBackground, ComposeView cartView, ConstraintLayout linearLayoutCompat2, ComposeView paymentView, ComposeView toolbarView, CardView toolbarViewCard) {
        this.rootView = rootView;
        this.bottomSheetBackground = bottomSheetBackground;
        this.cartView = cartView;
        this.linearLayoutCompat2 = linearLayoutCompat2;
        this.paymentView = paymentView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentNewCartBinding bind(View rootView) {
        int id = R.id.bottomSheetBackground;
        View bottomSheetBackground = ViewBindings.findChildViewById(rootView, R.id.bottomSheetBackground);
        if (bottomSheetBackground != null) {
            id = R.id.cartView;
            ComposeView cartView = ViewBindings.findChildViewById(rootView, R.id.cartView);
            if (cartView != null) {
                // the root layout itself is linearLayoutCompat2
                ConstraintLayout linearLayoutCompat2 = (ConstraintLayout) rootView;
                // linearLayoutCompat2 comes from the root without a lookup, so no id is assigned
                // for it and it never appears in the missing-view message. The cast above runs
                // after cartView is found, so a root of the wrong type throws ClassCastException
                // before paymentView is searched.
                id = R.id.paymentView;
                ComposeView paymentView = ViewBindings.findChildViewById(rootView, R.id.paymentView);
                if (paymentView != null) {
                    id = R.id.toolbarView;
                    ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
                    if (toolbarView != null) {
                        id = R.id.toolbarViewCard;
                        CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                        if (toolbarViewCard != null) {
                            // linearLayoutCompat2 is passed twice: once as the root and once as
                            // linearLayoutCompat2.
                            return new FragmentNewCartBinding(linearLayoutCompat2, bottomSheetBackground, cartView, linearLayoutCompat2, paymentView, toolbarView, toolbarViewCard);
                        }
                    }
                }
            }
        }
        // Example: paymentView is absent. The root cast has already happened and id equals
        // R.id.paymentView, so the message names paymentView, and toolbarView and toolbarViewCard
        // stay unsearched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * No parent is given, so the binding's root is returned detached.
     */
    public static FragmentNewCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNewCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view. It is added only when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_new_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
