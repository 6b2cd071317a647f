/*
 * Backend stand-in: a small working replacement for the server behind domain/services/ApiInterface.
 * An okhttp MockWebServer with a dispatcher answers every endpoint the app's jobs call, in the JSON
 * shapes of the app's data/model classes, computed from what the app sends and from in-memory state
 * seeded by stubs/backend/seed.json (outlets, places, catalogue, CMS pages, coupons, users ...).
 *
 * Use from a test:  val server = Backend.start(); System.setProperty("api.base.url", server.baseUrl)
 *                   ... server.lastOtp("9876543210") ... server.close()
 * By hand:          main(port) starts it on 127.0.0.1:port and prints the URL (see README).
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.util.zip.CRC32
import java.util.zip.Deflater
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** A refused request: answered with [status] and an error body in the shape utils/CommonMethods parses. */
class ApiError(val status: Int, val code: String, override val message: String, val property: String = "Error") :
    RuntimeException(message)

fun fail(status: Int, code: String, message: String, property: String = "Error"): Nothing =
    throw ApiError(status, code, message, property)

fun obj(vararg pairs: Pair<String, Any?>): MutableMap<String, Any?> = linkedMapOf(*pairs)

/** One incoming call: path parameters, query, JSON body and the session user. */
class Req(val store: Store, private val params: List<String>,
          private val query: Map<String, String>, val body: JsonObject, private val token: String?) {
    fun q(name: String): String? = query[name]?.takeIf { it.isNotEmpty() }
    fun p(i: Int): String = params[i]
    val userOrNull: User? get() = token?.let { store.sessions[it] }
    /** The session user; a call without a valid Bearer token is refused with 401. */
    val user: User get() = userOrNull ?: fail(401, "UNAUTHORIZED", "Your session has expired. Please login again.", "Unauthorized")
    val sessionToken: String? get() = token
    fun s(name: String): String? = body.str(name)
}

fun JsonObject?.str(name: String): String? =
    this?.get(name)?.takeUnless { it is JsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
fun JsonObject?.objAt(name: String): JsonObject? = this?.get(name)?.takeIf { it.isJsonObject }?.asJsonObject
fun JsonObject?.arr(name: String): List<JsonElement> = this?.get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.toList() ?: emptyList()
fun JsonObject?.bool(name: String): Boolean? = this?.get(name)?.takeIf { it.isJsonPrimitive }?.asBoolean

class Backend private constructor(private var server: MockWebServer, val store: Store) : Closeable {
    /** Base URL for the app's `api.base.url` setting, e.g. "http://127.0.0.1:41234/" (ends in "/"). */
    lateinit var baseUrl: String
        private set

    /** The last OTP issued to [phone] (10 digits, without country code), as the SMS gateway would deliver it. */
    fun lastOtp(phone: String): String? = synchronized(store) { store.otps[phone.takeLast(10)]?.code }

    /** Moves every active order [steps] statuses further, as if the delivery time had passed. */
    fun advanceOrders(steps: Int = 1) = synchronized(store) { store.advanceOrders(steps) }

    /** A session token for [phone] (a seed user, or a new one), as a login by OTP would give; for tests that skip the login screen. */
    fun login(phone: String): String = synchronized(store) {
        val u = store.users[phone] ?: store.newUser(phone)
        java.util.UUID.randomUUID().toString().also { store.sessions[it] = u }
    }

    /** Sets the stock of a pack (product_pack_id), e.g. to make a cart line unavailable. */
    fun setStock(packId: String, stock: Int) = synchronized(store) { store.stock[packId] = stock }

    /** Every request received so far (method and path), oldest first. */
    val requests: List<String> get() = synchronized(log) { log.toList() }
    private val log = mutableListOf<String>()

    override fun close() = server.shutdown()

    /** Stops answering: connections to the base URL are refused, as when the network is lost. */
    fun offline() = server.shutdown()

    /** Answers again on the same address after [offline], with the state kept. */
    fun online() {
        val (dispatcher, port) = server.dispatcher to server.port
        server = MockWebServer().also { it.dispatcher = dispatcher; it.start(InetAddress.getByName("127.0.0.1"), port) }
    }

    /** Forgets every session, as when it expires: a call with the old Bearer token is refused with 401. */
    fun expireSessions() = synchronized(store) { store.sessions.clear() }

    private val routes = mutableListOf<Triple<String, Regex, (Req) -> Any?>>()

    /** Registers a handler; `{x}` in [pattern] matches one path segment (a literal segment wins over it). */
    fun route(method: String, pattern: String, handler: (Req) -> Any?) {
        routes += Triple(method, Regex(pattern.replace(Regex("\\{\\w+}"), "([^/]+)")), handler)
        routes.sortBy { it.second.pattern.count { c -> c == '(' } }
    }

    private fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val method = request.method ?: "GET"
        val path = url.encodedPath.trimStart('/')
        synchronized(log) { log += "$method /$path" }
        if (method == "GET" && path.startsWith("media/")) return png(path)
        val body = request.body.readUtf8().let { text ->
            runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: JsonObject()
        }
        val token = request.getHeader("Authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }
        val query = url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" }
        val segments = url.pathSegments.joinToString("/")
        for ((m, regex, handler) in routes) {
            if (m != method) continue
            val match = regex.matchEntire(segments) ?: continue
            val req = Req(store, match.groupValues.drop(1), query, body, token)
            return try {
                val result = synchronized(store) { handler(req) }
                if (verbose) println("[backend] $method /$path -> 200")
                MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json")
                    .setBody(gson.toJson(result ?: obj("success" to true)))
            } catch (e: ApiError) {
                println("[backend] $method /$path -> ${e.status} ${e.code}: ${e.message}")
                error(e.status, e.code, e.message, e.property)
            } catch (e: Exception) {
                println("[backend] $method /$path -> 500 $e")
                e.printStackTrace()
                error(500, "INTERNAL_ERROR", "Something went wrong", "Error")
            }
        }
        println("[backend] $method /$path -> 404 (no such endpoint)")
        return error(404, "NOT_FOUND", "No such endpoint", "Not found")
    }

    private fun error(status: Int, code: String, message: String, property: String) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(
            gson.toJson(obj("errors" to listOf(obj("message" to message, "property" to property, "code" to code, "title" to property))))
        )

    /** Product, banner and category pictures: a small solid PNG whose colour comes from its name. */
    private fun png(path: String): MockResponse {
        val h = path.hashCode()
        val rgb = byteArrayOf((160 + (h and 63)).toByte(), (160 + (h shr 6 and 63)).toByte(), (160 + (h shr 12 and 63)).toByte())
        val size = 48
        val raw = ByteArrayOutputStream()
        repeat(size) { raw.write(0); repeat(size) { raw.write(rgb) } }
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val zipped = ByteArrayOutputStream().apply { val buf = ByteArray(4096); while (!deflater.finished()) write(buf, 0, deflater.deflate(buf)) }.toByteArray()
        val out = ByteArrayOutputStream()
        fun int(v: Int) = out.write(byteArrayOf((v ushr 24).toByte(), (v ushr 16).toByte(), (v ushr 8).toByte(), v.toByte()))
        fun chunk(type: String, data: ByteArray) {
            int(data.size); val td = type.toByteArray() + data; out.write(td)
            int(CRC32().apply { update(td) }.value.toInt())
        }
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        chunk("IHDR", ByteArrayOutputStream().apply {
            write(byteArrayOf(0, 0, 0, size.toByte(), 0, 0, 0, size.toByte(), 8, 2, 0, 0, 0))
        }.toByteArray())
        chunk("IDAT", zipped)
        chunk("IEND", ByteArray(0))
        return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(out.toByteArray()))
    }

    companion object {
        val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
        private val verbose = System.getProperty("backend.log") == "true"

        /**
         * Starts the stand-in on 127.0.0.1 ([port] 0 = a free one) with the seed file [seed]
         * (default: system property `backend.seed`, else stubs/backend/seed.json found from the
         * working directory upwards).
         */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, seed: File = seedFile()): Backend {
            val server = MockWebServer()
            if (!verbose) java.util.logging.Logger.getLogger(MockWebServer::class.java.name).level = java.util.logging.Level.WARNING
            val backend = Backend(server, Store(seed.readText()))
            registerAccount(backend)
            registerCatalog(backend)
            registerCheckout(backend)
            registerOrders(backend)
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = backend.dispatch(request)
            }
            // A free port picked here, not 0: MockWebServer reuses the address of a given port only, so online() can bind it again
            server.start(InetAddress.getByName("127.0.0.1"), port.takeIf { it != 0 } ?: java.net.ServerSocket(0).use { it.localPort })
            backend.baseUrl = "http://127.0.0.1:${server.port}/"
            backend.store.baseUrl = backend.baseUrl
            return backend
        }

        fun seedFile(): File {
            System.getProperty("backend.seed")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/backend/seed.json")
                if (f.exists()) return f
                dir = dir.parentFile
            }
            error("stubs/backend/seed.json not found; set -Dbackend.seed=PATH")
        }
    }
}

/** Starts the stand-in by hand: `main [port]` (default 8080), then prints its base URL. */
fun main(args: Array<String>) {
    val server = Backend.start(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend stand-in listening on ${server.baseUrl} (OTP codes are printed here). Ctrl-C stops it.")
    Runtime.getRuntime().addShutdownHook(Thread { server.close() })
    Thread.currentThread().join()
}
