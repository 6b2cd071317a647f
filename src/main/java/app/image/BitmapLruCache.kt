/*
 * Keeps an integer count and an untyped store that each member casts to the shape it expects: a
 * TaggedHolder for put, a LinkedHashMap of weakly held bitmaps per key for get, set and trim, a
 * LongArray used as a set by add, contains and removeAt, a compress format for transcode, a
 * BottomSheetBehavior for perform, and a CacheKind for snapshot. The constructor chosen decides
 * which members can run without a cast failure. In the map form, count tallies get and set calls,
 * and the eleventh counted call since the last trim triggers a trim.
 */
package app.image

import app.util.ImageKt
import app.encode.EncodeOptions
import app.resource.BitmapResource
import app.store.MutableStore
import app.snapshot.CacheKind
import app.snapshot.Snapshot
import app.accessibility.Callbacks
import app.transcode.ByteArrayResource
import app.transform.Transformation
import android.graphics.Bitmap
import android.view.View
import app.adapters.TaggedHolder
import coil.memory.MemoryCache.Key
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.memory.BitmapEntry
import app.memory.CachedBitmap
import app.memory.MemoryCacheStore
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.lang.ref.WeakReference
import app.collections.ListKt
import kotlin.math.max

// Shared holder of a count and a store; the store's type depends on the constructor used.
class BitmapLruCache(var count: Int, var store: Any?) : Callbacks, Transformation, MemoryCacheStore {

    /**
     * Stores arr unchanged; add, contains and removeAt expect a LongArray whose first count slots
     * are the used ones.
     */
    constructor(i: Int, arr: Serializable) : this(i, arr as Any)

    /**
     * maxSize becomes the limit put checks, and a TaggedHolder built from the same number becomes
     * the store.
     */
    constructor(maxSize: Int) : this(maxSize, TaggedHolder(maxSize))

    /**
     * With i equal to 9 this builds the map form with the tally at 0; any other i gives JPEG at
     * quality 100 for transcode.
     */
    constructor(i: Int, flag: Boolean) : this(
        if (i == 9) 0 else 100,
        if (i == 9) LinkedHashMap<Any, Any>() else Bitmap.CompressFormat.JPEG,
    )

    constructor() : this(0, null)

    /**
     * An oversized value is not stored and any existing value under key is removed, so no stale
     * value survives the update. Example: with count 100, a value measuring 150 removes key, while
     * one measuring exactly 100 is stored.
     */
    fun put(value: Any?, key: String) {
        val size = ImageKt.sizeOf(value)
        val maxSize = count
        if (size > maxSize) {
            ((store as TaggedHolder).value as MutableStore).remove(key)
            return
        }
        ((store as TaggedHolder).value as MutableStore).put(key, value)
    }

    @Synchronized
    override fun get(key: Key): CachedBitmap? {
        // A missing key returns before the tally is incremented, so misses never lead to a trim.
        val m = (store as LinkedHashMap<Key, ArrayList<BitmapEntry>>)[key] ?: return null
        var result: CachedBitmap? = null
        // Lists are kept largest size first by set, so this returns the largest entry whose bitmap
        // has not been collected.
        for (f in m) {
            val bitmap = f.bitmap.get() as Bitmap?
            val result2 = if (bitmap != null) CachedBitmap(bitmap, f.extras) else null
            if (result2 != null) {
                result = result2
                break
            }
        }
        // Post-increment compares the old tally, so a trim happens once the tally has already
        // reached 10.
        if (count++ >= 10) trim()
        return result
    }

    @Synchronized
    override fun set(key: Key, bitmap: Bitmap, extras: Map<*, *>, i: Int) {
        val list = (store as LinkedHashMap<Key, ArrayList<BitmapEntry>>).getOrPut(key) { ArrayList() }
        val f = BitmapEntry(System.identityHashCode(bitmap), WeakReference(bitmap), extras, i)
        val size = list.size
        var i2 = 0
        while (true) {
            // Reaching the end means the list was empty or every entry is larger, so the new entry
            // goes last.
            if (i2 >= size) {
                list.add(f)
                break
            }
            val f2 = list.get(i2)
            // Skips entries strictly larger than the new one. Example: sizes [300, 200, 100] with
            // i 200 stop at index 1.
            if (i < f2.size) {
                i2++
            } else {
                // The same bitmap object at that slot is replaced in place, updating its extras
                // and size, rather than being listed twice.
                if (f2.identityHashCode == f.identityHashCode && f2.bitmap.get() === bitmap) {
                    list.set(i2, f)
                } else {
                    list.add(i2, f)
                }
                break
            }
        }
        if (count++ >= 10) {
            trim()
        }
    }

    @Synchronized
    override fun onTrimMemory(i: Int) {
        // Example: level 15 or 40 trims, while level 5 or exactly 20 leaves entries untouched.
        if (i >= 10 && i != 20) trim()
    }

    /**
     * When the array is full, capacity at least doubles, e.g. 4 used of 4 grows to 8, and a
     * zero-length array grows to 1 through the size + 1 term.
     */
    fun add(l: Long) {
        if (contains(l)) return
        val size = count
        val values = store as LongArray
        if (size >= values.size) {
            store = values.copyOf(max(size + 1, values.size * 2))
        }
        (store as LongArray)[size] = l
        if (size >= count) {
            count = size + 1
        }
    }

    /**
     * Resetting the tally first restarts the eleven-call countdown.
     */
    fun trim() {
        count = 0
        val iterator = (store as LinkedHashMap<*, ArrayList<BitmapEntry>>).values.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next() as ArrayList<BitmapEntry>
            // A list of zero or one entries is kept only if its single bitmap is still live.
            if (list.size <= 1) {
                val f = ListKt.firstOrNull(list) as BitmapEntry?
                val bitmap = f?.bitmap?.get() as Bitmap?
                if (bitmap != null) {
                    continue
                }
                iterator.remove()
            } else {
                val size = list.size
                var removed = 0
                for (index in 0 until size) {
                    // Subtracting removed keeps the loop over the original length on the right
                    // element. Example: [live, dead, dead, live] visits positions 0, 1, 1, 1 and
                    // ends as [live, live].
                    val current = index - removed
                    if ((list.get(current) as BitmapEntry).bitmap.get() == null) {
                        list.removeAt(current)
                        removed++
                    }
                }
                if (list.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Hands count to the bottom sheet behavior and returns true so the action is reported as
     * handled.
     */
    override fun perform(view: View): Boolean {
        (store as BottomSheetBehavior<*>).I(count)
        return true
    }

    /**
     * Scans only the used slots below count; slots left behind by removeAt are ignored.
     */
    fun contains(l: Long): Boolean {
        val size = count
        var index = 0
        while (index < size) {
            if ((store as LongArray)[index] == l) {
                return true
            }
            index++
        }
        return false
    }

    override fun transcode(c: BitmapResource, k: EncodeOptions): BitmapResource {
        val stream = ByteArrayOutputStream()
        (c.get() as Bitmap).compress(store as Bitmap.CompressFormat, count, stream)
        c.recycle()
        return ByteArrayResource(stream.toByteArray())
    }

    fun snapshot(): Snapshot {
        return Snapshot(count, store as CacheKind)
    }

    /**
     * Example: [5, 7, 9] with count 3 and i 0 becomes [7, 9, 9] with count 2, the trailing 9 lying
     * outside the used range. An index at or past count changes nothing.
     */
    fun removeAt(i: Int) {
        var last = count
        if (i >= last) {
            return
        }
        last--
        var index = i
        while (index < last) {
            val values = store as LongArray
            val next = index + 1
            values[index] = values[next]
            index = next
        }
        count--
    }

    companion object {
        /**
         * Yields count 0 with the default CacheKind store, the form snapshot expects.
         */
        @JvmStatic
        fun createDefault(): BitmapLruCache {
            return BitmapLruCache().apply { store = CacheKind.DEFAULT }
        }
    }
}
