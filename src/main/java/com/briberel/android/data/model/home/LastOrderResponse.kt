/*
 * Wraps a JSON array of orders.
 */
package com.briberel.android.data.model.home

/**
 * A concrete subclass lets Gson read the element type.
 */
class LastOrderResponse: ArrayList<LastOrderItem>()
