package com.zenlalia.connect;

public final class R {

    public static final class color {
        public static final int icon_background = 2130771968;
    }

    public static final class mipmap {
        public static final int appicon = 2130837504;
        public static final int appicon_foreground = 2130837505;
        public static final int notification = 2130837506;
    }

    public static final class style {
        public static final int Zenlalia = 2130903040;
    }

    public static final class xml {
        public static final int data_extraction_rules = 2130968576;
    }
}
