package com.lannelor.sysdk;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int colorAccent = 2131034112;
        public static final int colorPrimary = 2131034113;
        public static final int colorPrimaryDark = 2131034114;
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2130837504;
        public static final int ic_launcher_foreground = 2130837505;
        public static final int ic_launcher_foreground_1 = 2130837506;
    }

    public static final class mipmap {
        public static final int app_icon = 2130903040;
        public static final int ic_launcher = 2130903041;
        public static final int ic_launcher_round = 2130903042;
    }

    public static final class string {
        public static final int app_name = 2131099648;
    }

    public static final class xml {
        public static final int file_paths = 2130968576;
    }
}
