package com.timqi.collapsibletextview;

public final class R {
    public static final class attr {
        public static final int collapsedLines = 2130772357;
        public static final int collapsedText = 2130772358;
        public static final int expandedText = 2130772359;
        public static final int suffixColor = 2130772356;
        public static final int suffixTrigger = 2130772360;
    }

    public static final class styleable {
        public static final int CollapsibleTextView_collapsedLines = 1;
        public static final int CollapsibleTextView_collapsedText = 2;
        public static final int CollapsibleTextView_expandedText = 3;
        public static final int CollapsibleTextView_suffixColor = 0;
        public static final int CollapsibleTextView_suffixTrigger = 4;
        public static final int[] CollapsibleTextView;

        static {
            CollapsibleTextView = new int[]{2130772356, 2130772357, 2130772358, 2130772359, 2130772360};
        }
    }
}
