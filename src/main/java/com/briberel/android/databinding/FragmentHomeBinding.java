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
 * Binding for fragment_home: a ConstraintLayout root plus seven required children. Any missing
 * child makes bind throw instead of returning a partial binding.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final ComposeView bannerView;
    public final ComposeView categoryFreshView;
    public final ComposeView categoryView;
    public final ComposeView cmsView;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;
    public final ComposeView viewTrack;

    /**
     * Parameters follow the lookup order in bind, with the root first. The ComposeView arguments
     * are all one type, so swapping two of them compiles but binds the wrong views.
     */
    private FragmentHomeBinding(ConstraintLayout constraintLayout, ComposeView composeView, ComposeView composeView2, ComposeView composeView3, ComposeView composeView4, ComposeView composeView5, CardView cardView, ComposeView composeView6) {
        this.rootView = constraintLayout;
        this.bannerView = composeView;
        this.categoryFreshView = composeView2;
        this.categoryView = composeView3;
        this.cmsView = composeView4;
        this.toolbarView = composeView5;
        this.toolbarViewCard = cardView;
        this.viewTrack = composeView6;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentHomeBinding bind(View view) {
        // Children are checked in the order bannerView, categoryFreshView, categoryView, cmsView,
        // toolbarView, toolbarViewCard, viewTrack. i names the first absent one, and nothing after
        // it is looked up.
        int i = R.id.bannerView;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.bannerView);
        if (composeView != null) {
            i = R.id.categoryFreshView;
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, R.id.categoryFreshView);
            if (composeView2 != null) {
                i = R.id.categoryView;
                ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(view, R.id.categoryView);
                if (composeView3 != null) {
                    i = R.id.cmsView;
                    ComposeView composeView4 = (ComposeView) ViewBindings.findChildViewById(view, R.id.cmsView);
                    if (composeView4 != null) {
                        i = R.id.toolbarView;
                        ComposeView composeView5 = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
                        if (composeView5 != null) {
                            i = R.id.toolbarViewCard;
                            CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
                            if (cardView != null) {
                                i = R.id.viewTrack;
                                ComposeView composeView6 = (ComposeView) ViewBindings.findChildViewById(view, R.id.viewTrack);
                                if (composeView6 != null) {
                                    // The root cast happens only once all seven children are
                                    // present. A root that is not a ConstraintLayout throws
                                    // ClassCastException.
                                    return new FragmentHomeBinding((ConstraintLayout) view, composeView, composeView2, composeView3, composeView4, composeView5, cardView, composeView6);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflation never attaches the view. When z is true it is added afterwards, and viewGroup
        // must then be non-null.
        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
