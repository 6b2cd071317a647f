/*
 * Concrete ArrayList subclass that fixes the element type to Outlet, so the list type can be named
 * without generics.
 */
package com.briberel.android.data.model.outlet

class Outlets : ArrayList<Outlet>()
