package com.ralsadex.inputmethod.international;

/**
 * Holds the int IDs the Android resource system uses to look up this package's drawables. Each
 * value follows the platform's 0xPPTTEEEE layout: 0x7f is the app package, 0x07 is the drawable
 * type, and the low four hex digits are the entry index. The class is final and every field is a
 * compile-time constant, so callers copy these numbers into their own class files. Any change here
 * only reaches a caller after that caller is recompiled, and every value must match the resource
 * table packaged with the app.
 */
public final class R$drawable {
    /**
     * Entries start at index 0 and climb by exactly one per name, in alphabetical order with no
     * gaps. Adding or removing a drawable whose name sorts before an existing one shifts every
     * later ID. For that reason no code should store these numbers or compare them across builds.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f070000;
    public static final int abc_action_bar_item_background_material=0x7f070001;
    public static final int abc_btn_borderless_material=0x7f070002;
    public static final int abc_btn_check_material=0x7f070003;
    public static final int abc_btn_check_material_anim=0x7f070004;
    public static final int abc_btn_check_to_on_mtrl_000=0x7f070005;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f070006;
    public static final int abc_btn_colored_material=0x7f070007;
    public static final int abc_btn_default_mtrl_shape=0x7f070008;
    public static final int abc_btn_radio_material=0x7f070009;
    public static final int abc_btn_radio_material_anim=0x7f07000a;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f07000b;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f07000c;
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f07000d;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f07000e;
    public static final int abc_cab_background_internal_bg=0x7f07000f;
    public static final int abc_cab_background_top_material=0x7f070010;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f070011;
    public static final int abc_control_background_material=0x7f070012;
    public static final int abc_dialog_material_background=0x7f070013;
    public static final int abc_edit_text_material=0x7f070014;
    public static final int abc_ic_ab_back_material=0x7f070015;
    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f070016;
    public static final int abc_ic_clear_material=0x7f070017;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f070018;
    public static final int abc_ic_go_search_api_material=0x7f070019;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f07001a;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f07001b;
    public static final int abc_ic_menu_overflow_material=0x7f07001c;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f07001d;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f07001e;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f07001f;
    public static final int abc_ic_search_api_material=0x7f070020;
    public static final int abc_ic_voice_search_api_material=0x7f070021;
    public static final int abc_item_background_holo_dark=0x7f070022;
    public static final int abc_item_background_holo_light=0x7f070023;
    public static final int abc_list_divider_material=0x7f070024;
    public static final int abc_list_divider_mtrl_alpha=0x7f070025;
    public static final int abc_list_focused_holo=0x7f070026;
    public static final int abc_list_longpressed_holo=0x7f070027;
    public static final int abc_list_pressed_holo_dark=0x7f070028;
    public static final int abc_list_pressed_holo_light=0x7f070029;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f07002a;
    public static final int abc_list_selector_background_transition_holo_light=0x7f07002b;
    public static final int abc_list_selector_disabled_holo_dark=0x7f07002c;
    public static final int abc_list_selector_disabled_holo_light=0x7f07002d;
    public static final int abc_list_selector_holo_dark=0x7f07002e;
    public static final int abc_list_selector_holo_light=0x7f07002f;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f070030;
    public static final int abc_popup_background_mtrl_mult=0x7f070031;
    public static final int abc_ratingbar_indicator_material=0x7f070032;
    public static final int abc_ratingbar_material=0x7f070033;
    public static final int abc_ratingbar_small_material=0x7f070034;
    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f070035;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f070036;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f070037;
    public static final int abc_scrubber_primary_mtrl_alpha=0x7f070038;
    public static final int abc_scrubber_track_mtrl_alpha=0x7f070039;
    public static final int abc_seekbar_thumb_material=0x7f07003a;
    public static final int abc_seekbar_tick_mark_material=0x7f07003b;
    public static final int abc_seekbar_track_material=0x7f07003c;
    public static final int abc_spinner_mtrl_am_alpha=0x7f07003d;
    public static final int abc_spinner_textfield_background_material=0x7f07003e;
    public static final int abc_star_black_48dp=0x7f07003f;
    public static final int abc_star_half_black_48dp=0x7f070040;
    public static final int abc_switch_thumb_material=0x7f070041;
    public static final int abc_switch_track_mtrl_alpha=0x7f070042;
    public static final int abc_tab_indicator_material=0x7f070043;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f070044;
    public static final int abc_text_cursor_material=0x7f070045;
    public static final int abc_text_select_handle_left_mtrl=0x7f070046;
    public static final int abc_text_select_handle_middle_mtrl=0x7f070047;
    public static final int abc_text_select_handle_right_mtrl=0x7f070048;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f070049;
    public static final int abc_textfield_default_mtrl_alpha=0x7f07004a;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f07004b;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f07004c;
    public static final int abc_textfield_search_material=0x7f07004d;
    public static final int abc_vector_test=0x7f07004e;
    public static final int accent_select_item_selector=0x7f07004f;
    public static final int arrow_bg=0x7f070050;
    public static final int arrow_left_focus=0x7f070051;
    public static final int arrow_left_unfocus=0x7f070052;
    public static final int arrow_right_focus=0x7f070053;
    public static final int arrow_right_unfocus=0x7f070054;
    public static final int back=0x7f070055;
    public static final int back_focus=0x7f070056;
    public static final int bg=0x7f070057;
    public static final int blank_s=0x7f070058;
    public static final int btn_checkbox_checked_mtrl=0x7f070059;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f07005a;
    public static final int btn_checkbox_unchecked_mtrl=0x7f07005b;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f07005c;
    public static final int btn_radio_off_mtrl=0x7f07005d;
    public static final int btn_radio_off_to_on_mtrl_animation=0x7f07005e;
    public static final int btn_radio_on_mtrl=0x7f07005f;
    public static final int btn_radio_on_to_off_mtrl_animation=0x7f070060;
    public static final int candidate_balloon_bg=0x7f070061;
    public static final int candidates_vertical_line=0x7f070062;
    public static final int cang=0x7f070063;
    public static final int cang_focus=0x7f070064;
    public static final int delete=0x7f070065;
    public static final int delete_focus=0x7f070066;
    /**
     * Each emotion icon is followed by its popup variant, so the popup ID is always the base ID
     * plus one, as in 0x7f070067 and 0x7f070068. That pairing comes only from alphabetical order.
     * Derive a popup ID from its name, not by adding 1, because a new name that sorts between them
     * would break the arithmetic. The suffixes run 00–06, 10–16 and 20–24, so a loop over every
     * number from 00 to 24 would ask for names that do not exist.
     */
    public static final int emotion_icon_00=0x7f070067;
    public static final int emotion_icon_00_popup=0x7f070068;
    public static final int emotion_icon_01=0x7f070069;
    public static final int emotion_icon_01_popup=0x7f07006a;
    public static final int emotion_icon_02=0x7f07006b;
    public static final int emotion_icon_02_popup=0x7f07006c;
    public static final int emotion_icon_03=0x7f07006d;
    public static final int emotion_icon_03_popup=0x7f07006e;
    public static final int emotion_icon_04=0x7f07006f;
    public static final int emotion_icon_04_popup=0x7f070070;
    public static final int emotion_icon_05=0x7f070071;
    public static final int emotion_icon_05_popup=0x7f070072;
    public static final int emotion_icon_06=0x7f070073;
    public static final int emotion_icon_06_popup=0x7f070074;
    public static final int emotion_icon_10=0x7f070075;
    public static final int emotion_icon_10_popup=0x7f070076;
    public static final int emotion_icon_11=0x7f070077;
    public static final int emotion_icon_11_popup=0x7f070078;
    public static final int emotion_icon_12=0x7f070079;
    public static final int emotion_icon_12_popup=0x7f07007a;
    public static final int emotion_icon_13=0x7f07007b;
    public static final int emotion_icon_13_popup=0x7f07007c;
    public static final int emotion_icon_14=0x7f07007d;
    public static final int emotion_icon_14_popup=0x7f07007e;
    public static final int emotion_icon_15=0x7f07007f;
    public static final int emotion_icon_15_popup=0x7f070080;
    public static final int emotion_icon_16=0x7f070081;
    public static final int emotion_icon_16_popup=0x7f070082;
    public static final int emotion_icon_20=0x7f070083;
    public static final int emotion_icon_20_popup=0x7f070084;
    public static final int emotion_icon_21=0x7f070085;
    public static final int emotion_icon_21_popup=0x7f070086;
    public static final int emotion_icon_22=0x7f070087;
    public static final int emotion_icon_22_popup=0x7f070088;
    public static final int emotion_icon_23=0x7f070089;
    public static final int emotion_icon_23_popup=0x7f07008a;
    public static final int emotion_icon_24=0x7f07008b;
    public static final int emotion_icon_24_popup=0x7f07008c;
    /**
     * Like most keys here, enter and enter_done each have a plain and a _focus drawable, and the
     * focus entry always sorts after its base. A key that swaps images on focus needs both IDs.
     * The two are only related by name, so one cannot be computed from the other.
     */
    public static final int enter=0x7f07008d;
    public static final int enter_done=0x7f07008e;
    public static final int enter_done_focus=0x7f07008f;
    public static final int enter_focus=0x7f070090;
    public static final int ic_launcher=0x7f070091;
    public static final int ime_pinyin=0x7f070092;
    public static final int key_balloon_bg=0x7f070093;
    public static final int key_focus_bg=0x7f070094;
    public static final int key_normal_bg=0x7f070095;
    public static final int left=0x7f070096;
    public static final int left_focus=0x7f070097;
    public static final int miniskb_bg=0x7f070098;
    public static final int notification_action_background=0x7f070099;
    public static final int notification_bg=0x7f07009a;
    public static final int notification_bg_low=0x7f07009b;
    public static final int notification_bg_low_normal=0x7f07009c;
    public static final int notification_bg_low_pressed=0x7f07009d;
    public static final int notification_bg_normal=0x7f07009e;
    public static final int notification_bg_normal_pressed=0x7f07009f;
    public static final int notification_icon_background=0x7f0700a0;
    public static final int notification_template_icon_bg=0x7f0700a1;
    public static final int notification_template_icon_low_bg=0x7f0700a2;
    public static final int notification_tile_bg=0x7f0700a3;
    public static final int notify_panel_notification_icon_bg=0x7f0700a4;
    /**
     * The full and popup forms of this icon are not next to each other, because "full_popup" and
     * "full" sort differently from the emotion icons. Here the popup ID is the base plus one only
     * by chance, not as a rule.
     */
    public static final int period_full_icon=0x7f0700a5;
    public static final int period_full_popup_icon=0x7f0700a6;
    public static final int rectangle_shape=0x7f0700a7;
    public static final int right=0x7f0700a8;
    public static final int right_focus=0x7f0700a9;
    public static final int selected=0x7f0700aa;
    public static final int setting=0x7f0700ab;
    public static final int setting_checkbox_style=0x7f0700ac;
    public static final int setting_focus=0x7f0700ad;
    public static final int setting_item_focus=0x7f0700ae;
    public static final int setting_item_unfocus=0x7f0700af;
    public static final int setting_scrollbar=0x7f0700b0;
    public static final int shift=0x7f0700b1;
    public static final int shift_focus=0x7f0700b2;
    public static final int skb_container_bg=0x7f0700b3;
    public static final int smiley_icon=0x7f0700b4;
    public static final int smiley_popup_icon=0x7f0700b5;
    public static final int softkey_yisheng_focus_bg=0x7f0700b6;
    public static final int softkey_yisheng_normal_bg=0x7f0700b7;
    public static final int space=0x7f0700b8;
    public static final int space_focus=0x7f0700b9;
    public static final int space_zhuyin=0x7f0700ba;
    public static final int special_key_normal_bg=0x7f0700bb;
    public static final int su=0x7f0700bc;
    public static final int su_focus=0x7f0700bd;
    public static final int tooltip_frame_dark=0x7f0700be;
    /**
     * Last entry, index 0xbf (191), so the table holds 192 drawables, indices 0 through 191. A new
     * name that sorts after this one would take index 0xc0.
     */
    public static final int tooltip_frame_light=0x7f0700bf;

    /**
     * Private so the class is never created. It exists only to hold constants.
     */
    private R$drawable() {}
}
