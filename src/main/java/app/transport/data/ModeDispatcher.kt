/*
 * Serves as one callback object whose constructor mode picks the behaviour of each interface
 * method. apply runs a transport-context query, a non-empty cursor check or a UTF-8 report
 * encoding. b forwards an item to one listener method, and c switches on features when enabled is
 * true. d parses one JSON object into a library, file, thread or image record, and falls back to
 * b_2.a for other modes. Mode 2 creates a mode-4 instance to parse its frames, so d's modes call
 * into each other; no state is shared between calls.
 */
package app.transport.data

import A7.K_2
import A7.O_2
import A7.S
import A7.x0_2
import A7.y0_2

import C5.i

import G2.t_2
import G2.u_2

import N4.A_2
import N4.E_2
import N4.F_2
import N4.J_2
import N4.r_2
import N4.w_2

import O4.m_2
import O4.o_2

import U4.j_2

import V4.e_2
import V4.g_2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.JsonReader

import c5.B
import c5.n_2
import c5.q
import c5.y_2

import com.google.firebase.datatransport.TransportRegistrar
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils

import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import org.json.JSONException

import q2.v_2

import s5.d_2

import s7.c_2

/**
 * Bundles several small callbacks; [mode] selects which behaviour each method runs.
 */
class ModeDispatcher(val mode: Int) : i, d_2, u_2, c_2, n_2 {
    /**
     * Ignores mode and returns whatever TransportRegistrar.a builds from the container.
     */
    override fun a(container: K_2): Any = TransportRegistrar.a(container)

    /**
     * The argument's expected type depends on mode: a SQLiteDatabase for 5, a Cursor for 6 and an
     * x0_2 for every other value; a wrong pairing fails at the cast with ClassCastException.
     */
    override fun apply(o: Any): Any {
        when (mode) {
            5 -> {
                // The join with events keeps only contexts that at least one event row references,
                // and DISTINCT stops a context with many events from appearing more than once.
                val cursor = (o as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf()
                )
                val arrayList: ArrayList<Any?>
                try {
                    arrayList = ArrayList()
                    while (cursor.moveToNext()) {
                        // Columns are read by position in the SELECT: 1 is backend_name, 2 is
                        // priority (converted by F5.a_2.b) and 3 is extras, so reordering the
                        // query's columns would break these reads.
                        val builder: v_2 = v5.i.a()
                        builder.u(cursor.getString(1))
                        builder.z(F5.a_2.b(cursor.getInt(2)))
                        val string = cursor.getString(3)
                        // A null extras column stays null rather than being decoded; otherwise the
                        // stored text is Base64-decoded with default flags.
                        builder.b = if (string == null) null else Base64.decode(string, 0)
                        arrayList.add(builder.d())
                    }
                } finally {
                    // Closing in finally releases the cursor even when a row's builder step
                    // throws, and in that case the exception propagates and no partial list is
                    // returned.
                    cursor.close()
                }
                return arrayList
            }

            // True for any result with one or more rows; the cursor is not moved or closed here.
            6 -> return ((o as Cursor).count > 0)
            else -> {
                val report = o as x0_2
                // Any mode other than 5 or 6 ends up here, so the caller must pass an x0_2; the
                // text from b_2.a.s is returned as UTF-8 bytes.
                return b_2.a.s(report).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    /**
     * flag is never read; modes 8 to 11 pass item to a, f or e, or call b without it, and any
     * other mode calls d.
     */
    override fun b(listener: t_2, item: G2.v_2, flag: Boolean) {
        when(mode){
            8 ->{
                listener.a(item)
            }
            9 ->{
                listener.f(item)
            }
            10 ->{
                listener.e(item)
            }
            11 ->{
                listener.b()
            }
            else ->{
                listener.d()
            }
        }
    }

    /**
     * Every branch does nothing when enabled is false, so calling with false is a no-op for all
     * modes. Most branches first ask h5.a_2.b about a class and return early when it reports true,
     * then hand any Throwable to h5.a_2.a instead of letting it escape.
     */
    override fun c(enabled: Boolean) {
        when(mode){
            15 ->{
                // Both conditions must hold; the three registrations then pair m_2 instances with
                // the crash, error and ANR report kinds in that order.
                if (enabled && J_2.c()) {
                    val q1 = q.CrashReport
                    c5.t_2.a(m_2(19), q1)
                    val q3 = q.ErrorReport
                    c5.t_2.a(m_2(20), q3)
                    val q4 = q.AnrReport
                    c5.t_2.a(m_2(21), q4)
                }
            }
            16 ->{
                if (enabled && !h5.a_2.b(o_2::class.java)) {
                    try {
                        // The n_2 instance is added to y_2.e before y_2.d runs, so the call can
                        // see it.
                        y_2.e.add(O4.n_2())
                        y_2.d()
                    } catch (th: Throwable) {
                        h5.a_2.a(th, o_2::class.java)
                    }
                }
            }
            17 ->{
                if (enabled) {
                    r_2.m = true
                }
            }
            18 ->{
                if (enabled) {
                    r_2.n = true
                }
            }
            19 ->{
                if (enabled) {
                    r_2.o = true
                }
            }
            20 ->{
                if (enabled && !h5.a_2.b(P4.a_2::class.java)) {
                    try {
                        try {
                            // The inner catch logs an Exception from scheduling under the "P4.a"
                            // tag, while the outer catch reports any other Throwable against
                            // P4.a_2.
                            r_2.c().execute(B5.a_2(5))
                        } catch (e: Exception) {
                            c5.J_2.F("P4.a", e)
                        }
                    } catch (th2: Throwable) {
                        h5.a_2.a(th2, P4.a_2::class.java)
                    }
                }
            }
            21 ->{
                if (enabled) {
                    if (h5.a_2.b(g_2::class.java)) {
                        return
                    }
                    try {
                        // g_2.a.a() runs first so that the c and d checks below see whatever it
                        // fills in.
                        g_2.a.a()
                        val set: HashSet<*>? = g_2.c
                        // b ends false only when both c and d are null or empty; for example, an
                        // empty c with one entry in d still reaches the line setting b to true.
                        if (set == null || set.isEmpty()) {
                            val map: HashMap<*, *>? = g_2.d
                            if (map == null || map.isEmpty()) {
                                g_2.b = false
                                return
                            }
                        }
                        g_2.b = true
                    } catch (th3: Throwable) {
                        h5.a_2.a(th3, g_2::class.java)
                    }
                }
            }
            22 ->{
                if (enabled) {
                    try {
                        // The request is a GET to "/cloudbridge_settings" followed by r_2.b(),
                        // with the w_2 bundle attached.
                        val bundle = w_2(1)
                        val request = A_2(
                            null,
                            "/cloudbridge_settings" + r_2.b(),
                            null,
                            E_2.GET,
                            bundle
                        )
                        // The request is logged before request.d() runs, so it appears in the log
                        // even if sending later fails.
                        B.d.w(
                            F_2.APP_EVENTS,
                            "Q4.e",
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            *arrayOf<Any>(request)
                        )
                        request.d()
                    } catch (e: JSONException) {
                        val logger = B.d
                        val details = Ca.u_2.A(e)
                        logger.w(
                            F_2.APP_EVENTS,
                            "Q4.e",
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            *arrayOf<Any>(details)
                        )
                    }
                }
            }
            23 ->{
                if (enabled) {
                    if (h5.a_2.b(Z4.b_2::class.java)) {
                        return
                    }
                    try {
                        // The flag is set before a.b() runs, so the flag stays true even if that
                        // call throws.
                        Z4.b_2.b = true
                        Z4.b_2.a.b()
                    } catch (th4: Throwable) {
                        h5.a_2.a(th4, Z4.b_2::class.java)
                    }
                }
            }
            24 ->{
                if (enabled) {
                    if (h5.a_2.b(X4.g_2::class.java)) {
                        return
                    }
                    try {
                        c5.J_2.P(B5.a_2(11))
                    } catch (th5: Throwable) {
                        h5.a_2.a(th5, X4.g_2::class.java)
                    }
                }
            }
            25 ->{
                if (enabled) {
                    if (h5.a_2.b(T4.b_2::class.java)) {
                        return
                    }
                    try {
                        T4.b_2.b = true
                        T4.b_2.a.a()
                    } catch (th6: Throwable) {
                        h5.a_2.a(th6, T4.b_2::class.java)
                    }
                }
            }
            26 ->{
                if (enabled) {
                    if (h5.a_2.b(j_2::class.java)) {
                        return
                    }
                    try {
                        // j_2.b is set to true before j_2.a() runs.
                        j_2.b.set(true)
                        j_2.a()
                    } catch (th7: Throwable) {
                        h5.a_2.a(th7, j_2::class.java)
                    }
                }
            }
            27 ->{
                if (enabled) {
                    if (h5.a_2.b(e_2::class.java)) {
                        return
                    }
                    try {
                        e_2.b = true
                        e_2.a.a()
                    } catch (th8: Throwable) {
                        h5.a_2.a(th8, e_2::class.java)
                    }
                }
            }
            28 ->{
                if (enabled && !h5.a_2.b(V4.c_2::class.java)) {
                    try {
                        val instance = V4.c_2.a
                        // The settings load has its own try and catch, so a failure there is
                        // reported against the instance and the check on c below still runs.
                        if (!h5.a_2.b(instance)) {
                            try {
                                val settings = y_2.h(r_2.b(), false)
                                if (settings != null) {
                                    // c is only overwritten when settings exist, so a null result
                                    // keeps any value stored earlier.
                                    V4.c_2.c = settings.n
                                }
                            } catch (th: Throwable) {
                                h5.a_2.a(th, instance)
                            }
                        }
                        // b becomes true whenever c holds a value, including one left from an
                        // earlier call; this branch never sets b to false.
                        if (V4.c_2.c != null) {
                            V4.c_2.b = true
                        }
                    } catch (th9: Throwable) {
                        h5.a_2.a(th9, V4.c_2::class.java)
                    }
                }
            }
            else -> {
                if (enabled) {
                    if (h5.a_2.b(V4.a_2::class.java)) {
                        return
                    }
                    try {
                        val instance = V4.a_2.a
                        if (!h5.a_2.b(instance)) {
                            try {
                                val settings = y_2.h(r_2.b(), false)
                                if (settings != null) {
                                    // A null set from c5.J_2.f leaves the earlier c in place, so
                                    // the emptiness test below can pass on stale entries.
                                    val set = c5.J_2.f(settings.o)
                                    if (set != null) {
                                        V4.a_2.c = set
                                    }
                                }
                            } catch (th: Throwable) {
                                h5.a_2.a(th, instance)
                            }
                        }
                        val entries: HashSet<*>? = V4.a_2.c
                        // An empty or null c returns early and leaves b unchanged; b is set to
                        // true only for a non-empty set.
                        if (entries == null || entries.isEmpty()) {
                            return
                        }
                        V4.a_2.b = true
                    } catch (th10: Throwable) {
                        h5.a_2.a(th10, V4.a_2::class.java)
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun d(reader: JsonReader): Any {
        // These three locals are shared by the branches: value holds arch, filename or name
        // depending on mode, and baseAddress is used only by mode 3.
        var missing = ""
        var value: String? = null
        var baseAddress: Long? = null

        when (mode) {
            0 -> {
                var libraryName: String? = null
                var buildId: String? = null
                reader.beginObject()

                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "buildId" -> {
                            buildId = reader.nextString()
                            if (buildId == null) {
                                throw NullPointerException("Null buildId")
                            }
                        }

                        "libraryName" -> {
                            libraryName = reader.nextString()
                            if (libraryName == null) {
                                throw NullPointerException("Null libraryName")
                            }
                        }

                        "arch" -> {
                            value = reader.nextString()
                            if (value == null) {
                                throw NullPointerException("Null arch")
                            }
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                if (value == null) {
                    // missing builds a space-separated list in check order; for example, with
                    // libraryName and buildId both absent it becomes " libraryName buildId",
                    // giving "Missing required properties: libraryName buildId".
                    missing = " arch"
                }
                if (libraryName == null) {
                    missing = missing + " libraryName"
                }
                if (buildId == null) {
                    missing = QuickSelectComponentUtils.concat(missing, " buildId")
                }

                if (missing.isEmpty()) {
                    // Note the argument order: arch (held in value) comes first, then libraryName,
                    // then buildId.
                    return A7.B(value!!, libraryName!!, buildId!!)
                }
                throw IllegalStateException("Missing required properties:" + missing)
            }

            1 -> {
                var bArr: ByteArray? = null
                reader.beginObject()

                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "filename" -> {
                            value = reader.nextString()
                            if (value == null) {
                                throw NullPointerException("Null filename")
                            }
                        }

                        "contents" -> {
                            // Flag 2 is Base64.NO_WRAP, so the text is decoded as a single
                            // unbroken Base64 string.
                            bArr = Base64.decode(reader.nextString(), 2)
                            if (bArr == null) {
                                throw NullPointerException("Null contents")
                            }
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                if (value == null) {
                    missing = "$missing filename"
                }
                if (bArr == null) {
                    missing = "$missing contents"
                }
                if (missing.isEmpty()) {
                    // Built from the filename and the decoded bytes, in that order.
                    return A7.E_2(value!!, bArr!!)
                }
                throw IllegalStateException("Missing required properties:" + missing)
            }

            2 -> {
                var importance: Int? = null
                var frames: y0_2? = null
                reader.beginObject()

                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    when (nextName) {
                        "name" -> {
                            value = reader.nextString()
                            if (value == null) {
                                throw NullPointerException("Null name")
                            }
                        }

                        "importance" -> importance = reader.nextInt()
                        "frames" -> frames = b_2.d(reader, ModeDispatcher(4))
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                if (value == null) {
                    missing = " name"
                }
                if (importance == null) {
                    missing = "$missing importance"
                }
                if (frames == null) {
                    missing = QuickSelectComponentUtils.concat(missing, " frames")
                }
                if (missing.isEmpty()) {
                    // importance is required even though it is an Int; a missing key leaves it
                    // null and makes this object fail the check.
                    return S(value!!, importance!!, frames!!)
                }
                throw IllegalStateException("Missing required properties:" + missing)
            }

            3 -> {
                var size: Long? = null
                var name: String? = null
                var uuid: String? = null
                reader.beginObject()

                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "baseAddress" -> baseAddress = reader.nextLong()
                        "size" -> size = reader.nextLong()
                        "name" -> {
                            name = reader.nextString()
                            if (name == null) {
                                throw NullPointerException("Null name")
                            }
                        }

                        "uuid" -> {
                            // uuid is optional: it is Base64-decoded with NO_WRAP, turned into a
                            // String with charset x0_2.a, and may reach the constructor as null.
                            uuid = String(Base64.decode(reader.nextString(), 2), x0_2.a)
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                // Only baseAddress, size and name are required here; an absent uuid never adds to
                // missing.
                if (baseAddress == null) {
                    missing = " baseAddress"
                }
                if (size == null) {
                    missing = "$missing size"
                }
                if (name == null) {
                    missing = QuickSelectComponentUtils.concat(missing, " name")
                }
                if (missing.isEmpty()) {
                    return O_2(baseAddress!!, size!!, name!!, uuid)
                }
                throw IllegalStateException("Missing required properties:" + missing)
            }

            else -> return b_2.a(reader)
        }
    }
}
