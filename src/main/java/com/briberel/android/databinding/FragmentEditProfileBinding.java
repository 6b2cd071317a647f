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

    private FragmentEditProfileBinding(ConstraintLayout rootView, ComposeView profileView, ComposeView toolbarView, CardView toolbarViewCard) {
        this.rootView = rootView;
        this.profileView = profileView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentEditProfileBinding bind(View rootView) {
        // id is updated before every lookup, so the exception names the first view that is absent.
        // Views after it are not looked up.
        int id = R.id.profileView;
        ComposeView profileView = ViewBindings.findChildViewById(rootView, R.id.profileView);
        if (profileView != null) {
            id = R.id.toolbarView;
            ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
            if (toolbarView != null) {
                id = R.id.toolbarViewCard;
                CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                if (toolbarViewCard != null) {
                    // The root is cast only after all three children are found. A root that is not
                    // a ConstraintLayout throws ClassCastException here.
                    return new FragmentEditProfileBinding((ConstraintLayout) rootView, profileView, toolbarView, toolbarViewCard);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentEditProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, yet the parent can still supply layout params. The view is added
        // by hand only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
