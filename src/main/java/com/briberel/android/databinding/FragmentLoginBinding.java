package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

/**
 * bottomSheet is a nested FragmentPhnBinding built from the included view, not a raw View.
 */
public final class FragmentLoginBinding implements ViewBinding {
    public final FragmentPhnBinding bottomSheet;
    public final ImageView imageView2;
    private final ConstraintLayout rootView;
    public final TextView textView3;

    private FragmentLoginBinding(ConstraintLayout constraintLayout, FragmentPhnBinding fragmentPhnBinding, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.bottomSheet = fragmentPhnBinding;
        this.imageView2 = imageView;
        this.textView3 = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentLoginBinding bind(View view) {
        int i = R.id.bottomSheet;
        // No cast is applied; the included root is passed to FragmentPhnBinding.bind as a plain
        // View.
        View bottomSheetView = ViewBindings.findChildViewById(view, R.id.bottomSheet);
        if (bottomSheetView != null) {
            // The nested binding is built before imageView2 and textView3 are checked. Anything it
            // throws surfaces ahead of a missing-view error for those two.
            FragmentPhnBinding bottomSheetBinding = FragmentPhnBinding.bind(bottomSheetView);
            // i moves on only after the nested bind has returned.
            i = R.id.imageView2;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView2);
            if (imageView != null) {
                i = R.id.textView3;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView3);
                if (textView != null) {
                    return new FragmentLoginBinding((ConstraintLayout) view, bottomSheetBinding, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is attached manually and only when z is true, so viewGroup must then be
        // non-null.
        View view = layoutInflater.inflate(R.layout.fragment_login, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
