/*
 * Binds the order-details screen, a ConstraintLayout root with one ComposeView, into a
 * ViewBinding. inflate creates the tree from R.layout.fragment_order_details and passes it to
 * bind. bind checks that the ComposeView exists by ID, casts the root and builds the immutable
 * holder. When the child is absent, bind throws a NullPointerException with the ID's resource
 * name.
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

public final class FragmentOrderDetailsBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final ComposeView orderDetailsComposeView;

   private FragmentOrderDetailsBinding(ConstraintLayout rootView, ComposeView orderDetailsComposeView) {
      super();
      this.rootView = rootView;
      this.orderDetailsComposeView = orderDetailsComposeView;
   }

   public static FragmentOrderDetailsBinding bind(View rootView) {
      // A null result means the inflated layout lacks this ID; bind then throws instead of
      // returning a partial binding.
      ComposeView orderDetailsComposeView = ViewBindings.findChildViewById(rootView, R.id.orderDetailsComposeView);
      if (orderDetailsComposeView == null) {
         String resourceName = rootView.getResources().getResourceName(R.id.orderDetailsComposeView);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new FragmentOrderDetailsBinding((ConstraintLayout)rootView, orderDetailsComposeView);
      }
   }

   public static FragmentOrderDetailsBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false gives back the layout's own root rather than the
      // parent. That root is what bind expects.
      View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // Both inflate overloads end here, so any tree they build meets the same checks as a tree
      // passed to bind directly.
      return bind(root);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
