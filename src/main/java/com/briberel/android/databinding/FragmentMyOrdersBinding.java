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
 * Binding for fragment_my_orders. It has five required children, one of them an untyped View.
 */
public final class FragmentMyOrdersBinding implements ViewBinding {
    public final ComposeView filterDialog;
    public final View greyView;
    public final ComposeView myOrdersFragment;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentMyOrdersBinding(ConstraintLayout constraintLayout, ComposeView composeView, View view, ComposeView composeView2, ComposeView composeView3, CardView cardView) {
        this.rootView = constraintLayout;
        this.filterDialog = composeView;
        this.greyView = view;
        this.myOrdersFragment = composeView2;
        this.toolbarView = composeView3;
        this.toolbarViewCard = cardView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMyOrdersBinding bind(View view) {
        // Lookup order is filterDialog, greyView, myOrdersFragment, toolbarView, toolbarViewCard.
        // i names the first of these that is absent.
        int i = R.id.filterDialog;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.filterDialog);
        if (composeView != null) {
            i = R.id.greyView;
            // greyView is not cast, so any view type with this id is accepted; only absence fails.
            View greyView = ViewBindings.findChildViewById(view, R.id.greyView);
            if (greyView != null) {
                i = R.id.myOrdersFragment;
                ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, R.id.myOrdersFragment);
                if (composeView2 != null) {
                    i = R.id.toolbarView;
                    ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
                    if (composeView3 != null) {
                        i = R.id.toolbarViewCard;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
                        if (cardView != null) {
                            // greyView is the second argument after the root, matching the
                            // constructor and not the field order. The root cast here throws
                            // ClassCastException if the root is not a ConstraintLayout.
                            return new FragmentMyOrdersBinding((ConstraintLayout) view, composeView, greyView, composeView2, composeView3, cardView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentMyOrdersBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentMyOrdersBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is added to viewGroup only when z is true, so z true with a null viewGroup
        // fails.
        View view = layoutInflater.inflate(R.layout.fragment_my_orders, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
