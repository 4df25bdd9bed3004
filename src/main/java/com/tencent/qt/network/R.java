package com.tencent.qt.network;

public final class R {
    public static final class dimen {
        /** navigation bar最小高度
         */
        public static final int navigation_bar_min_height=0x7f07002a;
        /** navigation bar最小宽度
         */
        public static final int navigation_bar_min_width=0x7f07002b;
        /** navigation bar icon按钮的图标四周留出来的空白
         */
        public static final int navigation_bar_padding_icon=0x7f07002c;
        public static final int news_type_text_size=0x7f07002d;
        /** 状态栏高度
         */
        public static final int status_bar_height=0x7f07002e;
        /** 标题高度
         */
        public static final int title_height=0x7f07002f;
        /** 标题高度 包括statusbar
         */
        public static final int title_height_with_statusbar=0x7f070030;
        public static final int BasicTextSize=0x7f070001;
        public static final int LargeTextSize=0x7f070002;
        public static final int LargerTextSize=0x7f070003;
        public static final int LargestTextSize=0x7f070004;
        public static final int PreferenceItemHeight=0x7f070005;
        public static final int SmallTextSize=0x7f070006;
        public static final int SmallerTextSize=0x7f070007;
        public static final int SmallestTextSize=0x7f070008;
        /** 标题文字
         */
        public static final int TitleTextSize=0x7f070009;
        public static final int XLargeTextSize=0x7f07000a;
    }
    public static final class drawable {
        public static final int leak_canary_icon=0x7f020032;
        public static final int leak_canary_notification=0x7f020033;
        public static final int leak_canary_toast_background=0x7f020034;
        /** 角标
         */
        public static final int red_point=0x7f02003b;
    }
    public static final class id {
        public static final int __leak_canary_action=0x7f0b00ba;
        public static final int __leak_canary_display_leak_failure=0x7f0b00b9;
        public static final int __leak_canary_display_leak_list=0x7f0b00b8;
        public static final int __leak_canary_row_connector=0x7f0b00bd;
        public static final int __leak_canary_row_more=0x7f0b00be;
        public static final int __leak_canary_row_text=0x7f0b00bb;
        public static final int __leak_canary_row_time=0x7f0b00bc;
        /** 导航栏
         */
        public static final int nav_bar=0x7f0b0003;
        /** 内容
         */
        public static final int nav_content_container=0x7f0b0004;
        /** 左按钮
         */
        public static final int nav_left_button=0x7f0b0005;
        /** 左按钮容器
         */
        public static final int nav_left_buttons=0x7f0b0006;
        /** 右按钮
         */
        public static final int nav_right_buttons=0x7f0b0007;
        /** 状态栏
         */
        public static final int nav_status_bar=0x7f0b0089;
        /** 标题
         */
        public static final int nav_title=0x7f0b0008;
        /** navigation bar
         */
        public static final int navigation_bar=0x7f0b008a;
        public static final int qt_content=0x7f0b00cd;
        /** view stub
         */
        public static final int view_stub=0x7f0b00d0;
    }
    public static final class integer {
        public static final int leak_canary_max_stored_leaks=0x7f0c0007;
    }
    public static final class layout {
        /** navigation bar
         */
        public static final int common_navigation_bar=0x7f040010;
        /**  Used by {@link DisplayLeakActivity} 
         */
        public static final int leak_canary_display_leak=0x7f040022;
        /**  Used when writing the heap dump to the disk. 
         */
        public static final int leak_canary_heap_dump_toast=0x7f040023;
        /**  Used by {@link DisplayLeakAdapter} 
         */
        public static final int leak_canary_leak_row=0x7f040024;
        public static final int leak_canary_ref_row=0x7f040025;
        public static final int leak_canary_ref_top_row=0x7f040026;
        public static final int qt_activity=0x7f04002e;
        public static final int qt_activity_linearlayout=0x7f04002f;
        public static final int qt_activity_linearlayout_with_fitsystem=0x7f040030;
        public static final int qt_activity_with_fitsystem=0x7f040031;
        public static final int view_stub=0x7f040034;
    }
    public static final class string {
        public static final int app_name=0x7f0d0004;
        public static final int hello_world=0x7f0d0018;
        public static final int leak_canary_analysis_failed=0x7f0d001c;
        public static final int leak_canary_class_has_leaked=0x7f0d001d;
        public static final int leak_canary_class_leak_ignored=0x7f0d001e;
        public static final int leak_canary_delete=0x7f0d001f;
        public static final int leak_canary_delete_all=0x7f0d0020;
        public static final int leak_canary_display_activity_label=0x7f0d0021;
        public static final int leak_canary_failure_report=0x7f0d0022;
        public static final int leak_canary_leak_list_title=0x7f0d0023;
        public static final int leak_canary_notification_leak_ignored_message=0x7f0d0024;
        public static final int leak_canary_notification_message=0x7f0d0025;
        public static final int leak_canary_share_heap_dump=0x7f0d0026;
        public static final int leak_canary_share_leak=0x7f0d0027;
        public static final int leak_canary_share_with=0x7f0d0028;
        public static final int leak_canary_toast_heap_dump=0x7f0d0029;
        public static final int menu_settings=0x7f0d0034;
        /** 网络连接异常
         */
        public static final int network_invalid_msg=0x7f0d0035;
        public static final int title_activity_main=0x7f0d004d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060003;
        public static final int leak_canary_LeakCanary_Base=0x7f06000d;
        public static final int navigation_bar_title=0x7f06000f;
    }
    public static final class color {
        public static final int background=0x7f0a0000;
        public static final int black=0x7f0a0001;
        /** 用于分割文字
         */
        public static final int char_seperate_text=0x7f0a0005;
        /** 聊天区玩家名字
         */
        public static final int chat_name=0x7f0a0006;
        public static final int corps_item_point=0x7f0a0013;
        public static final int detail_bgColor=0x7f0a001d;
        public static final int gray=0x7f0a001e;
        /** 新手引导-背景
         */
        public static final int guide_back_color=0x7f0a001f;
        /** 新手引导-条目
         */
        public static final int guide_item_color=0x7f0a0020;
        /** 新手引导-标题
         */
        public static final int guide_title_color=0x7f0a0021;
        public static final int header_normal=0x7f0a0022;
        public static final int header_pressed=0x7f0a0023;
        public static final int hero_bg=0x7f0a0024;
        public static final int hero_normal_bg=0x7f0a0025;
        public static final int hero_tab_bg_unselect=0x7f0a0026;
        public static final int news_list_bg=0x7f0a002e;
        public static final int progress_bg=0x7f0a0030;
        /** 用于答题选择高亮
         */
        public static final int quiz_choice_selected=0x7f0a0031;
        /** 用于答题创建时高亮
         */
        public static final int quiz_question_text_highlight=0x7f0a0032;
        /** 用于答题创建时选区
         */
        public static final int quiz_question_text_normal=0x7f0a0033;
        /** 用于答题高亮
         */
        public static final int quiz_text_highlight=0x7f0a0034;
        /** 用于答题选取时选区
         */
        public static final int quiz_text_normal=0x7f0a0035;
        /** 用于答题选取时给的提示
         */
        public static final int quiz_tip_highlight=0x7f0a0036;
        public static final int textFocus=0x7f0a003c;
        public static final int white=0x7f0a0047;
        public static final int window_bkg=0x7f0a0049;
    }
    public static final class anim {
        public static final int move_down=0x7f050000;
        public static final int move_up_top=0x7f050001;
    }
}
