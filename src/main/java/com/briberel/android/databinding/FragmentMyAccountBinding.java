/*
 * Binds the my_account fragment layout: a ConstraintLayout root with myAccountView, toolbarView
 * and toolbarViewCard. bind searches for them in that order inside the root and builds an instance
 * through the private constructor only when all three exist. Otherwise a NullPointerException
 * carries the resource name of the first one not found. Each inflate overload builds
 * R.layout.fragment_my_account, adds it to a parent on request, and returns the result of bind.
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

public final class FragmentMyAccountBinding implements ViewBinding {
    public final ComposeView myAccountView;
    /**
     * Not exposed as a field. Callers use getRoot, which returns it typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentMyAccountBinding(ConstraintLayout rootView, ComposeView myAccountView, ComposeView toolbarView, CardView toolbarViewCard) {
        this.rootView = rootView;
        this.myAccountView = myAccountView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMyAccountBinding bind(View rootView) {
        // id always holds the id currently being looked up, so the error reports the first absent
        // view and skips the rest.
        int id = R.id.myAccountView;
        ComposeView myAccountView = ViewBindings.findChildViewById(rootView, R.id.myAccountView);
        if (myAccountView != null) {
            id = R.id.toolbarView;
            ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
            if (toolbarView != null) {
                id = R.id.toolbarViewCard;
                // toolbarViewCard must be a CardView. A view under this id of another class throws
                // ClassCastException at this assignment instead of the missing-view exception.
                CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                if (toolbarViewCard != null) {
                    return new FragmentMyAccountBinding((ConstraintLayout) rootView, myAccountView, toolbarView, toolbarViewCard);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Equivalent to inflate(inflater, null, false). No parent is given, so the root is neither
     * attached nor sized by a container's layout params.
     */
    public static FragmentMyAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMyAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. Adding happens here only when attachToParent is true, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
