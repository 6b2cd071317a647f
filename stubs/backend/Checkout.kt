package backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

// Carts (lines, totals, coupons, slots, instructions, address, reservation) and payment (options, charge, place order).

class Line(val id: String, val ksin: String, val packId: String, var qty: Int)

class Cart(val id: String, val user: User, var orderNumber: String) {
    val lines = mutableListOf<Line>()
    var addressId: String? = user.defaultAddressId
    var coupon: String? = null
    var mode = "EXPRESS"
    var slotId: String? = null
    var slotAlert = false
    val instructions = linkedSetOf<String>()
    var notes: String? = null
    var payCode = ""
    var useWallet = false
    var useLoyalty = false
    var reserved = false
    var recycle = false
    private var version = 0
    val intentId get() = "PI-$orderNumber-$version"
    fun changed() { reserved = false; version++ }
    fun moveTo(a: Address, st: Store) {
        if (addressId != a.id) { addressId = a.id; recycle = true; changed() }
        st.outletFor(a)?.let { if (!st.isOpen(it) && mode == "EXPRESS") mode = "SLOT" }
    }
}

/** The money of a cart or order, in paise. */
class Totals(
    val mrp: Long, val items: Long, val coupon: Long, val delivery: Long, val deliveryOriginal: Long, val packing: Long,
    val wallet: Long, val loyaltyPoints: Long, val loyalty: Long, val units: Int, val count: Int, val earn: Long,
) {
    val grand get() = items - coupon + delivery + packing
    val payable get() = grand - wallet - loyalty
    val savings get() = mrp - items + coupon + deliveryOriginal - delivery
}

class Slot(val id: String, val start: LocalDateTime, val end: LocalDateTime, val enabled: Boolean) {
    val text: String get() = "${fTime(start)} - ${fTime(end)}"
}

val INSTRUCTIONS = listOf("LEAVE_AT_DOOR" to "Leave at the door", "NO_BELL" to "Do not ring the bell", "CALL_ON_ARRIVAL" to "Call on arrival")

fun Store.cartOf(u: User): Cart = u.cart ?: Cart(nextId("CART-"), u, nextId("ORD")).also {
    it.payCode = defaultPayCode(); u.cart = it
    outletFor(u.defaultAddress)?.let { o -> if (!isOpen(o)) it.mode = "SLOT" }
}

fun Store.defaultPayCode() = (seed.paymentOptions.firstOrNull { it.default } ?: seed.paymentOptions.first()).code

fun Store.cartAddress(c: Cart) = c.user.address(c.addressId)
fun Store.cartOutlet(c: Cart) = outletFor(cartAddress(c))

/** The stock or quantity alert of a line, or null when it can be bought as it is. */
fun Store.lineAlert(l: Line): Map<String, Any?>? {
    val (p, k) = packs[l.packId] ?: return alert("INVENTORY", "ITEM_NOT_AVAILABLE", 0, "Item not available", "This item is no longer sold")
    val left = stock[l.packId] ?: 0
    return when {
        left <= 0 -> alert("INVENTORY", "STOCK_NOT_AVAILABLE", 0, "Out of stock", "${p.title} is out of stock")
        l.qty > left -> alert("INVENTORY", "INSUFFICIENT_STOCK", left, "Limited stock", "Only $left of ${p.title} ${k.name} available")
        l.qty > k.max -> alert("MAX_QUANTITY_EXCEEDED", "MAX_QUANTITY_EXCEEDED", k.max, "Quantity limit", "You can buy at most ${k.max} of this item")
        else -> null
    }
}

private fun alert(type: String, status: String, qty: Int, title: String, message: String) =
    obj("alert_type" to type, "status" to status, "quantity" to obj("quantity_number" to qty, "quantity_uom" to "pcs"), "title" to title, "message" to message)

fun Store.slots(now: LocalDateTime = LocalDateTime.now()): List<Pair<LocalDate, List<Slot>>> =
    (0 until cfg.slotDays).map { d ->
        val day = now.toLocalDate().plusDays(d.toLong())
        day to cfg.slotHours.map { h ->
            val start = day.atTime(h, 0)
            Slot("SLOT-${day.format(DateTimeFormatter.BASIC_ISO_DATE)}-%02d".format(h), start, start.plusHours(2), start.isAfter(now.plusHours(1)))
        }
    }

fun Store.slot(id: String?) = slots().flatMap { it.second }.firstOrNull { it.id == id }

/** Coupon rules: the discount of [c] on these lines, or 0 and the reason it does not apply. */
fun Store.couponDiscount(c: SCoupon, u: User, lines: List<Line>): Pair<Long, String?> {
    val base = lines.filter { l -> c.category == null || packs[l.packId]?.let { within(it.first, c.category) } == true }
        .sumOf { l -> (packs[l.packId]?.second?.let { cents(it.price) } ?: 0) * l.qty }
    return when {
        c.newUsersOnly && orders.values.any { it.user == u && it.placedAt != null } -> 0L to "${c.code} is valid on your first order only"
        c.code in u.usedCoupons && c.newUsersOnly -> 0L to "You have already used ${c.code}"
        base < cents(c.minCart) -> 0L to "Add items worth ${rupeeText(cents(c.minCart) - base)} more to use ${c.code}"
        c.type == "PERCENT" -> minOf(base * c.value.toLong() / 100, c.maxDiscount?.let { cents(it) } ?: Long.MAX_VALUE) to null
        else -> minOf(cents(c.value), base) to null
    }
}

fun Store.totals(c: Cart): Totals {
    val live = c.lines.filter { (stock[it.packId] ?: 0) > 0 && packs[it.packId] != null }
    val mrp = live.sumOf { cents(packs[it.packId]!!.second.mrp) * it.qty }
    val items = live.sumOf { cents(packs[it.packId]!!.second.price) * it.qty }
    val coupon = c.coupon?.let { code -> seed.coupons.firstOrNull { it.code == code } }?.let { couponDiscount(it, c.user, live).first } ?: 0
    val empty = live.isEmpty()
    val original = if (empty) 0 else cents(cfg.deliveryFee)
    val delivery = if (items - coupon >= cents(cfg.freeDeliveryAbove)) 0 else original
    val packing = if (empty) 0 else cents(cfg.packingFee)
    val grand = items - coupon + delivery + packing
    val wallet = if (c.useWallet) minOf(c.user.wallet, grand) else 0
    val pointValue = cents(cfg.loyaltyPointValue).coerceAtLeast(1)
    val loyalty = if (c.useLoyalty) minOf(c.user.loyalty * pointValue, grand - wallet) else 0
    val earn = (items - coupon) / 10000 * cfg.loyaltyEarnPer100
    return Totals(mrp, items, coupon, delivery, original, packing, wallet, (loyalty + pointValue - 1) / pointValue, loyalty,
        live.sumOf { it.qty }, live.size, earn)
}

/** Adds [qty] of a pack to the cart (a new line, or more of an existing one). */
fun Store.addLine(c: Cart, ksin: String?, packId: String?, qty: Int) {
    val (p, k) = packs[packId] ?: products[ksin]?.let { it to it.packs.first() } ?: fail(404, "NOT_FOUND", "Product not found", "product_pack_id")
    if (qty <= 0) fail(400, "INVALID_QUANTITY", "Quantity must be at least 1", "quantity")
    if ((stock[k.id] ?: 0) <= 0) fail(400, "OUT_OF_STOCK", "${p.title} is out of stock", "product_pack_id")
    val line = c.lines.firstOrNull { it.packId == k.id }
    if (line != null) line.qty += qty else c.lines += Line(nextId("CL-"), p.ksin, k.id, qty)
    c.changed()
}

fun Store.setQty(c: Cart, lineId: String, qty: Int?) {
    val line = c.lines.firstOrNull { it.id == lineId } ?: fail(404, "NOT_FOUND", "Cart line not found", "cart_line_id")
    if (qty == null || qty < 0) fail(400, "INVALID_QUANTITY", "Invalid quantity", "quantity")
    if (qty == 0) c.lines.remove(line) else line.qty = qty
    c.changed()
}

private fun qtyOf(o: com.google.gson.JsonObject?) = o?.objAt("quantity").let { it.str("quantityNumber") ?: it.str("quantity_number") }?.toIntOrNull()

/** The selection sent by the payment sheet: one main option, plus WALLET / LOYALTY when chosen. */
fun Store.selectPayment(c: Cart, options: List<com.google.gson.JsonObject>) {
    val codes = options.mapNotNull { it.str("code") }
    c.useWallet = "WALLET" in codes && c.user.wallet > 0
    c.useLoyalty = "LOYALTY" in codes && c.user.loyalty > 0
    codes.lastOrNull { code -> seed.paymentOptions.any { it.code == code } }?.let { c.payCode = it }
    c.reserved = false
}

fun registerCheckout(b: Backend) {
    val st = b.store
    fun cart(r: Req): Cart = st.cartOf(r.user)
    fun ready(r: Req): Cart = cart(r).also {
        if (st.cartOutlet(it) == null) fail(400, "ADDRESS_REQUIRED", "Please select a serviceable delivery address", "address_id")
    }
    fun detail(r: Req, c: Cart) = st.cartDetailJson(c, r.q("current_latitude")?.toDoubleOrNull(), r.q("current_longitude")?.toDoubleOrNull())
    fun addAll(r: Req, c: Cart) = r.body.arr("cart_lines").forEach {
        val o = it.asJsonObject
        st.addLine(c, o.str("ksin"), o.str("product_pack_id"), o.str("quantity")?.toIntOrNull() ?: 1)
    }

    b.route("GET", "s/checkout/api/v3/cart") { r -> st.cartJson(cart(r)) }
    b.route("POST", "s/checkout/api/v3/cart") { r -> ready(r).let { addAll(r, it); st.cartJson(it) } }
    b.route("PATCH", "s/checkout/api/v3/cart/{id}/cart-lines/{line}") { r ->
        cart(r).let { st.setQty(it, r.p(1), qtyOf(r.body.objAt("cart_line"))); st.cartJson(it) }
    }
    b.route("GET", "s/checkout/api/v3/cart/detail") { r -> detail(r, cart(r)) }
    b.route("POST", "s/checkout/api/v3/cart/detail") { r -> ready(r).let { addAll(r, it); detail(r, it) } }
    b.route("PATCH", "s/checkout/api/v3/cart/{id}/cart-lines/detail") { r ->
        val c = cart(r)
        r.body.arr("cart_lines").forEach { st.setQty(c, it.asJsonObject.str("cart_line_id").orEmpty(), qtyOf(it.asJsonObject)) }
        detail(r, c)
    }
    b.route("PATCH", "s/checkout/api/v3/cart/{id}/cart-lines/{line}/detail") { r ->
        cart(r).let { st.setQty(it, r.p(1), qtyOf(r.body.objAt("cart_line"))); detail(r, it) }
    }
    b.route("DELETE", "s/checkout/api/v3/cart/{id}/cart_lines/{line}") { r -> cart(r).let { st.setQty(it, r.p(1), 0); detail(r, it) } }
    b.route("POST", "s/checkout/api/v3/cart/{id}/remove-cartlines") { r ->
        val c = cart(r)
        val ids = r.body.arr("cart_line_ids").map { it.asString }.toSet()
        c.lines.removeAll { it.id in ids }; c.changed()
        detail(r, c)
    }
    b.route("DELETE", "s/checkout/api/v2/cart/{id}/clear-cart") { r -> cart(r).let { it.lines.clear(); it.coupon = null; it.changed() }; obj("success" to true) }

    b.route("PATCH", "s/checkout/api/v3/cart/{id}/delivery-slot-modification") { r ->
        val c = cart(r)
        val outlet = st.cartOutlet(c)
        val option = r.s("delivery_option") ?: c.mode
        if (option == "EXPRESS") {
            if (outlet == null || !st.isOpen(outlet)) fail(400, "EXPRESS_NOT_AVAILABLE", "Express delivery is not available right now", "delivery_option")
            c.mode = "EXPRESS"; c.slotId = null
        } else {
            c.mode = "SLOT"
            c.slotId = (st.slot(r.s("slot_id"))?.takeIf { it.enabled } ?: st.slots().flatMap { it.second }.firstOrNull { it.enabled }
                ?: fail(400, "NO_SLOTS", "No delivery slots are available", "slot_id")).id
        }
        c.slotAlert = false; c.changed()
        detail(r, c)
    }

    b.route("PATCH", "s/checkout/api/v3/cart/{id}/delivery-instructions") { r ->
        val c = cart(r)
        val codes = r.body.arr("delivery_instructions").map { it.asString }
        c.instructions.clear(); c.instructions += codes.filter { code -> INSTRUCTIONS.any { it.first == code } }
        obj("delivery_instructions" to st.instructionsJson(c))
    }
    b.route("PATCH", "s/checkout/api/v3/cart/{id}/special-notes") { r ->
        val notes = r.s("special_notes")?.trim()
        if ((notes?.length ?: 0) > 250) fail(400, "NOTES_TOO_LONG", "Notes can have at most 250 characters", "special_notes")
        cart(r).notes = notes?.ifEmpty { null }
        obj("success" to true)
    }
    b.route("PATCH", "s/checkout/api/v3/cart/{id}/shipping-address") { r ->
        val u = r.user
        val a = st.addressOf(u, r.s("address_id") ?: fail(400, "ADDRESS_REQUIRED", "address_id is required", "address_id"))
        if (st.outletFor(a) == null) fail(400, "ADDRESS_NOT_SERVICEABLE", "We do not deliver to this address yet", "address_id")
        st.cartOf(u).moveTo(a, st)
        obj("success" to true)
    }

    b.route("GET", "s/checkout/api/v3/cart/{id}/coupons") { r ->
        val u = r.user
        st.seed.coupons.filter { !(it.newUsersOnly && it.code in u.usedCoupons) }.map {
            obj("coupon_id" to "CPN-${it.code}", "coupon_code" to it.code, "promotion_name" to it.name, "description" to it.description, "tnc" to it.tnc)
        }
    }
    b.route("POST", "s/checkout/api/v3/cart/{id}/coupon") { r ->
        val c = cart(r)
        val code = r.s("coupon_code")?.trim()?.uppercase().orEmpty()
        // A refused code is answered as not eligible, with the reason as the message the coupon field shows.
        val cp = st.seed.coupons.firstOrNull { it.code == code }
            ?: return@route obj("coupon_code" to code, "is_eligible" to false, "message" to "This coupon code is not valid")
        val (off, why) = st.couponDiscount(cp, c.user, c.lines.filter { (st.stock[it.packId] ?: 0) > 0 })
        if (why != null) return@route obj("coupon_code" to cp.code, "is_eligible" to false, "message" to why)
        c.coupon = cp.code; c.changed()
        obj("coupon_code" to cp.code, "description" to "You saved ${rupeeText(off)} with ${cp.code}", "is_eligible" to true,
            "message" to "'${cp.code}' applied")
    }
    b.route("DELETE", "s/checkout/api/v3/cart/{id}/coupons") { r -> cart(r).let { it.coupon = null; it.changed(); detail(r, it) } }

    b.route("POST", "s/checkout/api/v3/cart/re-order") { r ->
        val u = r.user
        val o = st.orders[r.s("order_number")]?.takeIf { it.user == u } ?: fail(404, "NOT_FOUND", "Order not found", "order_number")
        val c = ready(r)
        o.lines.filter { (st.stock[it.packId] ?: 0) > 0 }.ifEmpty { fail(400, "OUT_OF_STOCK", "None of these items is available now", "order_number") }
            .forEach { st.addLine(c, it.ksin, it.packId, it.qty) }
        st.cartJson(c)
    }

    b.route("POST", "s/checkout/api/v3/cart/reservation") { r ->
        val c = cart(r)
        if (c.lines.isEmpty()) fail(400, "CART_EMPTY", "Your cart is empty", "cart_id")
        val outlet = st.cartOutlet(c) ?: fail(400, "ADDRESS_REQUIRED", "Please select a serviceable delivery address", "address_id")
        val slotOk = if (c.mode == "EXPRESS") st.isOpen(outlet) else st.slot(c.slotId)?.enabled == true
        if (!slotOk) { c.slotAlert = true; if (c.mode == "SLOT") c.slotId = null }
        val ok = slotOk && c.lines.none { st.lineAlert(it) != null }
        c.reserved = ok
        obj("cart" to detail(r, c), "is_reservation_success" to ok)
    }

    b.route("POST", "s/checkout/api/v3/payment-options/fetch") { r ->
        val c = cart(r)
        st.selectPayment(c, r.body.arr("selected_payment_options").map { it.asJsonObject })
        detail(r, c)
    }

    b.route("POST", "s/checkout/api/v3/payment/charge") { r ->
        val u = r.user
        val c = st.cartOf(u)
        if (r.s("payment_intent_id") != c.intentId) fail(409, "CART_CHANGED", "Your cart has changed. Please review it and try again.", "payment_intent_id")
        if (!c.reserved) fail(409, "RESERVATION_REQUIRED", "Please review your cart and try again.", "cart_id")
        st.selectPayment(c, r.body.arr("payment_options").map { it.asJsonObject })
        c.reserved = true
        val o = st.createOrder(c)
        obj("customer_name" to u.fullName, "order_number" to o.number, "customer_id" to u.customerId, "psp_order_id" to o.pspOrderId,
            "order_amount" to pc(o.totals.payable), "email_id" to u.email, "phone_number" to obj("number" to u.phone, "country_code" to "+91"),
            "psp_display_metadata" to obj("color" to GREEN, "image_url" to st.img("media/logo.png")))
    }

    b.route("POST", "s/checkout/api/v3/payment/place-order") { r ->
        val u = r.user
        val o = st.orders[r.s("order_number")]?.takeIf { it.user == u } ?: fail(404, "NOT_FOUND", "Order not found", "order_number")
        if (o.placedAt == null) {
            // Online payment goes through the billing service stand-in, which never reports a payment.
            if (o.payCode == "ONLINE" && o.totals.payable > 0)
                fail(402, "PAYMENT_NOT_RECEIVED", "We have not received the payment for this order. Please try again.", "order_number")
            st.place(o)
        }
        val t = o.placedAt!!
        obj("order_number" to o.number, "order_date" to iso(t), "order_formatted_date" to fDateTime(t), "order_amount" to pc(o.totals.payable),
            "total_items" to o.totals.count,
            "loyalty" to listOf(obj("type" to "LOYALTY_EARNED", "price" to pc(o.totals.earn * 100)), obj("type" to "LOYALTY_USED", "price" to pc(o.totals.loyalty))),
            "customer_support_detail" to obj("phone_number" to phoneJson(st.cfg.supportPhone)))
    }
}

// ---- JSON of carts ----

private fun Store.lineItems(l: Line): Map<String, Any?> {
    val (p, k) = packs[l.packId]!!
    val l1 = cat(p.category)?.l1()
    return obj("display_name" to p.title, "primary_image_url" to img(productImage(p)), "ksin" to p.ksin, "pack_name" to k.name,
        "product_pack_id" to k.id, "primary_navigation_category_l0" to (l1?.parent?.name ?: l1?.name), "primary_navigation_category_l1" to l1?.name)
}

/** cart/CartResponse: the light cart of list screens, the cart bar and the badge. */
fun Store.cartJson(c: Cart): Map<String, Any?> {
    val t = totals(c)
    val outlet = cartOutlet(c)
    val recycle = c.recycle.also { c.recycle = false }
    return obj(
        "cart_alerts" to emptyList<Any>(), "cart_adjustments" to emptyList<String>(), "cart_id" to c.id,
        "cart_lines" to c.lines.map { l ->
            val k = packs[l.packId]!!.second
            obj("cart_line_alerts" to listOfNotNull(lineAlert(l)), "cart_line_id" to l.id, "items" to lineItems(l),
                "prices" to listOf(obj("price" to pc(cents(k.price)), "price_override" to false, "total_price" to pc(cents(k.price) * l.qty), "type" to "PRICE_INCL_TAX"),
                    obj("price" to pc(cents(k.mrp)), "price_override" to false, "total_price" to pc(cents(k.mrp) * l.qty), "type" to "MRP")),
                "quantity" to obj("quantity_number" to l.qty, "quantity_uom" to "pcs"))
        },
        "loyalty_balance" to pc(c.user.loyalty * cents(cfg.loyaltyPointValue)), "earned_loyalty_balance" to pc(t.earn * 100),
        "outlet_id" to outlet?.id, "total_items" to t.count, "total_units" to t.units,
        "cart_totals" to listOf("ITEM_TOTAL" to t.items, "MRP_TOTAL" to t.mrp, "SAVINGS_TOTAL" to t.savings, "SHIPPING_TOTAL" to t.delivery,
            "PACKING_TOTAL" to t.packing, "GRAND_TOTAL" to t.grand).map { (type, v) ->
            obj("multiplier" to "1", "final_price" to pc(v), "type" to type, "delivery_fees" to rupeeText(t.delivery), "packing_fees" to rupeeText(t.packing))
        },
        "outlet_info" to outlet?.let { obj("is_offline" to !isOpen(it), "message" to if (isOpen(it)) null else "Store is closed now",
            "description" to "Open ${it.open} - ${it.close}", "shift" to obj("start" to it.open, "end" to it.close)) },
        "delivery_eta_detail" to obj("title" to etaTitle(c), "description" to "${t.units} items"),
        "delivery_methods" to listOf(obj("code" to c.mode, "label" to if (c.mode == "EXPRESS") "Express" else "Scheduled", "description" to etaTitle(c))),
        "order_number" to c.orderNumber, "recycle_cache" to recycle, "address_id" to c.addressId, "language" to "en",
        "delivery_charges_info" to deliveryInfo(t), "distance_from_current_location" to null,
    )
}

private fun Store.etaTitle(c: Cart) =
    if (c.mode == "EXPRESS") "Delivery in ${cfg.expressMinutes} minutes" else slot(c.slotId)?.let { "Delivery ${dayTitle(it.start.toLocalDate())}, ${it.text}" } ?: "Choose a delivery slot"

private fun dayTitle(d: LocalDate) = when (d) {
    LocalDate.now() -> "Today"; LocalDate.now().plusDays(1) -> "Tomorrow"
    else -> d.format(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.ENGLISH))
}

private fun Store.deliveryInfo(t: Totals): Map<String, Any?>? {
    if (t.count == 0) return null
    val free = cents(cfg.freeDeliveryAbove)
    val spent = t.items - t.coupon
    return obj("achieved_percentage" to (spent * 100 / free).coerceIn(0, 100).toInt(),
        "title" to block(lbl(if (spent >= free) "Yay! You get free delivery" else "Add ${rupeeText(free - spent)} more for free delivery", GREEN)),
        "background_color" to bg("#ECFDF3"))
}

fun Store.instructionsJson(c: Cart) = INSTRUCTIONS.map { (code, label) ->
    obj("code" to code, "label" to label, "icon_url" to img("media/${code.lowercase()}.png"), "is_selected" to (code in c.instructions))
}

private fun Store.deliveryMethods(c: Cart, open: Boolean): List<Map<String, Any?>> {
    val group = "DG-${c.id}"
    val express = obj("delivery_group_id" to group, "delivery_option_id" to "EXPRESS", "delivery_option" to "EXPRESS", "code" to "EXPRESS",
        "title" to block(lbl("Express delivery")), "description" to block(lbl(if (open) "In ${cfg.expressMinutes} minutes" else "Store is closed now", GREY, "REGULAR")),
        "is_selected" to (c.mode == "EXPRESS"), "is_enabled" to open, "display_slots" to false,
        "date_wise_slots" to listOf(obj("title" to block(lbl("Today")), "is_selected" to true, "delivery_slots" to listOf(
            obj("slot_id" to "EXPRESS", "is_selected" to (c.mode == "EXPRESS"), "is_enabled" to open, "description" to "In ${cfg.expressMinutes} minutes")))))
    val days = slots()
    val chosenDay = slot(c.slotId)?.start?.toLocalDate()
    val scheduled = obj("delivery_group_id" to group, "delivery_option_id" to "SLOT", "delivery_option" to "SLOT", "code" to "SLOT",
        "title" to block(lbl("Scheduled delivery")), "description" to block(lbl(slot(c.slotId)?.let { "${dayTitle(it.start.toLocalDate())}, ${it.text}" } ?: "Pick a time that suits you", GREY, "REGULAR")),
        "is_selected" to (c.mode == "SLOT"), "is_enabled" to days.any { d -> d.second.any { it.enabled } }, "display_slots" to true,
        "date_wise_slots" to days.map { (day, list) ->
            obj("title" to block(lbl(dayTitle(day))), "is_selected" to (day == (chosenDay ?: days.firstOrNull { d -> d.second.any { it.enabled } }?.first)),
                "delivery_slots" to list.map { obj("slot_id" to it.id, "is_selected" to (c.mode == "SLOT" && it.id == c.slotId), "is_enabled" to it.enabled, "description" to it.text) })
        })
    return listOf(express, scheduled)
}

/** cartV3/NewCartDetailsV3Response: the checkout page. */
fun Store.cartDetailJson(c: Cart, curLat: Double?, curLng: Double?): Map<String, Any?> {
    val t = totals(c)
    val address = cartAddress(c)
    val outlet = outletFor(address)
    val open = outlet?.let { isOpen(it) } ?: true
    val lineAlerts = c.lines.associate { it.id to lineAlert(it) }
    val slotAlert = if (c.slotAlert) listOf(alert("SLOT", "SLOT_NOT_AVAILABLE", 0, "Slot not available",
        "The selected delivery slot is no longer available. Please choose another one.")) else emptyList()
    val coupon = seed.coupons.firstOrNull { it.code == c.coupon }
    fun row(title: String, amount: List<Map<String, Any?>>, info: Map<String, Any?>? = null) =
        obj("title" to block(lbl(title, DARK, "REGULAR")), "amount" to block(*amount.toTypedArray()), "additional_info" to info)
    val totalsRows = mutableListOf(row("Items total", listOfNotNull(if (t.mrp > t.items) money(t.mrp, GREY, "REGULAR", true) else null, money(t.items))))
    if (t.coupon > 0) totalsRows += row("Coupon discount (${c.coupon})", listOf(money(-t.coupon, GREEN)))
    totalsRows += row("Delivery fee", if (t.delivery == 0L && t.deliveryOriginal > 0) listOf(money(t.deliveryOriginal, GREY, "REGULAR", true), lbl("FREE", GREEN)) else listOf(money(t.delivery)),
        obj("additional_info_header_title" to block(lbl("Delivery fee")), "additional_info_details" to listOf(
            obj("title" to block(lbl("Delivery fee", DARK, "REGULAR")), "description" to block(lbl("Free on orders above ${rupeeText(cents(cfg.freeDeliveryAbove))}", GREY, "REGULAR")),
                "amount" to block(money(t.deliveryOriginal))))))
    totalsRows += row("Packing fee", listOf(money(t.packing)))
    if (t.wallet > 0) totalsRows += row("Wallet used", listOf(money(-t.wallet, GREEN)))
    if (t.loyalty > 0) totalsRows += row("Loyalty points used (${t.loyaltyPoints})", listOf(money(-t.loyalty, GREEN)))
    val far = if (address != null && curLat != null && curLng != null) km(curLat, curLng, address.lat, address.lng) else null
    val inCart = c.lines.map { it.ksin }.toSet()
    val recommended = seed.products.filter { p -> p.ksin !in inCart && c.lines.any { l -> products[l.ksin]?.category?.let { cat(it)?.l1() } == cat(p.category)?.l1() } }
        .ifEmpty { seed.products.filter { it.ksin !in inCart } }.filter { p -> (stock[defaultPack(p).id] ?: 0) > 0 }.take(6)
    val allowed = c.lines.isNotEmpty() && lineAlerts.values.all { it == null } && outlet != null && open && slotAlert.isEmpty() &&
        (c.mode == "EXPRESS" || slot(c.slotId)?.enabled == true)
    val redeem = listOf(Triple("WALLET", c.user.wallet, t.wallet), Triple("LOYALTY", c.user.loyalty * cents(cfg.loyaltyPointValue), t.loyalty))
    return obj(
        "cart_id" to c.id, "address" to address?.let { obj("address_id" to it.id, "full_address" to it.full(), "name" to it.name, "type" to it.type) },
        "order_number" to c.orderNumber, "address_id" to c.addressId, "outlet_id" to outlet?.id, "recycle_cache" to false,
        "payment_intent_id" to c.intentId, "language" to "en", "is_external_pgcall_required" to (c.payCode == "ONLINE" && t.payable > 0),
        "total_units" to t.units, "total_items" to t.count,
        "total_savings" to if (t.savings > 0) obj("title" to block(lbl("You are saving ${rupeeText(t.savings)} on this order", GREEN)), "background_color" to bg("#ECFDF3")) else null,
        "delivery_eta_detail" to obj("title" to block(lbl(if (open) etaTitle(c) else "Store is closed now")),
            "description" to block(lbl(if (open) "Shipment of ${t.units} item${if (t.units == 1) "" else "s"}" else "Opens at ${outlet?.open}", GREY, "REGULAR")), "background_color" to bg("#FFFFFF")),
        "cart_lines" to c.lines.map { l ->
            val k = packs[l.packId]!!.second
            obj("cart_line_alerts" to listOfNotNull(lineAlerts[l.id]), "cart_line_id" to l.id, "quantity" to obj("quantity_number" to l.qty, "quantity_uom" to "pcs"),
                "items" to lineItems(l), "is_out_of_stock" to ((stock[l.packId] ?: 0) <= 0), "is_free_product_promotion" to false,
                "amount" to block(*listOfNotNull(if (k.mrp > k.price) money(cents(k.mrp) * l.qty, GREY, "REGULAR", true) else null, money(cents(k.price) * l.qty)).toTypedArray()))
        },
        "delivery_methods" to if (outlet != null) deliveryMethods(c, open) else emptyList(),
        "delivery_instructions" to obj("title" to block(lbl("Add Delivery Partner Instructions")), "delivery_instructions_options" to instructionsJson(c)),
        "special_notes" to c.notes, "promise_id" to null,
        "applied_coupon" to coupon?.let { obj("title" to block(lbl("'${it.code}' applied", GREEN)),
            "description" to block(lbl(if (t.coupon > 0) "You saved ${rupeeText(t.coupon)}" else couponDiscount(it, c.user, c.lines).second ?: "", GREY, "REGULAR"))) },
        "redeemable_payment_options" to redeem.map { (code, balance, used) ->
            val selected = if (code == "WALLET") c.useWallet else c.useLoyalty
            obj("is_selected" to selected, "is_enabled" to (balance > 0), "code" to code, "payment_option_id" to "RPO-$code", "payment_attribute" to null,
                "title" to block(lbl(if (code == "WALLET") "Wallet" else "Loyalty points")),
                "description" to block(lbl(if (code == "WALLET") "Balance ${rupeeText(balance)}" else "${c.user.loyalty} points (${rupeeText(balance)})", GREY, "REGULAR")),
                "amount" to block(money(if (selected) used else 0)))
        },
        "terms_and_conditions" to listOf(obj("title" to "Prices include all taxes.", "replace_currency_symbol" to false),
            obj("title" to "Orders can be cancelled until they are packed.", "replace_currency_symbol" to false)),
        "cart_totals" to totalsRows, "cart_alerts" to slotAlert, "alerts" to slotAlert,
        "payment_modes" to obj("payment_info" to block(lbl("Pay using")), "payment_options" to seed.paymentOptions.map {
            obj("code" to it.code, "payment_option_id" to it.id, "payment_attribute" to null, "title" to block(lbl(it.title)),
                "description" to block(lbl(it.description, GREY, "REGULAR")), "is_enabled" to true, "is_selected" to (it.code == c.payCode),
                "background_color" to bg("#FFFFFF"))
        }),
        "net_amount_payable" to obj("title" to block(lbl("To pay")), "description" to block(lbl("Incl. of all taxes", GREY, "REGULAR")), "amount" to block(money(t.payable))),
        "pay_cta_amount_info" to rupee(t.payable).let { obj("text" to it.first, "decimal_text" to it.second, "replace_currency_symbol" to true) },
        "delivery_charges_info" to deliveryInfo(t), "is_checkout_allowed" to allowed,
        "outlet_info" to obj("is_offline" to (outlet != null && !open), "title" to block(lbl(if (open) outlet?.name ?: "" else "Store is closed now")),
            "description" to block(lbl(outlet?.let { "Open ${it.open} - ${it.close}" } ?: "", GREY, "REGULAR")), "icon_details" to null, "background_color" to bg("#FFF4E5")),
        "recommended_items" to obj("title" to block(lbl("You might also like")), "items" to recommended.map { p ->
            val l1 = cat(p.category)?.l1()
            obj("ksin" to p.ksin, "brand_id" to p.brand, "brand_name" to brands[p.brand]?.name, "packs_count" to p.packs.size,
                "department_category_id" to l1?.parent?.id, "product_title" to p.title, "freshness_badge" to p.badge,
                "primary_navigation_category_l0" to (l1?.parent?.name ?: l1?.name), "primary_navigation_category_l1" to l1?.name,
                "pack_list" to p.packs.map { k -> obj("product_pack_id" to k.id, "display_name" to k.name, "media" to obj("images" to listOf(obj("url" to img(productImage(p))))),
                    "amount" to block(money(cents(k.price))), "unit_price" to pc(cents(k.price)), "mrp" to pc(cents(k.mrp)), "discounts" to discounts(k),
                    "product_url" to "product/${p.ksin}") })
        }),
        "distance_from_current_location" to far?.takeIf { it > 1.0 }?.let {
            obj("background_color" to bg("#FFF4E5"), "title" to block(lbl("You are %.1f km away from your delivery address".format(it), RED)),
                "description" to block(lbl("Please check the address before placing the order", GREY, "REGULAR")))
        },
    )
}
