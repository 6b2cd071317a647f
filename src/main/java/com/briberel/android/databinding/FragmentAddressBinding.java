/*
 * Binds the fragment_address layout: a ConstraintLayout root with two ComposeViews and a CardView,
 * all required. inflate creates the tree and hands the root to bind. bind looks each child up in a
 * fixed order and stops at the first absent one, throwing with its resource name. Only when all
 * three are found is an instance built.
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

public final class FragmentAddressBinding implements ViewBinding {
    public final ComposeView addAddressView;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentAddressBinding(ConstraintLayout rootView, ComposeView addAddressView, ComposeView toolbarView, CardView toolbarViewCard) {
        this.rootView = rootView;
        this.addAddressView = addAddressView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
    }

    public static FragmentAddressBinding bind(View rootView) {
        // missingId is advanced before each lookup, so at the throw it holds the id that came back
        // null. For example, if addAddressView is found and toolbarView is not, the message names
        // toolbarView.
        int missingId = R.id.addAddressView;
        ComposeView addAddressView = ViewBindings.findChildViewById(rootView, R.id.addAddressView);
        if (addAddressView != null) {
            missingId = R.id.toolbarView;
            ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
            if (toolbarView != null) {
                missingId = R.id.toolbarViewCard;
                CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                if (toolbarViewCard != null) {
                    // The root cast runs only after all three children are found, so a wrong root
                    // type surfaces as ClassCastException rather than as the missing-view
                    // exception.
                    return new FragmentAddressBinding((ConstraintLayout) rootView, addAddressView, toolbarView, toolbarViewCard);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public static FragmentAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
