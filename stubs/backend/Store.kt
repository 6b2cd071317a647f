package backend

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

// ---- The seed file (stubs/backend/seed.json), read with snake_case keys ----

class Settings(
    val otpDigits: Int = 4, val mapSource: String = "OPENSTREETMAP", val orderStepSeconds: Long = 120,
    val deliveryFee: Double = 30.0, val freeDeliveryAbove: Double = 299.0, val packingFee: Double = 5.0,
    val expressMinutes: Int = 30, val slotHours: List<Int> = listOf(8, 10, 12, 14, 16, 18, 20), val slotDays: Int = 3,
    val loyaltyEarnPer100: Int = 1, val loyaltyPointValue: Double = 1.0, val referralReward: Double = 50.0,
    val supportPhone: String = "8000000000", val shareMessage: String = "",
)
class SOutlet(
    val id: String = "", val name: String = "", val shortName: String = "", val lat: Double = 0.0, val lng: Double = 0.0,
    val radiusKm: Double = 3.0, val open: String = "00:00", val close: String = "23:59", val line1: String = "",
    val area: String = "", val city: String = "", val state: String = "", val postCode: String = "", val fssai: String = "",
)
class SPlace(
    val id: String = "", val name: String = "", val area: String = "", val city: String = "", val state: String = "",
    val postCode: String = "", val lat: Double = 0.0, val lng: Double = 0.0,
)
class SCategory(val id: String = "", val name: String = "", val image: String? = null, val children: List<SCategory> = emptyList())
class SBrand(val id: String = "", val name: String = "", val image: String? = null)
class SPack(val id: String = "", val name: String = "", val mrp: Double = 0.0, val price: Double = 0.0, val stock: Int = 50, val max: Int = 10)
class SProduct(
    val ksin: String = "", val title: String = "", val brand: String = "", val category: String = "", val veg: Boolean = true,
    val badge: String? = null, val description: String = "", val image: String? = null, val packs: List<SPack> = emptyList(),
    val specs: Map<String, String> = emptyMap(),
)
class SCoupon(
    val code: String = "", val name: String = "", val description: String = "", val tnc: String = "", val type: String = "FLAT",
    val value: Double = 0.0, val minCart: Double = 0.0, val maxDiscount: Double? = null, val newUsersOnly: Boolean = false,
    val category: String? = null,
)
class SPayOption(val code: String = "", val id: String = "", val title: String = "", val description: String = "", val default: Boolean = false)
class SOnboard(val id: String = "", val title: String = "", val image: String? = null)
class SWidget(
    val type: String = "", val collection: String? = null, val container: String = "CC1", val style: String = "PP1",
    val title: String? = null, val columns: Int = 1, val rows: Int = 1, val firstRowColumns: Int? = null, val scroll: String = "NONE",
    val showAll: Boolean = false,
)
class SBanner(val id: String = "", val name: String = "", val image: String? = null, val contentId: String = "", val displayMode: String = "PLP")
class SFlash(val title: String = "", val description: String = "", val icon: String? = null, val type: String = "STATIC", val color: String = "#FFF4E5")
class SCms(
    val pages: Map<String, List<SWidget>> = emptyMap(), val banners: Map<String, List<SBanner>> = emptyMap(),
    val categories: Map<String, List<String>> = emptyMap(), val products: Map<String, List<String>> = emptyMap(),
    val brands: Map<String, List<String>> = emptyMap(), val flash: Map<String, SFlash> = emptyMap(),
)
class SAddress(
    val id: String = "", val type: String = "HOME", val name: String = "", val line1: String = "", val line2: String = "",
    val landmark: String = "", val lat: Double = 0.0, val lng: Double = 0.0, val default: Boolean = false,
)
class SOrderLine(val pack: String = "", val qty: Int = 1)
class SOrder(val daysAgo: Long = 1, val status: String = "DELIVERED", val payment: String = "PAY-ON-DELIVERY", val lines: List<SOrderLine> = emptyList())
class SUser(
    val phone: String = "", val firstName: String = "", val lastName: String = "", val email: String? = null,
    val gender: String? = null, val dateOfBirth: String? = null, val walletPromo: Double = 0.0, val walletCash: Double = 0.0,
    val loyaltyPoints: Long = 0, val addresses: List<SAddress> = emptyList(), val orders: List<SOrder> = emptyList(),
)
class Seed(
    val settings: Settings = Settings(), val outlets: List<SOutlet> = emptyList(), val places: List<SPlace> = emptyList(),
    val categories: List<SCategory> = emptyList(), val brands: List<SBrand> = emptyList(), val products: List<SProduct> = emptyList(),
    val coupons: List<SCoupon> = emptyList(), val paymentOptions: List<SPayOption> = emptyList(),
    val onboarding: List<SOnboard> = emptyList(), val trending: List<String> = emptyList(), val cms: SCms = SCms(),
    val users: List<SUser> = emptyList(),
)

// ---- In-memory state ----

/** A catalogue category: level 0 department, 1 (the app's category_id_l1) or 2 (sub-category). */
class Cat(val id: String, val name: String, val image: String?, val level: Int, val parent: Cat?) {
    val children = mutableListOf<Cat>()
    fun l1(): Cat? = if (level == 2) parent else if (level == 1) this else null
}

class Address(val id: String, var phone: String) {
    var type = "HOME"; var name = ""; var line1 = ""; var line2 = ""; var line3 = ""; var landmark = ""
    var lat = 0.0; var lng = 0.0; var city = ""; var state = ""; var country = "India"; var postCode = ""
    fun full() = listOf(line1, line2, line3, landmark, city, postCode).filter { it.isNotBlank() }.joinToString(", ")
}

class WalletTxn(val cents: Long, val title: String, val at: LocalDateTime, val ref: String, val bucket: String)
class LoyaltyTxn(val points: Long, val at: LocalDateTime, val orderNumber: String?, val message: String)

class User(val phone: String, val customerId: String) {
    var firstName = ""; var lastName = ""; var email: String? = null; var gender: String? = null; var dob: String? = null
    val addresses = mutableListOf<Address>()
    var defaultAddressId: String? = null
    var walletPromo = 0L; var walletCash = 0L
    val walletTxns = mutableListOf<WalletTxn>()
    var loyalty = 0L
    val loyaltyTxns = mutableListOf<LoyaltyTxn>()
    var fcmToken: String? = null
    var campaignApplied: String? = null
    var cart: Cart? = null
    var prefs = Triple<String?, String?, String?>(null, null, null)
    val usedCoupons = mutableSetOf<String>()
    val fullName get() = "$firstName $lastName".trim()
    val wallet get() = walletPromo + walletCash
    fun address(id: String?) = addresses.firstOrNull { it.id == id }
    val defaultAddress get() = address(defaultAddressId)
}

class Otp(val code: String, val issuedAt: Long) { var attempts = 0 }

class Store(seedJson: String) {
    val seed: Seed = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        .fromJson(seedJson, Seed::class.java)
    val cfg get() = seed.settings
    var baseUrl = ""
    val sessions = mutableMapOf<String, User>()
    val otps = mutableMapOf<String, Otp>()
    val users = mutableMapOf<String, User>()
    val stock = mutableMapOf<String, Int>()
    val orders = linkedMapOf<String, Order>()
    val cats = linkedMapOf<String, Cat>()
    val products = seed.products.associateBy { it.ksin }
    val packs = seed.products.flatMap { p -> p.packs.map { it.id to (p to it) } }.toMap()
    val brands = seed.brands.associateBy { it.id }
    private var seq = 100000

    fun nextId(prefix: String) = "$prefix${++seq}"

    init {
        fun add(c: SCategory, level: Int, parent: Cat?) {
            val cat = Cat(c.id, c.name, c.image, level, parent)
            cats[c.id] = cat; parent?.children?.add(cat)
            c.children.forEach { add(it, level + 1, cat) }
        }
        seed.categories.forEach { add(it, 0, null) }
        seed.products.forEach { p -> p.packs.forEach { stock[it.id] = it.stock } }
        seed.users.forEach { su ->
            val u = newUser(su.phone)
            u.firstName = su.firstName; u.lastName = su.lastName; u.email = su.email; u.gender = su.gender; u.dob = su.dateOfBirth
            u.walletPromo = cents(su.walletPromo); u.walletCash = cents(su.walletCash); u.loyalty = su.loyaltyPoints
            val joined = LocalDateTime.now().minusDays(30)
            if (u.walletPromo > 0) u.walletTxns += WalletTxn(u.walletPromo, "Welcome cashback", joined, nextId("WT"), "PROMOTIONAL")
            if (u.walletCash > 0) u.walletTxns += WalletTxn(u.walletCash, "Refund credited", joined, nextId("WT"), "CASH")
            if (u.loyalty > 0) u.loyaltyTxns += LoyaltyTxn(u.loyalty, joined, null, "Points credited on sign up")
            su.addresses.forEach { sa ->
                val a = Address(sa.id.ifEmpty { nextId("ADDR-") }, su.phone)
                a.type = sa.type; a.name = sa.name; a.line1 = sa.line1; a.line2 = sa.line2; a.landmark = sa.landmark
                a.lat = sa.lat; a.lng = sa.lng; locate(a)
                u.addresses += a
                if (sa.default) u.defaultAddressId = a.id
            }
            su.orders.forEach { seedOrder(u, it) }
        }
    }

    fun newUser(phone: String): User = User(phone, nextId("CUST-")).also { users[phone] = it }

    fun cat(id: String?): Cat? = cats[id]

    /** A picture URL: seed names like "media/banana.png" are served by this server. */
    fun img(name: String?): String? = name?.let { if (it.startsWith("http")) it else baseUrl + it.trimStart('/') }

    fun outletsAt(lat: Double, lng: Double): List<SOutlet> =
        seed.outlets.filter { km(lat, lng, it.lat, it.lng) <= it.radiusKm }.sortedBy { km(lat, lng, it.lat, it.lng) }

    fun outlet(id: String?) = seed.outlets.firstOrNull { it.id == id }

    fun outletFor(a: Address?) = a?.let { outletsAt(it.lat, it.lng).firstOrNull() }

    /** The time of day that stores' hours are checked at: the setting backend.time (e.g. 23:30), else now. */
    fun clock(): LocalTime = System.getProperty("backend.time")?.let { LocalTime.parse(it) } ?: LocalTime.now()

    fun isOpen(o: SOutlet, at: LocalTime = clock()) = o.open == o.close || !at.isBefore(LocalTime.parse(o.open)) && at.isBefore(LocalTime.parse(o.close))

    /** Fills city, area and post code of [a] from the nearest known place. */
    fun locate(a: Address) {
        val p = nearestPlace(a.lat, a.lng) ?: return
        if (a.city.isBlank()) a.city = p.city
        if (a.state.isBlank()) a.state = p.state
        if (a.postCode.isBlank()) a.postCode = p.postCode
        if (a.line2.isBlank()) a.line2 = p.area
    }

    fun nearestPlace(lat: Double, lng: Double) = seed.places.minByOrNull { km(lat, lng, it.lat, it.lng) }

    fun advanceOrders(steps: Int) {
        orders.values.filter { it.placedAt != null && it.status !in setOf("DELIVERED", "CANCELLED") }
            .forEach { o -> o.placedAt = o.placedAt!!.minusSeconds(cfg.orderStepSeconds * steps); refresh(o) }
    }
}

// ---- Shared helpers: money, labels, dates, distance ----

const val DARK = "#2B2A29"
const val GREEN = "#07A85F"
const val GREY = "#8A8A8A"
const val RED = "#D92D20"

fun cents(rupees: Double): Long = (rupees * 100).roundToLong()

/** PriceCent / Price JSON: cent_amount divided by fraction is the rupee value. */
fun pc(cents: Long) = obj("cent_amount" to cents, "currency" to "INR", "fraction" to 100)

/** "₹48" and ".50" (null for whole rupees), the split the app's DynamicText labels draw. */
fun rupee(cents: Long): Pair<String, String?> {
    val sign = if (cents < 0) "-" else ""
    val c = kotlin.math.abs(cents)
    return "$sign₹${c / 100}" to (if (c % 100 == 0L) null else ".%02d".format(c % 100))
}
fun rupeeText(cents: Long) = rupee(cents).let { it.first + (it.second ?: "") }

fun bg(c0: String, c1: String = c0) = obj("type" to "STATIC", "background_colors" to obj("color_0_hex" to c0, "color_1_hex" to c1))

/** One label of the cart and order screens (CartV3Label / order Label). */
fun lbl(text: String, color: String = DARK, weight: String = "SEMIBOLD", style: String = "NORMAL",
        decimal: String? = null, currency: Boolean = false, background: String? = null) =
    obj("text" to text, "decimal_text" to decimal, "replace_currency_symbol" to currency,
        "style" to obj("text_color" to color, "text_weight" to weight, "text_style" to style, "background_color" to background?.let { bg(it) }))

fun money(cents: Long, color: String = DARK, weight: String = "SEMIBOLD", strike: Boolean = false) =
    rupee(cents).let { lbl(it.first, color, weight, if (strike) "STRIKEOFF" else "NORMAL", it.second, true) }

/** A title / description / amount block: labels plus optional icon and background. */
fun block(vararg labels: Map<String, Any?>, icon: String? = null, background: String? = null) =
    obj("labels" to labels.toList(), "icon_details" to icon?.let { obj("icon_url" to it, "position" to "PREFIX", "icon_type" to "NORMAL") },
        "background_color" to background?.let { bg(it) })

private val dateFmt = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
private val timeFmt = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)
fun fDate(t: LocalDateTime): String = t.format(dateFmt)
fun fTime(t: LocalDateTime): String = t.format(timeFmt)
fun fDateTime(t: LocalDateTime) = obj("date" to fDate(t), "time" to fTime(t))
fun iso(t: LocalDateTime): String = t.withNano(0).toString()

fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = Math.toRadians(1.0)
    val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
    return 2 * 6371 * asin(sqrt(a))
}

fun phoneJson(number: String) = obj("number" to number, "country_code" to "+91", "display_number" to "+91 $number")
