package backend

import java.security.SecureRandom
import java.time.LocalDateTime
import java.util.UUID

// Login, profile, addresses, maps, outlets, wallet, loyalty and referral.

private val random = SecureRandom()

fun registerAccount(b: Backend) {
    val st = b.store

    b.route("POST", "s/authn/api/v1/otp-generate") { r ->
        val phone = phoneOf(r)
        val code = (1..st.cfg.otpDigits).joinToString("") { random.nextInt(10).toString() }
        st.otps[phone] = Otp(code, System.currentTimeMillis())
        // In this stub the OTP is only printed to standard output; no SMS is sent to the phone.
        println("[backend] SMS to +91$phone: $code is your OTP to log in. It is valid for 10 minutes.")
        obj("success" to true)
    }

    b.route("POST", "s/authn/api/v2/otp-validate") { r ->
        val phone = phoneOf(r)
        val otp = st.otps[phone]
        val given = r.s("otp")?.trim()
        when {
            otp == null || System.currentTimeMillis() - otp.issuedAt > 10 * 60_000 ->
                fail(400, "OTP_EXPIRED", "OTP has expired. Please request a new one.", "OTP")
            otp.attempts >= 5 -> fail(429, "TOO_MANY_ATTEMPTS", "Too many wrong attempts. Please request a new OTP.", "OTP")
            given != otp.code -> { otp.attempts++; fail(400, "INVALID_OTP", "Incorrect OTP. Please try again.", "OTP") }
        }
        st.otps.remove(phone)
        val isNew = phone !in st.users
        val u = st.users[phone] ?: st.newUser(phone)
        val token = UUID.randomUUID().toString()
        st.sessions[token] = u
        val address = u.defaultAddress
        val outlet = st.outletFor(address)
        obj(
            "token" to token, "is_customer" to true, "first_name" to u.firstName.ifBlank { null },
            "last_name" to u.lastName.ifBlank { null }, "email" to u.email, "profile_picture" to null,
            "is_new_customer" to isNew, "show_cta_banner" to false, "full_name" to u.fullName.ifBlank { null },
            "customer_id" to u.customerId, "customer_group" to "REGULAR", "is_callback_registered" to false,
            "outlet_id" to outlet?.id, "address_id" to address?.id, "language" to "en",
            "is_eligible_for_campaign" to st.eligibleForReferral(u), "is_address_available" to u.addresses.isNotEmpty(),
            "is_serviceable" to (outlet != null),
        )
    }

    b.route("POST", "s/authn/api/v1/logout") { r ->
        r.sessionToken?.let { st.sessions.remove(it) }
        obj("success" to true)
    }

    b.route("POST", "s/accounts/api/v1/user/fcm-info") { r -> r.user.fcmToken = r.s("fcm_id"); obj("success" to true) }

    b.route("GET", "s/accounts/api/v1/user/profile") { r ->
        val u = r.user
        val placed = st.orders.values.filter { it.user == u && it.placedAt != null && it.status != "CANCELLED" }
        val wallet = st.walletJson(u)
        obj(
            "customer_details" to obj("full_name" to u.fullName, "phone_number" to obj("number" to u.phone, "country_code" to "+91")),
            "wallet_details" to wallet,
            "loyalty_details" to obj("balance_points" to u.loyalty),
            "savings_details" to obj("total_orders_count" to placed.size, "total_order_savings" to pc(placed.sumOf { it.totals.savings })),
        )
    }

    b.route("GET", "s/accounts/api/v1/user") { r ->
        val u = r.user
        obj("customer_id" to u.customerId, "full_name" to u.fullName.ifBlank { null }, "first_name" to u.firstName.ifBlank { null },
            "last_name" to u.lastName.ifBlank { null },
            "phone_number" to obj("number" to u.phone, "country_code" to "+91"), "email" to u.email, "gender" to u.gender,
            "date_of_birth" to u.dob)
    }

    b.route("PATCH", "s/accounts/api/v1/user") { r ->
        val u = r.user
        val email = r.s("email_id")?.trim()
        if (!email.isNullOrEmpty() && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email))
            fail(400, "INVALID_EMAIL", "Please enter a valid email address", "email_id")
        r.s("first_name")?.let { if (it.isBlank()) fail(400, "INVALID_NAME", "Please enter your name", "first_name"); u.firstName = it.trim() }
        r.s("last_name")?.let { u.lastName = it.trim() }
        if (email != null) u.email = email.ifEmpty { null }
        r.s("gender")?.let { u.gender = it }
        r.s("date_of_birth")?.let { u.dob = it }
        obj("success" to true)
    }

    b.route("GET", "s/accounts/api/v1/user/preferences") { r ->
        val u = r.user
        val a = u.defaultAddress
        obj("outlet_id" to (u.prefs.first ?: st.outletFor(a)?.id), "address_id" to (u.prefs.second ?: a?.id), "city_id" to u.prefs.third)
    }
    b.route("POST", "s/accounts/api/v1/user/preferences") { r ->
        r.user.prefs = Triple(r.s("outlet_id"), r.s("address_id"), r.s("city_id")); obj("success" to true)
    }

    b.route("GET", "s/accounts/api/v2/outlets") { r ->
        val lat = r.q("latitude")?.toDoubleOrNull(); val lng = r.q("longitude")?.toDoubleOrNull()
        if (lat == null || lng == null) fail(400, "INVALID_LOCATION", "Latitude and longitude are required", "location")
        st.outletsAt(lat, lng).map { st.outletJson(it) }
    }

    // ---- Addresses ----
    b.route("GET", "s/accounts/api/v2/addresses") { r -> r.user.let { u -> u.addresses.map { st.addressJson(u, it) } } }

    b.route("POST", "s/accounts/api/v2/addresses") { r ->
        val u = r.user
        val a = Address(st.nextId("ADDR-"), u.phone)
        st.fillAddress(a, r, creating = true)
        u.addresses += a
        st.savedAddress(u, a, r.body.bool("update_preference") == true || u.defaultAddressId == null)
    }

    b.route("GET", "s/accounts/api/v2/addresses/{id}") { r -> st.addressJson(r.user, st.addressOf(r.user, r.p(0))) }

    b.route("PUT", "s/accounts/api/v2/addresses/{id}") { r ->
        val u = r.user
        val a = st.addressOf(u, r.p(0))
        st.fillAddress(a, r, creating = false)
        st.savedAddress(u, a, r.body.bool("update_preference") == true)
    }

    b.route("DELETE", "s/accounts/api/v2/addresses/{id}") { r ->
        val u = r.user
        val a = st.addressOf(u, r.p(0))
        u.addresses.remove(a)
        if (u.defaultAddressId == a.id) u.defaultAddressId = null
        u.cart?.let { if (it.addressId == a.id) it.addressId = u.defaultAddressId }
        obj("success" to true)
    }

    // ---- Maps: place search, place details, reverse geocoding ----
    b.route("GET", "s/accounts/api/v3/maps/search") { r ->
        val q = r.q("q")?.trim()?.lowercase().orEmpty()
        val hits = if (q.length < 2) emptyList() else st.seed.places.filter {
            q.split(Regex("\\s+")).all { w -> "${it.name} ${it.area} ${it.city} ${it.postCode}".lowercase().contains(w) }
        }
        obj("data" to hits.take(10).map {
            obj("display_name" to obj("primary_text" to it.name, "secondary_text" to "${it.area}, ${it.city}, ${it.state}"),
                "geo_location" to null, "place_id" to it.id, "types" to listOf("establishment"))
        }, "source" to st.cfg.mapSource)
    }

    b.route("GET", "s/accounts/api/v2/maps/place") { r ->
        val p = st.seed.places.firstOrNull { it.id == r.q("place_id") } ?: fail(404, "NOT_FOUND", "Place not found", "place_id")
        st.geocodeJson(p.lat, p.lng, null)
    }

    b.route("POST", "s/accounts/api/v2/maps/reverse/fetch") { r ->
        val loc = r.body.objAt("location")
        val lat = loc.str("latitude")?.toDoubleOrNull(); val lng = loc.str("longitude")?.toDoubleOrNull()
        if (lat == null || lng == null) fail(400, "INVALID_LOCATION", "Location is required", "location")
        val cur = r.body.objAt("current_location")
        val cLat = cur.str("latitude")?.toDoubleOrNull(); val cLng = cur.str("longitude")?.toDoubleOrNull()
        st.geocodeJson(lat, lng, if (cLat != null && cLng != null) km(lat, lng, cLat, cLng) else null)
    }

    // ---- Wallet, loyalty, referral ----
    b.route("GET", "s/checkout/api/v1/wallet/balance") { r -> st.walletJson(r.user) }

    b.route("GET", "s/checkout/api/v1/wallet/transactions") { r ->
        val all = r.user.walletTxns.sortedByDescending { it.at }
        val page = r.q("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        obj("metadata" to pageInfo(page, 10, all.size), "transactions" to all.drop((page - 1) * 10).take(10).map {
            obj("amount" to pc(kotlin.math.abs(it.cents)), "date" to "${fDate(it.at)}, ${fTime(it.at)}", "reference_id" to it.ref,
                "text" to if (it.cents >= 0) "Credited" else "Debited", "title" to it.title,
                "type" to if (it.cents >= 0) "POSITIVE" else "NEGATIVE", "expiration" to null,
                "message" to if (it.bucket == "PROMOTIONAL") "Non-withdrawable" else "Withdrawable", "wallet_reference_id" to it.ref)
        })
    }

    b.route("GET", "s/accounts/api/v1/loyalty") { r ->
        val u = r.user
        var balance = 0L
        val history = u.loyaltyTxns.sortedBy { it.at }.map { t ->
            balance += t.points
            obj("transaction_type" to if (t.points >= 0) "CREDIT" else "DEBIT", "transaction_datetime" to iso(t.at),
                "transaction_datetime_formatted" to fDateTime(t.at), "order_number" to t.orderNumber,
                "transaction_points" to kotlin.math.abs(t.points).toString(), "balance_points_after_transaction" to balance.toString(),
                "message" to t.message)
        }.reversed()
        obj("balance_points" to u.loyalty.toString(), "transaction_history" to history, "terms_and_conditions" to listOf(
            "Earn ${st.cfg.loyaltyEarnPer100} point for every ₹100 spent on delivered orders.",
            "1 point is worth ${rupeeText(cents(st.cfg.loyaltyPointValue))} at checkout.",
            "Points used on a cancelled order are returned."))
    }

    b.route("GET", "s/accounts/api/v1/campaigns") { r ->
        val u = r.user
        val code = referralCode(u)
        val reward = rupeeText(cents(st.cfg.referralReward))
        val now = LocalDateTime.now()
        obj("campaign_id" to "CAMP-REFERRAL", "coupon" to obj("type" to "REFERRAL", "coupon_code" to code),
            "start_date" to fDate(now.minusDays(30)), "end_date" to fDate(now.plusDays(60)),
            "share_message" to st.cfg.shareMessage.replace("{code}", code).replace("{reward}", reward),
            "is_eligible_for_campaign" to st.eligibleForReferral(u),
            "content" to obj("title" to "Refer & earn $reward", "sub_title" to "Invite your friends",
                "description" to "Your friend gets $reward in the wallet when they apply your code, and so do you."),
            "terms_conditions" to obj("title" to "How it works", "description" to listOf(
                obj("text" to "Share your code $code with a friend", "image_url" to null),
                obj("text" to "Your friend applies it before the first order", "image_url" to null),
                obj("text" to "You both get $reward in your wallets", "image_url" to null))))
    }

    b.route("POST", "s/accounts/api/v1/campaigns/apply") { r ->
        val u = r.user
        val code = r.s("coupon_code")?.trim()?.uppercase().orEmpty()
        val referrer = st.users.values.firstOrNull { referralCode(it) == code }
        if (referrer == null || referrer == u) fail(400, "INVALID_REFERRAL_CODE", "Invalid referral code", "coupon_code")
        if (!st.eligibleForReferral(u)) fail(400, "NOT_ELIGIBLE", "A referral code can be applied only once, before your first order", "coupon_code")
        val reward = cents(st.cfg.referralReward)
        u.campaignApplied = code
        listOf(u to "Referral reward", referrer to "Referral reward for inviting ${u.fullName.ifBlank { "a friend" }}").forEach { (who, title) ->
            who.walletPromo += reward
            who.walletTxns += WalletTxn(reward, title, LocalDateTime.now(), st.nextId("WT"), "PROMOTIONAL")
        }
        obj("is_eligible" to true, "campaigns_applied_code" to code,
            "campaigns_message" to "${rupeeText(reward)} has been added to your wallet")
    }
}

private fun phoneOf(r: Req): String {
    val n = r.body.objAt("phone_number").str("number")?.filter { it.isDigit() }.orEmpty().takeLast(10)
    if (n.length != 10 || n[0] < '5') fail(400, "INVALID_PHONE", "Please enter a valid 10 digit mobile number", "phone_number")
    return n
}

fun referralCode(u: User) = u.firstName.filter { it.isLetter() }.take(4).uppercase().ifEmpty { "FRND" } + u.customerId.takeLast(4)

fun pageInfo(page: Int, size: Int, total: Int) =
    obj("page_info" to obj("current_page" to page, "page_size" to size, "total_pages" to maxOf(1, (total + size - 1) / size), "total_items" to total))

fun Store.eligibleForReferral(u: User) = u.campaignApplied == null && orders.values.none { it.user == u && it.placedAt != null }

fun Store.addressOf(u: User, id: String) = u.address(id) ?: fail(404, "NOT_FOUND", "Address not found", "address_id")

fun Store.fillAddress(a: Address, r: Req, creating: Boolean) {
    val b = r.body
    b.str("type")?.let { a.type = it.uppercase() }
    b.str("name")?.let { a.name = it }
    b.str("address_line1")?.let { a.line1 = it }
    b.str("address_line2")?.let { a.line2 = it }
    b.str("address_line3")?.let { a.line3 = it }
    b.str("landmark")?.let { a.landmark = it.takeUnless { l -> l == "-" }.orEmpty() }
    b.objAt("city").str("name")?.let { a.city = it }
    b.objAt("state").str("name")?.let { a.state = it }
    b.objAt("country").str("name")?.let { a.country = it }
    b.str("post_code")?.let { a.postCode = it }
    b.objAt("phone_number").str("number")?.let { if (it.isNotBlank()) a.phone = it }
    val geo = b.objAt("geo_info")
    val lat = geo.str("latitude")?.toDoubleOrNull(); val lng = geo.str("longitude")?.toDoubleOrNull()
    if (lat != null && lng != null) { a.lat = lat; a.lng = lng } else if (creating)
        fail(400, "INVALID_LOCATION", "Please pick the address location on the map", "geo_info")
    if (creating && a.line1.isBlank() && a.line3.isBlank()) fail(400, "INVALID_ADDRESS", "Please enter the house or flat number", "address_line1")
    locate(a)
}

/** After a save: with [select] the address becomes the user's delivery address, and the cart follows it. */
fun Store.savedAddress(u: User, a: Address, select: Boolean): Map<String, Any?> {
    val outlet = outletFor(a)
    if (select) {
        u.defaultAddressId = a.id
        if (outlet != null) cartOf(u).moveTo(a, this)
    }
    return addressJson(u, a) + ("recycle_cache" to (select && outlet != null))
}

fun Store.addressJson(u: User, a: Address): Map<String, Any?> {
    val outlet = outletFor(a)
    val full = listOf(a.line1, a.line2, a.line3).filter { it.isNotBlank() }.joinToString(", ")
        .let { f -> if (a.city.isNotBlank() && !f.contains(a.city)) listOf(f, a.city, a.postCode).filter { it.isNotBlank() }.joinToString(", ") else f }
    return obj(
        "address_id" to a.id, "type" to a.type, "is_selected" to (a.id == u.defaultAddressId), "name" to a.name,
        "landmark" to a.landmark, "is_default_shipping_address" to (a.id == u.defaultAddressId),
        "is_default_billing_address" to (a.id == u.defaultAddressId), "address_line1" to a.line1, "address_line2" to a.line2,
        "address_line3" to a.line3, "city" to obj("code" to a.city.take(3).uppercase(), "name" to a.city),
        "geo_info" to obj("latitude" to a.lat.toString(), "longitude" to a.lng.toString()),
        "country" to obj("code" to "IN", "name" to a.country), "state" to obj("code" to a.state.take(2).uppercase(), "name" to a.state),
        "post_code" to a.postCode, "full_address" to full, "phone_number" to obj("number" to a.phone, "country_code" to "+91"),
        "outlet_id" to outlet?.id, "city_id" to outlet?.let { seed.outlets.map { o -> o.city }.distinct().indexOf(it.city) + 1 },
        "recycle_cache" to false, "is_serviceable" to (outlet != null), "zone_short_code" to outlet?.shortName,
    )
}

fun Store.outletJson(o: SOutlet) = obj(
    "address" to obj("address_line1" to o.line1, "address_line2" to o.area, "address_line3" to null, "city" to o.city,
        "city_code" to o.city.take(3).uppercase(), "country" to "India", "country_code" to "IN",
        "geo_location" to obj("latitude" to o.lat, "longitude" to o.lng), "landmark" to null, "municipal" to o.city,
        "post_code" to o.postCode, "state" to o.state, "state_code" to o.state.take(2).uppercase(), "zone_id" to o.shortName),
    "fssai" to obj("fssai_image_url" to img("media/fssai.png"), "fssai_number" to o.fssai),
    "name" to o.name, "outlet_id" to o.id, "short_name" to o.shortName,
)

/** Reverse geocoding over the seed places: the nearest place names the spot; too far from all is refused. */
fun Store.geocodeJson(lat: Double, lng: Double, kmFromCurrent: Double?): Map<String, Any?> {
    val p = nearestPlace(lat, lng)
    val d = p?.let { km(lat, lng, it.lat, it.lng) }
    if (p == null || d!! > 25) fail(400, "LOCATION_NOT_SERVICEABLE", "Location is not serviceable", "location")
    val primary = if (d < 0.3) p.name else "Near ${p.name}"
    return obj(
        "address" to obj("address_line1" to primary, "address_line2" to p.area, "city" to p.city, "city_code" to p.city.take(3).uppercase(),
            "country" to "India", "country_code" to "IN", "geo_location" to obj("latitude" to lat, "longitude" to lng),
            "landmark" to null, "municipal" to p.city, "post_code" to p.postCode, "state" to p.state,
            "state_code" to p.state.take(2).uppercase(), "zone_id" to null),
        "display_name" to obj("primary_text" to primary, "secondary_text" to "${p.area}, ${p.city}, ${p.state} ${p.postCode}"),
        "source" to cfg.mapSource, "types" to listOf("street_address"),
        "distance_from_current_location" to kmFromCurrent?.takeIf { it > 1.0 }?.let { "%.1f km".format(it) },
        "place_id" to p.id,
    )
}

fun Store.walletJson(u: User) = obj(
    "balance" to listOf(obj("amount" to pc(u.wallet), "wallet_bucket" to "CURRENCY")),
    "withdrawable_amount" to obj("amount" to pc(u.walletCash), "wallet_bucket" to "CASH", "title" to "Withdrawable balance",
        "description" to "Refunds of your orders. You can use it on orders or transfer it to your bank account."),
    "non_withdrawable_amount" to obj("amount" to pc(u.walletPromo), "wallet_bucket" to "PROMOTIONAL", "title" to "Non-withdrawable balance",
        "description" to "Cashback and referral rewards. You can use it on orders only."),
)
