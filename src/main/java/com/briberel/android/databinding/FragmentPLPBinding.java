/*
 * Binds the product-list screen: a ConstraintLayout root with a Guideline, four ComposeViews and a
 * CardView, all required. inflate builds R.layout.fragment_p_l_p, can add it to a parent, and
 * passes it to bind. bind looks the six children up in a fixed order and gives up at the first one
 * missing. It then throws a NullPointerException naming that ID. The root is not found by ID; it
 * is stored in two fields, rootView and linearLayoutCompat.
 */
package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

public final class FragmentPLPBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final Guideline guideline2;
   public final ConstraintLayout linearLayoutCompat;
   public final ComposeView plpLeftView;
   public final ComposeView plpRightView;
   public final ComposeView toolbarView;
   public final CardView toolbarViewCard;
   public final ComposeView viewCartButton;

   private FragmentPLPBinding(ConstraintLayout rootView, Guideline guideline2, ConstraintLayout linearLayoutCompat, ComposeView plpLeftView, ComposeView plpRightView, ComposeView toolbarView, CardView toolbarViewCard, ComposeView viewCartButton) {
      super();
      this.rootView = rootView;
      this.guideline2 = guideline2;
      this.linearLayoutCompat = linearLayoutCompat;
      this.plpLeftView = plpLeftView;
      this.plpRightView = plpRightView;
      this.toolbarView = toolbarView;
      this.toolbarViewCard = toolbarViewCard;
      this.viewCartButton = viewCartButton;
   }

   public static FragmentPLPBinding bind(View rootView) {
      // id tracks the lookup in progress, going through guideline2, plpLeftView, plpRightView,
      // toolbarView, toolbarViewCard and viewCartButton in that order. For example, if
      // plpRightView and viewCartButton are both absent, control stops at plpRightView, so id is
      // R.id.plpRightView and only that view is reported.
      int id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
      if (guideline2 != null) {
         // The root layout is also bound as linearLayoutCompat
         ConstraintLayout linearLayoutCompat = (ConstraintLayout)rootView;
         id = R.id.plpLeftView;
         ComposeView plpLeftView = ViewBindings.findChildViewById(rootView, R.id.plpLeftView);
         if (plpLeftView != null) {
            id = R.id.plpRightView;
            ComposeView plpRightView = ViewBindings.findChildViewById(rootView, R.id.plpRightView);
            if (plpRightView != null) {
               id = R.id.toolbarView;
               ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
               if (toolbarView != null) {
                  id = R.id.toolbarViewCard;
                  CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                  if (toolbarViewCard != null) {
                     id = R.id.viewCartButton;
                     ComposeView viewCartButton = ViewBindings.findChildViewById(rootView, R.id.viewCartButton);
                     // The binding is built only once all six lookups have returned non-null.
                     if (viewCartButton != null) {
                        // linearLayoutCompat fills both rootView and linearLayoutCompat, so changes
                        // made through either field affect one view.
                        return new FragmentPLPBinding(linearLayoutCompat, guideline2, linearLayoutCompat, plpLeftView, plpRightView, toolbarView, toolbarViewCard, viewCartButton);
                     }
                  }
               }
            }
         }
      }

      // Any failed lookup falls through to here; getResourceName turns id into a name of the form
      // package:id/entry for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragmentPLPBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentPLPBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent, if given, only shapes the root's layout params. Attaching is done by addView
      // below, which needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_p_l_p, parent, false);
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
