package com.briberel.android;

public final class R {
  private R() {}

  public static final class anim {
    public static final int slide_down = 0x7f010041;

    public static final int slide_from_left = 0x7f010042;

    public static final int slide_from_right = 0x7f010043;

    public static final int slide_to_left = 0x7f010044;

    public static final int slide_to_right = 0x7f010045;

    public static final int slide_up = 0x7f010046;

    private anim() {}
  }

  public static final class array {
    public static final int com_google_android_gms_fonts_certs = 0x7f030000;

    public static final int com_google_android_gms_fonts_certs_dev = 0x7f030001;

    public static final int com_google_android_gms_fonts_certs_prod = 0x7f030002;

    public static final int preloaded_fonts = 0x7f030003;

    private array() {}
  }

  public static final class color {
    public static final int black_transparent = 0x7f060021;

    public static final int border_color = 0x7f060022;

    public static final int border_color_card = 0x7f060023;

    public static final int border_color_light = 0x7f060024;

    public static final int border_color_light_new = 0x7f060025;

    public static final int border_color_new = 0x7f060026;

    public static final int border_color_trending_search = 0x7f060027;

    public static final int bottom_nav_color = 0x7f060028;

    public static final int bottom_nav_item_active = 0x7f060029;

    public static final int bottom_nav_text_selector = 0x7f06002a;

    public static final int cancel_status_bg = 0x7f060039;

    public static final int card_gradient_bg_trans = 0x7f06003a;

    public static final int cart_border_color_card = 0x7f06003f;

    public static final int cart_save_bg = 0x7f060040;

    public static final int dark_background = 0x7f060060;

    public static final int discount_new = 0x7f06008b;

    public static final int drop_shadow_color = 0x7f06008c;

    public static final int drop_shadow_last_order = 0x7f06008d;

    public static final int error = 0x7f06008e;

    public static final int error_light = 0x7f060091;

    public static final int font_discount_new = 0x7f060092;

    public static final int font_hint = 0x7f060093;

    public static final int font_on_error = 0x7f060094;

    public static final int font_on_primary = 0x7f060095;

    public static final int font_primary_dark = 0x7f060096;

    public static final int font_primary_light = 0x7f060097;

    public static final int font_primary_light_new = 0x7f060098;

    public static final int font_secondary = 0x7f060099;

    public static final int font_secondary_dark = 0x7f06009a;

    public static final int font_secondary_disabled = 0x7f06009b;

    public static final int font_secondary_new = 0x7f06009c;

    public static final int fruit_bg_1 = 0x7f06009f;

    public static final int grey_transparent = 0x7f0600a0;

    public static final int ic_launcher_background = 0x7f0600a3;

    public static final int last_orders = 0x7f0600a4;

    public static final int new_order_status_bg = 0x7f060333;

    public static final int order_list_cancelled = 0x7f060337;

    public static final int order_status_radio_checked = 0x7f060338;

    public static final int order_status_radio_unchecked = 0x7f060339;

    public static final int payment_disable = 0x7f06033a;

    public static final int pdp_l1_cat_start_color = 0x7f06033b;

    public static final int pdp_variant_disabled_color = 0x7f06033c;

    public static final int plp_category_selected = 0x7f06033d;

    public static final int primary = 0x7f06033e;

    public static final int primary_border_new = 0x7f06033f;

    public static final int primary_button_new = 0x7f060340;

    public static final int primary_disabled = 0x7f060343;

    public static final int primary_disabled_button = 0x7f060344;

    public static final int primary_on_surface = 0x7f060347;

    public static final int primary_transparent = 0x7f06034c;

    public static final int primary_transparent_new = 0x7f06034d;

    public static final int promise_block_background = 0x7f06034e;

    public static final int radio_unchecked = 0x7f06034f;

    public static final int secondary = 0x7f060352;

    public static final int secondary_disabled = 0x7f060353;

    public static final int secondary_light_new = 0x7f060354;

    public static final int secondary_on_surface = 0x7f060355;

    public static final int secondary_transparent = 0x7f06035a;

    public static final int snack_bg = 0x7f06035b;

    public static final int surface = 0x7f06035c;

    public static final int transperent = 0x7f060365;

    public static final int variant_dialog_divider = 0x7f060366;

    private color() {}
  }

  public static final class drawable {
    public static final int background_edit_text = 0x7f080089;

    public static final int background_search = 0x7f08008a;

    public static final int bottom_nav_bg_selector = 0x7f08008f;

    public static final int bottom_nav_fruits_selector = 0x7f080090;

    public static final int bottom_nav_grocery_selector = 0x7f080091;

    public static final int bottom_nav_home_selector = 0x7f080092;

    public static final int bottom_nav_hot_deals_selector = 0x7f080093;

    public static final int bottom_nav_orders_selector = 0x7f080094;

    public static final int bottom_nav_reorder_selector = 0x7f080095;

    public static final int bottom_navigation_background = 0x7f080096;

    public static final int bubble_pin = 0x7f0800a0;

    public static final int cursor_text = 0x7f0800d7;

    public static final int drop_shadow = 0x7f0800dd;

    public static final int grey_curve = 0x7f0800e0;

    public static final int horizontal_divider = 0x7f0800e1;

    public static final int ic_account_circle = 0x7f0800e2;

    public static final int ic_address_home = 0x7f0800e3;

    public static final int ic_address_not_servicable = 0x7f0800e4;

    public static final int ic_aim = 0x7f0800e5;

    public static final int ic_app_maintenance = 0x7f0800e7;

    public static final int ic_app_update = 0x7f0800e8;

    public static final int ic_apply_coupon = 0x7f0800e9;

    public static final int ic_arrow_down = 0x7f0800eb;

    public static final int ic_arrow_up = 0x7f0800ec;

    public static final int ic_back = 0x7f0800ed;

    public static final int ic_bag = 0x7f0800ee;

    public static final int ic_bill = 0x7f0800ef;

    public static final int ic_bill_gradiant = 0x7f0800f0;

    public static final int ic_bin = 0x7f0800f1;

    public static final int ic_black_search = 0x7f0800f2;

    public static final int ic_brefcase = 0x7f0800f3;

    public static final int ic_bullet = 0x7f0800f4;

    public static final int ic_call = 0x7f0800f5;

    public static final int ic_check = 0x7f0800fc;

    public static final int ic_close = 0x7f0800ff;

    public static final int ic_contact_us = 0x7f080100;

    public static final int ic_copy = 0x7f080101;

    public static final int ic_coupons_success = 0x7f080102;

    public static final int ic_currency = 0x7f080103;

    public static final int ic_delete = 0x7f080104;

    public static final int ic_delivery_instruction = 0x7f080105;

    public static final int ic_disable_location = 0x7f080106;

    public static final int ic_discount = 0x7f080107;

    public static final int ic_earned_loyalty = 0x7f080108;

    public static final int ic_edit = 0x7f080109;

    public static final int ic_express_delivery = 0x7f08010a;

    public static final int ic_fresh_selected = 0x7f08010b;

    public static final int ic_fresh_unselected = 0x7f08010c;

    public static final int ic_go_to = 0x7f08010d;

    public static final int ic_grocery_selected = 0x7f08010e;

    public static final int ic_grocery_unselected = 0x7f08010f;

    public static final int ic_home_selected = 0x7f080110;

    public static final int ic_home_unselected = 0x7f080111;

    public static final int ic_hot_deals_selected = 0x7f080112;

    public static final int ic_hot_deals_un_selected = 0x7f080113;

    public static final int ic_locate = 0x7f080115;

    public static final int ic_location = 0x7f080116;

    public static final int ic_location_pin_green = 0x7f080117;

    public static final int ic_marker = 0x7f08011b;

    public static final int ic_max_new_alert = 0x7f08011c;

    public static final int ic_minus = 0x7f080121;

    public static final int ic_new_max_limit = 0x7f080126;

    public static final int ic_no_connection = 0x7f080127;

    public static final int ic_no_preview = 0x7f080128;

    public static final int ic_nosearchresult = 0x7f080129;

    public static final int ic_notification_kpn = 0x7f08012a;

    public static final int ic_order_cancel_check = 0x7f08012b;

    public static final int ic_orders_new = 0x7f08012c;

    public static final int ic_orders_select = 0x7f08012d;

    public static final int ic_others = 0x7f08012e;

    public static final int ic_pdp_discount = 0x7f08012f;

    public static final int ic_plp_discount = 0x7f080130;

    public static final int ic_points = 0x7f080131;

    public static final int ic_radio_circle_check = 0x7f080132;

    public static final int ic_radio_circle_default = 0x7f080133;

    public static final int ic_recent_clock = 0x7f080134;

    public static final int ic_refer_image = 0x7f080135;

    public static final int ic_referral = 0x7f080136;

    public static final int ic_referral_error = 0x7f080137;

    public static final int ic_reorder_selected = 0x7f080138;

    public static final int ic_reorder_unselected = 0x7f080139;

    public static final int ic_rider_bike = 0x7f08013a;

    public static final int ic_right_arrow = 0x7f08013b;

    public static final int ic_search = 0x7f08013c;

    public static final int ic_search_no_found = 0x7f08013e;

    public static final int ic_store_is_closed = 0x7f08013f;

    public static final int ic_store_offline = 0x7f080140;

    public static final int ic_transaction_log = 0x7f080142;

    public static final int ic_uncheck_default = 0x7f080143;

    public static final int ic_unchecked = 0x7f080144;

    public static final int ic_view_all_arrow = 0x7f080145;

    public static final int ic_voucher = 0x7f080146;

    public static final int ic_wallet = 0x7f080147;

    public static final int ic_wallet_earnerd = 0x7f080148;

    public static final int ic_wallet_large = 0x7f080149;

    public static final int ic_wallet_paid = 0x7f08014a;

    public static final int ic_warning = 0x7f08014b;

    public static final int ic_yellow_check = 0x7f08014c;

    public static final int ic_yellow_info = 0x7f08014d;

    public static final int ic_zigzag_down = 0x7f08014e;

    public static final int ic_zigzag_up = 0x7f08014f;

    public static final int icon_logout = 0x7f080150;

    public static final int icon_loyality_points = 0x7f080151;

    public static final int icon_next_arrow_grey = 0x7f080152;

    public static final int icon_order_placed = 0x7f080153;

    public static final int kpn_logo = 0x7f080155;

    public static final int kpn_text_logo = 0x7f080156;

    public static final int login_background_new = 0x7f080157;

    public static final int maps_marker = 0x7f080163;

    public static final int my_loyality_points_icon = 0x7f0801a0;

    public static final int my_orders_icon = 0x7f0801a1;

    public static final int need_help_img = 0x7f0801a4;

    public static final int price_highlight = 0x7f0801b9;

    public static final int rounded_dialog = 0x7f0801bb;

    public static final int slots_img = 0x7f0801c7;

    public static final int wallet_image = 0x7f0801cc;

    private drawable() {}
  }

  public static final class font {
    public static final int roboto = 0x7f090000;

    public static final int roboto_medium = 0x7f090001;

    private font() {}
  }

  public static final class id {
    public static final int AllCategoriesFragment = 0x7f0a0001;

    public static final int CLPFragment = 0x7f0a0004;

    public static final int OrderDetailsFragment = 0x7f0a0009;

    public static final int PLPFragment = 0x7f0a000a;

    public static final int action_apply_coupons = 0x7f0a0039;

    public static final int action_common_price_info_dialog = 0x7f0a0041;

    public static final int action_deliveryInstruction = 0x7f0a0044;

    public static final int action_dialog_reservation = 0x7f0a0045;

    public static final int action_global_location_perm_not_available = 0x7f0a0047;

    public static final int action_global_newCartFragment = 0x7f0a0048;

    public static final int action_global_selectAddressFragment = 0x7f0a0049;

    public static final int action_global_to_AllCategoriesFragment = 0x7f0a004a;

    public static final int action_global_to_PLPFragment = 0x7f0a004b;

    public static final int action_global_to_address_listing_fragment = 0x7f0a004c;

    public static final int action_global_to_address_not_servicable_dialog = 0x7f0a004d;

    public static final int action_global_to_apply_coupons_fragment = 0x7f0a004e;

    public static final int action_global_to_category_select_dialog = 0x7f0a004f;

    public static final int action_global_to_clp = 0x7f0a0050;

    public static final int action_global_to_detected_far_away_location_dialog = 0x7f0a0051;

    public static final int action_global_to_edit_profile = 0x7f0a0052;

    public static final int action_global_to_enter_referral_bottom_sheet_dialog = 0x7f0a0053;

    public static final int action_global_to_fresh = 0x7f0a0054;

    public static final int action_global_to_groceries = 0x7f0a0055;

    public static final int action_global_to_home_fragment = 0x7f0a0056;

    public static final int action_global_to_hot_deals = 0x7f0a0057;

    public static final int action_global_to_login_fragment = 0x7f0a0058;

    public static final int action_global_to_logoutDialog = 0x7f0a0059;

    public static final int action_global_to_loyality_points_view = 0x7f0a005a;

    public static final int action_global_to_maintenanceFragment = 0x7f0a005b;

    public static final int action_global_to_maps_fragment = 0x7f0a005c;

    public static final int action_global_to_myAccount = 0x7f0a005d;

    public static final int action_global_to_myOrders = 0x7f0a005e;

    public static final int action_global_to_onboardingFragment = 0x7f0a005f;

    public static final int action_global_to_orderCancel = 0x7f0a0060;

    public static final int action_global_to_orderCancelConfirm = 0x7f0a0061;

    public static final int action_global_to_orderConfirmationFragment = 0x7f0a0062;

    public static final int action_global_to_orderDetails = 0x7f0a0063;

    public static final int action_global_to_orderStatus = 0x7f0a0064;

    public static final int action_global_to_order_list_fragment = 0x7f0a0065;

    public static final int action_global_to_payment_fragmentt = 0x7f0a0066;

    public static final int action_global_to_product_gallery = 0x7f0a0067;

    public static final int action_global_to_product_not_available_fragment = 0x7f0a0068;

    public static final int action_global_to_quick_slelect_location_dialog = 0x7f0a0069;

    public static final int action_global_to_refer_and_earn_fragment = 0x7f0a006a;

    public static final int action_global_to_reorder_tab_fragment = 0x7f0a006b;

    public static final int action_global_to_save_address_fragment = 0x7f0a006c;

    public static final int action_global_to_searchFragment = 0x7f0a006d;

    public static final int action_global_to_select_pdp_dialog = 0x7f0a006e;

    public static final int action_global_to_select_product_variant_dialog = 0x7f0a006f;

    public static final int action_global_to_splash_fragment = 0x7f0a0070;

    public static final int action_global_to_store_closed_dialog = 0x7f0a0071;

    public static final int action_global_to_wallet_fragment = 0x7f0a0072;

    public static final int action_global_webPageFragment = 0x7f0a0073;

    public static final int action_select_payment_dialog = 0x7f0a007a;

    public static final int action_terms_policy = 0x7f0a007b;

    public static final int action_track_order_status = 0x7f0a007d;

    public static final int addAddressView = 0x7f0a0081;

    public static final int addressListingFragment = 0x7f0a0082;

    public static final int addressNotServicableCompose = 0x7f0a0083;

    public static final int addressNotServicableDialog = 0x7f0a0084;

    public static final int animationView = 0x7f0a0094;

    public static final int applyCouponFragment = 0x7f0a0097;

    public static final int applyCouponView = 0x7f0a0098;

    public static final int apply_coupon_success_dialog = 0x7f0a0099;

    public static final int autoSuggestion = 0x7f0a00a1;

    public static final int bannerView = 0x7f0a00ac;

    public static final int bottomSheet = 0x7f0a00b7;

    public static final int bottomSheetBackground = 0x7f0a00b8;

    public static final int bottom_navigation_view = 0x7f0a00b9;

    public static final int cartView = 0x7f0a00d7;

    public static final int categoriesFragment = 0x7f0a00d8;

    public static final int categoriesView = 0x7f0a00d9;

    public static final int categoryDetailView = 0x7f0a00da;

    public static final int categoryFreshView = 0x7f0a00db;

    public static final int categoryHeaderView = 0x7f0a00dc;

    public static final int categorySelectDialogFragment = 0x7f0a00dd;

    public static final int categoryView = 0x7f0a00de;

    public static final int cmsView = 0x7f0a00f3;

    public static final int commonInfoView = 0x7f0a0100;

    public static final int common_price_info_dialog = 0x7f0a0101;

    public static final int componentHome = 0x7f0a0102;

    public static final int composeView = 0x7f0a0103;

    public static final int deepLink1 = 0x7f0a012a;

    public static final int deepLink10 = 0x7f0a012b;

    public static final int deepLink11 = 0x7f0a012c;

    public static final int deepLink12 = 0x7f0a012d;

    public static final int deepLink13 = 0x7f0a012e;

    public static final int deepLink14 = 0x7f0a012f;

    public static final int deepLink15 = 0x7f0a0130;

    public static final int deepLink16 = 0x7f0a0131;

    public static final int deepLink17 = 0x7f0a0132;

    public static final int deepLink18 = 0x7f0a0133;

    public static final int deepLink19 = 0x7f0a0134;

    public static final int deepLink2 = 0x7f0a0135;

    public static final int deepLink20 = 0x7f0a0136;

    public static final int deepLink21 = 0x7f0a0137;

    public static final int deepLink22 = 0x7f0a0138;

    public static final int deepLink23 = 0x7f0a0139;

    public static final int deepLink24 = 0x7f0a013a;

    public static final int deepLink3 = 0x7f0a013b;

    public static final int deepLink4 = 0x7f0a013c;

    public static final int deepLink7 = 0x7f0a013d;

    public static final int deepLink8 = 0x7f0a013e;

    public static final int deepLink9 = 0x7f0a013f;

    public static final int deliveryInstructionDialog = 0x7f0a0141;

    public static final int deliveryInstructionView = 0x7f0a0142;

    public static final int dialogCompose = 0x7f0a014a;

    public static final int dialogReservationView = 0x7f0a014b;

    public static final int dialogView = 0x7f0a014c;

    public static final int dialog_reservation = 0x7f0a014e;

    public static final int enterReferralBottomSheetFragment = 0x7f0a0173;

    public static final int errorCompose = 0x7f0a0174;

    public static final int farAwayLocationDialog = 0x7f0a017a;

    public static final int farAwayLocationView = 0x7f0a017b;

    public static final int filterDialog = 0x7f0a0180;

    public static final int fruitsFragment = 0x7f0a0197;

    public static final int fruitsView = 0x7f0a0198;

    public static final int greyView = 0x7f0a01aa;

    public static final int guideline2 = 0x7f0a01ae;

    public static final int homeFragment = 0x7f0a01ca;

    public static final int hotDealsFragment = 0x7f0a01ce;

    public static final int imageView2 = 0x7f0a01db;

    public static final int linearLayoutCompat = 0x7f0a020a;

    public static final int linearLayoutCompat2 = 0x7f0a020b;

    public static final int location = 0x7f0a0214;

    public static final int locationDialog = 0x7f0a0215;

    public static final int locationPermissionNotEnabledFragment = 0x7f0a0216;

    public static final int locationView = 0x7f0a0217;

    public static final int loginFragment = 0x7f0a0218;

    public static final int logoutDialog = 0x7f0a021a;

    public static final int lottieView = 0x7f0a021b;

    public static final int loyalityPointsView = 0x7f0a021d;

    public static final int mainComposeView = 0x7f0a0220;

    public static final int main_nav = 0x7f0a0221;

    public static final int maintenanceFragment = 0x7f0a0222;

    public static final int mapView = 0x7f0a0223;

    public static final int myAccountView = 0x7f0a0267;

    public static final int myOrdersFragment = 0x7f0a0268;

    public static final int nav_home_host_fragment = 0x7f0a026a;

    public static final int newCartFragment = 0x7f0a0277;

    public static final int onBoarding = 0x7f0a0284;

    public static final int onboardingFragment = 0x7f0a0287;

    public static final int orderCancelConfirmFragment = 0x7f0a0297;

    public static final int orderCancelConfirmView = 0x7f0a0298;

    public static final int orderCancelFragment = 0x7f0a0299;

    public static final int orderCancelView = 0x7f0a029a;

    public static final int orderConfirmationFragment = 0x7f0a029b;

    public static final int orderConfirmationView = 0x7f0a029c;

    public static final int orderDetailsComposeView = 0x7f0a029d;

    public static final int orderStatusComposeView = 0x7f0a029e;

    public static final int orderStatusFragment = 0x7f0a029f;

    public static final int orderView = 0x7f0a02a0;

    public static final int paymentFragment = 0x7f0a02ae;

    public static final int paymentSelectionView = 0x7f0a02af;

    public static final int paymentView = 0x7f0a02b0;

    public static final int pdpFragment = 0x7f0a02b1;

    public static final int pdpView = 0x7f0a02b2;

    public static final int phoneView = 0x7f0a02b5;

    public static final int placeComponent = 0x7f0a02b7;

    public static final int plpLeftView = 0x7f0a02b8;

    public static final int plpRightView = 0x7f0a02b9;

    public static final int productImageComposeView = 0x7f0a02be;

    public static final int productImageGalleryFragment = 0x7f0a02bf;

    public static final int productUnavailableBottomSheetFragment = 0x7f0a02c0;

    public static final int productVariantDialog = 0x7f0a02c1;

    public static final int profileView = 0x7f0a02c3;

    public static final int progressAnimationView = 0x7f0a02c4;

    public static final int reOrderTabFragment = 0x7f0a02cb;

    public static final int referAndEarnFragment = 0x7f0a02ce;

    public static final int referralSuccess = 0x7f0a02cf;

    public static final int referralSuccessLottie = 0x7f0a02d0;

    public static final int referralView = 0x7f0a02d1;

    public static final int reorderFragment = 0x7f0a02d2;

    public static final int reorderView = 0x7f0a02d3;

    public static final int saveAddress = 0x7f0a02e5;

    public static final int searchFragment = 0x7f0a02f0;

    public static final int searchSuggestionView = 0x7f0a02f1;

    public static final int searchView = 0x7f0a02f2;

    public static final int selectAddressComponent = 0x7f0a02fd;

    public static final int selectAddressFragment = 0x7f0a02fe;

    public static final int selectLocationFromMapFragment = 0x7f0a02ff;

    public static final int select_payment_Dialog = 0x7f0a0301;

    public static final int shadowView = 0x7f0a0305;

    public static final int splashFragment = 0x7f0a031f;

    public static final int storeClosedDialog = 0x7f0a0334;

    public static final int termsPolicyView = 0x7f0a034a;

    public static final int terms_policyDialog = 0x7f0a034b;

    public static final int textView3 = 0x7f0a0355;

    public static final int toolbarView = 0x7f0a0369;

    public static final int toolbarViewCard = 0x7f0a036a;

    public static final int trackOrder = 0x7f0a036e;

    public static final int trackOrderStatusDialog = 0x7f0a036f;

    public static final int trendingSearch = 0x7f0a037a;

    public static final int variantView = 0x7f0a0384;

    public static final int viewCartButton = 0x7f0a0388;

    public static final int viewTrack = 0x7f0a0389;

    public static final int walletFragment = 0x7f0a0393;

    public static final int walletView = 0x7f0a0394;

    public static final int webPageFragment = 0x7f0a0395;

    private id() {}
  }

  public static final class integer {
    public static final int maximum_otp_digits = 0x7f0b002f;

    public static final int maximum_otp_time = 0x7f0b0030;

    private integer() {}
  }

  public static final class layout {
    public static final int activity_main = 0x7f0d001c;

    public static final int activty_splash = 0x7f0d001d;

    public static final int content_home = 0x7f0d0028;

    public static final int dialog_apply_coupn_success = 0x7f0d0039;

    public static final int dialog_category_select = 0x7f0d003a;

    public static final int dialog_common_price_info = 0x7f0d003b;

    public static final int dialog_delivery_instruction = 0x7f0d003c;

    public static final int dialog_logout = 0x7f0d003d;

    public static final int dialog_lottie_custom_loading = 0x7f0d003e;

    public static final int dialog_order_status = 0x7f0d003f;

    public static final int dialog_payment_selection = 0x7f0d0040;

    public static final int dialog_product_variant = 0x7f0d0041;

    public static final int dialog_reservation = 0x7f0d0042;

    public static final int dialog_store_closed = 0x7f0d0043;

    public static final int dialog_terms_policy = 0x7f0d0044;

    public static final int fragment_address = 0x7f0d0046;

    public static final int fragment_address_list = 0x7f0d0047;

    public static final int fragment_address_not_servicable_dialog = 0x7f0d0048;

    public static final int fragment_app_maintenance = 0x7f0d0049;

    public static final int fragment_apply_coupon = 0x7f0d004a;

    public static final int fragment_apply_referral = 0x7f0d004b;

    public static final int fragment_cart = 0x7f0d004c;

    public static final int fragment_categories = 0x7f0d004d;

    public static final int fragment_category_detail = 0x7f0d004e;

    public static final int fragment_detected_far_away_location = 0x7f0d004f;

    public static final int fragment_edit_profile = 0x7f0d0050;

    public static final int fragment_fruits_and_vegies = 0x7f0d0051;

    public static final int fragment_home = 0x7f0d0052;

    public static final int fragment_location = 0x7f0d0053;

    public static final int fragment_login = 0x7f0d0054;

    public static final int fragment_loyality_points = 0x7f0d0055;

    public static final int fragment_my_account = 0x7f0d0056;

    public static final int fragment_my_orders = 0x7f0d0057;

    public static final int fragment_new_cart = 0x7f0d0058;

    public static final int fragment_onboarding = 0x7f0d0059;

    public static final int fragment_order_cancel = 0x7f0d005a;

    public static final int fragment_order_cancel_confirm = 0x7f0d005b;

    public static final int fragment_order_confirmation = 0x7f0d005c;

    public static final int fragment_order_details = 0x7f0d005d;

    public static final int fragment_order_status = 0x7f0d005e;

    public static final int fragment_p_d_p = 0x7f0d005f;

    public static final int fragment_p_l_p = 0x7f0d0060;

    public static final int fragment_payment = 0x7f0d0061;

    public static final int fragment_phn = 0x7f0d0062;

    public static final int fragment_product_image_gallery = 0x7f0d0063;

    public static final int fragment_product_not_available = 0x7f0d0064;

    public static final int fragment_re_order_tab = 0x7f0d0065;

    public static final int fragment_refer_and_earn = 0x7f0d0066;

    public static final int fragment_search = 0x7f0d0067;

    public static final int fragment_select_address = 0x7f0d0068;

    public static final int fragment_select_location_from_map = 0x7f0d0069;

    public static final int fragment_wallet = 0x7f0d006a;

    public static final int fragment_webpage = 0x7f0d006b;

    private layout() {}
  }

  public static final class menu {
    public static final int main_bottom_menu = 0x7f0f0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_foreground = 0x7f100001;

    public static final int ic_launcher_round = 0x7f100002;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int main_nav = 0x7f110000;

    private navigation() {}
  }

  public static final class raw {
    public static final int coupon_applied_confettie = 0x7f130001;

    public static final int custom_progress_bar = 0x7f130002;

    public static final int custom_progress_bar_2 = 0x7f130003;

    public static final int order_cancelled = 0x7f130005;

    public static final int order_confirmation = 0x7f130006;

    public static final int order_delivered = 0x7f130007;

    public static final int order_status_otp = 0x7f130008;

    public static final int party_emoji = 0x7f130009;

    public static final int splash_animation = 0x7f13000b;

    private raw() {}
  }

  public static final class string {
    public static final int CLEVERTAP_ACCOUNT_ID = 0x7f140000;

    public static final int CLEVERTAP_BACKGROUND_SYNC = 0x7f140001;

    public static final int CLEVERTAP_IDENTIFIER = 0x7f140002;

    public static final int CLEVERTAP_REGION = 0x7f140003;

    public static final int CLEVERTAP_TOKEN = 0x7f140004;

    public static final int DEEP_LINK_HOST_1 = 0x7f140005;

    public static final int DEEP_LINK_HOST_2 = 0x7f140006;

    public static final int address_servicesable = 0x7f140024;

    public static final int app_maintenance_desc = 0x7f140026;

    public static final int app_name = 0x7f140027;

    public static final int area_name = 0x7f140029;

    public static final int assigned_store = 0x7f14002a;

    public static final int bill_details_text = 0x7f14002d;

    public static final int bottom_nav_fruits = 0x7f14002f;

    public static final int bottom_nav_grocery = 0x7f140030;

    public static final int bottom_nav_hot_deals = 0x7f140031;

    public static final int bottom_nav_orders = 0x7f140032;

    public static final int bottom_nav_reorders = 0x7f140033;

    public static final int cancel_confirm_note_text = 0x7f14004b;

    public static final int cancel_note_text = 0x7f14004c;

    public static final int cancel_order_text = 0x7f14004d;

    public static final int change_payment_mode = 0x7f14004e;

    public static final int change_phone = 0x7f14004f;

    public static final int close_dialog = 0x7f140054;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f140057;

    public static final int connect_with_us_text = 0x7f140082;

    public static final int contentDescription = 0x7f140083;

    public static final int continue_shopping_text = 0x7f140084;

    public static final int continue_text = 0x7f140085;

    public static final int continue_to_agree = 0x7f140086;

    public static final int current_location_clicked = 0x7f14008c;

    public static final int customer_id = 0x7f14008d;

    public static final int customer_name = 0x7f14008e;

    public static final int date_time_text = 0x7f140090;

    public static final int default_address = 0x7f140091;

    public static final int default_notification_channel_id = 0x7f140093;

    public static final int default_web_client_id = 0x7f140095;

    public static final int delivered_to_text = 0x7f140096;

    public static final int delivery_time_text = 0x7f140097;

    public static final int description = 0x7f140098;

    public static final int didnt_recieve_otp = 0x7f14009a;

    public static final int disclaimer = 0x7f14009b;

    public static final int enter_valid_flat_no = 0x7f14009d;

    public static final int enter_valid_name = 0x7f14009e;

    public static final int enter_valid_phone_number = 0x7f14009f;

    public static final int enter_valid_post_code = 0x7f1400a0;

    public static final int enter_valid_street = 0x7f1400a1;

    public static final int error_type = 0x7f1400a4;

    public static final int facebook_app_id = 0x7f1400a8;

    public static final int facebook_client_token = 0x7f1400a9;

    public static final int faq_s_text = 0x7f1400aa;

    public static final int gcm_defaultSenderId = 0x7f1400b9;

    public static final int get_farm_fresh_products_straight_from_the_nearest_kpn_store = 0x7f1400ba;

    public static final int get_location_button = 0x7f1400bb;

    public static final int google_api_key = 0x7f1400bc;

    public static final int google_app_id = 0x7f1400bd;

    public static final int google_crash_reporting_api_key = 0x7f1400be;

    public static final int google_maps_api_key = 0x7f1400bf;

    public static final int google_storage_bucket = 0x7f1400c0;

    public static final int hello_blank_fragment = 0x7f1400c1;

    public static final int invalid_otp = 0x7f1400c7;

    public static final int item_list_text = 0x7f1400c8;

    public static final int item_text = 0x7f1400c9;

    public static final int items_text = 0x7f1400cb;

    public static final int keyword_search = 0x7f1400cc;

    public static final int keyword_text = 0x7f1400cd;

    public static final int login = 0x7f1400ce;

    public static final int login_success = 0x7f1400cf;

    public static final int max_limit_reached_title_text = 0x7f1400fb;

    public static final int menu_home = 0x7f1400fc;

    public static final int need_help_with_your_order_text = 0x7f140140;

    public static final int new_ruppee_text = 0x7f140141;

    public static final int not_yours = 0x7f140144;

    public static final int note_text = 0x7f140145;

    public static final int now_you_can_cancel_order_till_it_is_shipped_text = 0x7f140148;

    public static final int open_from = 0x7f14014a;

    public static final int order_cancelled_text = 0x7f14014b;

    public static final int order_id_text = 0x7f14014c;

    public static final int otp_sent_to_number = 0x7f14014d;

    public static final int phone_number = 0x7f140153;

    public static final int phone_number_analytics = 0x7f140154;

    public static final int pincode = 0x7f140155;

    public static final int placed_order_by_mistake_text = 0x7f140156;

    public static final int privacy_policy = 0x7f140157;

    public static final int privacy_policy_text = 0x7f140158;

    public static final int product_details = 0x7f140159;

    public static final int project_id = 0x7f14015a;

    public static final int rationale_location = 0x7f140160;

    public static final int razorpay_api_key = 0x7f140161;

    public static final int razorpay_description = 0x7f140162;

    public static final int resend_otp = 0x7f140163;

    public static final int search_placeholder_search_location = 0x7f140167;

    public static final int search_placeholder_search_product = 0x7f140168;

    public static final int select_unit = 0x7f14016c;

    public static final int signup = 0x7f140174;

    public static final int terms_n_condition = 0x7f140181;

    public static final int terms_of_use_text = 0x7f140182;

    public static final int text_no_products_found = 0x7f140183;

    public static final int text_no_result_found = 0x7f140184;

    public static final int text_press_back_again_to_exit = 0x7f140185;

    public static final int text_rupee_symbol = 0x7f140186;

    public static final int timer_text = 0x7f140187;

    public static final int total_items_text = 0x7f14018c;

    public static final int track_order_text = 0x7f14018d;

    public static final int try_again = 0x7f14018e;

    public static final int unable_to_server_loc = 0x7f14018f;

    public static final int viewAll = 0x7f140191;

    public static final int view_cart_button_text = 0x7f140192;

    public static final int view_cart_saved_text = 0x7f140193;

    public static final int we_are_under_maintenance = 0x7f140195;

    public static final int why_are_you_cancelling_this_text = 0x7f140196;

    public static final int will_be_delivered_text = 0x7f140197;

    private string() {}
  }

  public static final class style {
    public static final int AppBottomSheetDialogTheme = 0x7f15000b;

    public static final int AppModalStyle = 0x7f15000c;

    public static final int BottomNavigationViewSelectTextStyle = 0x7f150126;

    public static final int BottomNavigationViewTextStyle = 0x7f150127;

    public static final int CustomBottomSheetDialogTheme = 0x7f15012c;

    public static final int CustomBottomSheetStyle = 0x7f15012d;

    public static final int RoundedCornersDialog = 0x7f150163;

    public static final int TextStyleBNV = 0x7f150230;

    public static final int Theme_BottomNavigationView_ActiveIndicator = 0x7f150247;

    public static final int Theme_Kpn_android_app = 0x7f15024e;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f170000;

    public static final int data_extraction_rules = 0x7f170001;

    public static final int remote_config_defaults = 0x7f170003;

    private xml() {}
  }
}
