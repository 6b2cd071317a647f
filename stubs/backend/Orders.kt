package backend

import java.time.Duration
import java.time.LocalDateTime

// Orders: creation at charge, placing, status progress, list, details, tracking, cancel, calls, rider.

class OLine(val id: String, val ksin: String, val packId: String, val name: String, val packName: String, val image: String?,
            val qty: Int, val price: Long, val mrp: Long)

class Order(val number: String, val user: User) {
    var lines = listOf<OLine>()
    lateinit var totals: Totals
    var address: Address? = null
    var outlet: SOutlet? = null
    var payCode = "PAY-ON-DELIVERY"
    var pspOrderId = number
    var slotText: String? = null
    var eta: LocalDateTime? = null
    var coupon: String? = null
    var placedAt: LocalDateTime? = null
    var status = "PAYMENT_PENDING"
    val history = mutableListOf<Pair<String, LocalDateTime>>()
    var promoUsed = 0L
    var cashUsed = 0L
    var earned = false
    var refund = 0L
}

val FLOW = listOf("NEW_ORDER", "PACKED", "OUT_FOR_DELIVERY", "DELIVERED")
val STATUS_TEXT = mapOf("PAYMENT_PENDING" to "Payment pending", "NEW_ORDER" to "Order placed", "PACKED" to "Order packed",
    "OUT_FOR_DELIVERY" to "Out for delivery", "DELIVERED" to "Delivered", "CANCELLED" to "Cancelled")
private val CANCEL_REASONS = listOf("CHANGED_MIND" to "I changed my mind", "WRONG_ADDRESS" to "The delivery address is wrong",
    "TOO_LATE" to "Delivery is taking too long", "OTHER" to "Other reason")
private val CALL_REASONS = listOf("DELAYED" to "My order is delayed", "CHANGE_ADDRESS" to "I want to change the address", "OTHER" to "Something else")

fun Order.cancellable() = status == "NEW_ORDER" || status == "PACKED"

fun Address.copy(): Address = Address(id, phone).also {
    it.type = type; it.name = name; it.line1 = line1; it.line2 = line2; it.line3 = line3; it.landmark = landmark
    it.lat = lat; it.lng = lng; it.city = city; it.state = state; it.country = country; it.postCode = postCode
}

/** At charge: the cart becomes an order awaiting payment, under the cart's order number. */
fun Store.createOrder(c: Cart): Order {
    val o = Order(c.orderNumber, c.user)
    o.lines = c.lines.filter { (stock[it.packId] ?: 0) > 0 }.map { l ->
        val (p, k) = packs[l.packId]!!
        OLine(nextId("OL-"), p.ksin, k.id, p.title, k.name, productImage(p), l.qty, cents(k.price), cents(k.mrp))
    }
    o.totals = totals(c)
    o.address = cartAddress(c)?.copy()
    o.outlet = cartOutlet(c)
    o.payCode = if (o.totals.payable == 0L) "WALLET" else c.payCode
    if (o.payCode == "ONLINE") o.pspOrderId = "order_" + java.util.UUID.randomUUID().toString().replace("-", "").take(14)
    o.slotText = if (c.mode == "EXPRESS") "Express delivery" else slot(c.slotId)?.let { "${fDate(it.start)}, ${it.text}" }
    o.eta = if (c.mode == "EXPRESS") null else slot(c.slotId)?.end
    o.coupon = c.coupon
    orders[o.number] = o
    return o
}

/** Confirms a paid (or cash / wallet) order: takes stock, wallet and points, and starts a new cart. */
fun Store.place(o: Order) {
    if (o.lines.any { (stock[it.packId] ?: 0) < it.qty })
        fail(409, "STOCK_CHANGED", "Some items have gone out of stock. Please review your cart.", "order_number")
    val u = o.user
    if (o.totals.wallet > u.wallet || o.totals.loyaltyPoints > u.loyalty)
        fail(409, "BALANCE_CHANGED", "Your wallet balance has changed. Please review your cart.", "order_number")
    o.lines.forEach { stock[it.packId] = (stock[it.packId] ?: 0) - it.qty }
    val now = LocalDateTime.now()
    o.promoUsed = minOf(u.walletPromo, o.totals.wallet); o.cashUsed = o.totals.wallet - o.promoUsed
    u.walletPromo -= o.promoUsed; u.walletCash -= o.cashUsed
    if (o.totals.wallet > 0) u.walletTxns += WalletTxn(-o.totals.wallet, "Paid for order ${o.number}", now, nextId("WT"), "CURRENCY")
    if (o.totals.loyaltyPoints > 0) {
        u.loyalty -= o.totals.loyaltyPoints
        u.loyaltyTxns += LoyaltyTxn(-o.totals.loyaltyPoints, now, o.number, "Redeemed on order ${o.number}")
    }
    o.coupon?.let { u.usedCoupons += it }
    o.placedAt = now; o.status = "NEW_ORDER"; o.history += "NEW_ORDER" to now
    if (o.eta == null) o.eta = now.plusMinutes(cfg.expressMinutes.toLong())
    val old = u.cart!!
    u.cart = Cart(old.id, u, nextId("ORD")).also {
        it.addressId = old.addressId; it.payCode = defaultPayCode()
        cartOutlet(it)?.let { outlet -> if (!isOpen(outlet)) it.mode = "SLOT" }
    }
    println("[backend] order ${o.number} placed by ${u.phone}: ${rupeeText(o.totals.payable)} by ${o.payCode}")
}

/** Moves a placed order along NEW_ORDER, PACKED, OUT_FOR_DELIVERY, DELIVERED, one step per order_step_seconds. */
fun Store.refresh(o: Order) {
    val t = o.placedAt ?: return
    if (o.status == "DELIVERED" || o.status == "CANCELLED") return
    val idx = (Duration.between(t, LocalDateTime.now()).seconds / cfg.orderStepSeconds.coerceAtLeast(1)).coerceIn(0, 3).toInt()
    for (i in 1..idx) if (o.history.none { it.first == FLOW[i] }) o.history += FLOW[i] to t.plusSeconds(i * cfg.orderStepSeconds)
    o.status = FLOW[idx]
    if (o.status == "DELIVERED" && !o.earned) {
        o.earned = true
        if (o.totals.earn > 0) {
            o.user.loyalty += o.totals.earn
            o.user.loyaltyTxns += LoyaltyTxn(o.totals.earn, LocalDateTime.now(), o.number, "Earned on order ${o.number}")
        }
    }
}

fun Store.seedOrder(u: User, so: SOrder) {
    val c = Cart("seed", u, nextId("ORD"))
    so.lines.forEach { l -> packs[l.pack]?.let { (p, _) -> c.lines += Line(nextId("CL-"), p.ksin, l.pack, l.qty) } }
    c.payCode = so.payment
    val saved = stock.toMap()
    c.lines.forEach { stock[it.packId] = maxOf(stock[it.packId] ?: 0, it.qty) }
    val o = createOrder(c)
    stock.putAll(saved)
    val at = LocalDateTime.now().minusDays(so.daysAgo).withHour(11).withMinute(0)
    o.placedAt = at; o.earned = true; o.eta = at.plusMinutes(cfg.expressMinutes.toLong())
    o.history += "NEW_ORDER" to at
    if (so.status == "CANCELLED") { o.status = "CANCELLED"; o.history += "CANCELLED" to at.plusMinutes(5) }
    else { o.status = "DELIVERED"; FLOW.drop(1).forEachIndexed { i, s -> o.history += s to at.plusMinutes(10L * (i + 1)) } }
}

fun Store.ordersOf(u: User): List<Order> =
    orders.values.filter { it.user == u && it.placedAt != null }.onEach { refresh(it) }.sortedByDescending { it.placedAt }

fun Store.orderOf(r: Req, number: String): Order =
    orders[number]?.takeIf { it.user == r.user && it.placedAt != null }?.also { refresh(it) } ?: fail(404, "NOT_FOUND", "Order not found", "order_number")

fun registerOrders(b: Backend) {
    val st = b.store

    b.route("GET", "s/accounts/api/v2/orders/last-order-details") { r ->
        st.ordersOf(r.user).filter { it.status in FLOW.dropLast(1) }.map { o ->
            obj("order_number" to o.number, "total_items" to o.totals.count, "created_at" to iso(o.placedAt!!),
                "status" to obj("code" to o.status, "text" to STATUS_TEXT[o.status]), "show_tracking" to true,
                "order_processing_info" to st.processingInfo(o))
        }
    }

    b.route("GET", "s/accounts/api/v3/orders") { r ->
        val all = st.ordersOf(r.user)
        val page = r.q("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        obj("metadata" to pageInfo(page, 10, all.size) + ("applicable_filters" to emptyList<Any>()),
            "orders" to all.drop((page - 1) * 10).take(10).map { o ->
                obj("delivery_eta_details" to st.etaBlock(o), "order_date" to iso(o.placedAt!!), "order_formatted_date" to fDateTime(o.placedAt!!),
                    "order_number" to o.number, "show_order_tracking" to (o.status in FLOW.dropLast(1)), "total_items" to o.totals.count,
                    "total_order_savings" to pc(o.totals.savings), "total_units" to o.totals.units, "total_order_value" to pc(o.totals.payable))
            })
    }

    b.route("GET", "s/accounts/api/v3/orders/{id}") { r ->
        val o = st.orderOf(r, r.p(0))
        val t = o.totals
        fun row(title: String, vararg amount: Map<String, Any?>) = obj("title" to block(lbl(title, DARK, "REGULAR")), "amount" to block(*amount), "additional_info" to null)
        val rows = listOfNotNull(row("Items total", *listOfNotNull(if (t.mrp > t.items) money(t.mrp, GREY, "REGULAR", true) else null, money(t.items)).toTypedArray()),
            if (t.coupon > 0) row("Coupon discount (${o.coupon})", money(-t.coupon, GREEN)) else null,
            row("Delivery fee", money(t.delivery)), row("Packing fee", money(t.packing)),
            if (t.wallet > 0) row("Paid by wallet", money(-t.wallet, GREEN)) else null,
            if (t.loyalty > 0) row("Loyalty points used", money(-t.loyalty, GREEN)) else null)
        obj("cancellation_reasons" to CANCEL_REASONS.map { obj("key" to it.first, "label" to it.second) }, "created_at" to iso(o.placedAt!!),
            "customer_support_detail" to obj("phone_number" to phoneJson(st.cfg.supportPhone)), "delivery_eta_details" to st.etaBlock(o),
            "fulfilled_order_lines" to o.lines.map { st.orderLineJson(o, it) }, "is_cancellable" to o.cancellable(),
            "modified_order_lines" to emptyList<Any>(),
            "net_amount_payable" to obj("title" to block(lbl(if (o.payCode == "PAY-ON-DELIVERY" && o.status != "DELIVERED") "To pay on delivery" else "Amount paid")),
                "description" to block(lbl("Incl. of all taxes", GREY, "REGULAR")), "amount" to block(money(t.payable))),
            "order_number" to o.number, "payment_mode" to st.payMode(o), "refund_details" to st.refundDetails(o),
            "refund_modes" to st.refundModes(o), "shipping_address" to o.address?.let { st.shippingJson(it) },
            "show_tracking" to (o.status in FLOW.dropLast(1)), "status" to statusJson(o.status),
            "status_history" to o.history.map { (s, at) -> obj("formatted_date" to fDate(at), "formatted_time" to fTime(at), "is_completed" to true, "status" to statusJson(s)) },
            "total_items" to t.count, "total_units" to t.units,
            "total_order_savings" to if (t.savings > 0) obj("background_color" to bg("#ECFDF3"), "title" to block(lbl("You saved ${rupeeText(t.savings)} on this order", GREEN))) else null,
            "totals" to rows, "created_at_formatted" to fDateTime(o.placedAt!!))
    }

    b.route("GET", "s/accounts/api/v2/orders/{id}/order-tracking") { r ->
        val o = st.orderOf(r, r.p(0))
        val step = FLOW.indexOf(o.status)
        obj("customer_address" to o.address?.let { st.shippingJson(it) },
            "customer_support_detail" to obj("phone_number" to phoneJson(st.cfg.supportPhone)),
            "delivery_eta_detail" to obj("title" to when (o.status) { "DELIVERED" -> "Delivered at"; "CANCELLED" -> "Cancelled at"; else -> "Arriving by" },
                "eta" to fTime(if (o.status in setOf("DELIVERED", "CANCELLED")) o.history.last().second else o.eta!!)),
            "delivery_otp_detail" to if (o.status == "OUT_FOR_DELIVERY") obj("title" to "Delivery OTP", "description" to "Share this code with the delivery partner",
                "otp" to o.number.takeLast(4), "icon_details" to obj("type" to "IMAGE", "url" to st.img("media/otp.png"))) else null,
            "is_trackable" to (step in 0..2), "is_cancellable" to o.cancellable(), "is_delivered" to (o.status == "DELIVERED"),
            "is_cancelled" to (o.status == "CANCELLED"),
            "order_details" to obj("order_lines" to o.lines.map { st.orderLineJson(o, it) }, "order_number" to o.number,
                "total_items" to o.totals.count, "total_units" to o.totals.units),
            "order_processing_info" to st.processingInfo(o),
            "order_timeline" to FLOW.mapIndexed { i, s -> obj("is_selected" to (i <= step), "label" to STATUS_TEXT[s]) },
            "order_total" to listOf("ITEM_TOTAL" to o.totals.items, "SHIPPING_TOTAL" to o.totals.delivery, "PACKING_TOTAL" to o.totals.packing,
                "GRAND_TOTAL" to o.totals.payable).map { (type, v) -> obj("type" to type, "multiplier" to "1", "price" to pc(v)) },
            "payment_details" to obj("payment_mode" to st.payMode(o)["value"]),
            "store_address" to o.outlet?.let { obj("address_id" to it.id, "name" to it.name, "address_line1" to it.line1, "address_line2" to it.area,
                "city" to obj("code" to null, "name" to it.city), "post_code" to it.postCode, "full_address" to "${it.line1}, ${it.area}, ${it.city}",
                "geo_info" to obj("latitude" to it.lat.toString(), "longitude" to it.lng.toString())) },
            "delivery_group_number" to "DG-${o.number}", "background" to obj("background_type" to "COLOR", "background_url" to null),
            "call_reasons" to CALL_REASONS.map { obj("code" to it.first, "label" to it.second) },
            "cancellation_reasons" to CANCEL_REASONS.map { obj("key" to it.first, "label" to it.second) },
            "refund_modes" to st.refundModes(o), "order_formatted_date" to fDateTime(o.placedAt!!))
    }

    b.route("POST", "s/accounts/api/v2/orders/outbound-call") { r ->
        val ref = r.s("reference_id").orEmpty()
        st.orderOf(r, ref.removePrefix("DG-"))
        println("[backend] call-back requested by ${r.user.phone} for $ref: ${r.s("call_reason")}")
        obj("success" to true)
    }

    b.route("POST", "s/accounts/api/v2/orders/{id}/cancel") { r ->
        val o = st.orderOf(r, r.p(0))
        if (!o.cancellable()) fail(400, "NOT_CANCELLABLE", "This order can no longer be cancelled", "order_number")
        val now = LocalDateTime.now()
        val u = o.user
        o.status = "CANCELLED"; o.history += "CANCELLED" to now
        println("[backend] order ${o.number} cancelled: ${r.s("cancel_reason")}, refund to ${r.s("refund_mode")}")
        o.lines.forEach { st.stock[it.packId] = (st.stock[it.packId] ?: 0) + it.qty }
        u.walletPromo += o.promoUsed; u.walletCash += o.cashUsed
        o.refund = o.totals.wallet
        if (o.refund > 0) u.walletTxns += WalletTxn(o.refund, "Refund for order ${o.number}", now, st.nextId("WT"), "CURRENCY")
        if (o.totals.loyaltyPoints > 0) {
            u.loyalty += o.totals.loyaltyPoints
            u.loyaltyTxns += LoyaltyTxn(o.totals.loyaltyPoints, now, o.number, "Returned for cancelled order ${o.number}")
        }
        obj("success" to true, "message" to "Your order ${o.number} has been cancelled", "order_number" to o.number,
            "cancellation_date_time" to iso(now), "cancellation_formatted_date" to fDateTime(now), "total_cancelled_items" to o.lines.size,
            "refund_id" to if (o.refund > 0) "RF-${o.number}" else null, "refund_total" to pc(o.refund))
    }

    b.route("GET", "s/accounts/api/v2/orders/{id}/rider-tracking") { r ->
        val o = st.orderOf(r, r.p(0).removePrefix("DG-"))
        val from = o.outlet; val to = o.address
        val f = when (o.status) { "OUT_FOR_DELIVERY" -> 0.5; "DELIVERED" -> 1.0; else -> 0.0 }
        obj("geo-location" to if (from != null && to != null)
            obj("latitude" to from.lat + (to.lat - from.lat) * f, "longitude" to from.lng + (to.lng - from.lng) * f) else null)
    }

    b.route("POST", "s/accounts/api/v2/maps/route") { r ->
        fun pt(name: String) = r.body.objAt(name).let { listOf(it.str("longitude")?.toDoubleOrNull() ?: 0.0, it.str("latitude")?.toDoubleOrNull() ?: 0.0) }
        val a = pt("source"); val z = pt("destination")
        obj("routes" to listOf(obj("legs" to listOf(obj("steps" to (0..4).map { i ->
            obj("intersections" to listOf(obj("location" to listOf(a[0] + (z[0] - a[0]) * i / 4, a[1] + (z[1] - a[1]) * i / 4))))
        })))))
    }
}

private fun statusJson(code: String): Map<String, Any?> {
    val (back, icon) = when (code) { "DELIVERED" -> "#ECFDF3" to GREEN; "CANCELLED", "PAYMENT_PENDING" -> "#FEF3F2" to RED; else -> "#EAF2FF" to "#2E6BE6" }
    return obj("code" to code, "text" to STATUS_TEXT[code], "background_color" to back, "icon_color" to icon)
}

private fun Store.processingInfo(o: Order) = obj(
    "title" to when (o.status) { "NEW_ORDER" -> "Order placed"; "PACKED" -> "Your order is packed"; "OUT_FOR_DELIVERY" -> "Your order is on the way"
        else -> STATUS_TEXT[o.status] },
    "description" to when (o.status) { "DELIVERED" -> "Delivered on ${fDate(o.history.last().second)}"; "CANCELLED" -> "Cancelled on ${fDate(o.history.last().second)}"
        else -> "Arriving by ${fTime(o.eta!!)}" },
    "icon_details" to obj("type" to "IMAGE", "url" to img("media/status-${o.status.lowercase()}.png")))

private fun Store.etaBlock(o: Order) = processingInfo(o).let { p ->
    obj("title" to block(lbl(p["title"] as String)), "description" to block(lbl(p["description"] as String, GREY, "REGULAR")),
        "background_color" to bg(statusJson(o.status)["background_color"] as String))
}

private fun Store.payMode(o: Order): Map<String, Any?> {
    // The mode's name as the order screens show it ("COD" is the name the cancel confirmation checks for cash on delivery).
    val name = when (o.payCode) { "WALLET" -> "Wallet"; "PAY-ON-DELIVERY" -> "COD"; else -> seed.paymentOptions.firstOrNull { it.code == o.payCode }?.title ?: o.payCode }
    return obj("icon_url" to img("media/pay-${o.payCode.lowercase()}.png"), "label" to "Payment mode", "value" to name)
}

private fun Store.refundModes(o: Order): List<Map<String, Any?>> =
    if (o.cancellable() && o.totals.wallet > 0)
        listOf(obj("code" to "WALLET", "label" to "Refund to wallet", "description" to "Instant refund to your wallet",
            "icon_url" to img("media/wallet.png"), "is_selected" to true))
    else emptyList()

private fun Store.refundDetails(o: Order): Map<String, Any?>? {
    if (o.status != "CANCELLED" || o.refund <= 0) return null
    val at = o.history.last().second
    return obj("summary" to obj("title" to block(lbl("Refund of ${rupeeText(o.refund)} completed", GREEN)),
            "description" to block(lbl("Credited to your wallet", GREY, "REGULAR"))),
        "details" to obj("date_time" to obj("label" to "Refunded on", "value" to "${fDate(at)}, ${fTime(at)}"),
            "items" to obj("label" to "Items", "value" to o.lines.size.toString()), "order_id" to obj("label" to "Order ID", "value" to o.number),
            "refund_status_history" to listOf(obj("title" to block(lbl("Refund initiated")), "description" to block(lbl(fDate(at), GREY, "REGULAR")),
                "amount" to block(money(o.refund)), "additional_info" to null, "is_refunded" to true)),
            "total_refund_amount" to obj("title" to block(lbl("Total refund")), "amount" to block(money(o.refund)), "background_color" to bg("#ECFDF3"))))
}

fun Store.shippingJson(a: Address) = obj(
    "address_id" to a.id, "type" to a.type, "is_selected" to false, "name" to a.name, "landmark" to a.landmark,
    "is_default_shipping_address" to false, "is_default_billing_address" to false, "address_line1" to a.line1, "address_line2" to a.line2,
    "address_line3" to a.line3, "city" to obj("code" to null, "name" to a.city), "geo_info" to obj("latitude" to a.lat.toString(), "longitude" to a.lng.toString()),
    "country" to obj("code" to "IN", "name" to a.country), "state" to obj("code" to null, "name" to a.state), "post_code" to a.postCode,
    "phone_number" to phoneJson(a.phone), "full_address" to a.full(), "recycle_cache" to false)

fun Store.orderLineJson(o: Order, l: OLine): Map<String, Any?> {
    val line = if (o.status == "CANCELLED") "CANCELLED" else if (o.status == "DELIVERED") "DELIVERED" else "CONFIRMED"
    val image = img(l.image)
    return obj("order_line_id" to l.id, "order_line_number" to l.id, "item" to obj("display_name" to l.name, "ksin" to l.ksin,
            "media" to obj("primary_image_url" to image, "c1_image_url" to image, "c2_image_url" to image, "c3_image_url" to image, "label" to l.name),
            "pack_name" to l.packName, "product_pack_id" to l.packId),
        "totals" to listOf(obj("type" to "PRICE_INCL_TAX", "multiplier" to "1", "price" to pc(l.price * l.qty))),
        "original_quantity" to obj("quantity_number" to l.qty, "quantity_uom" to "pcs"), "quantity" to obj("quantity_number" to l.qty, "quantity_uom" to "pcs"),
        "unit_price" to pc(l.price), "mrp" to pc(l.mrp),
        "status" to obj("code" to line, "text" to line.lowercase().replaceFirstChar { it.uppercase() }, "background_color" to null, "icon_color" to null),
        "total_price" to pc(l.price * l.qty), "total_mrp" to pc(l.mrp * l.qty),
        "amount" to block(*listOfNotNull(if (l.mrp > l.price) money(l.mrp * l.qty, GREY, "REGULAR", true) else null, money(l.price * l.qty)).toTypedArray()),
        "is_free_product_promotion" to false)
}
