/*
 * Binds the fragment_apply_referral layout, whose root is a CardView rather than a
 * ConstraintLayout, and exposes its ComposeView child referralView. inflate builds the tree and
 * delegates to bind, which throws if the child is absent.
 */
package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

public final class FragmentApplyReferralBinding implements ViewBinding {
    private final CardView rootView;
    public final ComposeView referralView;

    private FragmentApplyReferralBinding(CardView rootView, ComposeView referralView) {
        this.rootView = rootView;
        this.referralView = referralView;
    }

    public static FragmentApplyReferralBinding bind(View rootView) {
        ComposeView referralView = ViewBindings.findChildViewById(rootView, R.id.referralView);
        if (referralView != null) {
            // The cast to CardView must match the layout's root type; otherwise ClassCastException
            // is thrown after the child lookup has already succeeded.
            return new FragmentApplyReferralBinding((CardView) rootView, referralView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.referralView)));
    }

    public static FragmentApplyReferralBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentApplyReferralBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_apply_referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
