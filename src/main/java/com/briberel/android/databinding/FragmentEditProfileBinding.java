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
 * Holds the views of fragment_edit_profile. Each field is set once in the constructor and is never
 * null, because bind throws rather than build a partial instance.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ComposeView profileView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentEditProfileBinding(ConstraintLayout constraintLayout, ComposeView composeView, ComposeView composeView2, CardView cardView) {
        this.rootView = constraintLayout;
        this.profileView = composeView;
        this.toolbarView = composeView2;
        this.toolbarViewCard = cardView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentEditProfileBinding bind(View view) {
        // i is updated before every lookup, so the exception names the first view that is absent.
        // Views after it are not looked up.
        int i = R.id.profileView;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.profileView);
        if (composeView != null) {
            i = R.id.toolbarView;
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
            if (composeView2 != null) {
                i = R.id.toolbarViewCard;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
                if (cardView != null) {
                    // The root is cast only after all three children are found. A root that is not
                    // a ConstraintLayout throws ClassCastException here.
                    return new FragmentEditProfileBinding((ConstraintLayout) view, composeView, composeView2, cardView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentEditProfileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentEditProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, yet the parent can still supply layout params. The view is added
        // by hand only when z is true, and then viewGroup must not be null.
        View view = layoutInflater.inflate(R.layout.fragment_edit_profile, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
