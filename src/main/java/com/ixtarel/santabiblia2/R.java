package com.ixtarel.santabiblia2;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int adView=0x7f060003;
        public static final int chapterTitle=0x7f060000;
        public static final int editText1=0x7f060002;
        public static final int list=0x7f060005;
        public static final int scrollView1=0x7f060001;
        public static final int seekBar1=0x7f060007;
        public static final int textView1=0x7f060006;
        public static final int viewTitle=0x7f060004;
    }
    public static final class layout {
        public static final int books=0x7f030000;
        public static final int chapter=0x7f030001;
        public static final int main=0x7f030002;
        public static final int preferences=0x7f030003;
    }
    public static final class raw {
        public static final int xaa=0x7f040000;
        public static final int xab=0x7f040001;
        public static final int xac=0x7f040002;
        public static final int xad=0x7f040003;
        public static final int xae=0x7f040004;
        public static final int xaf=0x7f040005;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
