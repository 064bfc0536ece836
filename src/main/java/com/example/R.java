package com.example;

public final class R {
    private R() {}
    public static final class color {
        public static int black=0x7f050021;
        public static int purple_200=0x7f0503ae;
        public static int purple_500=0x7f0503af;
        public static int purple_700=0x7f0503b0;
        public static int teal_200=0x7f0503bd;
        public static int teal_700=0x7f0503be;
        public static int white=0x7f0503c3;
        private color() {}
    }
    public static final class drawable {
        public static int ic_adhikar_logo=0x7f07009c;
        public static int ic_launcher_background=0x7f0700a9;
        public static int ic_launcher_foreground=0x7f0700aa;
        private drawable() {}
    }
    public static final class mipmap {
        public static int ic_launcher=0x7f090000;
        public static int ic_launcher_round=0x7f090001;
        private mipmap() {}
    }
    public static final class string {
        public static int app_name=0x7f0c001c;
        private string() {}
    }
    public static final class style {
        public static int Theme_MyApplication=0x7f0d02bd;
        private style() {}
    }
    public static final class xml {
        public static int backup_rules=0x7f0f0000;
        public static int data_extraction_rules=0x7f0f0001;
        private xml() {}
    }
}
