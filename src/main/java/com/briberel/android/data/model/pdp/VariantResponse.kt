/*
 * Named ArrayList of Pack entries, usable wherever an ArrayList<Pack> is expected.
 */
package com.briberel.android.data.model.pdp

class VariantResponse : ArrayList<Pack>()
