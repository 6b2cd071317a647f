/*
 * Gives typed access to the wallet layout: a ConstraintLayout root with toolbar ComposeView,
 * toolbar CardView and wallet ComposeView children. inflate builds the tree from
 * R.layout.fragment_wallet and passes it to bind. bind resolves each child by id in turn and
 * either returns a full binding or throws, naming the first absent view.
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
     * Example: if toolbarView and toolbarViewCard are found but walletView is not, id ends at
     * R.id.walletView and the exception names it.
     */
    public static FragmentWalletBinding bind(View rootView) {
        // Tracks the id of the view being looked up, for the error message
        int id = R.id.toolbarView;
        ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
        if (toolbarView != null) {
            id = R.id.toolbarViewCard;
            CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
            if (toolbarViewCard != null) {
                id = R.id.walletView;
                ComposeView walletView = ViewBindings.findChildViewById(rootView, R.id.walletView);
                if (walletView != null) {
                    // Created only once all three children are non-null. The cast needs the root
                    // to be a ConstraintLayout.
                    return new FragmentWalletBinding((ConstraintLayout) rootView, toolbarView, toolbarViewCard, walletView);
                }
            }
        }
        // Thrown as a NullPointerException whose text holds the resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Shorthand for the three-argument inflate with no parent and no attaching.
     */
    public static FragmentWalletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentWalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only provides LayoutParams here. Attaching is done once, below, when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, and the view stays attached if bind
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
