package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

/**
 * The root is a CardView, not a ConstraintLayout, and getRoot returns CardView accordingly.
 */
public final class FragmentApplyReferralBinding implements ViewBinding {
    private final CardView rootView;
    public final ComposeView referralView;

    private FragmentApplyReferralBinding(CardView cardView, ComposeView composeView) {
        this.rootView = cardView;
        this.referralView = composeView;
    }

    /**
     * The view must be the CardView root of fragment_apply_referral and contain referralView.
     * Otherwise ClassCastException or NullPointerException.
     */
    public static FragmentApplyReferralBinding bind(View view) {
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.referralView);
        if (composeView != null) {
            return new FragmentApplyReferralBinding((CardView) view, composeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.referralView)));
    }

    /**
     * Detached inflation with no parent.
     */
    public static FragmentApplyReferralBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragmentApplyReferralBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_apply_referral, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
