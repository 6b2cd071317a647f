/*
 * Binds the phone screen, a ScrollView root with one ComposeView, as a ViewBinding. inflate loads
 * R.layout.fragment_phn and passes the tree to bind. bind finds phoneView by ID or throws a
 * NullPointerException naming it. getRoot returns the ScrollView type.
 */
package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

public final class FragmentPhnBinding implements ViewBinding {
   private final ScrollView rootView;
   public final ComposeView phoneView;

   private FragmentPhnBinding(ScrollView rootView, ComposeView phoneView) {
      super();
      this.rootView = rootView;
      this.phoneView = phoneView;
   }

   public static FragmentPhnBinding bind(View rootView) {
      // phoneView is looked up below the root. A ScrollView holds a single direct child, so the
      // view must be that child or sit inside it.
      ComposeView phoneView = ViewBindings.findChildViewById(rootView, R.id.phoneView);
      if (phoneView == null) {
         String resourceName = rootView.getResources().getResourceName(R.id.phoneView);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The cast requires the layout's root to be a ScrollView; another type throws
         // ClassCastException.
         return new FragmentPhnBinding((ScrollView)rootView, phoneView);
      }
   }

   public static FragmentPhnBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentPhnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attach stays false so that the ScrollView itself comes back. addView below attaches it
      // when asked and needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_phn, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public ScrollView getRoot() {
      return this.rootView;
   }
}
