/*
 * Gives typed access to the views of the search screen layout: a ConstraintLayout root, six
 * ComposeView hosts and one CardView. The inflate methods build the tree from
 * R.layout.fragment_search and pass its root to bind. bind looks up each required child by id and
 * returns a binding only when every one is found. Callers then use getRoot and the public final
 * fields, none of which change after construction.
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

public final class FragmentSearchBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ComposeView autoSuggestion;

    public final ComposeView searchSuggestionView;

    public final ComposeView searchView;

    public final ComposeView toolbarView;

    public final CardView toolbarViewCard;

    public final ComposeView trendingSearch;

    public final ComposeView viewCartButton;

    /**
     * Private, so bind is the only way to create an instance, and bind has already checked every
     * argument for null.
     */
    private FragmentSearchBinding(ConstraintLayout rootView, ComposeView autoSuggestion, ComposeView searchSuggestionView, ComposeView searchView, ComposeView toolbarView, CardView toolbarViewCard, ComposeView trendingSearch, ComposeView viewCartButton) {
        this.rootView = rootView;
        this.autoSuggestion = autoSuggestion;
        this.searchSuggestionView = searchSuggestionView;
        this.searchView = searchView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
        this.trendingSearch = trendingSearch;
        this.viewCartButton = viewCartButton;
    }

    /**
     * Use this directly on a view that is already inflated. The lookups run in a fixed order and
     * stop at the first missing view, so a tree lacking both searchView and trendingSearch reports
     * only searchView.
     */
    public static FragmentSearchBinding bind(View rootView) {
        // Tracks the id of the view being looked up, for the error message
        int id = R.id.autoSuggestion;
        // findChildViewById searches the children of rootView and their descendants, so nested
        // views are found as well.
        ComposeView autoSuggestion = ViewBindings.findChildViewById(rootView, R.id.autoSuggestion);
        if (autoSuggestion != null) {
            id = R.id.searchSuggestionView;
            ComposeView searchSuggestionView = ViewBindings.findChildViewById(rootView, R.id.searchSuggestionView);
            if (searchSuggestionView != null) {
                id = R.id.searchView;
                ComposeView searchView = ViewBindings.findChildViewById(rootView, R.id.searchView);
                if (searchView != null) {
                    id = R.id.toolbarView;
                    ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
                    if (toolbarView != null) {
                        id = R.id.toolbarViewCard;
                        CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                        if (toolbarViewCard != null) {
                            id = R.id.trendingSearch;
                            ComposeView trendingSearch = ViewBindings.findChildViewById(rootView, R.id.trendingSearch);
                            if (trendingSearch != null) {
                                id = R.id.viewCartButton;
                                ComposeView viewCartButton = ViewBindings.findChildViewById(rootView, R.id.viewCartButton);
                                if (viewCartButton != null) {
                                    // The cast runs only after all seven lookups succeed, so a
                                    // root that is not a ConstraintLayout throws
                                    // ClassCastException here instead of the NullPointerException
                                    // below.
                                    return new FragmentSearchBinding((ConstraintLayout) rootView, autoSuggestion, searchSuggestionView, searchView, toolbarView, toolbarViewCard, trendingSearch, viewCartButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id then holds the last id tried, and
        // getResourceName turns it into a package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Has no parent, so the root gets no LayoutParams from a container and is never attached.
     */
    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        // The return type is narrower than the View declared by ViewBinding, so callers need no
        // cast.
        return this.rootView;
    }

    /**
     * parent may be null only when attachToParent is false.
     */
    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false means parent only supplies LayoutParams. Attaching is left to the
        // attachToParent branch, so the view is added at most once.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent. The view is attached before bind, so a
            // bind failure leaves it in the parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
