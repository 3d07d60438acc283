package com.an.ariel.android.camera;

public final class R {
    public static final class anim {
        public static final int hold=0x7f040000;
        public static final int on_screen_hint_enter=0x7f040001;
        public static final int on_screen_hint_exit=0x7f040002;
        public static final int push_bottom=0x7f040003;
        public static final int push_top=0x7f040004;
        public static final int zoom_enter=0x7f040005;
        public static final int zoom_exit=0x7f040006;
    }
    public static final class array {
        public static final int pref_camera_flashmode_entryvalues=0x7f0b0002;
        public static final int pref_camera_focusmode_entries=0x7f0b0000;
        public static final int pref_camera_focusmode_entryvalues=0x7f0b0001;
        public static final int pref_camera_scenemode_entries=0x7f0b0007;
        public static final int pref_camera_scenemode_entryvalues=0x7f0b0008;
        public static final int pref_camera_whitebalance_entries=0x7f0b0003;
        public static final int pref_camera_whitebalance_entryvalues=0x7f0b0004;
        public static final int pref_camera_whitebalance_icons=0x7f0b0005;
        public static final int pref_gallery_size_choices=0x7f0b0009;
        public static final int pref_gallery_size_values=0x7f0b000a;
        public static final int pref_gallery_slideshow_interval_choices=0x7f0b000d;
        public static final int pref_gallery_slideshow_interval_values=0x7f0b000e;
        public static final int pref_gallery_slideshow_transition_choices=0x7f0b000f;
        public static final int pref_gallery_slideshow_transition_values=0x7f0b0010;
        public static final int pref_gallery_sort_choices=0x7f0b000b;
        public static final int pref_gallery_sort_values=0x7f0b000c;
        public static final int whitebalance_icons=0x7f0b0006;
    }
    public static final class attr {
        public static final int confirm_logout=0x7f01000c;
        public static final int defaultValue=0x7f010014;
        public static final int done_button_background=0x7f010006;
        public static final int done_button_text=0x7f010004;
        public static final int entries=0x7f010016;
        public static final int entryValues=0x7f010015;
        public static final int extra_fields=0x7f010001;
        public static final int fetch_user_info=0x7f01000d;
        public static final int icons=0x7f010017;
        public static final int is_cropped=0x7f010011;
        public static final int key=0x7f010013;
        public static final int largeIcons=0x7f010019;
        public static final int login_text=0x7f01000e;
        public static final int logout_text=0x7f01000f;
        public static final int modes=0x7f010018;
        public static final int multi_select=0x7f010007;
        public static final int preset_size=0x7f010010;
        public static final int radius_in_meters=0x7f010008;
        public static final int results_limit=0x7f010009;
        public static final int search_text=0x7f01000a;
        public static final int show_pictures=0x7f010000;
        public static final int show_search_box=0x7f01000b;
        public static final int show_title_bar=0x7f010002;
        public static final int title=0x7f010012;
        public static final int title_bar_background=0x7f010005;
        public static final int title_text=0x7f010003;
    }
    public static final class color {
        public static final int com_facebook_blue=0x7f080000;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f080002;
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f080001;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f080003;
        public static final int com_facebook_loginview_text_color=0x7f080004;
    }
    public static final class dimen {
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f090000;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f090001;
        public static final int com_facebook_loginview_padding_left=0x7f090002;
        public static final int com_facebook_loginview_padding_right=0x7f090003;
        public static final int com_facebook_loginview_padding_top=0x7f090004;
        public static final int com_facebook_loginview_padding_bottom=0x7f090005;
        public static final int com_facebook_loginview_width=0x7f090006;
        public static final int com_facebook_loginview_height=0x7f090007;
        public static final int com_facebook_loginview_text_size=0x7f090008;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f090009;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f09000a;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f09000b;
        public static final int ambilwarna_hsvHeight=0x7f09000c;
        public static final int ambilwarna_hsvWidth=0x7f09000d;
        public static final int hint_y_offset=0x7f090010;
        public static final int ambilwarna_hueWidth=0x7f09000e;
        public static final int ambilwarna_spacer=0x7f09000f;
    }
    public static final class drawable {
        public static final int aboutview_title=0x7f020001;
        public static final int about_card=0x7f020000;
        public static final int accept_button=0x7f020002;
        public static final int accept_button_down=0x7f020003;
        public static final int alignbottom=0x7f020004;
        public static final int alignbottom_focus=0x7f020005;
        public static final int aligncenter=0x7f020006;
        public static final int aligntop=0x7f020007;
        public static final int aligntop_focus=0x7f020008;
        public static final int alignvcenter=0x7f020009;
        public static final int alignvcenter_focus=0x7f02000a;
        public static final int ambilwarna_arrow_down=0x7f02000b;
        public static final int ambilwarna_arrow_right=0x7f02000c;
        public static final int ambilwarna_cursor=0x7f02000d;
        public static final int ambilwarna_hue=0x7f02000e;
        public static final int ambilwarna_target=0x7f02000f;
        public static final int back_button=0x7f020010;
        public static final int back_button_down=0x7f020011;
        public static final int background=0x7f020012;
        public static final int btn_camera=0x7f020013;
        public static final int btn_camera_down=0x7f020014;
        public static final int btn_camera_shoot=0x7f020015;
        public static final int btn_camera_shoot_normal=0x7f020016;
        public static final int btn_camera_shoot_pressed=0x7f020017;
        public static final int btn_info=0x7f020018;
        public static final int btn_info_down=0x7f020019;
        public static final int btn_shop=0x7f02001a;
        public static final int btn_shop_down=0x7f02001b;
        public static final int camera_crop_height=0x7f02001c;
        public static final int camera_crop_width=0x7f02001d;
        public static final int camera_functions_bg=0x7f02001e;
        public static final int cameraselectorpopup=0x7f02001f;
        public static final int cameraselectorpopupcamerabutton=0x7f020020;
        public static final int cameraselectorpopupcamerabuttonpressed=0x7f020021;
        public static final int cameraselectorpopupimportbutton=0x7f020022;
        public static final int cameraselectorpopupimportbuttonpressed=0x7f020023;
        public static final int cancel_button=0x7f020024;
        public static final int cancel_button_down=0x7f020025;
        public static final int com_facebook_button_check=0x7f020026;
        public static final int com_facebook_button_check_off=0x7f020027;
        public static final int com_facebook_button_check_on=0x7f020028;
        public static final int com_facebook_button_grey_focused=0x7f020029;
        public static final int com_facebook_button_grey_normal=0x7f02002a;
        public static final int com_facebook_button_grey_pressed=0x7f02002b;
        public static final int com_facebook_close=0x7f02002c;
        public static final int com_facebook_icon=0x7f02002d;
        public static final int com_facebook_list_divider=0x7f02002e;
        public static final int com_facebook_list_section_header_background=0x7f02002f;
        public static final int com_facebook_loginbutton_blue=0x7f020030;
        public static final int com_facebook_loginbutton_blue_focused=0x7f020031;
        public static final int com_facebook_loginbutton_blue_normal=0x7f020032;
        public static final int com_facebook_loginbutton_blue_pressed=0x7f020033;
        public static final int com_facebook_loginbutton_silver=0x7f020034;
        public static final int com_facebook_logo=0x7f020035;
        public static final int com_facebook_picker_item_background=0x7f020036;
        public static final int com_facebook_picker_list_focused=0x7f020037;
        public static final int com_facebook_picker_list_longpressed=0x7f020038;
        public static final int com_facebook_picker_list_pressed=0x7f020039;
        public static final int com_facebook_picker_list_selector=0x7f02003a;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f02003b;
        public static final int com_facebook_picker_list_selector_disabled=0x7f02003c;
        public static final int com_facebook_picker_top_button=0x7f02003d;
        public static final int com_facebook_place_default_icon=0x7f02003e;
        public static final int com_facebook_profile_default_icon=0x7f02003f;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f020040;
        public static final int com_facebook_profile_picture_blank_square=0x7f020041;
        public static final int com_facebook_top_background=0x7f020042;
        public static final int com_facebook_top_button=0x7f020043;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f020044;
        public static final int contact_us_button=0x7f020045;
        public static final int contact_us_button_pressed=0x7f020046;
        public static final int contactus_selector=0x7f020047;
        public static final int copy=0x7f020048;
        public static final int corner_rectangle=0x7f020049;
        public static final int crop_off=0x7f02004a;
        public static final int crop_on=0x7f02004b;
        public static final int crop_selector=0x7f02004c;
        public static final int delete_button=0x7f02004d;
        public static final int delete_button_opened=0x7f02004e;
        public static final int delete_button_pressed=0x7f02004f;
        public static final int delete_selector=0x7f020050;
        public static final int dialog_camera_selector=0x7f020051;
        public static final int dialog_import_selector=0x7f020052;
        public static final int dismissgallery=0x7f020053;
        public static final int dismissgallery_pressed=0x7f020054;
        public static final int dismissgallery_selector=0x7f020055;
        public static final int edit_button=0x7f020056;
        public static final int edit_button_pressed=0x7f020057;
        public static final int edit_selector=0x7f020058;
        public static final int effects_off=0x7f020059;
        public static final int effects_on=0x7f02005a;
        public static final int effects_selector=0x7f02005b;
        public static final int empty_gallery_message=0x7f02005c;
        public static final int facebook=0x7f02005d;
        public static final int flash_always=0x7f02005e;
        public static final int flash_auto=0x7f02005f;
        public static final int flash_off=0x7f020060;
        public static final int flash_on=0x7f020061;
        public static final int flickr=0x7f020062;
        public static final int focus_focus_failed=0x7f020063;
        public static final int focus_focused=0x7f020064;
        public static final int focus_focusing=0x7f020065;
        public static final int frame_off=0x7f020066;
        public static final int frame_on=0x7f020067;
        public static final int frame_selector=0x7f020068;
        public static final int gallery_title=0x7f020069;
        public static final int gallerycounter_bg=0x7f02006a;
        public static final int gallerycounter_frame=0x7f02006b;
        public static final int glow=0x7f02006c;
        public static final int grey_bar_vertical=0x7f02006d;
        public static final int grid_button=0x7f02006e;
        public static final int grid_overlay=0x7f02006f;
        public static final int head_btn_bkg=0x7f020070;
        public static final int head_img_normal=0x7f020071;
        public static final int head_img_pressed=0x7f020072;
        public static final int ic_launcher_quickcam=0x7f020073;
        public static final int ic_menuselect_camera_facing_back=0x7f020074;
        public static final int ic_menuselect_camera_facing_front=0x7f020075;
        public static final int ic_menuselect_off=0x7f020076;
        public static final int ic_menuselect_on=0x7f020077;
        public static final int ic_menuselect_wb_auto=0x7f020078;
        public static final int ic_menuselect_wb_cloudy=0x7f020079;
        public static final int ic_menuselect_wb_daylight=0x7f02007a;
        public static final int ic_menuselect_wb_fluorescent=0x7f02007b;
        public static final int ic_menuselect_wb_incandescent=0x7f02007c;
        public static final int ic_viewfinder_camera_facing_back=0x7f02007d;
        public static final int ic_viewfinder_camera_facing_front=0x7f02007e;
        public static final int ic_viewfinder_gps_no_signal=0x7f02007f;
        public static final int ic_viewfinder_iconbar=0x7f020080;
        public static final int ic_viewfinder_settings=0x7f020081;
        public static final int ic_viewfinder_wb_auto=0x7f020082;
        public static final int ic_viewfinder_wb_cloudy=0x7f020083;
        public static final int ic_viewfinder_wb_daylight=0x7f020084;
        public static final int ic_viewfinder_wb_fluorescent=0x7f020085;
        public static final int ic_viewfinder_wb_incandescent=0x7f020086;
        public static final int icon_settings=0x7f020087;
        public static final int images=0x7f020088;
        public static final int indicator_autocrop=0x7f020089;
        public static final int instagram=0x7f02008a;
        public static final int leaks_button=0x7f02008b;
        public static final int leaks_button_pressed=0x7f02008c;
        public static final int leaks_selector=0x7f02008d;
        public static final int like_us_button=0x7f02008e;
        public static final int like_us_button_pressed=0x7f02008f;
        public static final int likeus_selector=0x7f020090;
        public static final int mail=0x7f020091;
        public static final int menu_popup=0x7f020092;
        public static final int menu_popup_triangle=0x7f020093;
        public static final int on_screen_hint_frame=0x7f020094;
        public static final int polamatic_lab=0x7f020095;
        public static final int polaroid_shadow=0x7f020096;
        public static final int rate_button=0x7f020097;
        public static final int rate_button_pressed=0x7f020098;
        public static final int rate_selector=0x7f020099;
        public static final int rect_button=0x7f02009a;
        public static final int rect_button_down=0x7f02009b;
        public static final int rect_button_selector=0x7f02009c;
        public static final int red_button=0x7f02009d;
        public static final int red_button_pressed=0x7f02009e;
        public static final int red_button_selector=0x7f02009f;
        public static final int red_rect=0x7f0200a0;
        public static final int scrollbar_handle_vertical=0x7f0200a1;
        public static final int select_polaroid_title=0x7f0200a2;
        public static final int shadow_bg=0x7f0200a3;
        public static final int share_button=0x7f0200a4;
        public static final int share_button_pressed=0x7f0200a5;
        public static final int share_polaroid_title=0x7f0200a6;
        public static final int share_selector=0x7f0200a7;
        public static final int shareview_bg=0x7f0200a8;
        public static final int switch_camera_button=0x7f0200a9;
        public static final int text_border=0x7f0200aa;
        public static final int textchange_bg=0x7f0200ab;
        public static final int textjustification_center_focus=0x7f0200ac;
        public static final int textjustification_left_focus=0x7f0200ad;
        public static final int textjustification_left_normal=0x7f0200ae;
        public static final int textjustification_right_focus=0x7f0200af;
        public static final int textjustification_right_normal=0x7f0200b0;
        public static final int textsize_bigger_focus=0x7f0200b1;
        public static final int textsize_bigger_normal=0x7f0200b2;
        public static final int textsize_decrease_selector=0x7f0200b3;
        public static final int textsize_increase_selector=0x7f0200b4;
        public static final int textsize_smaller_focus=0x7f0200b5;
        public static final int textsize_smaller_normal=0x7f0200b6;
        public static final int thumb_slot=0x7f0200b7;
        public static final int thumbgradient=0x7f0200b8;
        public static final int thumbnail_blank=0x7f0200b9;
        public static final int top_bar=0x7f0200ba;
        public static final int topbar_accept_selector=0x7f0200bb;
        public static final int topbar_back_selector=0x7f0200bc;
        public static final int topbar_camera_selector=0x7f0200bd;
        public static final int topbar_cancel_selector=0x7f0200be;
        public static final int topbar_info_selector=0x7f0200bf;
        public static final int topbar_shop_selector=0x7f0200c0;
        public static final int tumblr=0x7f0200c1;
        public static final int twitter=0x7f0200c2;
        public static final int write_off=0x7f0200c3;
        public static final int write_on=0x7f0200c4;
        public static final int write_selector=0x7f0200c5;
        public static final int zoom_background=0x7f0200c6;
        public static final int zoom_finetickmark=0x7f0200c7;
        public static final int zoom_slider=0x7f0200c8;
        public static final int zoom_tickmark=0x7f0200c9;
    }
    public static final class id {
        public static final int ambilwarna_cursor=0x7f060009;
        public static final int ambilwarna_state=0x7f06000b;
        public static final int ambilwarna_target=0x7f06000a;
        public static final int ambilwarna_viewContainer=0x7f060006;
        public static final int ambilwarna_viewHue=0x7f060008;
        public static final int ambilwarna_viewSatBri=0x7f060007;
        public static final int ambilwarna_warnaBaru=0x7f06000d;
        public static final int ambilwarna_warnaLama=0x7f06000c;
        public static final int bottom_layout=0x7f060053;
        public static final int btn_alignBottom=0x7f060075;
        public static final int btn_alignTop=0x7f060073;
        public static final int btn_alignVCenter=0x7f060074;
        public static final int btn_aligncenter=0x7f06006e;
        public static final int btn_alignleft=0x7f06006d;
        public static final int btn_alignright=0x7f06006f;
        public static final int btn_cancel=0x7f060041;
        public static final int btn_contactus=0x7f060044;
        public static final int btn_crop=0x7f060058;
        public static final int btn_delete=0x7f060055;
        public static final int btn_delete_cancel=0x7f060068;
        public static final int btn_dialog_camera=0x7f060004;
        public static final int btn_dialog_import=0x7f060005;
        public static final int btn_edit=0x7f060054;
        public static final int btn_edit_cancel=0x7f060062;
        public static final int btn_effects=0x7f06005a;
        public static final int btn_frame=0x7f060059;
        public static final int btn_likeus=0x7f060046;
        public static final int btn_rate=0x7f060045;
        public static final int btn_save=0x7f060057;
        public static final int btn_share=0x7f060056;
        public static final int btn_share_cancel=0x7f060065;
        public static final int btn_sizedecrease=0x7f060071;
        public static final int btn_sizeincrease=0x7f060072;
        public static final int btn_textcolor=0x7f060070;
        public static final int btn_topbarcamera=0x7f06005e;
        public static final int btn_topbardelete=0x7f060069;
        public static final int btn_topbarinfo=0x7f06005f;
        public static final int btn_write=0x7f06005b;
        public static final int button_bg=0x7f060014;
        public static final int camera=0x7f06000e;
        public static final int camera_preview=0x7f060012;
        public static final int com_facebook_login_activity_progress_bar=0x7f06001f;
        public static final int com_facebook_picker_activity_circle=0x7f06001e;
        public static final int com_facebook_picker_checkbox=0x7f060021;
        public static final int com_facebook_picker_checkbox_stub=0x7f060025;
        public static final int com_facebook_picker_divider=0x7f060029;
        public static final int com_facebook_picker_done_button=0x7f060028;
        public static final int com_facebook_picker_image=0x7f060022;
        public static final int com_facebook_picker_list_section_header=0x7f060026;
        public static final int com_facebook_picker_list_view=0x7f06001d;
        public static final int com_facebook_picker_profile_pic_stub=0x7f060023;
        public static final int com_facebook_picker_row_activity_circle=0x7f060020;
        public static final int com_facebook_picker_title=0x7f060024;
        public static final int com_facebook_picker_title_bar=0x7f06002b;
        public static final int com_facebook_picker_title_bar_stub=0x7f06002a;
        public static final int com_facebook_picker_top_bar=0x7f060027;
        public static final int com_facebook_placepickerfragment_search_box_stub=0x7f06002c;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f060031;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f06002f;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f060030;
        public static final int control_bar=0x7f060010;
        public static final int dialog_layout=0x7f060003;
        public static final int discard=0x7f060034;
        public static final int editText1=0x7f060076;
        public static final int edit_caption=0x7f06007c;
        public static final int edit_tool_layout=0x7f06005c;
        public static final int empty_gallery_message=0x7f06006a;
        public static final int flash_button=0x7f06001a;
        public static final int focus_rectangle=0x7f060013;
        public static final int font_gallery=0x7f06006c;
        public static final int font_imageview=0x7f060036;
        public static final int fragment_container=0x7f060050;
        public static final int frame=0x7f060011;
        public static final int frame_gallery=0x7f06005d;
        public static final int frame_image=0x7f060037;
        public static final int frame_layout=0x7f06000f;
        public static final int gallery=0x7f060052;
        public static final int gallery_counter=0x7f060017;
        public static final int glow_image=0x7f060039;
        public static final int greeting=0x7f060049;
        public static final int grid_button=0x7f06001b;
        public static final int head_btn_back=0x7f06003b;
        public static final int head_btn_save=0x7f06003d;
        public static final int head_txt_title=0x7f06003c;
        public static final int image=0x7f060032;
        public static final int imageButton1=0x7f060040;
        public static final int imageButton2=0x7f060061;
        public static final int imageButton3=0x7f060064;
        public static final int imageButton4=0x7f060067;
        public static final int imageView1=0x7f06003e;
        public static final int imageView2=0x7f060078;
        public static final int imageViewPreview=0x7f060018;
        public static final int image_grid_overlay=0x7f060019;
        public static final int image_photo=0x7f060042;
        public static final int image_shareview_bg=0x7f060077;
        public static final int large=0x7f060002;
        public static final int layout_buttons=0x7f060043;
        public static final int login_button=0x7f060048;
        public static final int main_ui_container=0x7f060047;
        public static final int message=0x7f060051;
        public static final int messageText=0x7f06004f;
        public static final int normal=0x7f060001;
        public static final int photo_grid=0x7f06006b;
        public static final int pickFriendsButton=0x7f06004d;
        public static final int pickPlaceButton=0x7f06004e;
        public static final int picker_subtitle=0x7f06002e;
        public static final int postPhotoButton=0x7f06004c;
        public static final int postStatusUpdateButton=0x7f06004b;
        public static final int profilePicture=0x7f06004a;
        public static final int review_thumbnail=0x7f060016;
        public static final int save=0x7f060033;
        public static final int search_box=0x7f06002d;
        public static final int settings=0x7f06007d;
        public static final int shutter_button=0x7f060015;
        public static final int small=0x7f060000;
        public static final int switchcamera_button=0x7f06001c;
        public static final int thumb_delete_icon=0x7f06003a;
        public static final int thumbimage=0x7f060035;
        public static final int title_text=0x7f060038;
        public static final int top_bar=0x7f06003f;
        public static final int top_bar_delete=0x7f060066;
        public static final int top_bar_edit=0x7f060060;
        public static final int top_bar_share=0x7f060063;
        public static final int tv_twitter_status=0x7f06007a;
        public static final int twitter_login=0x7f06007b;
        public static final int webview=0x7f060079;
    }
    public static final class layout {
        public static final int alertdialog=0x7f030000;
        public static final int ambilwarna_dialog=0x7f030001;
        public static final int camera=0x7f030002;
        public static final int com_facebook_friendpickerfragment=0x7f030003;
        public static final int com_facebook_login_activity_layout=0x7f030004;
        public static final int com_facebook_picker_activity_circle_row=0x7f030005;
        public static final int com_facebook_picker_checkbox=0x7f030006;
        public static final int com_facebook_picker_image=0x7f030007;
        public static final int com_facebook_picker_list_row=0x7f030008;
        public static final int com_facebook_picker_list_section_header=0x7f030009;
        public static final int com_facebook_picker_search_box=0x7f03000a;
        public static final int com_facebook_picker_title_bar=0x7f03000b;
        public static final int com_facebook_picker_title_bar_stub=0x7f03000c;
        public static final int com_facebook_placepickerfragment=0x7f03000d;
        public static final int com_facebook_placepickerfragment_list_row=0x7f03000e;
        public static final int com_facebook_usersettingsfragment=0x7f03000f;
        public static final int cropimage=0x7f030010;
        public static final int detail_galleryitem=0x7f030011;
        public static final int font_galleryitem=0x7f030012;
        public static final int frame_galleryitem=0x7f030013;
        public static final int galleritem=0x7f030014;
        public static final int head=0x7f030015;
        public static final int information=0x7f030016;
        public static final int main_facebook=0x7f030017;
        public static final int on_screen_hint=0x7f030018;
        public static final int photo_detail=0x7f030019;
        public static final int photo_edit=0x7f03001a;
        public static final int photo_list=0x7f03001b;
        public static final int photo_write=0x7f03001c;
        public static final int share_view=0x7f03001d;
        public static final int twitter_loginbrowser=0x7f03001e;
        public static final int twitter_share=0x7f03001f;
    }
    public static final class menu {
        public static final int menu=0x7f0c0000;
    }
    public static final class string {
        public static final int access_sd_fail=0x7f070028;
        public static final int all_images=0x7f070055;
        public static final int all_videos=0x7f070056;
        public static final int app_id=0x7f0700c6;
        public static final int app_name=0x7f070019;
        public static final int camera_attach=0x7f070075;
        public static final int camera_cancel=0x7f070076;
        public static final int camera_crop=0x7f070077;
        public static final int camera_error_title=0x7f070021;
        public static final int camera_label=0x7f070057;
        public static final int camera_pick_wallpaper=0x7f07007c;
        public static final int camera_play=0x7f070074;
        public static final int camera_set=0x7f070073;
        public static final int camera_setas_wallpaper=0x7f07007d;
        public static final int camera_share=0x7f070072;
        public static final int camera_toss=0x7f070071;
        public static final int camerasettings=0x7f070094;
        public static final int cannot_connect_camera=0x7f070022;
        public static final int capture_picture=0x7f070069;
        public static final int capture_video=0x7f07006a;
        public static final int com_facebook_choose_friends=0x7f07000f;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f070000;
        public static final int com_facebook_internet_permission_error_message=0x7f070013;
        public static final int com_facebook_internet_permission_error_title=0x7f070012;
        public static final int com_facebook_loading=0x7f070011;
        public static final int com_facebook_loginview_cancel_action=0x7f070006;
        public static final int com_facebook_loginview_log_in_button=0x7f070002;
        public static final int com_facebook_loginview_log_out_action=0x7f070005;
        public static final int com_facebook_loginview_log_out_button=0x7f070001;
        public static final int com_facebook_loginview_logged_in_as=0x7f070003;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f070004;
        public static final int com_facebook_logo_content_description=0x7f070007;
        public static final int com_facebook_nearby=0x7f070010;
        public static final int com_facebook_picker_done_button_text=0x7f07000e;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f07000c;
        public static final int com_facebook_placepicker_subtitle_format=0x7f07000b;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f07000d;
        public static final int com_facebook_requesterror_password_changed=0x7f070016;
        public static final int com_facebook_requesterror_permissions=0x7f070018;
        public static final int com_facebook_requesterror_reconnect=0x7f070017;
        public static final int com_facebook_requesterror_relogin=0x7f070015;
        public static final int com_facebook_requesterror_web_login=0x7f070014;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f070008;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f070009;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f07000a;
        public static final int confirm_delete_message=0x7f07006e;
        public static final int confirm_delete_multiple_message=0x7f070070;
        public static final int confirm_delete_title=0x7f07006d;
        public static final int confirm_delete_video_message=0x7f07006f;
        public static final int confirm_restore_message=0x7f07002a;
        public static final int confirm_restore_title=0x7f070029;
        public static final int context_menu_header=0x7f0700ae;
        public static final int crop_discard_text=0x7f07006c;
        public static final int crop_label=0x7f07005a;
        public static final int crop_save_text=0x7f07006b;
        public static final int default_value_pref_gallery_size=0x7f070083;
        public static final int default_value_pref_gallery_slideshow_interval=0x7f07008b;
        public static final int default_value_pref_gallery_slideshow_transition=0x7f07008f;
        public static final int default_value_pref_gallery_sort=0x7f070087;
        public static final int delete_images_message=0x7f0700c5;
        public static final int details=0x7f070062;
        public static final int details_bit_rate=0x7f0700a5;
        public static final int details_codec=0x7f0700a6;
        public static final int details_date_taken=0x7f0700a3;
        public static final int details_dimension_x=0x7f0700a8;
        public static final int details_duration=0x7f0700a2;
        public static final int details_file_size=0x7f07009a;
        public static final int details_format=0x7f0700a7;
        public static final int details_fps=0x7f0700ab;
        public static final int details_frame_rate=0x7f0700a4;
        public static final int details_hms=0x7f0700aa;
        public static final int details_image_latitude=0x7f07009f;
        public static final int details_image_location=0x7f0700a1;
        public static final int details_image_longitude=0x7f0700a0;
        public static final int details_image_make=0x7f07009c;
        public static final int details_image_model=0x7f07009d;
        public static final int details_image_resolution=0x7f07009b;
        public static final int details_image_whitebalance=0x7f07009e;
        public static final int details_kbps=0x7f0700ac;
        public static final int details_mbps=0x7f0700ad;
        public static final int details_ms=0x7f0700a9;
        public static final int details_ok=0x7f070052;
        public static final int details_panel_title=0x7f070099;
        public static final int error=0x7f0700ca;
        public static final int exception=0x7f0700cc;
        public static final int file_info_title=0x7f0700c0;
        public static final int gadget_title=0x7f0700bf;
        public static final int gallery_camera_bucket_name=0x7f070023;
        public static final int gallery_camera_videos_bucket_name=0x7f070024;
        public static final int gallery_label=0x7f070059;
        public static final int gallery_picker_label=0x7f070058;
        public static final int hello_user=0x7f0700c7;
        public static final int image_file_name_format=0x7f070053;
        public static final int image_gallery_NoImageView_text=0x7f070095;
        public static final int loading_video=0x7f0700ba;
        public static final int movieviewlabel=0x7f0700b9;
        public static final int multiface_crop_help=0x7f0700b0;
        public static final int multiselect=0x7f070068;
        public static final int multiselect_cancel=0x7f0700c4;
        public static final int multiselect_delete=0x7f0700c3;
        public static final int multiselect_share=0x7f0700c2;
        public static final int no_friends_selected=0x7f0700ce;
        public static final int no_location_image=0x7f070098;
        public static final int no_place_selected=0x7f0700cf;
        public static final int no_storage=0x7f070025;
        public static final int no_way_to_share=0x7f07007a;
        public static final int no_way_to_share_image=0x7f070078;
        public static final int no_way_to_share_video=0x7f070079;
        public static final int not_enough_space=0x7f070026;
        public static final int photo_post=0x7f0700cb;
        public static final int photos_gallery_title=0x7f0700b1;
        public static final int pick_photos_gallery_title=0x7f0700b2;
        public static final int pick_seattle_place=0x7f0700d0;
        public static final int pick_videos_gallery_title=0x7f0700b4;
        public static final int pref_camera_coloreffect_default=0x7f07003d;
        public static final int pref_camera_flashmode_default=0x7f070034;
        public static final int pref_camera_flashmode_no_flash=0x7f070035;
        public static final int pref_camera_focusmode_default=0x7f07002f;
        public static final int pref_camera_focusmode_entry_auto=0x7f070031;
        public static final int pref_camera_focusmode_entry_infinity=0x7f070032;
        public static final int pref_camera_focusmode_entry_macro=0x7f070033;
        public static final int pref_camera_focusmode_title=0x7f070030;
        public static final int pref_camera_id_entry_back=0x7f07002b;
        public static final int pref_camera_id_entry_front=0x7f07002c;
        public static final int pref_camera_jpegquality_default=0x7f07002e;
        public static final int pref_camera_scenemode_default=0x7f07003e;
        public static final int pref_camera_scenemode_entry_action=0x7f070041;
        public static final int pref_camera_scenemode_entry_auto=0x7f070040;
        public static final int pref_camera_scenemode_entry_beach=0x7f070047;
        public static final int pref_camera_scenemode_entry_candlelight=0x7f07004d;
        public static final int pref_camera_scenemode_entry_fireworks=0x7f07004b;
        public static final int pref_camera_scenemode_entry_landscape=0x7f070043;
        public static final int pref_camera_scenemode_entry_night=0x7f070044;
        public static final int pref_camera_scenemode_entry_night_portrait=0x7f070045;
        public static final int pref_camera_scenemode_entry_party=0x7f07004c;
        public static final int pref_camera_scenemode_entry_portrait=0x7f070042;
        public static final int pref_camera_scenemode_entry_snow=0x7f070048;
        public static final int pref_camera_scenemode_entry_steadyphoto=0x7f07004a;
        public static final int pref_camera_scenemode_entry_sunset=0x7f070049;
        public static final int pref_camera_scenemode_entry_theatre=0x7f070046;
        public static final int pref_camera_scenemode_title=0x7f07003f;
        public static final int pref_camera_settings_category=0x7f07002d;
        public static final int pref_camera_whitebalance_default=0x7f070036;
        public static final int pref_camera_whitebalance_entry_auto=0x7f070038;
        public static final int pref_camera_whitebalance_entry_cloudy=0x7f07003c;
        public static final int pref_camera_whitebalance_entry_daylight=0x7f07003a;
        public static final int pref_camera_whitebalance_entry_fluorescent=0x7f07003b;
        public static final int pref_camera_whitebalance_entry_incandescent=0x7f070039;
        public static final int pref_camera_whitebalance_title=0x7f070037;
        public static final int pref_exposure_default=0x7f070051;
        public static final int pref_exposure_title=0x7f070050;
        public static final int pref_gallery_category=0x7f07007e;
        public static final int pref_gallery_confirm_delete_summary=0x7f070097;
        public static final int pref_gallery_confirm_delete_title=0x7f070096;
        public static final int pref_gallery_size_dialogtitle=0x7f070082;
        public static final int pref_gallery_size_summary=0x7f070081;
        public static final int pref_gallery_size_title=0x7f070080;
        public static final int pref_gallery_slideshow_interval_dialogtitle=0x7f07008a;
        public static final int pref_gallery_slideshow_interval_summary=0x7f070089;
        public static final int pref_gallery_slideshow_interval_title=0x7f070088;
        public static final int pref_gallery_slideshow_repeat_summary=0x7f070091;
        public static final int pref_gallery_slideshow_repeat_title=0x7f070090;
        public static final int pref_gallery_slideshow_shuffle_summary=0x7f070093;
        public static final int pref_gallery_slideshow_shuffle_title=0x7f070092;
        public static final int pref_gallery_slideshow_transition_dialogtitle=0x7f07008e;
        public static final int pref_gallery_slideshow_transition_summary=0x7f07008d;
        public static final int pref_gallery_slideshow_transition_title=0x7f07008c;
        public static final int pref_gallery_sort_dialogtitle=0x7f070086;
        public static final int pref_gallery_sort_summary=0x7f070085;
        public static final int pref_gallery_sort_title=0x7f070084;
        public static final int pref_restore_detail=0x7f07004f;
        public static final int pref_restore_title=0x7f07004e;
        public static final int pref_slideshow_category=0x7f07007f;
        public static final int preferences_label=0x7f07005c;
        public static final int preparing_sd=0x7f070027;
        public static final int resume_playing_message=0x7f0700bc;
        public static final int resume_playing_restart=0x7f0700be;
        public static final int resume_playing_resume=0x7f0700bd;
        public static final int resume_playing_title=0x7f0700bb;
        public static final int rotate=0x7f070064;
        public static final int rotate_left=0x7f070065;
        public static final int rotate_right=0x7f070066;
        public static final int runningFaceDetection=0x7f070060;
        public static final int savingImage=0x7f07005f;
        public static final int sendImage=0x7f0700b5;
        public static final int sendVideo=0x7f0700b7;
        public static final int send_media_files=0x7f0700b8;
        public static final int setImage=0x7f0700b6;
        public static final int settings=0x7f07001a;
        public static final int settings_get_lightbox=0x7f07001f;
        public static final int settings_get_lightbox_summary=0x7f070020;
        public static final int settings_preview_animation=0x7f07001d;
        public static final int settings_preview_animation_summary=0x7f07001e;
        public static final int settings_sound_fx=0x7f07001b;
        public static final int settings_sound_fx_summary=0x7f07001c;
        public static final int show_on_map=0x7f070063;
        public static final int slide_show=0x7f070067;
        public static final int success=0x7f0700c8;
        public static final int successfully_posted_post=0x7f0700c9;
        public static final int video_context_menu_header=0x7f0700af;
        public static final int video_exceed_mms_limit=0x7f0700c1;
        public static final int video_play=0x7f07007b;
        public static final int videos_gallery_title=0x7f0700b3;
        public static final int view=0x7f070061;
        public static final int view_label=0x7f07005b;
        public static final int wait=0x7f07005d;
        public static final int wallpaper=0x7f07005e;
        public static final int you_picked=0x7f0700cd;
        public static final int zoom_control_title=0x7f070054;
    }
    public static final class style {
        public static final int Animation_OnScreenHint=0x7f0a0005;
        public static final int OnScreenHintTextAppearance=0x7f0a0003;
        public static final int OnScreenHintTextAppearance_Small=0x7f0a0004;
        public static final int ReviewControlGroup=0x7f0a0007;
        public static final int ReviewControlText=0x7f0a0006;
        public static final int com_facebook_loginview_default_style=0x7f0a0000;
        public static final int com_facebook_loginview_silver_style=0x7f0a0001;
        public static final int dialog=0x7f0a0002;
    }
    public static final class styleable {
        /** Attributes that can be used with a CameraPreference.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CameraPreference_title com.an.ariel.android.camera:title}</code></td><td></td></tr>
           </table>
           @see #CameraPreference_title
         */
        public static final int[] CameraPreference = {
            0x7f010012
        };
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#title}
          attribute's value can be found in the {@link #CameraPreference} array.
          @attr name com.an.ariel.android.camera:title
        */
        public static final int CameraPreference_title = 0;
        /** Attributes that can be used with a IconIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #IconIndicator_icons com.an.ariel.android.camera:icons}</code></td><td></td></tr>
           <tr><td><code>{@link #IconIndicator_modes com.an.ariel.android.camera:modes}</code></td><td></td></tr>
           </table>
           @see #IconIndicator_icons
           @see #IconIndicator_modes
         */
        public static final int[] IconIndicator = {
            0x7f010017, 0x7f010018
        };
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#icons}
          attribute's value can be found in the {@link #IconIndicator} array.
          @attr name com.an.ariel.android.camera:icons
        */
        public static final int IconIndicator_icons = 0;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#modes}
          attribute's value can be found in the {@link #IconIndicator} array.
          @attr name com.an.ariel.android.camera:modes
        */
        public static final int IconIndicator_modes = 1;
        /** Attributes that can be used with a IconListPreference.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #IconListPreference_icons com.an.ariel.android.camera:icons}</code></td><td></td></tr>
           <tr><td><code>{@link #IconListPreference_largeIcons com.an.ariel.android.camera:largeIcons}</code></td><td></td></tr>
           </table>
           @see #IconListPreference_icons
           @see #IconListPreference_largeIcons
         */
        public static final int[] IconListPreference = {
            0x7f010017, 0x7f010019
        };
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#icons}
          attribute's value can be found in the {@link #IconListPreference} array.
          @attr name com.an.ariel.android.camera:icons
        */
        public static final int IconListPreference_icons = 0;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#largeIcons}
          attribute's value can be found in the {@link #IconListPreference} array.
          @attr name com.an.ariel.android.camera:largeIcons
        */
        public static final int IconListPreference_largeIcons = 1;
        /** Attributes that can be used with a ListPreference.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ListPreference_defaultValue com.an.ariel.android.camera:defaultValue}</code></td><td></td></tr>
           <tr><td><code>{@link #ListPreference_entries com.an.ariel.android.camera:entries}</code></td><td></td></tr>
           <tr><td><code>{@link #ListPreference_entryValues com.an.ariel.android.camera:entryValues}</code></td><td></td></tr>
           <tr><td><code>{@link #ListPreference_key com.an.ariel.android.camera:key}</code></td><td></td></tr>
           </table>
           @see #ListPreference_defaultValue
           @see #ListPreference_entries
           @see #ListPreference_entryValues
           @see #ListPreference_key
         */
        public static final int[] ListPreference = {
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016
        };
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#defaultValue}
          attribute's value can be found in the {@link #ListPreference} array.
          @attr name com.an.ariel.android.camera:defaultValue
        */
        public static final int ListPreference_defaultValue = 1;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#entries}
          attribute's value can be found in the {@link #ListPreference} array.
          @attr name com.an.ariel.android.camera:entries
        */
        public static final int ListPreference_entries = 3;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#entryValues}
          attribute's value can be found in the {@link #ListPreference} array.
          @attr name com.an.ariel.android.camera:entryValues
        */
        public static final int ListPreference_entryValues = 2;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#key}
          attribute's value can be found in the {@link #ListPreference} array.
          @attr name com.an.ariel.android.camera:key
        */
        public static final int ListPreference_key = 0;
        /** Attributes that can be used with a com_facebook_friend_picker_fragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_friend_picker_fragment_multi_select com.an.ariel.android.camera:multi_select}</code></td><td></td></tr>
           </table>
           @see #com_facebook_friend_picker_fragment_multi_select
         */
        public static final int[] com_facebook_friend_picker_fragment = {
            0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#multi_select}
          attribute's value can be found in the {@link #com_facebook_friend_picker_fragment} array.
          @attr name com.an.ariel.android.camera:multi_select
        */
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        /** Attributes that can be used with a com_facebook_login_view.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_login_view_confirm_logout com.an.ariel.android.camera:confirm_logout}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_fetch_user_info com.an.ariel.android.camera:fetch_user_info}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_login_text com.an.ariel.android.camera:login_text}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_logout_text com.an.ariel.android.camera:logout_text}</code></td><td></td></tr>
           </table>
           @see #com_facebook_login_view_confirm_logout
           @see #com_facebook_login_view_fetch_user_info
           @see #com_facebook_login_view_login_text
           @see #com_facebook_login_view_logout_text
         */
        public static final int[] com_facebook_login_view = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#confirm_logout}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.an.ariel.android.camera:confirm_logout
        */
        public static final int com_facebook_login_view_confirm_logout = 0;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#fetch_user_info}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.an.ariel.android.camera:fetch_user_info
        */
        public static final int com_facebook_login_view_fetch_user_info = 1;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#login_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.an.ariel.android.camera:login_text
        */
        public static final int com_facebook_login_view_login_text = 2;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#logout_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.an.ariel.android.camera:logout_text
        */
        public static final int com_facebook_login_view_logout_text = 3;
        /** Attributes that can be used with a com_facebook_picker_fragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_done_button_background com.an.ariel.android.camera:done_button_background}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_done_button_text com.an.ariel.android.camera:done_button_text}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_extra_fields com.an.ariel.android.camera:extra_fields}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_show_pictures com.an.ariel.android.camera:show_pictures}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_show_title_bar com.an.ariel.android.camera:show_title_bar}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_title_bar_background com.an.ariel.android.camera:title_bar_background}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_title_text com.an.ariel.android.camera:title_text}</code></td><td></td></tr>
           </table>
           @see #com_facebook_picker_fragment_done_button_background
           @see #com_facebook_picker_fragment_done_button_text
           @see #com_facebook_picker_fragment_extra_fields
           @see #com_facebook_picker_fragment_show_pictures
           @see #com_facebook_picker_fragment_show_title_bar
           @see #com_facebook_picker_fragment_title_bar_background
           @see #com_facebook_picker_fragment_title_text
         */
        public static final int[] com_facebook_picker_fragment = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#done_button_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.an.ariel.android.camera:done_button_background
        */
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#done_button_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.an.ariel.android.camera:done_button_text
        */
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#extra_fields}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.an.ariel.android.camera:extra_fields
        */
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#show_pictures}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.an.ariel.android.camera:show_pictures
        */
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#show_title_bar}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.an.ariel.android.camera:show_title_bar
        */
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#title_bar_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.an.ariel.android.camera:title_bar_background
        */
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#title_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.an.ariel.android.camera:title_text
        */
        public static final int com_facebook_picker_fragment_title_text = 3;
        /** Attributes that can be used with a com_facebook_place_picker_fragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_radius_in_meters com.an.ariel.android.camera:radius_in_meters}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_results_limit com.an.ariel.android.camera:results_limit}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_search_text com.an.ariel.android.camera:search_text}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_show_search_box com.an.ariel.android.camera:show_search_box}</code></td><td></td></tr>
           </table>
           @see #com_facebook_place_picker_fragment_radius_in_meters
           @see #com_facebook_place_picker_fragment_results_limit
           @see #com_facebook_place_picker_fragment_search_text
           @see #com_facebook_place_picker_fragment_show_search_box
         */
        public static final int[] com_facebook_place_picker_fragment = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#radius_in_meters}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.an.ariel.android.camera:radius_in_meters
        */
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#results_limit}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.an.ariel.android.camera:results_limit
        */
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#search_text}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.an.ariel.android.camera:search_text
        */
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#show_search_box}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.an.ariel.android.camera:show_search_box
        */
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        /** Attributes that can be used with a com_facebook_profile_picture_view.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_is_cropped com.an.ariel.android.camera:is_cropped}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_preset_size com.an.ariel.android.camera:preset_size}</code></td><td></td></tr>
           </table>
           @see #com_facebook_profile_picture_view_is_cropped
           @see #com_facebook_profile_picture_view_preset_size
         */
        public static final int[] com_facebook_profile_picture_view = {
            0x7f010010, 0x7f010011
        };
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#is_cropped}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
          @attr name com.an.ariel.android.camera:is_cropped
        */
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        /**
          <p>This symbol is the offset where the {@link com.an.ariel.android.camera.R.attr#preset_size}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
          @attr name com.an.ariel.android.camera:preset_size
        */
        public static final int com_facebook_profile_picture_view_preset_size = 0;
    }
    public static final class xml {
        public static final int camera_preferences=0x7f050000;
        public static final int preferences=0x7f050001;
    }
}
