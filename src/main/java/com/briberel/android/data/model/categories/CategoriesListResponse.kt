/*
 * A named ArrayList type whose elements are category items, usable as a list.
 */
package com.briberel.android.data.model.categories

import java.util.ArrayList

class CategoriesListResponse : ArrayList<CategoriesListResponseItem>()
