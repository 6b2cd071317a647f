/*
 * Provides a ViewBinding over R.layout.fragment_payment, whose ConstraintLayout root has no
 * children bound by ID. bind only checks the root for null and casts it. inflate builds the tree,
 * can add it to a parent, and passes it to bind.
 */
package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briberel.android.R;

public final class FragmentPaymentBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   private FragmentPaymentBinding(ConstraintLayout rootView) {
      super();
      this.rootView = rootView;
   }

   public static FragmentPaymentBinding bind(View rootView) {
      // With no child lookups, a null root is the only failure bind checks for; the exception
      // message is just the parameter name.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         // The cast requires the root to be a ConstraintLayout; another type throws
         // ClassCastException.
         return new FragmentPaymentBinding((ConstraintLayout)rootView);
      }
   }

   public static FragmentPaymentBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_payment, parent, false);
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
