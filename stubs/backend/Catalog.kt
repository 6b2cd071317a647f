/*
 * Registers the catalogue's GET routes on a Backend and answers them from the Store's seed data:
 * onboarding banners, CMS pages and their collections, taxonomy, product lists, product details,
 * pack lists, search, suggestions and buy-again items. Each handler runs inside Backend.dispatch
 * under the store lock, and a failed lookup calls fail, which dispatch turns into an error body
 * with that status. listing resolves an id to a category, a brand or P_HOT_DEALS, and within walks
 * a product's category parents to test membership. The JSON builders at the end turn SProduct and
 * SPack into the nested maps and share the price, discount and stock pieces. Product lists page
 * from 1 with a limit clamped to 1..100 (10 by default), while search always pages by 10.
 */
package backend

// Onboarding, CMS pages and collections, taxonomy, product lists, product details, search, buy again.

fun registerCatalog(b: Backend) {
    val st = b.store

    b.route("GET", "s/catalog/api/v1/get-started") { _ ->
        st.seed.onboarding.map { obj("banner_id" to it.id, "title" to it.title, "media" to st.mediaX(it.image, it.title)) }
    }

    b.route("GET", "s/catalog/api/v2/cms/page-layout") { r ->
        val name = r.q("page_name") ?: fail(400, "INVALID_PAGE", "page_name is required", "page_name")
        val widgets = st.seed.cms.pages[name] ?: st.cat(name)?.let {
            listOf(SWidget("CATEGORY", "@children:$name", "CC1", "PP1", "Shop by category", columns = 3),
                SWidget("PRODUCT", "@top:$name", "CC1", "PP1", "Popular in ${it.name}"))
        } ?: fail(404, "NOT_FOUND", "Page not found", "page_name")
        obj("data" to obj(
            "page_name" to name, "version" to "3", "channel" to "AND", "cms_type" to "PAGE", "page_title" to (st.cat(name)?.name ?: name),
            "url_key" to name.lowercase(), "layout" to "DEFAULT", "seo_info" to null, "is_active" to "true", "is_published" to "true",
            "audit" to null, "widgets" to widgets.mapIndexed { i, w -> widgetJson(w, i) }), "name" to name)
    }

    b.route("GET", "s/catalog/api/v2/cms/banners") { r ->
        val name = r.q("name").orEmpty()
        obj("data" to (st.seed.cms.banners[name] ?: emptyList()).mapIndexed { i, bn ->
            obj("banner_id" to bn.id, "banner_name" to bn.name, "position" to i + 1,
                "media" to obj("images" to listOf(st.mediaX(bn.image, bn.name))),
                "target" to obj("content_id" to bn.contentId, "display_mode" to bn.displayMode))
        }, "name" to name)
    }

    b.route("GET", "s/catalog/api/v2/cms/categories") { r ->
        val name = r.q("name").orEmpty()
        val ids = name.removePrefix("@children:").takeIf { it != name }?.let { st.cat(it)?.children?.map { c -> c.id } }
            ?: st.seed.cms.categories[name] ?: emptyList()
        obj("data" to ids.mapNotNull { st.cat(it) }.mapIndexed { i, c ->
            obj("category_id" to c.id, "category_name" to c.name, "category_level" to c.level, "badges" to emptyList<Any>(),
                "position" to i + 1, "media" to obj("images" to listOf(st.mediaX(c.image, c.name))),
                "component_style" to obj("background_type" to "STATIC",
                    "background_colors" to listOf(obj("color_0_hex" to "#F3F8EE", "color_1_hex" to "#F3F8EE")),
                    "box_style" to obj("border_color_hex" to "#E4EEDA", "drop_shadow" to "NONE", "edges" to "ROUNDED",
                        "shape" to "RECTANGLE", "text_color" to DARK)))
        }, "name" to name)
    }

    b.route("GET", "s/catalog/api/v2/cms/products") { r ->
        val name = r.q("name").orEmpty()
        val list = when {
            name.startsWith("@top:") -> st.listing(name.removePrefix("@top:"))?.second?.take(8) ?: emptyList()
            else -> (st.seed.cms.products[name] ?: emptyList()).flatMap { k ->
                if (k == "@buy_again") r.userOrNull?.let { st.boughtBefore(it) } ?: emptyList() else listOfNotNull(st.products[k])
            }.distinct()
        }
        obj("data" to list.map { st.cmsProductJson(it) }, "name" to name)
    }

    b.route("GET", "s/catalog/api/v2/cms/brands") { r ->
        val name = r.q("name").orEmpty()
        obj("data" to (st.seed.cms.brands[name] ?: emptyList()).mapNotNull { st.brands[it] }.mapIndexed { i, br ->
            val pic = listOf(st.mediaX(br.image, br.name))
            obj("brand_id" to br.id, "brand_name" to br.name, "media" to obj("logo_image" to obj("url" to pic), "tile_image" to obj("url" to pic)),
                "position" to i + 1, "target" to obj("content_id" to br.id, "display_mode" to "PLP"))
        }, "name" to name)
    }

    b.route("GET", "s/catalog/api/v2/cms/flash-info") { r ->
        val name = r.q("name").orEmpty()
        val f = st.seed.cms.flash[name] ?: fail(404, "NOT_FOUND", "No flash info $name", "name")
        obj("data" to obj(
            "background" to obj("background_colors" to listOf(obj("color_0_hex" to f.color, "color_1_hex" to f.color)),
                "background_type" to "STATIC", "image_url" to null),
            "description" to obj("label" to f.description, "text_color" to DARK), "flash_info_id" to name, "flash_info_name" to name,
            "flash_info_type" to f.type, "name" to name, "icon" to obj("icon_type" to "IMAGE", "url" to st.img(f.icon)),
            "title" to obj("label" to f.title, "text_color" to DARK)), "name" to name)
    }

    b.route("GET", "s/catalog/api/v1/taxonomy") { r ->
        val id = r.q("category_id").orEmpty()
        val c = st.cat(id)
        val base = if (c?.level == 2) c.parent!! else c
        when {
            base != null -> (base.parent?.children ?: st.cats.values.filter { it.level == 0 }).map {
                obj("category_id" to it.id, "category_name" to it.name, "is_selected" to (it == base), "media" to st.mediaX(it.image, it.name))
            }
            st.listing(id) != null -> listOf(obj("category_id" to id, "category_name" to st.listing(id)!!.first,
                "is_selected" to true, "media" to st.mediaX(null, id)))
            else -> fail(404, "NOT_FOUND", "Category not found", "category_id")
        }
    }

    b.route("GET", "s/catalog/api/v1/product-list/{l1}") { r ->
        val id = r.p(0)
        val c = st.cat(id)
        val baseId = if (c?.level == 2) c.parent!!.id else id
        val (title, all) = st.listing(baseId) ?: fail(404, "NOT_FOUND", "Category not found", "category_id")
        val chosen = (r.q("category_id")?.split("|") ?: listOfNotNull(c?.takeIf { it.level == 2 }?.id))
            .filter { it.isNotBlank() && it != baseId }.toSet()
        val subs = st.cat(baseId)?.children ?: all.mapNotNull { st.cat(it.category)?.l1() }.distinct()
        val items = if (chosen.isEmpty()) all else all.filter { p -> chosen.any { st.within(p, it) } }
        val sorted = sortProducts(items, r.q("sort"))
        val page = r.q("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val limit = r.q("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 10
        val subJson = listOf(obj("category_id" to baseId, "category_name" to "All $title", "media" to st.mediaX(st.cat(baseId)?.image, title),
            "is_selected" to chosen.isEmpty(), "count" to all.size)) +
            subs.map { s -> obj("category_id" to s.id, "category_name" to s.name, "media" to st.mediaX(s.image, s.name),
                "is_selected" to (s.id in chosen), "count" to all.count { st.within(it, s.id) }) }.filter { it["count"] != 0 }
        obj("facets" to emptyList<String>(), "metadata" to pageInfo(page, limit, sorted.size),
            "products" to sorted.drop((page - 1) * limit).take(limit).map { st.productJson(it) },
            "sort_options" to SORTS, "sub_categories" to subJson, "total_count" to sorted.size)
    }

    b.route("GET", "s/catalog/api/v1/products/{ksin}") { r -> st.pdpJson(st.product(r.p(0))) }

    b.route("GET", "s/catalog/api/v1/products/{ksin}/pack-list") { r ->
        val p = st.product(r.p(0)); val sel = st.defaultPack(p)
        p.packs.map { st.pdpPackJson(p, it, it == sel) }
    }

    b.route("GET", "s/catalog/api/v1/trending/search") { _ -> st.seed.trending.map { obj("term" to it) } }

    b.route("GET", "s/catalog/api/v1/autosuggestion") { r ->
        val term = r.q("term")?.trim().orEmpty()
        val t = term.lowercase()
        val out = if (t.length < 2) emptyList() else {
            val cats = st.cats.values.filter { it.level > 0 && it.name.lowercase().contains(t) }.take(3).map {
                obj("catergory_id" to it.id, "catergory_name" to it.name, "media" to st.mediaX(it.image, it.name),
                    "suggested_word" to term, "formatted_suggested_word" to "<b>$term</b> in ${it.name}")
            }
            val prods = st.seed.products.filter { it.title.lowercase().contains(t) }.take(8).map {
                val i = it.title.lowercase().indexOf(t)
                obj("catergory_id" to null, "catergory_name" to null, "media" to st.mediaX(st.productImage(it), it.title),
                    "suggested_word" to it.title,
                    "formatted_suggested_word" to it.title.substring(0, i) + "<b>" + it.title.substring(i, i + t.length) + "</b>" + it.title.substring(i + t.length))
            }
            cats + prods
        }
        obj("count" to out.size, "data" to out)
    }

    b.route("GET", "s/catalog/api/v1/search-results") { r ->
        val term = r.q("search_term")?.trim().orEmpty()
        val words = term.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val catId = r.q("category_id")
        val hits = st.seed.products.filter { p ->
            val hay = listOf(p.title, st.brands[p.brand]?.name, st.cat(p.category)?.name, st.cat(p.category)?.parent?.name)
                .joinToString(" ").lowercase()
            words.isNotEmpty() && words.all { hay.contains(it) } && (catId == null || st.within(p, catId))
        }
        val sorted = sortProducts(hits, r.q("sort"))
        val page = r.q("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        obj("query" to term, "corrected_query" to null, "corrected_query_text" to null,
            "products" to sorted.drop((page - 1) * 10).take(10).map { st.productJson(it) }, "sort_options" to SORTS,
            "facets" to emptyList<String>(), "metadata" to pageInfo(page, 10, sorted.size), "total_count" to sorted.size)
    }

    b.route("GET", "s/accounts/api/v2/orders/re-order-items") { r ->
        val bought = st.boughtBefore(r.user)
        obj("data" to bought.groupBy { st.cat(it.category)?.l1()?.name ?: "Others" }.map { (name, items) ->
            obj("name" to name, "items" to items.map { st.reorderItemJson(it) })
        })
    }
}

private val SORTS = listOf("relevance", "price_low_to_high", "price_high_to_low", "discount")

private fun sortProducts(items: List<SProduct>, sort: String?): List<SProduct> = when (sort) {
    "price_low_to_high" -> items.sortedBy { it.packs.first().price }
    "price_high_to_low" -> items.sortedByDescending { it.packs.first().price }
    "discount" -> items.sortedByDescending { p -> p.packs.maxOf { (it.mrp - it.price) / it.mrp } }
    else -> items
}

private fun widgetJson(w: SWidget, i: Int) = obj(
    "widget_name" to "WIDGET_${w.collection ?: w.type}", "position" to i, "lazy_load" to false,
    "layout" to obj("layout_type" to if (w.rows > 1 || w.columns > 1) "GRID" else "LIST", "num_of_columns" to w.columns,
        "num_of_rows" to w.rows, "is_different_first_row" to (w.firstRowColumns != null), "first_row_num_of_columns" to (w.firstRowColumns ?: w.columns)),
    "container" to obj("container_style" to w.container, "show_all" to w.showAll, "title" to w.title,
        "scroll" to obj("scroll_type" to w.scroll, "scroll_navigator" to "DOTS", "scroll_auto_change" to (w.scroll == "CAROUSEL"),
            "scroll_auto_change_delay" to 4000),
        "background" to obj("background_colors" to listOf(obj("color_0_hex" to "#FFFFFF", "color_1_hex" to "#FFFFFF")),
            "background_type" to "STATIC", "image_url" to null),
        "text_style" to obj("color" to DARK)),
    "component" to obj("component_type" to w.type, "collection_name" to w.collection, "component_style" to w.style),
)

fun Store.product(ksin: String) = products[ksin] ?: fail(404, "NOT_FOUND", "Product not found", "ksin")

/** A listing for the product-list page: a category, a brand, or P_HOT_DEALS (discounted products). */
fun Store.listing(id: String): Pair<String, List<SProduct>>? {
    cat(id)?.let { c -> return c.name to seed.products.filter { within(it, c.id) } }
    brands[id]?.let { br -> return br.name to seed.products.filter { it.brand == br.id } }
    if (id == "P_HOT_DEALS") return "Hot Deals" to seed.products.filter { p -> p.packs.any { it.price < it.mrp } }
    return null
}

/** Whether [p] lies in the category [catId] or below it. */
fun Store.within(p: SProduct, catId: String): Boolean {
    var c = cat(p.category)
    while (c != null) { if (c.id == catId) return true; c = c.parent }
    return false
}

fun Store.boughtBefore(u: User): List<SProduct> =
    orders.values.filter { it.user == u && it.placedAt != null }.sortedByDescending { it.placedAt }
        .flatMap { o -> o.lines.mapNotNull { products[it.ksin] } }.distinct()

fun Store.productImage(p: SProduct) = p.image ?: "media/p${p.ksin}.png"

fun Store.mediaX(image: String?, label: String?): Map<String, Any?> {
    val url = img(image ?: "media/${label.orEmpty().lowercase().replace(Regex("[^a-z0-9]+"), "-")}.png")
    return obj("c1_image_url" to url, "c2_image_url" to url, "c3_image_url" to url, "label" to label)
}

fun Store.defaultPack(p: SProduct) = p.packs.firstOrNull { (stock[it.id] ?: 0) > 0 } ?: p.packs.first()

fun discounts(k: SPack) = obj("amount_off" to (cents(k.mrp) - cents(k.price)) / 100.0,
    "percent_off" to if (k.mrp > 0) Math.round((k.mrp - k.price) * 100 / k.mrp).toDouble() else 0.0)

fun priceList(k: SPack) = listOf(obj("price" to pc(cents(k.price)), "type" to "PRICE_INCL_TAX"), obj("price" to pc(cents(k.mrp)), "type" to "MRP"))

private fun Store.categoryNames(p: SProduct): Pair<String?, String?> {
    val l1 = cat(p.category)?.l1()
    return (l1?.parent?.name ?: l1?.name) to l1?.name
}

private fun Store.stockJson(k: SPack) = (stock[k.id] ?: 0).let {
    obj("quantity" to it.toDouble(), "status" to if (it > 0) "IN_STOCK" else "OUT_OF_STOCK")
}

/** common/Products, the tile of lists and search. */
fun Store.productJson(p: SProduct): Map<String, Any?> {
    val (l0, l1) = categoryNames(p)
    return obj("brand_id" to p.brand, "_score" to 1, "brand_name" to brands[p.brand]?.name, "ksin" to p.ksin, "product_title" to p.title,
        "freshness_badge" to p.badge, "packs_count" to p.packs.size, "consumption_mark" to vegMark(p),
        "primary_navigation_category_l0" to l0, "primary_navigation_category_l1" to l1,
        "pack_list" to p.packs.map { k ->
            obj("discounts" to discounts(k), "display_name" to k.name, "media" to listOf(mediaX(productImage(p), p.title)),
                "prices" to priceList(k), "product_url" to "product/${p.ksin}", "stock_details" to stockJson(k), "product_pack_id" to k.id,
                "sale_uom" to "pcs", "primary_navigation_category_l0" to l0, "primary_navigation_category_l1" to l1)
        })
}

private fun Store.vegMark(p: SProduct) =
    obj("image_url" to img(if (p.veg) "media/veg.png" else "media/non-veg.png"), "label" to if (p.veg) "Veg" else "Non veg")

fun Store.pdpPackJson(p: SProduct, k: SPack, selected: Boolean): Map<String, Any?> {
    val (l0, l1) = categoryNames(p)
    return obj("discounts" to discounts(k), "display_name" to k.name, "media" to listOf(mediaX(productImage(p), p.title)),
        "prices" to priceList(k), "product_pack_id" to k.id, "product_url" to "product/${p.ksin}", "sale_uom" to "pcs",
        "stock_details" to stockJson(k), "is_selected" to selected, "is_page_reload_required" to false, "ksin" to p.ksin,
        "consumption_mark" to vegMark(p), "primary_navigation_category_l0" to l0, "primary_navigation_category_l1" to l1)
}

fun Store.pdpJson(p: SProduct): Map<String, Any?> {
    val (l0, l1) = categoryNames(p)
    val sel = defaultPack(p)
    val crumbs = generateSequence(cat(p.category)) { it.parent }.toList().reversed()
    return obj("brand_id" to p.brand, "brand_name" to brands[p.brand]?.name, "description" to p.description,
        "disclaimer" to "Images are for representation only. Actual product may vary.", "is_fragile" to "false", "ksin" to p.ksin,
        "pack_list" to p.packs.map { pdpPackJson(p, it, it == sel) }, "packs_count" to p.packs.size, "product_title" to p.title,
        "freshness_badge" to p.badge, "product_url" to "product/${p.ksin}",
        "promises_block" to listOf(obj("title" to "Fresh & quality checked", "content" to "Every item is checked before it leaves the store.", "image_url" to img("media/promise-quality.png")),
            obj("title" to "Easy returns", "content" to "Not happy with an item? Return it at the doorstep.", "image_url" to img("media/promise-returns.png"))),
        "specifications" to p.specs.map { (k, v) -> obj("code" to k.uppercase().replace(' ', '_'), "label" to k, "value" to v) },
        "scm_info" to listOf(obj("name" to "Returnable", "media" to mediaX("media/returnable.png", "Returnable"), "value" to true)),
        "bread_crumbs" to crumbs.map { obj("category_id" to it.id, "category_level" to it.level, "category_name" to it.name) },
        "consumption_mark" to vegMark(p), "primary_navigation_category_l0" to l0, "primary_navigation_category_l1" to l1)
}

private fun Store.imagesJson(p: SProduct) = listOf(obj("media_id" to "M${p.ksin}", "media_entity" to "PRODUCT", "media_type" to "IMAGE",
    "media_extension" to "png", "url" to img(productImage(p)), "alt_text" to p.title, "position" to 1, "title" to p.title,
    "is_primary_for_store" to true, "is_primary_for_scm" to true))

/** home/ProductData, the tile of CMS product rows. */
fun Store.cmsProductJson(p: SProduct): Map<String, Any?> {
    val (l0, l1) = categoryNames(p)
    return obj("ksin" to p.ksin, "brand_id" to p.brand, "brand_name" to brands[p.brand]?.name, "packs_count" to p.packs.size,
        "product_title" to p.title, "primary_navigation_category_l0" to l0, "primary_navigation_category_l1" to l1, "freshness_badge" to p.badge,
        "pack_list" to p.packs.map { k ->
            obj("media" to obj("images" to imagesJson(p), "videos" to emptyList<String>(), "documents" to emptyList<String>()),
                "prices" to priceList(k), "discounts" to discounts(k), "product_url" to "product/${p.ksin}", "product_pack_id" to k.id,
                "display_name" to k.name)
        })
}

/** reorder/Item, the tile of the buy-again tab. */
fun Store.reorderItemJson(p: SProduct): Map<String, Any?> {
    val (l0, l1) = categoryNames(p)
    return obj("ksin" to p.ksin, "brand_id" to p.brand, "brand_name" to brands[p.brand]?.name, "packs_count" to p.packs.size,
        "product_title" to p.title, "primary_navigation_category_l0" to l0, "primary_navigation_category_l1" to l1,
        "pack_list" to p.packs.map { k ->
            obj("product_pack_id" to k.id, "display_name" to k.name, "prices" to priceList(k), "discounts" to discounts(k),
                "media" to obj("images" to imagesJson(p)), "product_url" to "product/${p.ksin}")
        })
}
