/*
 * Holds a fixed table of int identifiers, one public constant per name, in the nested Id class, so
 * callers write ResourceIds.Id.name. Nothing is computed at run time. Every field is a
 * compile-time constant, so javac copies its number into each class that reads it, and the numbers
 * can serve as switch case labels. The values form one unbroken run from 0x7F0A0000 to 0x7F0A01EE.
 * Each value is one more than the field written before it, so no two names share a number.
 */
package unnamed;

/**
 * Serves only as a container for the nested class and declares no fields or methods of its own, so
 * all use goes through Id. Because Id is static, reaching its constants needs no ResourceIds
 * instance.
 */
public final class ResourceIds {
  /**
   * <p>View ids of the application's layouts.</p>
   */
  public static final class Id {
    /**
     * The run starts here at offset zero. 0x7F0A0000 is 2131361792 in decimal, a positive int
     * because the top byte 0x7F is below 0x80. Names are ordered by character code. Capital
     * letters have lower codes than small ones, so ALT, CTRL, Content, FUNCTION, IconOnLeft,
     * IconOnRight, ImageOnly, META, SHIFT, SYM and Title come before every lowercase name. Content
     * sits between CTRL and FUNCTION because capital T has a lower code than small o.
     */
    public static final int ALT = 0x7F0A0000;
    public static final int CTRL = 0x7F0A0001;
    public static final int Content = 0x7F0A0002;
    public static final int FUNCTION = 0x7F0A0003;
    public static final int IconOnLeft = 0x7F0A0004;
    public static final int IconOnRight = 0x7F0A0005;
    public static final int ImageOnly = 0x7F0A0006;
    public static final int META = 0x7F0A0007;
    public static final int SHIFT = 0x7F0A0008;
    public static final int SYM = 0x7F0A0009;
    /**
     * Title and the lowercase title further down (0x7F0A01C4) are separate constants with separate
     * values, because Java names are case sensitive. Using the wrong one compiles fine but refers
     * to a different number. Title's offset is 10, giving 2131361802, and it is the last of the
     * eleven capitalised names at offsets 0 to 10.
     */
    public static final int Title = 0x7F0A000A;
    /**
     * Digits sort before capital letters, and capital letters sort before the underscore. So
     * action0 comes ahead of actionIcon, and actionIcon ahead of action_bar and its relatives.
     * When searching the list by eye, follow this character-code order rather than an alphabetical
     * order that ignores case or punctuation.
     */
    public static final int action0 = 0x7F0A000B;
    public static final int actionIcon = 0x7F0A000C;
    /**
     * The action_bar names form a block of seven consecutive values, 0x7F0A000D through
     * 0x7F0A0013, because they share that whole prefix. action_container and the remaining action_
     * names follow once the letter after the underscore moves past b.
     */
    public static final int action_bar = 0x7F0A000D;
    public static final int action_bar_activity_content = 0x7F0A000E;
    public static final int action_bar_container = 0x7F0A000F;
    public static final int action_bar_root = 0x7F0A0010;
    public static final int action_bar_spinner = 0x7F0A0011;
    public static final int action_bar_subtitle = 0x7F0A0012;
    public static final int action_bar_title = 0x7F0A0013;
    public static final int action_container = 0x7F0A0014;
    public static final int action_context_bar = 0x7F0A0015;
    public static final int action_divider = 0x7F0A0016;
    public static final int action_fragment = 0x7F0A0017;
    public static final int action_fragment_background = 0x7F0A0018;
    public static final int action_fragment_root = 0x7F0A0019;
    public static final int action_image = 0x7F0A001A;
    public static final int action_menu_divider = 0x7F0A001B;
    public static final int action_menu_presenter = 0x7F0A001C;
    public static final int action_mode_bar = 0x7F0A001D;
    public static final int action_mode_bar_stub = 0x7F0A001E;
    public static final int action_mode_close_button = 0x7F0A001F;
    public static final int action_text = 0x7F0A0020;
    public static final int actions = 0x7F0A0021;
    public static final int activated = 0x7F0A0022;
    /**
     * Five activity_ names share a prefix and take the consecutive offsets 0x23 through 0x27.
     * Their order is set by the first differing character after the underscore (a, c, h, l, s).
     */
    public static final int activity_auto_connect = 0x7F0A0023;
    public static final int activity_chooser_view_content = 0x7F0A0024;
    public static final int activity_help = 0x7F0A0025;
    public static final int activity_login = 0x7F0A0026;
    public static final int activity_splash = 0x7F0A0027;
    public static final int add = 0x7F0A0028;
    public static final int adjust_height = 0x7F0A0029;
    public static final int adjust_width = 0x7F0A002A;
    public static final int alertTitle = 0x7F0A002B;
    public static final int all = 0x7F0A002C;
    public static final int always = 0x7F0A002D;
    public static final int animationView = 0x7F0A002E;
    public static final int appBar = 0x7F0A002F;
    public static final int appList = 0x7F0A0030;
    public static final int async = 0x7F0A0031;
    public static final int auto = 0x7F0A0032;
    public static final int back = 0x7F0A0033;
    public static final int background = 0x7F0A0034;
    public static final int background_container = 0x7F0A0035;
    public static final int background_imagein = 0x7F0A0036;
    public static final int background_imageout = 0x7F0A0037;
    public static final int bar1 = 0x7F0A0038;
    public static final int bar2 = 0x7F0A0039;
    public static final int bar3 = 0x7F0A003A;
    public static final int barrier = 0x7F0A003B;
    public static final int beginning = 0x7F0A003C;
    public static final int blocking = 0x7F0A003D;
    public static final int bottom = 0x7F0A003E;
    public static final int bottom_spacer = 0x7F0A003F;
    public static final int browse_container_dock = 0x7F0A0040;
    public static final int browse_dummy = 0x7F0A0041;
    public static final int browse_frame = 0x7F0A0042;
    public static final int browse_grid = 0x7F0A0043;
    public static final int browse_grid_dock = 0x7F0A0044;
    public static final int browse_headers = 0x7F0A0045;
    public static final int browse_headers_dock = 0x7F0A0046;
    public static final int browse_headers_root = 0x7F0A0047;
    public static final int browse_title_group = 0x7F0A0048;
    /**
     * The btn-prefixed names sit together as twelve values from 0x7F0A0049 to 0x7F0A0054. They
     * come before button and buttonPanel rather than among them, since btn and but already differ
     * at their second letter and t sorts before u.
     */
    public static final int btnAlreadyHaveAnAccount = 0x7F0A0049;
    public static final int btnCancel = 0x7F0A004A;
    public static final int btnConnect = 0x7F0A004B;
    public static final int btnDisconnect = 0x7F0A004C;
    public static final int btnDone = 0x7F0A004D;
    public static final int btnGetPure = 0x7F0A004E;
    public static final int btnLogin = 0x7F0A004F;
    public static final int btnNext = 0x7F0A0050;
    public static final int btnSettings = 0x7F0A0051;
    public static final int btnSubmit = 0x7F0A0052;
    public static final int btnSwitch = 0x7F0A0053;
    public static final int btnSwitchLayout = 0x7F0A0054;
    public static final int button = 0x7F0A0055;
    /**
     * buttonPanel precedes button_start because a capital P has a lower code than the underscore.
     * The same rule orders similar camel-case and underscore pairs elsewhere in the table.
     */
    public static final int buttonPanel = 0x7F0A0056;
    public static final int button_start = 0x7F0A0057;
    public static final int cancel_action = 0x7F0A0058;
    public static final int center = 0x7F0A0059;
    public static final int centerLayout = 0x7F0A005A;
    public static final int center_horizontal = 0x7F0A005B;
    public static final int center_vertical = 0x7F0A005C;
    public static final int chains = 0x7F0A005D;
    public static final int checkbox = 0x7F0A005E;
    public static final int checkboxShowPassword = 0x7F0A005F;
    public static final int chronometer = 0x7F0A0060;
    public static final int clip_horizontal = 0x7F0A0061;
    public static final int clip_vertical = 0x7F0A0062;
    public static final int close = 0x7F0A0063;
    public static final int collapseActionView = 0x7F0A0064;
    public static final int column = 0x7F0A0065;
    /**
     * Nine names here share one long underscore-joined prefix and occupy 0x7F0A0066 through
     * 0x7F0A006E. The prefix is part of each field name exactly as written, so code must spell it
     * in full to reach these values.
     */
    public static final int com_mixpanel_android_button_exit_wrapper = 0x7F0A0066;
    public static final int com_mixpanel_android_image_close = 0x7F0A0067;
    public static final int com_mixpanel_android_notification_bottom_wrapper = 0x7F0A0068;
    public static final int com_mixpanel_android_notification_button = 0x7F0A0069;
    public static final int com_mixpanel_android_notification_gradient = 0x7F0A006A;
    public static final int com_mixpanel_android_notification_image = 0x7F0A006B;
    public static final int com_mixpanel_android_notification_second_button = 0x7F0A006C;
    public static final int com_mixpanel_android_notification_subtext = 0x7F0A006D;
    public static final int com_mixpanel_android_notification_title = 0x7F0A006E;
    public static final int connectLayout = 0x7F0A006F;
    public static final int connectToImage = 0x7F0A0070;
    public static final int connectToTitle = 0x7F0A0071;
    public static final int connectedImage = 0x7F0A0072;
    public static final int connectedLayout = 0x7F0A0073;
    public static final int connectedTo = 0x7F0A0074;
    public static final int connectionIssue = 0x7F0A0075;
    public static final int connectionType = 0x7F0A0076;
    /**
     * container is followed by containerChannels and then container_list, the same
     * capital-before-underscore order seen elsewhere. Each is its own constant at offsets 0x77,
     * 0x78 and 0x79.
     */
    public static final int container = 0x7F0A0077;
    public static final int containerChannels = 0x7F0A0078;
    public static final int container_list = 0x7F0A0079;
    /**
     * content (offset 122, decimal 2131361914) is distinct from Content near the top (offset 2,
     * decimal 2131361794). The bare name sorts first because a shorter string precedes any longer
     * string it begins. contentPanel then comes before content_container, content_fragment,
     * content_frame and content_text.
     */
    public static final int content = 0x7F0A007A;
    public static final int contentPanel = 0x7F0A007B;
    public static final int content_container = 0x7F0A007C;
    public static final int content_fragment = 0x7F0A007D;
    public static final int content_frame = 0x7F0A007E;
    public static final int content_text = 0x7F0A007F;
    public static final int control_bar = 0x7F0A0080;
    public static final int controls_card = 0x7F0A0081;
    public static final int controls_card_right_panel = 0x7F0A0082;
    public static final int controls_container = 0x7F0A0083;
    public static final int controls_dock = 0x7F0A0084;
    /**
     * coordinator and coordinatorLayout are separate constants one apart, offsets 0x85 and 0x86. A
     * shorter name sorts immediately before the longer names it begins.
     */
    public static final int coordinator = 0x7F0A0085;
    public static final int coordinatorLayout = 0x7F0A0086;
    public static final int countryItem = 0x7F0A0087;
    public static final int current_time = 0x7F0A0088;
    public static final int custom = 0x7F0A0089;
    public static final int customPanel = 0x7F0A008A;
    public static final int dark = 0x7F0A008B;
    public static final int dataBinding = 0x7F0A008C;
    public static final int decor_content_parent = 0x7F0A008D;
    public static final int decor_title = 0x7F0A008E;
    public static final int decor_title_container = 0x7F0A008F;
    public static final int default_activity_button = 0x7F0A0090;
    public static final int description = 0x7F0A0091;
    public static final int description_dock = 0x7F0A0092;
    public static final int design_bottom_sheet = 0x7F0A0093;
    public static final int design_menu_item_action_area = 0x7F0A0094;
    public static final int design_menu_item_action_area_stub = 0x7F0A0095;
    public static final int design_menu_item_text = 0x7F0A0096;
    public static final int design_navigation_view = 0x7F0A0097;
    public static final int details_background_view = 0x7F0A0098;
    public static final int details_fragment_root = 0x7F0A0099;
    public static final int details_frame = 0x7F0A009A;
    public static final int details_overview = 0x7F0A009B;
    public static final int details_overview_actions = 0x7F0A009C;
    public static final int details_overview_actions_background = 0x7F0A009D;
    public static final int details_overview_description = 0x7F0A009E;
    public static final int details_overview_image = 0x7F0A009F;
    public static final int details_overview_right_panel = 0x7F0A00A0;
    public static final int details_root = 0x7F0A00A1;
    public static final int details_rows_dock = 0x7F0A00A2;
    public static final int dimensions = 0x7F0A00A3;
    public static final int direct = 0x7F0A00A4;
    public static final int disableHome = 0x7F0A00A5;
    public static final int divider = 0x7F0A00A6;
    public static final int dummy = 0x7F0A00A7;
    public static final int edit_query = 0x7F0A00A8;
    public static final int end = 0x7F0A00A9;
    public static final int end_padder = 0x7F0A00AA;
    public static final int enterAlways = 0x7F0A00AB;
    public static final int enterAlwaysCollapsed = 0x7F0A00AC;
    public static final int error_frame = 0x7F0A00AD;
    public static final int exitUntilCollapsed = 0x7F0A00AE;
    public static final int expand_activities_button = 0x7F0A00AF;
    public static final int expanded_menu = 0x7F0A00B0;
    public static final int extra = 0x7F0A00B1;
    public static final int extra_badge = 0x7F0A00B2;
    public static final int fade_out_edge = 0x7F0A00B3;
    public static final int fill = 0x7F0A00B4;
    public static final int fill_horizontal = 0x7F0A00B5;
    public static final int fill_vertical = 0x7F0A00B6;
    public static final int filled = 0x7F0A00B7;
    public static final int fixed = 0x7F0A00B8;
    public static final int foreground_container = 0x7F0A00B9;
    public static final int forever = 0x7F0A00BA;
    public static final int forward = 0x7F0A00BB;
    public static final int ghost_view = 0x7F0A00BC;
    public static final int gone = 0x7F0A00BD;
    public static final int gradient = 0x7F0A00BE;
    public static final int grid_frame = 0x7F0A00BF;
    public static final int group_divider = 0x7F0A00C0;
    public static final int groups = 0x7F0A00C1;
    public static final int guidance_breadcrumb = 0x7F0A00C2;
    public static final int guidance_container = 0x7F0A00C3;
    public static final int guidance_description = 0x7F0A00C4;
    public static final int guidance_icon = 0x7F0A00C5;
    public static final int guidance_title = 0x7F0A00C6;
    /**
     * The guidedactions_ names form seventeen consecutive values, offsets 199 through 215.
     * guidedactions_content2 follows guidedactions_content, and guidedactions_list2 follows
     * guidedactions_list, because a name sorts before any longer name it begins. The guidedstep_
     * names come after the block because a sorts before s.
     */
    public static final int guidedactions_activator_item = 0x7F0A00C7;
    public static final int guidedactions_content = 0x7F0A00C8;
    public static final int guidedactions_content2 = 0x7F0A00C9;
    public static final int guidedactions_item_checkmark = 0x7F0A00CA;
    public static final int guidedactions_item_chevron = 0x7F0A00CB;
    public static final int guidedactions_item_content = 0x7F0A00CC;
    public static final int guidedactions_item_description = 0x7F0A00CD;
    public static final int guidedactions_item_icon = 0x7F0A00CE;
    public static final int guidedactions_item_title = 0x7F0A00CF;
    public static final int guidedactions_list = 0x7F0A00D0;
    public static final int guidedactions_list2 = 0x7F0A00D1;
    public static final int guidedactions_list_background = 0x7F0A00D2;
    public static final int guidedactions_list_background2 = 0x7F0A00D3;
    public static final int guidedactions_root = 0x7F0A00D4;
    public static final int guidedactions_root2 = 0x7F0A00D5;
    public static final int guidedactions_sub_list = 0x7F0A00D6;
    public static final int guidedactions_sub_list_background = 0x7F0A00D7;
    public static final int guidedstep_background = 0x7F0A00D8;
    public static final int guidedstep_background_view_root = 0x7F0A00D9;
    public static final int guidedstep_root = 0x7F0A00DA;
    /**
     * home and homeAsUp are two constants one apart at offsets 0xDB and 0xDC, the same prefix rule
     * as elsewhere.
     */
    public static final int home = 0x7F0A00DB;
    public static final int homeAsUp = 0x7F0A00DC;
    public static final int hovercard_panel = 0x7F0A00DD;
    public static final int icon = 0x7F0A00DE;
    public static final int icon_frame = 0x7F0A00DF;
    public static final int icon_group = 0x7F0A00E0;
    public static final int icon_only = 0x7F0A00E1;
    public static final int ifRoom = 0x7F0A00E2;
    public static final int image = 0x7F0A00E3;
    public static final int info = 0x7F0A00E4;
    public static final int infoOver = 0x7F0A00E5;
    public static final int infoUnder = 0x7F0A00E6;
    public static final int infoUnderWithExtra = 0x7F0A00E7;
    public static final int info_field = 0x7F0A00E8;
    public static final int initial = 0x7F0A00E9;
    public static final int invisible = 0x7F0A00EA;
    public static final int ipAddress = 0x7F0A00EB;
    public static final int ipProgress = 0x7F0A00EC;
    public static final int issueLayout = 0x7F0A00ED;
    public static final int italic = 0x7F0A00EE;
    public static final int itemChannels = 0x7F0A00EF;
    public static final int item_touch_helper_previous_elevation = 0x7F0A00F0;
    public static final int label = 0x7F0A00F1;
    public static final int labeled = 0x7F0A00F2;
    public static final int largeLabel = 0x7F0A00F3;
    /**
     * The lb_ names form a run of thirty-two consecutive values, offsets 244 through 275
     * (0x7F0A00F4 to 0x7F0A0113). Within the run they are ordered by the text after the prefix.
     */
    public static final int lb_action_button = 0x7F0A00F4;
    public static final int lb_control_closed_captioning = 0x7F0A00F5;
    public static final int lb_control_fast_forward = 0x7F0A00F6;
    public static final int lb_control_fast_rewind = 0x7F0A00F7;
    public static final int lb_control_high_quality = 0x7F0A00F8;
    public static final int lb_control_more_actions = 0x7F0A00F9;
    public static final int lb_control_picture_in_picture = 0x7F0A00FA;
    public static final int lb_control_play_pause = 0x7F0A00FB;
    public static final int lb_control_repeat = 0x7F0A00FC;
    public static final int lb_control_shuffle = 0x7F0A00FD;
    public static final int lb_control_skip_next = 0x7F0A00FE;
    public static final int lb_control_skip_previous = 0x7F0A00FF;
    /**
     * The offset crosses from 255 to 256 here. The low byte rolls from 0xFF to 0x00 and the next
     * byte becomes 0x01, so lb_control_skip_previous is 2131362047 and lb_control_thumbs_down is
     * 2131362048. The run stays unbroken across this boundary, so subtracting 0x7F0A0000 from any
     * constant still gives its position in the list.
     */
    public static final int lb_control_thumbs_down = 0x7F0A0100;
    public static final int lb_control_thumbs_up = 0x7F0A0101;
    public static final int lb_details_description_body = 0x7F0A0102;
    public static final int lb_details_description_subtitle = 0x7F0A0103;
    public static final int lb_details_description_title = 0x7F0A0104;
    public static final int lb_focus_animator = 0x7F0A0105;
    public static final int lb_guidedstep_background = 0x7F0A0106;
    public static final int lb_parallax_source = 0x7F0A0107;
    public static final int lb_results_frame = 0x7F0A0108;
    public static final int lb_row_container_header_dock = 0x7F0A0109;
    public static final int lb_search_bar = 0x7F0A010A;
    public static final int lb_search_bar_badge = 0x7F0A010B;
    public static final int lb_search_bar_items = 0x7F0A010C;
    public static final int lb_search_bar_speech_orb = 0x7F0A010D;
    public static final int lb_search_frame = 0x7F0A010E;
    public static final int lb_search_text_editor = 0x7F0A010F;
    public static final int lb_shadow_focused = 0x7F0A0110;
    public static final int lb_shadow_impl = 0x7F0A0111;
    public static final int lb_shadow_normal = 0x7F0A0112;
    public static final int lb_slide_transition_value = 0x7F0A0113;
    public static final int left = 0x7F0A0114;
    public static final int light = 0x7F0A0115;
    public static final int line1 = 0x7F0A0116;
    public static final int line3 = 0x7F0A0117;
    public static final int list = 0x7F0A0118;
    public static final int listMode = 0x7F0A0119;
    public static final int list_item = 0x7F0A011A;
    public static final int loading_progress = 0x7F0A011B;
    public static final int lock = 0x7F0A011C;
    public static final int logo = 0x7F0A011D;
    public static final int lottie_layer_name = 0x7F0A011E;
    public static final int main = 0x7F0A011F;
    public static final int mainLayout = 0x7F0A0120;
    public static final int mainOnly = 0x7F0A0121;
    public static final int main_frame = 0x7F0A0122;
    public static final int main_icon = 0x7F0A0123;
    public static final int main_image = 0x7F0A0124;
    public static final int masked = 0x7F0A0125;
    public static final int maxLines = 0x7F0A0126;
    public static final int mediaItemActionsContainer = 0x7F0A0127;
    public static final int mediaItemDetails = 0x7F0A0128;
    public static final int mediaItemDuration = 0x7F0A0129;
    public static final int mediaItemName = 0x7F0A012A;
    public static final int mediaItemNumberViewFlipper = 0x7F0A012B;
    public static final int mediaItemRow = 0x7F0A012C;
    public static final int mediaListHeader = 0x7F0A012D;
    public static final int mediaRowSelector = 0x7F0A012E;
    public static final int mediaRowSeparator = 0x7F0A012F;
    public static final int media_actions = 0x7F0A0130;
    public static final int menuBackground = 0x7F0A0131;
    /**
     * Several menu names come in pairs, with a Tv-suffixed twin right after the plain name, such
     * as menuCopyLink at 0x7F0A0132 and menuCopyLinkTv at 0x7F0A0133. The same pattern holds for
     * Find, OpenWith, Refresh and ShareVia. Each pair member is its own constant, so code handling
     * both variants needs both values.
     */
    public static final int menuCopyLink = 0x7F0A0132;
    public static final int menuCopyLinkTv = 0x7F0A0133;
    public static final int menuFind = 0x7F0A0134;
    public static final int menuFindTv = 0x7F0A0135;
    public static final int menuLayout = 0x7F0A0136;
    public static final int menuOpenWith = 0x7F0A0137;
    public static final int menuOpenWithTv = 0x7F0A0138;
    public static final int menuRefresh = 0x7F0A0139;
    public static final int menuRefreshTv = 0x7F0A013A;
    public static final int menuShareVia = 0x7F0A013B;
    public static final int menuShareViaTv = 0x7F0A013C;
    public static final int message = 0x7F0A013D;
    public static final int middle = 0x7F0A013E;
    public static final int mini = 0x7F0A013F;
    public static final int more = 0x7F0A0140;
    public static final int more_actions_dock = 0x7F0A0141;
    public static final int mtrl_child_content_container = 0x7F0A0142;
    public static final int mtrl_internal_children_alpha_tag = 0x7F0A0143;
    public static final int multiply = 0x7F0A0144;
    public static final int name = 0x7F0A0145;
    public static final int navigation_header_container = 0x7F0A0146;
    public static final int navigator_container = 0x7F0A0147;
    public static final int never = 0x7F0A0148;
    public static final int none = 0x7F0A0149;
    public static final int normal = 0x7F0A014A;
    public static final int notification_background = 0x7F0A014B;
    public static final int notification_main_column = 0x7F0A014C;
    public static final int notification_main_column_container = 0x7F0A014D;
    public static final int onAttachStateChangeListener = 0x7F0A014E;
    public static final int onDateChanged = 0x7F0A014F;
    public static final int onboarding_fragment_root = 0x7F0A0150;
    public static final int outline = 0x7F0A0151;
    public static final int packed = 0x7F0A0152;
    public static final int page_container = 0x7F0A0153;
    public static final int page_indicator = 0x7F0A0154;
    public static final int parallax = 0x7F0A0155;
    public static final int parent = 0x7F0A0156;
    public static final int parentPanel = 0x7F0A0157;
    public static final int parent_matrix = 0x7F0A0158;
    public static final int password = 0x7F0A0159;
    public static final int paused = 0x7F0A015A;
    public static final int percent = 0x7F0A015B;
    public static final int picker = 0x7F0A015C;
    public static final int pin = 0x7F0A015D;
    public static final int playback_controls_dock = 0x7F0A015E;
    public static final int playback_fragment_background = 0x7F0A015F;
    public static final int playback_fragment_root = 0x7F0A0160;
    public static final int playback_progress = 0x7F0A0161;
    public static final int playing = 0x7F0A0162;
    public static final int preference = 0x7F0A0163;
    public static final int privacyPolicy = 0x7F0A0164;
    public static final int progress = 0x7F0A0165;
    public static final int progressBar = 0x7F0A0166;
    public static final int progress_circular = 0x7F0A0167;
    public static final int progress_horizontal = 0x7F0A0168;
    public static final int radio = 0x7F0A0169;
    public static final int rating = 0x7F0A016A;
    /**
     * recyclerView (offset 363, 2131362155) and recycler_view (offset 364, 2131362156) differ only
     * by spelling style, yet they are two constants. Swapping them compiles silently and targets a
     * different number.
     */
    public static final int recyclerView = 0x7F0A016B;
    public static final int recycler_view = 0x7F0A016C;
    public static final int restart = 0x7F0A016D;
    public static final int reverse = 0x7F0A016E;
    public static final int right = 0x7F0A016F;
    public static final int right_icon = 0x7F0A0170;
    public static final int right_side = 0x7F0A0171;
    public static final int row_content = 0x7F0A0172;
    public static final int row_header = 0x7F0A0173;
    public static final int row_header_description = 0x7F0A0174;
    public static final int save_image_matrix = 0x7F0A0175;
    public static final int save_non_transition_alpha = 0x7F0A0176;
    public static final int save_scale_type = 0x7F0A0177;
    public static final int scale_frame = 0x7F0A0178;
    public static final int screen = 0x7F0A0179;
    public static final int scroll = 0x7F0A017A;
    public static final int scrollIndicatorDown = 0x7F0A017B;
    public static final int scrollIndicatorUp = 0x7F0A017C;
    public static final int scrollView = 0x7F0A017D;
    public static final int scrollable = 0x7F0A017E;
    public static final int search_badge = 0x7F0A017F;
    public static final int search_bar = 0x7F0A0180;
    public static final int search_button = 0x7F0A0181;
    public static final int search_close_btn = 0x7F0A0182;
    public static final int search_edit_frame = 0x7F0A0183;
    public static final int search_go_btn = 0x7F0A0184;
    public static final int search_mag_icon = 0x7F0A0185;
    public static final int search_orb = 0x7F0A0186;
    public static final int search_plate = 0x7F0A0187;
    public static final int search_src_text = 0x7F0A0188;
    public static final int search_voice_btn = 0x7F0A0189;
    public static final int secondary_controls_dock = 0x7F0A018A;
    public static final int seekbar = 0x7F0A018B;
    public static final int seekbar_value = 0x7F0A018C;
    public static final int select_dialog_listview = 0x7F0A018D;
    public static final int selected = 0x7F0A018E;
    public static final int separate_time = 0x7F0A018F;
    public static final int separator = 0x7F0A0190;
    public static final int settingsFragment = 0x7F0A0191;
    public static final int settings_dialog_container = 0x7F0A0192;
    public static final int settings_preference_fragment_container = 0x7F0A0193;
    public static final int shadowLayout = 0x7F0A0194;
    public static final int shortcut = 0x7F0A0195;
    public static final int showCustom = 0x7F0A0196;
    public static final int showHome = 0x7F0A0197;
    public static final int showTitle = 0x7F0A0198;
    public static final int slowSpeed = 0x7F0A0199;
    public static final int smallLabel = 0x7F0A019A;
    public static final int snackbar_action = 0x7F0A019B;
    public static final int snackbar_text = 0x7F0A019C;
    public static final int snap = 0x7F0A019D;
    public static final int snapMargins = 0x7F0A019E;
    public static final int spacer = 0x7F0A019F;
    public static final int spinner = 0x7F0A01A0;
    public static final int splitDetailLayout = 0x7F0A01A1;
    public static final int split_action_bar = 0x7F0A01A2;
    public static final int spread = 0x7F0A01A3;
    public static final int spread_inside = 0x7F0A01A4;
    public static final int src_atop = 0x7F0A01A5;
    public static final int src_in = 0x7F0A01A6;
    public static final int src_over = 0x7F0A01A7;
    public static final int standard = 0x7F0A01A8;
    public static final int start = 0x7F0A01A9;
    public static final int state = 0x7F0A01AA;
    public static final int status_bar_latest_event_content = 0x7F0A01AB;
    public static final int stretch = 0x7F0A01AC;
    public static final int strong = 0x7F0A01AD;
    public static final int submenuarrow = 0x7F0A01AE;
    public static final int submit_area = 0x7F0A01AF;
    public static final int swipeRefreshLayout = 0x7F0A01B0;
    public static final int switchWidget = 0x7F0A01B1;
    public static final int tabMode = 0x7F0A01B2;
    public static final int tag_transition_group = 0x7F0A01B3;
    public static final int tag_unhandled_key_event_manager = 0x7F0A01B4;
    public static final int tag_unhandled_key_listeners = 0x7F0A01B5;
    /**
     * termsAndCondition and termsAndConditionState are distinct adjacent constants at offsets
     * 0x1B6 and 0x1B7, not one value reached by two names.
     */
    public static final int termsAndCondition = 0x7F0A01B6;
    public static final int termsAndConditionState = 0x7F0A01B7;
    public static final int text = 0x7F0A01B8;
    public static final int text2 = 0x7F0A01B9;
    public static final int textSpacerNoButtons = 0x7F0A01BA;
    public static final int textSpacerNoTitle = 0x7F0A01BB;
    public static final int textStart = 0x7F0A01BC;
    public static final int textWatcher = 0x7F0A01BD;
    public static final int text_input_password_toggle = 0x7F0A01BE;
    public static final int textinput_counter = 0x7F0A01BF;
    public static final int textinput_error = 0x7F0A01C0;
    public static final int textinput_helper_text = 0x7F0A01C1;
    public static final int thumbs_row = 0x7F0A01C2;
    public static final int time = 0x7F0A01C3;
    public static final int title = 0x7F0A01C4;
    public static final int titleDividerNoCustom = 0x7F0A01C5;
    public static final int title_badge = 0x7F0A01C6;
    public static final int title_orb = 0x7F0A01C7;
    public static final int title_template = 0x7F0A01C8;
    public static final int title_text = 0x7F0A01C9;
    public static final int to = 0x7F0A01CA;
    public static final int toFlag = 0x7F0A01CB;
    public static final int toolbar = 0x7F0A01CC;
    public static final int toolbarLayout = 0x7F0A01CD;
    public static final int top = 0x7F0A01CE;
    public static final int topPanel = 0x7F0A01CF;
    public static final int total_time = 0x7F0A01D0;
    public static final int touch_outside = 0x7F0A01D1;
    /**
     * transitionPosition (offset 466) and transition_position (offset 469) differ only in camel
     * case versus underscore. The two names between them show how underscore forms are placed by
     * their later characters: transition_current_scene and transition_layout_save sort ahead of
     * transition_position since c and l come before p.
     */
    public static final int transitionPosition = 0x7F0A01D2;
    public static final int transition_current_scene = 0x7F0A01D3;
    public static final int transition_layout_save = 0x7F0A01D4;
    public static final int transition_position = 0x7F0A01D5;
    public static final int transition_scene_layoutid_cache = 0x7F0A01D6;
    public static final int transition_transform = 0x7F0A01D7;
    public static final int transport_row = 0x7F0A01D8;
    /**
     * txtCode, txtEmail and txtResend come before txt_title because capital letters sort ahead of
     * the underscore. All four still lie in one consecutive run, offsets 0x1D9 through 0x1DC.
     */
    public static final int txtCode = 0x7F0A01D9;
    public static final int txtEmail = 0x7F0A01DA;
    public static final int txtResend = 0x7F0A01DB;
    public static final int txt_title = 0x7F0A01DC;
    public static final int unableToStream = 0x7F0A01DD;
    public static final int uniform = 0x7F0A01DE;
    public static final int unlabeled = 0x7F0A01DF;
    public static final int up = 0x7F0A01E0;
    public static final int url = 0x7F0A01E1;
    public static final int useLogo = 0x7F0A01E2;
    public static final int username = 0x7F0A01E3;
    /**
     * video_surface precedes video_surface_container because a name comes immediately before the
     * longer names it begins. The two sit at offsets 0x1E4 and 0x1E5.
     */
    public static final int video_surface = 0x7F0A01E4;
    public static final int video_surface_container = 0x7F0A01E5;
    public static final int view_offset_helper = 0x7F0A01E6;
    public static final int visible = 0x7F0A01E7;
    public static final int weak = 0x7F0A01E8;
    public static final int webLayout = 0x7F0A01E9;
    public static final int webView = 0x7F0A01EA;
    public static final int wide = 0x7F0A01EB;
    public static final int withText = 0x7F0A01EC;
    public static final int wrap = 0x7F0A01ED;
    /**
     * The run ends here at offset 0x1EE, which is 494, so the class holds 495 constants with
     * values 0x7F0A0000 through 0x7F0A01EE. The highest, 2131362286, is still a positive int.
     * wrap_content follows wrap by the same shorter-first rule.
     */
    public static final int wrap_content = 0x7F0A01EE;
  }
}
