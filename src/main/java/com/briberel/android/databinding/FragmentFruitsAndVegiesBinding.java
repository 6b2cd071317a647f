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
 * Binding for fragment_fruits_and_vegies. bind either fills all three child fields or throws, so
 * none of them is ever null.
 */
public final class FragmentFruitsAndVegiesBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ComposeView fruitsView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentFruitsAndVegiesBinding(ConstraintLayout constraintLayout, ComposeView composeView, ComposeView composeView2, CardView cardView) {
        this.rootView = constraintLayout;
        this.fruitsView = composeView;
        this.toolbarView = composeView2;
        this.toolbarViewCard = cardView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentFruitsAndVegiesBinding bind(View view) {
        // Reassigned ahead of each lookup so the error reports the view actually missing. For
        // example, if fruitsView exists but toolbarView does not, the message names toolbarView.
        int i = R.id.fruitsView;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.fruitsView);
        if (composeView != null) {
            i = R.id.toolbarView;
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
            if (composeView2 != null) {
                i = R.id.toolbarViewCard;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
                if (cardView != null) {
                    // The cast of the root is unchecked until this point. A root of any other type
                    // fails with ClassCastException.
                    return new FragmentFruitsAndVegiesBinding((ConstraintLayout) view, composeView, composeView2, cardView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentFruitsAndVegiesBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_ attributes have no parent to resolve against.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentFruitsAndVegiesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is never attached during inflation. It is added only when z is true, which
        // needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.fragment_fruits_and_vegies, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
