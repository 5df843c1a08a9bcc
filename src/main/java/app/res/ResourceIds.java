/*
 * Holds integer resource identifiers grouped by resource kind in nested constant-only classes,
 * plus styleable attribute arrays with index constants that point into them. Every class has a
 * private constructor, so none is instantiated. All fields are compile-time constants, which Java
 * inlines into the classes that reference them, so a changed value takes effect only after those
 * classes are recompiled.
 */
package app.res;

public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class AttrIds {

        private AttrIds() {
        }

        /**
         * The attr0 value is the fourth entry of viewStyleableAttrs, and attr1 through attr11
         * reappear in styleableColorAttrs and styleableTextAttrs. A value changed here must
         * therefore change there too.
         */
        public static final int attr0 = 2130968632;
        public static final int attr1 = 2130969262;
        public static final int attr2 = 2130969264;
        public static final int attr3 = 2130969265;
        public static final int attr4 = 2130969267;
        public static final int attr5 = 2130969268;
        public static final int attr6 = 2130969269;
        public static final int attr7 = 2130969270;
        public static final int attr8 = 2130969272;
        public static final int attr9 = 2130969273;
        public static final int attr10 = 2130969274;
        public static final int attr11 = 2130970062;
    }

    public static final class ColorIds {

        private ColorIds() {
        }
        public static final int color0 = 2131100563;
        public static final int color1 = 2131100564;
        public static final int color2 = 2131100612;
        public static final int color3 = 2131100636;
    }

    public static final class DimenIds {

        private DimenIds() {
        }
        /**
         * Values rise with the constant suffix: dimen0 to dimen6 and dimen7 to dimen21 form two
         * runs of consecutive values.
         */
        public static final int dimen0 = 2131165304;
        public static final int dimen1 = 2131165305;
        public static final int dimen2 = 2131165306;
        public static final int dimen3 = 2131165307;
        public static final int dimen4 = 2131165308;
        public static final int dimen5 = 2131165309;
        public static final int dimen6 = 2131165310;
        public static final int dimen7 = 2131166123;
        public static final int dimen8 = 2131166124;
        public static final int dimen9 = 2131166125;
        public static final int dimen10 = 2131166126;
        public static final int dimen11 = 2131166127;
        public static final int dimen12 = 2131166128;
        public static final int dimen13 = 2131166129;
        public static final int dimen14 = 2131166130;
        public static final int dimen15 = 2131166131;
        public static final int dimen16 = 2131166132;
        public static final int dimen17 = 2131166133;
        public static final int dimen18 = 2131166134;
        public static final int dimen19 = 2131166135;
        public static final int dimen20 = 2131166136;
        public static final int dimen21 = 2131166137;
    }

    public static final class DrawableIds {

        private DrawableIds() {
        }

        public static final int drawable0 = 2131231381;
        public static final int drawable1 = 2131231382;
        public static final int drawable2 = 2131231383;
        public static final int drawable3 = 2131231384;
        public static final int drawable4 = 2131231385;
        public static final int drawable5 = 2131231386;
        public static final int drawable6 = 2131231387;
        public static final int drawable7 = 2131231388;
        public static final int drawable8 = 2131231390;
        public static final int drawable9 = 2131231391;
        public static final int drawable10 = 2131231392;
        public static final int drawable11 = 2131231393;
    }

    public static final class ViewIds {

        private ViewIds() {
        }
        public static final int view0 = 2131361864;
        public static final int view1 = 2131361866;
        public static final int view2 = 2131361867;
        public static final int view3 = 2131361873;
        public static final int view4 = 2131361874;
        public static final int view5 = 2131361917;
        public static final int view6 = 2131361933;
        public static final int view7 = 2131362028;
        public static final int view8 = 2131362210;
        public static final int view9 = 2131362260;
        public static final int view10 = 2131362263;
        public static final int view11 = 2131362331;
        public static final int view12 = 2131362337;
        public static final int view13 = 2131362415;
        public static final int view14 = 2131362416;
        public static final int view15 = 2131362590;
        public static final int view16 = 2131362592;
        public static final int view17 = 2131362593;
        public static final int view18 = 2131362594;
        public static final int view19 = 2131362746;
        public static final int view20 = 2131362747;
        public static final int view21 = 2131362888;
        public static final int view22 = 2131362889;
        public static final int view23 = 2131362890;
        public static final int view24 = 2131362893;
        public static final int view25 = 2131362895;
        public static final int view26 = 2131363035;
        public static final int view27 = 2131363037;
    }

    public static final class LayoutIds {

        private LayoutIds() {
        }
        public static final int layout0 = 2131427397;
    }

    public static final class MenuIds {

        private MenuIds() {
        }
        public static final int menu0 = 2131558651;
        public static final int menu1 = 2131558652;
        public static final int menu2 = 2131558661;
        public static final int menu3 = 2131558662;
        public static final int menu4 = 2131558666;
        public static final int menu5 = 2131558667;
    }

    public static final class StringIds {

        private StringIds() {
        }
        public static final int string0 = 2131955229;
    }

    public static final class StyleIds {

        private StyleIds() {
        }
        public static final int style0 = 2132017666;
        public static final int style1 = 2132017667;
        public static final int style2 = 2132017669;
        public static final int style3 = 2132017672;
        public static final int style4 = 2132017674;
        public static final int style5 = 2132018040;
        public static final int style6 = 2132018041;
    }

    /**
     * Index constants give positions inside the int arrays at the end of this class. Each group
     * counts from zero, and its size equals its array's length.
     */
    public static final class StyleableIds {

        private StyleableIds() {
        }

        /**
         * The constants layoutAttr0 to layoutAttr11 index the twelve entries of
         * styleableLayoutAttrs; for example, layoutAttr6 selects 16843265.
         */
        public static final int layoutAttr0 = 0;
        public static final int layoutAttr1 = 1;
        public static final int layoutAttr2 = 2;
        public static final int layoutAttr3 = 3;
        public static final int layoutAttr4 = 4;
        public static final int layoutAttr5 = 5;
        public static final int layoutAttr6 = 6;
        public static final int layoutAttr7 = 7;
        public static final int layoutAttr8 = 8;
        public static final int layoutAttr9 = 9;
        public static final int layoutAttr10 = 10;
        public static final int layoutAttr11 = 11;


        /**
         * The constants extraAttr0 and extraAttr1 index the two entries of styleableExtraAttrs.
         */
        public static final int extraAttr0 = 0;
        public static final int extraAttr1 = 1;


        /**
         * The constants viewAttr0 to viewAttr4 index viewStyleableAttrs; viewAttr3 selects the
         * entry equal to attr0.
         */
        public static final int viewAttr0 = 0;
        public static final int viewAttr1 = 1;
        public static final int viewAttr2 = 2;
        public static final int viewAttr3 = 3;
        public static final int viewAttr4 = 4;

        /**
         * The constants colorAttr0 to colorAttr7 index styleableColorAttrs, whose eight entries
         * are attr2 to attr7 plus two values with no AttrIds constant, at colorAttr2 and
         * colorAttr7.
         */
        public static final int colorAttr0 = 0;
        public static final int colorAttr1 = 1;
        public static final int colorAttr2 = 2;
        public static final int colorAttr3 = 3;
        public static final int colorAttr4 = 4;
        public static final int colorAttr5 = 5;
        public static final int colorAttr6 = 6;
        public static final int colorAttr7 = 7;

        /**
         * The constants textAttr0 to textAttr9 index styleableTextAttrs; textAttr5 through
         * textAttr9 select attr1, attr8, attr9, attr10 and attr11.
         */
        public static final int textAttr0 = 0;
        public static final int textAttr1 = 1;
        public static final int textAttr2 = 2;
        public static final int textAttr3 = 3;
        public static final int textAttr4 = 4;
        public static final int textAttr5 = 5;
        public static final int textAttr6 = 6;
        public static final int textAttr7 = 7;
        public static final int textAttr8 = 8;
        public static final int textAttr9 = 9;

        /**
         * Every styleable array is in ascending numeric order, and the index constants above are
         * positions in it. Inserting or reordering an entry shifts every later index, so the
         * matching constants must be renumbered with it.
         */
        public static final int[] viewStyleableAttrs = new int[]{16843173, 16843551, 16844359, 2130968632, 2130969385};

        public static final int[] styleableColorAttrs = new int[]{2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271};

        public static final int[] styleableTextAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969262, 2130969272, 2130969273, 2130969274, 2130970062};

        public static final int[] styleableLayoutAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        /**
         * Its first value, 16843173, also opens viewStyleableAttrs, so index 0 of both arrays
         * reads the same attribute.
         */
        public static final int[] styleableExtraAttrs = new int[]{16843173, 16844052};
    }
}
