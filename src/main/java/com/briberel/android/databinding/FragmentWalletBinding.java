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
 * Holds the views of fragment_wallet. Every field is non-null once bind returns.
 */
public final class FragmentWalletBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ComposeView toolbarView;

    public final CardView toolbarViewCard;

    public final ComposeView walletView;

    private FragmentWalletBinding(ConstraintLayout rootView, ComposeView toolbarView, CardView toolbarViewCard, ComposeView walletView) {
        this.rootView = rootView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
        this.walletView = walletView;
    }

    /**
     * The order is toolbarView, toolbarViewCard, walletView. The first null stops the checks, and
     * its id is the one reported.
     */
    public static FragmentWalletBinding bind(View view) {
        // Tracks the id of the view being looked up, for the error message
        int i = R.id.toolbarView;
        ComposeView toolbarView = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
        if (toolbarView != null) {
            i = R.id.toolbarViewCard;
            CardView toolbarViewCard = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
            if (toolbarViewCard != null) {
                i = R.id.walletView;
                ComposeView walletView = (ComposeView) ViewBindings.findChildViewById(view, R.id.walletView);
                if (walletView != null) {
                    // The root is cast last, so a root that isn't a ConstraintLayout fails with
                    // ClassCastException rather than the missing-view message.
                    return new FragmentWalletBinding((ConstraintLayout) view, toolbarView, toolbarViewCard, walletView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentWalletBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentWalletBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // viewGroup only provides LayoutParams here. Attaching is done once, below, when z is
        // true.
        View inflate = layoutInflater.inflate(R.layout.fragment_wallet, viewGroup, false);
        if (z) {
            // A true z needs a non-null viewGroup, and the view stays attached if bind throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
