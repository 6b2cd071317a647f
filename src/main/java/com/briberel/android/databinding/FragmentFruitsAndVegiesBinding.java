/*
 * Holds direct references to the views of the fruits_and_vegies fragment layout so callers avoid
 * repeated lookups. Either inflate overload creates the layout, adds it to a parent on request,
 * and then calls bind. bind finds the three required children inside the root and only then builds
 * an instance through the private constructor. A layout missing any of them yields a
 * NullPointerException naming the first one absent, so no instance holds a null view.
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

public final class FragmentFruitsAndVegiesBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to ConstraintLayout. getRoot hands it back.
     */
    private final ConstraintLayout rootView;
    public final ComposeView fruitsView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentFruitsAndVegiesBinding(ConstraintLayout rootView, ComposeView fruitsView, ComposeView toolbarView, CardView toolbarViewCard) {
        this.rootView = rootView;
        this.fruitsView = fruitsView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The ConstraintLayout cast runs only after all three lookups succeed. A root of another type
     * that has all three children therefore throws ClassCastException instead of the missing-view
     * error.
     */
    public static FragmentFruitsAndVegiesBinding bind(View rootView) {
        int id = R.id.fruitsView;
        ComposeView fruitsView = ViewBindings.findChildViewById(rootView, R.id.fruitsView);
        if (fruitsView != null) {
            id = R.id.toolbarView;
            ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
            if (toolbarView != null) {
                id = R.id.toolbarViewCard;
                CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                if (toolbarViewCard != null) {
                    return new FragmentFruitsAndVegiesBinding((ConstraintLayout) rootView, fruitsView, toolbarView, toolbarViewCard);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentFruitsAndVegiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFruitsAndVegiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation. It is added only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_fruits_and_vegies, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
