/*
 * Holds attribute arrays and integer positions for reading styled XML attributes. The literal part
 * pairs small int fields, which run from 0 to 35 and reuse the same numbers under many names, with
 * int arrays whose entries are each in ascending order. The rest re-exports arrays and index
 * fields from the app's generated R.styleable under new names, so those follow the resource build.
 * A position only means something relative to one array, so changing an array's contents or order
 * changes what every position into it reads.
 */
package app.resources3;

/**
 * Final with only static final fields; the literal ints and arrays are fixed in source, while the
 * later fields are set from R.styleable.
 */
public final class StyleableResources {
  /**
   * Uppercase base names count up from 0, one per letter: styleIndexA 0, styleIndexB 1, and so on
   * to styleIndexM 12.
   */
  public static final int styleIndexA = 0;

  public static final int styleIndexA0 = 2;

  public static final int styleIndexA1 = 13;

  public static final int styleIndexB = 1;

  public static final int styleIndexB0 = 3;

  public static final int styleIndexC = 2;

  public static final int styleIndexC1 = 0;

  public static final int styleIndexD = 3;

  public static final int styleIndexD0 = 0;

  public static final int styleIndexD1 = 1;

  public static final int styleIndexE = 4;

  public static final int styleIndexE0 = 1;

  public static final int styleIndexE1 = 2;

  public static final int styleIndexF = 5;

  public static final int styleIndexF0 = 2;

  public static final int styleIndexG = 6;

  public static final int styleIndexG1 = 0;

  public static final int styleIndexH = 7;

  public static final int styleIndexH0 = 0;

  public static final int styleIndexI = 8;

  public static final int styleIndexI0 = 1;

  public static final int styleIndexI1 = 0;

  public static final int styleIndexJ = 9;

  public static final int styleIndexJ1 = 1;

  public static final int styleIndexK = 10;

  public static final int styleIndexK0 = 0;

  public static final int styleIndexK1 = 2;

  public static final int styleIndexL = 11;

  public static final int styleIndexL1 = 3;

  public static final int styleIndexM = 12;

  public static final int styleIndexM0 = 2;

  public static final int styleIndexM1 = 4;

  public static final int styleIndexN0 = 3;

  public static final int styleIndexN1 = 5;

  /**
   * styleIndexO restarts at 0, and P to Z continue 1 to 11, so A to M and O to Z form two separate
   * runs; no styleIndexN field exists.
   */
  public static final int styleIndexO = 0;

  /**
   * Uppercase suffix-0 values from O0 to Z0 rise with gaps: 5, 7, 9, 10, 14, 16, 17, 18, 19, 21,
   * 22, 27. Positions 6, 8, 11 to 13, 15, 20 and 23 to 26 have no name in this run.
   */
  public static final int styleIndexO0 = 5;

  public static final int styleIndexO1 = 6;

  public static final int styleIndexP = 1;

  public static final int styleIndexP0 = 7;

  public static final int styleIndexQ = 2;

  public static final int styleIndexQ0 = 9;

  public static final int styleIndexR = 3;

  public static final int styleIndexR0 = 10;

  public static final int styleIndexS = 4;

  public static final int styleIndexS0 = 14;

  public static final int styleIndexT = 5;

  public static final int styleIndexT0 = 16;

  public static final int styleIndexU = 6;

  public static final int styleIndexU0 = 17;

  public static final int styleIndexV = 7;

  public static final int styleIndexV0 = 18;

  public static final int styleIndexW = 8;

  public static final int styleIndexW0 = 19;

  public static final int styleIndexX = 9;

  public static final int styleIndexX0 = 21;

  public static final int styleIndexY = 10;

  public static final int styleIndexY0 = 22;

  public static final int styleIndexZ = 11;

  /**
   * styleIndexZ0, 27, is the largest uppercase index; the only larger values in the class are
   * lowercase suffix-1 indices.
   */
  public static final int styleIndexZ0 = 27;

  /**
   * Lowercase base names repeat the two-run pattern with one more entry: a to m count 0 to 12,
   * then n to z count 0 to 12 again. A number therefore stands for several names; styleIndexLowerC
   * and styleIndexLowerP are both 2.
   */
  public static final int styleIndexLowerA = 0;

  public static final int styleIndexLowerA0 = 12;

  /**
   * styleIndexLowerA1 at 28 and LowerB1 to LowerF1 at 31 to 35 are the largest indices; 29 and 30
   * are unused. Of the arrays declared in this class, only styleAttrsL0Long, with 36 entries, is
   * long enough for position 35.
   */
  public static final int styleIndexLowerA1 = 28;

  public static final int styleIndexLowerB = 1;

  public static final int styleIndexLowerB1 = 31;

  public static final int styleIndexLowerC = 2;

  public static final int styleIndexLowerC0 = 0;

  public static final int styleIndexLowerC1 = 32;

  public static final int styleIndexLowerD = 3;

  public static final int styleIndexLowerD0 = 1;

  public static final int styleIndexLowerD1 = 33;

  public static final int styleIndexLowerE = 4;

  public static final int styleIndexLowerE0 = 2;

  public static final int styleIndexLowerE1 = 34;

  public static final int styleIndexLowerF = 5;

  public static final int styleIndexLowerF0 = 3;

  public static final int styleIndexLowerF1 = 35;

  public static final int styleIndexLowerG = 6;

  public static final int styleIndexLowerG0 = 4;

  public static final int styleIndexLowerH = 7;

  public static final int styleIndexLowerH0 = 5;

  /**
   * Lowercase suffix-1 names restart at 0 here: h to k take 0 to 3, and n to z take 0 to 12.
   */
  public static final int styleIndexLowerH1 = 0;

  public static final int styleIndexLowerI = 8;

  public static final int styleIndexLowerI0 = 6;

  public static final int styleIndexLowerI1 = 1;

  public static final int styleIndexLowerJ = 9;

  public static final int styleIndexLowerJ0 = 7;

  public static final int styleIndexLowerJ1 = 2;

  public static final int styleIndexLowerK = 10;

  public static final int styleIndexLowerK0 = 8;

  public static final int styleIndexLowerK1 = 3;

  public static final int styleIndexLowerL = 11;

  public static final int styleIndexLowerM = 12;

  /**
   * styleIndexLowerM0 restarts at 0 after styleIndexLowerK0 at 8; m0 to w0 then count 0 to 10, and
   * styleIndexLowerY0 restarts at 0 once more.
   */
  public static final int styleIndexLowerM0 = 0;

  public static final int styleIndexLowerN = 0;

  public static final int styleIndexLowerN0 = 1;

  public static final int styleIndexLowerN1 = 0;

  public static final int styleIndexLowerO = 1;

  public static final int styleIndexLowerO0 = 2;

  public static final int styleIndexLowerO1 = 1;

  public static final int styleIndexLowerP = 2;

  public static final int styleIndexLowerP0 = 3;

  public static final int styleIndexLowerP1 = 2;

  public static final int styleIndexLowerQ = 3;

  public static final int styleIndexLowerQ0 = 4;

  public static final int styleIndexLowerQ1 = 3;

  public static final int styleIndexLowerR = 4;

  public static final int styleIndexLowerR0 = 5;

  public static final int styleIndexLowerR1 = 4;

  public static final int styleIndexLowerS = 5;

  public static final int styleIndexLowerS0 = 6;

  public static final int styleIndexLowerS1 = 5;

  public static final int styleIndexLowerT = 6;

  public static final int styleIndexLowerT0 = 7;

  public static final int styleIndexLowerT1 = 6;

  public static final int styleIndexLowerU = 7;

  public static final int styleIndexLowerU0 = 8;

  public static final int styleIndexLowerU1 = 7;

  public static final int styleIndexLowerV = 8;

  public static final int styleIndexLowerV0 = 9;

  public static final int styleIndexLowerV1 = 8;

  public static final int styleIndexLowerW = 9;

  public static final int styleIndexLowerW0 = 10;

  public static final int styleIndexLowerW1 = 9;

  public static final int styleIndexLowerX = 10;

  public static final int styleIndexLowerX1 = 10;

  public static final int styleIndexLowerY = 11;

  public static final int styleIndexLowerY0 = 0;

  public static final int styleIndexLowerY1 = 11;

  public static final int styleIndexLowerZ = 12;

  public static final int styleIndexLowerZ0 = 1;

  public static final int styleIndexLowerZ1 = 12;

  /**
   * Thirteen entries, in ascending order; the first two are far smaller than the rest. Positions
   * count against this order, so inserting or removing an entry shifts every later position.
   */
  public static final int[] styleAttrsN = new int[] {
    16843071,16843072,2130968759,2130968760,2130968761,2130968764,2130968765,2130968768
    ,2130968872,2130968873,2130968875,2130968876,2130968878
  };

  /**
   * Nine consecutive values, so position p holds 2130968803 plus p, with p from 0 to 8; position 8
   * is 2130968811.
   */
  public static final int[] styleAttrsB0 = new int[] {
    2130968803,2130968804,2130968805,2130968806,2130968807,2130968808,2130968809,2130968810
    ,2130968811
  };

  /**
   * Eleven consecutive values from 2130968900, so position p holds 2130968900 plus p for p from 0
   * to 10.
   */
  public static final int[] styleAttrsL0 = new int[] {
    2130968900,2130968901,2130968902,2130968903,2130968904,2130968905,2130968906,2130968907
    ,2130968908,2130968909,2130968910
  };

  public static final int[] styleAttrsX0 = new int[] {
    2130969506,2130969507,2130969508,2130969509
  };

  public static final int[] styleAttrsC0 = new int[] {
    16843017,16843264,2130969121
  };

  public static final int[] styleAttrsG0 = new int[] {
    2130969402,2130969603
  };

  /**
   * A single entry, so 0 is its only valid position.
   */
  public static final int[] styleAttrsJ0 = new int[] {
    2130969452
  };

  /**
   * Thirty-six consecutive values, 2130969525 through 2130969560, so position p holds 2130969525
   * plus p; position 35 is the last entry.
   */
  public static final int[] styleAttrsL0Long = new int[] {
    2130969525,2130969526,2130969527,2130969528,2130969529,2130969530,2130969531,2130969532
    ,2130969533,2130969534,2130969535,2130969536,2130969537,2130969538,2130969539,2130969540
    ,2130969541,2130969542,2130969543,2130969544,2130969545,2130969546,2130969547,2130969548
    ,2130969549,2130969550,2130969551,2130969552,2130969553,2130969554,2130969555,2130969556
    ,2130969557,2130969558,2130969559,2130969560
  };

  public static final int[] styleAttrsG1 = new int[] {
    2130969592,2130969593,2130969594,2130969595
  };

  public static final int[] styleAttrsL1 = new int[] {
    2130969027,2130969028,2130969029
  };

  /**
   * Fourteen ascending entries that are not consecutive: after 2130968668 the next jumps to
   * 2130969397.
   */
  public static final int[] styleAttrsM1 = new int[] {
    2130968666,2130968667,2130968668,2130969397,2130969752,2130969753,2130969754,2130969756
    ,2130969758,2130969759,2130969761,2130969862,2130969863,2130969876
  };

  /**
   * Holds the same three values as styleAttrsL1 but is a separate array object, so == between the
   * two is false while Arrays.equals is true.
   */
  public static final int[] styleAttrsB1 = new int[] {
    2130969027,2130969028,2130969029
  };

  public static final int[] styleAttrsF1 = new int[] {
    2130968691
  };

  public static final int[] styleAttrsH1 = new int[] {
    2130968688,2130968689,2130968690,2130968770,2130969084,2130969671,2130969922
  };

    /**
     * Assigning an array field copies only the reference, so twoTextViewAttrs and
     * R.styleable.TwoTextView name the same array. The index fields that follow are positions
     * within that array, taken from R so they match its layout.
     */
    public static final int[] twoTextViewAttrs = com.bellalor.android.R.styleable.TwoTextView;
    public static final int subTitleIndex = com.bellalor.android.R.styleable.TwoTextView_subTitle;
    public static final int badgeTextIndex = com.bellalor.android.R.styleable.TwoTextView_badgeText;
    public static final int subTitleColorIndex = com.bellalor.android.R.styleable.TwoTextView_subTitleColor;
    public static final int badgeColorIndex = com.bellalor.android.R.styleable.TwoTextView_badgeColor;
    public static final int subTitleSizeIndex = com.bellalor.android.R.styleable.TwoTextView_subTitleSize;
    public static final int gapIndex = com.bellalor.android.R.styleable.TwoTextView_gap;
    public static final int subTitleSpacingIndex = com.bellalor.android.R.styleable.TwoTextView_subTitleSpacing;
    public static final int allCapsTitleIndex = com.bellalor.android.R.styleable.TwoTextView_allCapsTitle;
    public static final int allCapsSubTitleIndex = com.bellalor.android.R.styleable.TwoTextView_allCapsSubTitle;
    public static final int boldTitleIndex = com.bellalor.android.R.styleable.TwoTextView_boldTitle;
    public static final int boldSubTitleIndex = com.bellalor.android.R.styleable.TwoTextView_boldSubTitle;
    public static final int boldBadgeIndex = com.bellalor.android.R.styleable.TwoTextView_boldBadge;
    public static final int titleFontFamilyIndex = com.bellalor.android.R.styleable.TwoTextView_titleFontFamily;
    public static final int subTitleFontFamilyIndex = com.bellalor.android.R.styleable.TwoTextView_subTitleFontFamily;
    /**
     * The three dv index fields below are positions in this array, not in twoTextViewAttrs; using
     * one against the other array reads a different attribute.
     */
    public static final int[] textViewWithDvViewAttrs = com.bellalor.android.R.styleable.TextViewWithDvView;
    public static final int dvColorIndex = com.bellalor.android.R.styleable.TextViewWithDvView_dvColor;
    public static final int dvHeightIndex = com.bellalor.android.R.styleable.TextViewWithDvView_dvHeight;
    public static final int dvPaddingIndex = com.bellalor.android.R.styleable.TextViewWithDvView_dvPadding;
    /**
     * No index field in this class refers to this array.
     */
    public static final int[] twoTextWithDvViewAttrs = com.bellalor.android.R.styleable.TwoTextWithDvView;
    public static final int[] drawShadowLinearLayoutAttrs = com.bellalor.android.R.styleable.DrawShadowLinearLayout;
    public static final int shadowDrawableIndex = com.bellalor.android.R.styleable.DrawShadowLinearLayout_shadowDrawable;
    public static final int shadowEnabledIndex = com.bellalor.android.R.styleable.DrawShadowLinearLayout_shadowEnabled;
    public static final int shadowHeightIndex = com.bellalor.android.R.styleable.DrawShadowLinearLayout_shadowHeight;
    public static final int shadowTopOffsetIndex = com.bellalor.android.R.styleable.DrawShadowLinearLayout_shadowTopOffset;
    /**
     * Unlike most arrays here, this one and maxHeightNestedScrollView carry no Attrs suffix; only
     * the int[] type separates them from the index fields beside them.
     */
    public static final int[] maskedEditText = com.bellalor.android.R.styleable.MaskedEditText;
    public static final int maskedEditTextMask = com.bellalor.android.R.styleable.MaskedEditText_mask;
    public static final int maskedEditTextPlaceholder = com.bellalor.android.R.styleable.MaskedEditText_placeholder;
    public static final int[] maxHeightNestedScrollView = com.bellalor.android.R.styleable.MaxHeightNestedScrollView;
    public static final int maxHeightNestedScrollViewMaxHeight = com.bellalor.android.R.styleable.MaxHeightNestedScrollView_maxHeight;
    /**
     * These index names keep R's android_ prefix, which R uses for platform attributes listed
     * inside an app-declared styleable.
     */
    public static final int[] foregroundAttrs = com.bellalor.android.R.styleable.ForegroundView;
    public static final int foregroundDrawableIndex = com.bellalor.android.R.styleable.ForegroundView_android_foreground;
    public static final int foregroundGravityIndex = com.bellalor.android.R.styleable.ForegroundView_android_foregroundGravity;
    public static final int foregroundInsidePaddingIndex = com.bellalor.android.R.styleable.ForegroundView_android_foregroundInsidePadding;
}
