package com.telnoto.myapplication;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
    }
    public static final class bool {
        public static final int use_activity = 0x7f070000;
        public static final int use_provider = 0x7f070001;
    }
    public static final class color {
        public static final int colorAccent = 0x7f090000;
        public static final int colorPrimary = 0x7f090001;
        public static final int colorPrimaryDark = 0x7f090002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
        public static final int list_item_padding = 0x7f080002;
        public static final int list_padding = 0x7f080003;
    }
    public static final class drawable {
        public static final int attach = 0x7f020000;
        public static final int attachment = 0x7f020001;
        public static final int background = 0x7f020002;
        public static final int background1 = 0x7f020003;
        public static final int background2 = 0x7f020004;
        public static final int bg = 0x7f020005;
        public static final int cancel = 0x7f020006;
        public static final int close = 0x7f020007;
        public static final int close1 = 0x7f020008;
        public static final int file = 0x7f020009;
        public static final int ic_chooser = 0x7f02000a;
        public static final int ic_file = 0x7f02000b;
        public static final int ic_folder = 0x7f02000c;
        public static final int ic_provider = 0x7f02000d;
        public static final int image = 0x7f02000e;
        public static final int pdf = 0x7f02000f;
        public static final int send = 0x7f020010;
        public static final int send1 = 0x7f020011;
        public static final int video = 0x7f020012;
    }
    public static final class id {
        public static final int adView = 0x7f0d0007;
        public static final int attach = 0x7f0d0008;
        public static final int attachment_icon = 0x7f0d0004;
        public static final int attachment_name = 0x7f0d0003;
        public static final int cancel_attachment = 0x7f0d0005;
        public static final int input = 0x7f0d0000;
        public static final int path = 0x7f0d0006;
        public static final int relativeLayout = 0x7f0d0002;
        public static final int sendMessage = 0x7f0d0001;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f0a0000;
    }
    public static final class layout {
        public static final int activity_main = 0x7f040000;
        public static final int file = 0x7f040001;
    }
    public static final class menu {
        public static final int menu_main = 0x7f0c0000;
    }
    public static final class mipmap {
        public static final int ic_launcher = 0x7f030000;
    }
    public static final class string {
        public static final int app_name = 0x7f06000b;
        public static final int choose_file = 0x7f060007;
        public static final int common_google_play_services_unknown_issue = 0x7f060000;
        public static final int empty_directory = 0x7f060008;
        public static final int error_selecting_file = 0x7f060009;
        public static final int internal_storage = 0x7f06000c;
        public static final int s1 = 0x7f060001;
        public static final int s2 = 0x7f060002;
        public static final int s3 = 0x7f060003;
        public static final int s4 = 0x7f060004;
        public static final int s5 = 0x7f060005;
        public static final int s6 = 0x7f060006;
        public static final int storage_removed = 0x7f06000a;
    }
    public static final class style {
        public static final int AppTheme = 0x7f0b0000;
        public static final int MyActionBar = 0x7f0b0001;
        public static final int Theme_IAPTheme = 0x7f0b0002;
        public static final int fileChooserName = 0x7f0b0003;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
    }
    public static final class xml {
        public static final int mimetypes = 0x7f050000;
    }
}
