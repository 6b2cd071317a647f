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
 * Holds the views of fragment_search. Every field is set once in bind and is never null after
 * construction.
 */
public final class FragmentSearchBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ComposeView autoSuggestion;

    public final ComposeView searchSuggestionView;

    public final ComposeView searchView;

    public final ComposeView toolbarView;

    public final CardView toolbarViewCard;

    public final ComposeView trendingSearch;

    public final ComposeView viewCartButton;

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
     * All seven ids must be present, checked in field order. The first missing one stops the
     * chain, so later ids go unchecked.
     */
    public static FragmentSearchBinding bind(View view) {
        // Tracks the id of the view being looked up, for the error message
        int i = R.id.autoSuggestion;
        ComposeView autoSuggestion = (ComposeView) ViewBindings.findChildViewById(view, R.id.autoSuggestion);
        if (autoSuggestion != null) {
            i = R.id.searchSuggestionView;
            ComposeView searchSuggestionView = (ComposeView) ViewBindings.findChildViewById(view, R.id.searchSuggestionView);
            if (searchSuggestionView != null) {
                i = R.id.searchView;
                ComposeView searchView = (ComposeView) ViewBindings.findChildViewById(view, R.id.searchView);
                if (searchView != null) {
                    i = R.id.toolbarView;
                    ComposeView toolbarView = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
                    if (toolbarView != null) {
                        i = R.id.toolbarViewCard;
                        CardView toolbarViewCard = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
                        if (toolbarViewCard != null) {
                            i = R.id.trendingSearch;
                            ComposeView trendingSearch = (ComposeView) ViewBindings.findChildViewById(view, R.id.trendingSearch);
                            if (trendingSearch != null) {
                                i = R.id.viewCartButton;
                                ComposeView viewCartButton = (ComposeView) ViewBindings.findChildViewById(view, R.id.viewCartButton);
                                if (viewCartButton != null) {
                                    // The root is cast only after every lookup succeeds, so a
                                    // non-ConstraintLayout root throws ClassCastException, not the
                                    // missing-view error.
                                    return new FragmentSearchBinding((ConstraintLayout) view, autoSuggestion, searchSuggestionView, searchView, toolbarView, toolbarViewCard, trendingSearch, viewCartButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup gave null. For example, a missing searchView is reported here
        // even if trendingSearch is also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentSearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false means viewGroup only supplies LayoutParams. Attaching is left to the z
        // branch, so the view is added at most once.
        View inflate = layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
        if (z) {
            // A true z needs a non-null viewGroup. The view is attached before bind, so a bind
            // failure leaves it in the parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
