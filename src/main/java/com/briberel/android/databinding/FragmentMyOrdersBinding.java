/*
 * Binds the my_orders fragment layout, a ConstraintLayout root holding three ComposeView children,
 * one CardView and one plain View. bind resolves all five children in a fixed order and stops at
 * the first one missing, reporting its resource name in a NullPointerException. When all are
 * found, the private constructor stores them. The inflate overloads produce
 * R.layout.fragment_my_orders and always finish in bind, so an instance never holds a null child.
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

public final class FragmentMyOrdersBinding implements ViewBinding {
    public final ComposeView filterDialog;
    /**
     * Declared as plain View, so bind accepts any view class under the greyView id.
     */
    public final View greyView;
    public final ComposeView myOrdersFragment;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentMyOrdersBinding(ConstraintLayout rootView, ComposeView filterDialog, View greyView, ComposeView myOrdersFragment, ComposeView toolbarView, CardView toolbarViewCard) {
        this.rootView = rootView;
        this.filterDialog = filterDialog;
        this.greyView = greyView;
        this.myOrdersFragment = myOrdersFragment;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMyOrdersBinding bind(View rootView) {
        // Lookup order is filterDialog, greyView, myOrdersFragment, toolbarView, toolbarViewCard.
        // id names the first of these that is absent.
        int id = R.id.filterDialog;
        ComposeView filterDialog = ViewBindings.findChildViewById(rootView, R.id.filterDialog);
        if (filterDialog != null) {
            id = R.id.greyView;
            // Unlike the other lookups, this one cannot fail on type, since every view is a View.
            // Only the absence of greyView stops bind here.
            View greyView = ViewBindings.findChildViewById(rootView, R.id.greyView);
            if (greyView != null) {
                id = R.id.myOrdersFragment;
                ComposeView myOrdersFragment = ViewBindings.findChildViewById(rootView, R.id.myOrdersFragment);
                if (myOrdersFragment != null) {
                    id = R.id.toolbarView;
                    ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
                    if (toolbarView != null) {
                        id = R.id.toolbarViewCard;
                        CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                        if (toolbarViewCard != null) {
                            return new FragmentMyOrdersBinding((ConstraintLayout) rootView, filterDialog, greyView, myOrdersFragment, toolbarView, toolbarViewCard);
                        }
                    }
                }
            }
        }
        // Example: only myOrdersFragment is absent. filterDialog and greyView have been found, and
        // id was set to R.id.myOrdersFragment just before its lookup returned null, so the message
        // names myOrdersFragment. toolbarView and toolbarViewCard are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and returns an unattached binding. The caller must then add getRoot
     * to a container.
     */
    public static FragmentMyOrdersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMyOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only when attachToParent is true, so attachToParent true with
        // a null parent fails.
        View root = inflater.inflate(R.layout.fragment_my_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
