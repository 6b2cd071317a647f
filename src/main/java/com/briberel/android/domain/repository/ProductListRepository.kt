/*
 * Forwards requests for taxonomy, product lists, PDP, variants and reorder lists to ApiInterface
 * and keeps no state. Only getProductsList changes its input before the call.
 */
package com.briberel.android.domain.repository

import com.briberel.android.data.model.pdp.PDPResponse
import com.briberel.android.data.model.pdp.VariantResponse
import com.briberel.android.data.model.plp.ProductListResponse
import com.briberel.android.data.model.plp.TaxonomyResponse
import com.briberel.android.data.model.reorder.ReorderListResponse
import com.briberel.android.domain.services.ApiInterface

class ProductListRepository(private val apiInterface: ApiInterface) {

    suspend fun getTaxonomy(categoryId: String, language: String) : TaxonomyResponse = apiInterface.getTaxonomy(categoryId, language)

    suspend fun getProductsList(
        outletId: String,
        categoryIdL1: String,
        page: Int?,
        limit: Int?,
        sort: String?,
        language: String,
        categoryIdL2: Array<String>
    ) : ProductListResponse {
        // Level-2 category ids are sent as one "|"-separated value, or omitted when blank
        val categoryIdConverted =
            categoryIdL2.joinToString(separator = "|", prefix = "", postfix = "")
        // Arguments follow the order that apiInterface.getProductsList takes, so categoryIdL1
        // comes before outletId, unlike this method's own parameters. For example, ["12","15"] is
        // sent as "12|15" and an empty array is sent as null. ["", ""] joins to "|", which is not
        // blank, so it is sent.
        return apiInterface.getProductsList(
            categoryIdL1,
            outletId,
            categoryIdConverted.takeIf { it.isNotBlank() },
            page,
            limit,
            sort,
            language
        )
    }

    suspend fun getPDP(ksin: String, outletId: String, language: String) : PDPResponse = apiInterface.getPDP(ksin, outletId, language)

    suspend fun getPDPVariants(ksin: String, outletId: String, language: String) : VariantResponse = apiInterface.getPDPVariants(ksin, outletId, language)

    suspend fun getReorderProducts(outletId: String, language: String)  :ReorderListResponse = apiInterface.getReorderProducts(outletId, language)
}
