/*
 * Binds the product image gallery screen: a FrameLayout root with one ComposeView. inflate builds
 * R.layout.fragment_product_image_gallery and passes the tree to bind. bind finds
 * productImageComposeView by ID, throws a NullPointerException naming it if absent, and otherwise
 * casts the root and stores both. getRoot is narrowed to FrameLayout.
 */
package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

public final class FragmentProductImageGalleryBinding implements ViewBinding {
   private final FrameLayout rootView;
   public final ComposeView productImageComposeView;

   private FragmentProductImageGalleryBinding(FrameLayout rootView, ComposeView productImageComposeView) {
      super();
      this.rootView = rootView;
      this.productImageComposeView = productImageComposeView;
   }

   public static FragmentProductImageGalleryBinding bind(View rootView) {
      // A null result means the inflated layout lacks this ID, and bind refuses to return a
      // binding with an empty field.
      ComposeView productImageComposeView = ViewBindings.findChildViewById(rootView, R.id.productImageComposeView);
      if (productImageComposeView == null) {
         String resourceName = rootView.getResources().getResourceName(R.id.productImageComposeView);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The cast requires the layout's root to be a FrameLayout; another root type throws
         // ClassCastException.
         return new FragmentProductImageGalleryBinding((FrameLayout)rootView, productImageComposeView);
      }
   }

   public static FragmentProductImageGalleryBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentProductImageGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params at this step; addView below does the attach and
      // needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_product_image_gallery, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
