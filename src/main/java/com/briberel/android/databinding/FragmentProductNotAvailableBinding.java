/*
 * Wraps the product-not-available screen, a ConstraintLayout root with a single ComposeView, in a
 * ViewBinding. inflate loads R.layout.fragment_product_not_available and passes the tree to bind.
 * bind looks up the ComposeView by ID and throws a NullPointerException naming it when absent.
 * Otherwise bind casts the root and builds the holder.
 */
package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

public final class FragmentProductNotAvailableBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final ComposeView composeView;

   private FragmentProductNotAvailableBinding(ConstraintLayout rootView, ComposeView composeView) {
      super();
      this.rootView = rootView;
      this.composeView = composeView;
   }

   public static FragmentProductNotAvailableBinding bind(View rootView) {
      // The field and the ID share the name composeView; only this one child is required.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.composeView);
      if (composeView == null) {
         String resourceName = rootView.getResources().getResourceName(R.id.composeView);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The cast requires the root to be a ConstraintLayout; any other root type throws
         // ClassCastException.
         return new FragmentProductNotAvailableBinding((ConstraintLayout)rootView, composeView);
      }
   }

   public static FragmentProductNotAvailableBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentProductNotAvailableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent, if any, only shapes layout params here. addView below attaches the root when
      // asked, which fails for a null parent.
      View root = inflater.inflate(R.layout.fragment_product_not_available, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
