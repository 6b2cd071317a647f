/*
 * Binds the product-detail screen, whose root is a CoordinatorLayout rather than a
 * ConstraintLayout, to one ComposeView. inflate builds R.layout.fragment_p_d_p and passes it to
 * bind. bind finds pdpView by ID or throws a NullPointerException naming it. getRoot is narrowed
 * to return the CoordinatorLayout type.
 */
package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

public final class FragmentPDPBinding implements ViewBinding {
   private final CoordinatorLayout rootView;
   public final ComposeView pdpView;

   private FragmentPDPBinding(CoordinatorLayout rootView, ComposeView pdpView) {
      super();
      this.rootView = rootView;
      this.pdpView = pdpView;
   }

   public static FragmentPDPBinding bind(View rootView) {
      // pdpView is the only child looked up; a null result means the layout in use lacks this ID.
      ComposeView pdpView = ViewBindings.findChildViewById(rootView, R.id.pdpView);
      if (pdpView == null) {
         String resourceName = rootView.getResources().getResourceName(R.id.pdpView);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The cast requires the layout's root to be a CoordinatorLayout; another root type throws
         // ClassCastException.
         return new FragmentPDPBinding((CoordinatorLayout)rootView, pdpView);
      }
   }

   public static FragmentPDPBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentPDPBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // When a parent is given, it only supplies layout params here. Attaching happens through
      // addView below, which needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_p_d_p, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }
}
