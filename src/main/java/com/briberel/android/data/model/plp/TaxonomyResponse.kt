/*
 * Named ArrayList type holding a list of TaxonomyResponseItem entries.
 */
package com.briberel.android.data.model.plp

class TaxonomyResponse : ArrayList<TaxonomyResponseItem>()
