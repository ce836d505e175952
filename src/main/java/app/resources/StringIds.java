/*
 * Maps each string name to a fixed int as a public static final field, with values rising down the
 * declarations. Most are literal constant variables copied into readers at compile time. Four are
 * blank finals assigned in the static initializer, so readers load them from the field after the
 * class initializes.
 */
package app.resources;

/**
 * Defines string identifiers.
 *
 */
public final class StringIds {
    /**
     * From here to abc_toolbar_collapse_description the 39 values are consecutive, so the name at
     * zero-based position n in this run is 2131820544 + n. For example, abc_capital_off at
     * position 6 is 2131820550.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_font_family_body_1_material = 2131820552;
    public static final int abc_font_family_body_2_material = 2131820553;
    public static final int abc_font_family_button_material = 2131820554;
    public static final int abc_font_family_caption_material = 2131820555;
    public static final int abc_font_family_display_1_material = 2131820556;
    public static final int abc_font_family_display_2_material = 2131820557;
    public static final int abc_font_family_display_3_material = 2131820558;
    public static final int abc_font_family_display_4_material = 2131820559;
    public static final int abc_font_family_headline_material = 2131820560;
    public static final int abc_font_family_menu_material = 2131820561;
    public static final int abc_font_family_subhead_material = 2131820562;
    public static final int abc_font_family_title_material = 2131820563;
    public static final int abc_menu_alt_shortcut_label = 2131820564;
    public static final int abc_menu_ctrl_shortcut_label = 2131820565;
    public static final int abc_menu_delete_shortcut_label = 2131820566;
    public static final int abc_menu_enter_shortcut_label = 2131820567;
    public static final int abc_menu_function_shortcut_label = 2131820568;
    public static final int abc_menu_meta_shortcut_label = 2131820569;
    public static final int abc_menu_shift_shortcut_label = 2131820570;
    public static final int abc_menu_space_shortcut_label = 2131820571;
    public static final int abc_menu_sym_shortcut_label = 2131820572;
    public static final int abc_prepend_shortcut_label = 2131820573;
    public static final int abc_search_hint = 2131820574;
    public static final int abc_searchview_description_clear = 2131820575;
    public static final int abc_searchview_description_query = 2131820576;
    public static final int abc_searchview_description_search = 2131820577;
    public static final int abc_searchview_description_submit = 2131820578;
    public static final int abc_searchview_description_voice = 2131820579;
    public static final int abc_shareactionprovider_share_with = 2131820580;
    public static final int abc_shareactionprovider_share_with_application = 2131820581;
    public static final int abc_toolbar_collapse_description = 2131820582;
    /**
     * Values jump from 2131820582 to 2131820692 here. The mr_ names then run one apart through
     * mr_user_route_category_name at 2131820715, once the statically assigned fields are counted
     * in their places.
     */
    public static final int mr_button_content_description = 2131820692;
    public static final int mr_cast_button_connected = 2131820693;
    public static final int mr_cast_button_connecting = 2131820694;
    public static final int mr_cast_button_disconnected = 2131820695;
    public static final int mr_cast_dialog_title_view_placeholder = 2131820696;
    public static final int mr_chooser_searching = 2131820697;
    public static final int mr_chooser_title = 2131820698;
    public static final int mr_controller_album_art = 2131820699;
    public static final int mr_controller_casting_screen = 2131820700;
    public static final int mr_controller_close_description = 2131820701;
    /**
     * Blank final, set in the static block to 2131820702, the value between its neighbours
     * 2131820701 and 2131820703. As a non-constant, it cannot label a switch case.
     */
    public static final int mr_controller_collapse_group;
    public static final int mr_controller_disconnect = 2131820703;
    /**
     * Same treatment as mr_controller_collapse_group, filling 2131820704 between
     * mr_controller_disconnect and mr_controller_no_info_available.
     */
    public static final int mr_controller_expand_group;
    public static final int mr_controller_no_info_available = 2131820705;
    public static final int mr_controller_no_media_selected = 2131820706;
    public static final int mr_controller_pause = 2131820707;
    public static final int mr_controller_play = 2131820708;
    public static final int mr_controller_stop = 2131820709;
    public static final int mr_controller_stop_casting = 2131820710;
    public static final int mr_controller_volume_slider = 2131820711;
    public static final int mr_dialog_device_header = 2131820712;
    public static final int mr_dialog_route_header = 2131820713;
    /**
     * Both route names are blank finals, taking 2131820714 and 2131820715 directly after
     * mr_dialog_route_header.
     */
    public static final int mr_system_route_name;
    public static final int mr_user_route_category_name;
    /**
     * After a skip to 2131820741 the last two values are 2131820741 and 2131820743, with
     * 2131820742 unused by any field here.
     */
    public static final int search_menu_title = 2131820741;
    public static final int status_bar_notification_info_overflow = 2131820743;

    // Assigned here so these values are not inlined as compile-time constants.
    static {
        // Each of the four blank finals must be assigned exactly once in this block, or
        // compilation fails. Reading any of them from outside first runs this block, so that code
        // sees the assigned value rather than the int default of zero.
        mr_controller_collapse_group = 2131820702;
        mr_controller_expand_group = 2131820704;
        mr_system_route_name = 2131820714;
        mr_user_route_category_name = 2131820715;
    }
}
