/*
 * Binds the login layout, which nests a second layout handled by FragmentPhnBinding alongside an
 * image view and a text view. bind finds the nested root by its bottomSheet id and hands that
 * subtree to FragmentPhnBinding.bind. It then looks up imageView2 and textView3 in order, and the
 * instance is built only when every step succeeds. This class has no fields for the views inside
 * the nested layout, so callers reach them through the bottomSheet field.
 */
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

public final class FragmentLoginBinding implements ViewBinding {
    /**
     * A whole nested binding rather than a view, created from the bottomSheet child during bind.
     */
    public final FragmentPhnBinding bottomSheet;
    public final ImageView imageView2;
    private final ConstraintLayout rootView;
    public final TextView textView3;

    private FragmentLoginBinding(ConstraintLayout rootView, FragmentPhnBinding bottomSheet, ImageView imageView2, TextView textView3) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.imageView2 = imageView2;
        this.textView3 = textView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentLoginBinding bind(View rootView) {
        int id = R.id.bottomSheet;
        // Looked up as a plain View and handed whole to FragmentPhnBinding.bind. Any exception
        // from that call leaves this method before the throw below is reached.
        View bottomSheetView = ViewBindings.findChildViewById(rootView, R.id.bottomSheet);
        if (bottomSheetView != null) {
            FragmentPhnBinding bottomSheetBinding = FragmentPhnBinding.bind(bottomSheetView);
            // id moves on only after the nested bind has returned.
            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
            if (imageView2 != null) {
                id = R.id.textView3;
                TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.textView3);
                if (textView3 != null) {
                    return new FragmentLoginBinding((ConstraintLayout) rootView, bottomSheetBinding, imageView2, textView3);
                }
            }
        }
        // Only a null result from the bottomSheet, imageView2 or textView3 lookup reaches this
        // line.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is attached manually and only when attachToParent is true, so parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
