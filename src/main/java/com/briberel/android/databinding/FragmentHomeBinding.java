/*
 * Binds the home fragment layout: a ConstraintLayout root holding six ComposeView children and one
 * CardView. bind looks each child up by id inside the given root and stops at the first one
 * absent. The private constructor is reached only when all seven are found, so every public field
 * of an instance is non-null. The inflate overloads create the layout from R.layout.fragment_home,
 * add it to a parent on request, and finish through bind, so both entry points run the same
 * checks.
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

public final class FragmentHomeBinding implements ViewBinding {
    public final ComposeView bannerView;
    public final ComposeView categoryFreshView;
    public final ComposeView categoryView;
    public final ComposeView cmsView;
    /**
     * Kept private and exposed only through getRoot, whose return type is narrowed from View to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;
    public final ComposeView viewTrack;

    private FragmentHomeBinding(ConstraintLayout rootView, ComposeView bannerView, ComposeView categoryFreshView, ComposeView categoryView, ComposeView cmsView, ComposeView toolbarView, CardView toolbarViewCard, ComposeView viewTrack) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.categoryFreshView = categoryFreshView;
        this.categoryView = categoryView;
        this.cmsView = cmsView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
        this.viewTrack = viewTrack;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Worked case: bannerView, categoryFreshView and categoryView are present but cmsView is
     * absent. id is R.id.cmsView when that lookup returns null, control falls out of the nested
     * ifs to the throw, and the message ends with the resource name of cmsView. toolbarView,
     * toolbarViewCard and viewTrack are never searched.
     */
    public static FragmentHomeBinding bind(View rootView) {
        // Children are checked in the order bannerView, categoryFreshView, categoryView, cmsView,
        // toolbarView, toolbarViewCard, viewTrack. id names the first absent one, and nothing after
        // it is looked up.
        int id = R.id.bannerView;
        // Each lookup's result is assigned to a typed local. A child found under the right id but
        // of the wrong class throws ClassCastException at that assignment and never reaches the
        // missing-view message.
        ComposeView bannerView = ViewBindings.findChildViewById(rootView, R.id.bannerView);
        if (bannerView != null) {
            id = R.id.categoryFreshView;
            ComposeView categoryFreshView = ViewBindings.findChildViewById(rootView, R.id.categoryFreshView);
            if (categoryFreshView != null) {
                id = R.id.categoryView;
                ComposeView categoryView = ViewBindings.findChildViewById(rootView, R.id.categoryView);
                if (categoryView != null) {
                    id = R.id.cmsView;
                    ComposeView cmsView = ViewBindings.findChildViewById(rootView, R.id.cmsView);
                    if (cmsView != null) {
                        id = R.id.toolbarView;
                        ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
                        if (toolbarView != null) {
                            id = R.id.toolbarViewCard;
                            CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                            if (toolbarViewCard != null) {
                                id = R.id.viewTrack;
                                ComposeView viewTrack = ViewBindings.findChildViewById(rootView, R.id.viewTrack);
                                if (viewTrack != null) {
                                    return new FragmentHomeBinding((ConstraintLayout) rootView, bannerView, categoryFreshView, categoryView, cmsView, toolbarView, toolbarViewCard, viewTrack);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * With a null parent the root is inflated without layout params from any container, and the
     * result is not attached anywhere.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view. When attachToParent is true it is added afterwards,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
