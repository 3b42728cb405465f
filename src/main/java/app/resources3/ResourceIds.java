/*
 * Gathers view id constants in one class so callers can write ResourceIds.name instead of reaching
 * into the resource classes themselves. The first block holds int literals typed into the source.
 * The second copies values from the app's generated R.id, plus one from the Material Components R.
 * The literal fields are compile-time constants that javac copies into each caller, so they never
 * follow a resource rebuild, while the R-backed fields take whatever the resource build assigns.
 * There are no methods and every field is static final, so nothing here changes at runtime.
 */
package app.resources3;

import com.bellalor.android.R;

/**
 * Declared final, so every id lives in this one class and no subclass can hide a field behind
 * another value; all members are static and are read through the class name.
 */
public final class ResourceIds {
  /**
   * Each literal here is a fixed number, so if the resource build renumbers ids these fields keep
   * their old values. Because each is a constant variable, a caller compiled against it keeps the
   * inlined number until that caller is itself recompiled, even after this file changes.
   */
  public static final int resIdA = 2131362075;

  /**
   * Within one letter, suffix order matches numeric order: resIdA 2131362075, resIdA0 2131362276,
   * resIdA1 2131362621, resIdA2 2131363219, resIdA3 2131363576 and resIdA4 2131364123 each exceed
   * the one before, and every other letter rises the same way.
   */
  public static final int resIdA0 = 2131362276;

  /**
   * The step between suffixes is not fixed: resIdA0 to resIdA1 adds 345 (2131362276 to
   * 2131362621), while resIdA1 to resIdA2 adds 598, so no suffixed id can be worked out from
   * another by arithmetic.
   */
  public static final int resIdA1 = 2131362621;

  public static final int resIdA2 = 2131363219;

  public static final int resIdA3 = 2131363576;

  /**
   * resIdA4 is the smallest uppercase suffix-4 id and is one above resIdLowerZ4 (2131364122), so
   * every uppercase suffix-4 value sits above every lowercase one.
   */
  public static final int resIdA4 = 2131364123;

  /**
   * At the same suffix, values rise with the letter: resIdA 2131362075, resIdB 2131362077, resIdC
   * 2131362078, resIdD 2131362079. The gaps of 2, 1 and 1 show the numbers are not evenly spaced.
   */
  public static final int resIdB = 2131362077;

  public static final int resIdB0 = 2131362284;

  public static final int resIdB1 = 2131362622;

  public static final int resIdB2 = 2131363234;

  public static final int resIdB3 = 2131363621;

  /**
   * resIdB4 (2131364124) is exactly one above resIdA4, yet resIdC4 (2131364151) is 27 above
   * resIdB4, so adjacent letters can be close together or far apart.
   */
  public static final int resIdB4 = 2131364124;

  /**
   * resIdC, resIdD and resIdE take 2131362078, 2131362079 and 2131362081. No field in this class
   * holds 2131362080 or 2131362076, so a table keyed by these ids must not assume a contiguous
   * range.
   */
  public static final int resIdC = 2131362078;

  public static final int resIdC0 = 2131362286;

  public static final int resIdC1 = 2131362627;

  public static final int resIdC2 = 2131363248;

  public static final int resIdC3 = 2131363634;

  public static final int resIdC4 = 2131364151;

  public static final int resIdD = 2131362079;

  public static final int resIdD0 = 2131362287;

  public static final int resIdD1 = 2131362636;

  public static final int resIdD2 = 2131363249;

  public static final int resIdD3 = 2131363650;

  public static final int resIdD4 = 2131364155;

  public static final int resIdE = 2131362081;

  public static final int resIdE0 = 2131362306;

  public static final int resIdE1 = 2131362651;

  public static final int resIdE2 = 2131363255;

  public static final int resIdE3 = 2131363661;

  public static final int resIdE4 = 2131364179;

  /**
   * resIdF is 24 above resIdE (2131362105 minus 2131362081), the first gap of more than 2 among
   * the uppercase base ids.
   */
  public static final int resIdF = 2131362105;

  public static final int resIdF0 = 2131362336;

  public static final int resIdF1 = 2131362666;

  public static final int resIdF2 = 2131363276;

  public static final int resIdF3 = 2131363664;

  public static final int resIdF4 = 2131364186;

  /**
   * resIdG 2131362127, resIdH 2131362128 and resIdI 2131362129 are consecutive, then resIdJ jumps
   * to 2131362131, skipping one value.
   */
  public static final int resIdG = 2131362127;

  public static final int resIdG0 = 2131362346;

  public static final int resIdG1 = 2131362680;

  public static final int resIdG2 = 2131363314;

  public static final int resIdG3 = 2131363665;

  public static final int resIdG4 = 2131364187;

  public static final int resIdH = 2131362128;

  public static final int resIdH0 = 2131362350;

  public static final int resIdH1 = 2131362682;

  public static final int resIdH2 = 2131363315;

  public static final int resIdH3 = 2131363666;

  /**
   * resIdH4 at 2131364228 is 41 past resIdG4 (2131364187), and resIdI4 at 2131364345 is a further
   * 117 on. That 117 is the widest step between neighbouring uppercase suffix-4 ids.
   */
  public static final int resIdH4 = 2131364228;

  public static final int resIdI = 2131362129;

  public static final int resIdI0 = 2131362351;

  public static final int resIdI1 = 2131362686;

  public static final int resIdI2 = 2131363317;

  public static final int resIdI3 = 2131363676;

  public static final int resIdI4 = 2131364345;

  public static final int resIdJ = 2131362131;

  public static final int resIdJ0 = 2131362363;

  public static final int resIdJ1 = 2131362706;

  public static final int resIdJ2 = 2131363330;

  public static final int resIdJ3 = 2131363678;

  public static final int resIdJ4 = 2131364361;

  public static final int resIdK = 2131362132;

  public static final int resIdK0 = 2131362372;

  public static final int resIdK1 = 2131362707;

  public static final int resIdK2 = 2131363331;

  public static final int resIdK3 = 2131363683;

  public static final int resIdK4 = 2131364362;

  public static final int resIdL = 2131362134;

  public static final int resIdL0 = 2131362383;

  /**
   * resIdL1 jumps to 2131362853 from resIdK1's 2131362707, a gap of 146, wider than any other step
   * between neighbouring uppercase suffix-1 ids.
   */
  public static final int resIdL1 = 2131362853;

  public static final int resIdL2 = 2131363332;

  public static final int resIdL3 = 2131363732;

  /**
   * resIdL4, 2131364376, is the largest literal in the class and ends the suffix-4 run; no
   * uppercase letter after L has a suffix-4 field.
   */
  public static final int resIdL4 = 2131364376;

  /**
   * From M onward each uppercase letter has only a base form and suffixes 0 to 3, five fields
   * instead of the six that A to L have.
   */
  public static final int resIdM = 2131362136;

  public static final int resIdM0 = 2131362384;

  public static final int resIdM1 = 2131362891;

  public static final int resIdM2 = 2131363336;

  public static final int resIdM3 = 2131363758;

  /**
   * resIdN is 2131362138 and resIdN0 is 2131362385, a distance of 247, against 201 between resIdA
   * and resIdA0. The spacing between tiers also varies from letter to letter.
   */
  public static final int resIdN = 2131362138;

  public static final int resIdN0 = 2131362385;

  public static final int resIdN1 = 2131362904;

  public static final int resIdN2 = 2131363356;

  public static final int resIdN3 = 2131363759;

  public static final int resIdO = 2131362142;

  public static final int resIdO0 = 2131362394;

  public static final int resIdO1 = 2131362906;

  public static final int resIdO2 = 2131363359;

  public static final int resIdO3 = 2131363760;

  public static final int resIdP = 2131362145;

  public static final int resIdP0 = 2131362397;

  public static final int resIdP1 = 2131362908;

  public static final int resIdP2 = 2131363364;

  public static final int resIdP3 = 2131363761;

  public static final int resIdQ = 2131362146;

  public static final int resIdQ0 = 2131362405;

  public static final int resIdQ1 = 2131362916;

  public static final int resIdQ2 = 2131363365;

  public static final int resIdQ3 = 2131363770;

  public static final int resIdR = 2131362151;

  public static final int resIdR0 = 2131362410;

  public static final int resIdR1 = 2131362917;

  public static final int resIdR2 = 2131363367;

  public static final int resIdR3 = 2131363776;

  public static final int resIdS = 2131362153;

  public static final int resIdS0 = 2131362412;

  public static final int resIdS1 = 2131362918;

  public static final int resIdS2 = 2131363375;

  public static final int resIdS3 = 2131363782;

  public static final int resIdT = 2131362155;

  public static final int resIdT0 = 2131362417;

  /**
   * resIdT1 (2131362956) is 38 above resIdS1 (2131362918), while resIdQ1, resIdR1 and resIdS1
   * (2131362916 to 2131362918) are consecutive.
   */
  public static final int resIdT1 = 2131362956;

  public static final int resIdT2 = 2131363376;

  public static final int resIdT3 = 2131363811;

  public static final int resIdU = 2131362161;

  public static final int resIdU0 = 2131362419;

  public static final int resIdU1 = 2131362969;

  public static final int resIdU2 = 2131363380;

  public static final int resIdU3 = 2131363836;

  /**
   * resIdV is 22 above resIdU (2131362183 against 2131362161), after a run where neighbouring
   * uppercase base ids differ by 6 or less from resIdO up.
   */
  public static final int resIdV = 2131362183;

  public static final int resIdV0 = 2131362434;

  public static final int resIdV1 = 2131362980;

  public static final int resIdV2 = 2131363381;

  public static final int resIdV3 = 2131363847;

  public static final int resIdW = 2131362189;

  public static final int resIdW0 = 2131362435;

  public static final int resIdW1 = 2131362992;

  public static final int resIdW2 = 2131363382;

  public static final int resIdW3 = 2131363849;

  public static final int resIdX = 2131362191;

  public static final int resIdX0 = 2131362446;

  public static final int resIdX1 = 2131362993;

  public static final int resIdX2 = 2131363383;

  public static final int resIdX3 = 2131363850;

  public static final int resIdY = 2131362195;

  public static final int resIdY0 = 2131362447;

  public static final int resIdY1 = 2131362994;

  public static final int resIdY2 = 2131363384;

  public static final int resIdY3 = 2131363852;

  /**
   * resIdZ, 2131362203, is the largest unsuffixed id. The next literal up is resIdLowerA0 at
   * 2131362211, so every unsuffixed id is below every suffix-0 id.
   */
  public static final int resIdZ = 2131362203;

  /**
   * resIdZ0, 2131362448, tops the suffix-0 ids, and resIdLowerA1 at 2131362456 is the next value
   * up, so the suffix-0 and suffix-1 ranges do not overlap.
   */
  public static final int resIdZ0 = 2131362448;

  /**
   * resIdZ1 at 2131363000 ends the suffix-1 range; resIdLowerA2 at 2131363003 starts suffix 2
   * three values higher.
   */
  public static final int resIdZ1 = 2131363000;

  /**
   * resIdZ2 at 2131363385 ends suffix 2; resIdLowerA3 at 2131363418, 33 higher, starts suffix 3.
   */
  public static final int resIdZ2 = 2131363385;

  /**
   * resIdZ3 at 2131363871 ends suffix 3; resIdLowerA4 at 2131363885 starts suffix 4, 14 higher.
   */
  public static final int resIdZ3 = 2131363871;

  /**
   * Lowercase-named ids come first numerically within each suffix. resIdLowerA, 2131361809, is the
   * smallest literal in the class, and resIdLowerZ at 2131362074 sits one below resIdA. Sorted by
   * value, the base forms run a to z and then A to Z, unlike the declaration order, which lists
   * uppercase first; code that needs them sorted has to sort them itself.
   */
  public static final int resIdLowerA = 2131361809;

  /**
   * The lowercase-then-uppercase order repeats for every suffix: resIdLowerA0 2131362211 through
   * resIdLowerZ0 2131362274 come before resIdA0 2131362276 through resIdZ0 2131362448.
   */
  public static final int resIdLowerA0 = 2131362211;

  public static final int resIdLowerA1 = 2131362456;

  public static final int resIdLowerA2 = 2131363003;

  public static final int resIdLowerA3 = 2131363418;

  /**
   * Every lowercase letter a to z has suffixes up to 4, six fields per letter, where uppercase
   * stops after L4.
   */
  public static final int resIdLowerA4 = 2131363885;

  /**
   * resIdLowerB 2131361810 is one above resIdLowerA, and resIdLowerC 2131361812 is two above that,
   * so lowercase ids are no more evenly spaced than the uppercase ones.
   */
  public static final int resIdLowerB = 2131361810;

  public static final int resIdLowerB0 = 2131362222;

  public static final int resIdLowerB1 = 2131362457;

  public static final int resIdLowerB2 = 2131363023;

  public static final int resIdLowerB3 = 2131363425;

  public static final int resIdLowerB4 = 2131363890;

  public static final int resIdLowerC = 2131361812;

  public static final int resIdLowerC0 = 2131362223;

  public static final int resIdLowerC1 = 2131362460;

  public static final int resIdLowerC2 = 2131363027;

  public static final int resIdLowerC3 = 2131363426;

  public static final int resIdLowerC4 = 2131363910;

  public static final int resIdLowerD = 2131361816;

  public static final int resIdLowerD0 = 2131362224;

  public static final int resIdLowerD1 = 2131362465;

  public static final int resIdLowerD2 = 2131363029;

  public static final int resIdLowerD3 = 2131363427;

  public static final int resIdLowerD4 = 2131363916;

  /**
   * resIdLowerE 2131361854 is 38 above resIdLowerD 2131361816, while the four lowercase base ids
   * before it span only 7, from 2131361809 to 2131361816.
   */
  public static final int resIdLowerE = 2131361854;

  public static final int resIdLowerE0 = 2131362225;

  public static final int resIdLowerE1 = 2131362476;

  public static final int resIdLowerE2 = 2131363055;

  public static final int resIdLowerE3 = 2131363439;

  public static final int resIdLowerE4 = 2131363925;

  public static final int resIdLowerF = 2131361866;

  public static final int resIdLowerF0 = 2131362226;

  public static final int resIdLowerF1 = 2131362477;

  public static final int resIdLowerF2 = 2131363062;

  public static final int resIdLowerF3 = 2131363440;

  public static final int resIdLowerF4 = 2131363926;

  public static final int resIdLowerG = 2131361904;

  public static final int resIdLowerG0 = 2131362228;

  public static final int resIdLowerG1 = 2131362478;

  public static final int resIdLowerG2 = 2131363066;

  public static final int resIdLowerG3 = 2131363441;

  public static final int resIdLowerG4 = 2131363954;

  public static final int resIdLowerH = 2131361909;

  public static final int resIdLowerH0 = 2131362229;

  public static final int resIdLowerH1 = 2131362493;

  public static final int resIdLowerH2 = 2131363087;

  public static final int resIdLowerH3 = 2131363451;

  public static final int resIdLowerH4 = 2131363955;

  public static final int resIdLowerI = 2131361910;

  public static final int resIdLowerI0 = 2131362230;

  public static final int resIdLowerI1 = 2131362494;

  public static final int resIdLowerI2 = 2131363090;

  public static final int resIdLowerI3 = 2131363452;

  public static final int resIdLowerI4 = 2131363959;

  public static final int resIdLowerJ = 2131361911;

  public static final int resIdLowerJ0 = 2131362231;

  public static final int resIdLowerJ1 = 2131362496;

  public static final int resIdLowerJ2 = 2131363092;

  public static final int resIdLowerJ3 = 2131363453;

  public static final int resIdLowerJ4 = 2131363962;

  public static final int resIdLowerK = 2131361914;

  public static final int resIdLowerK0 = 2131362232;

  public static final int resIdLowerK1 = 2131362498;

  public static final int resIdLowerK2 = 2131363093;

  public static final int resIdLowerK3 = 2131363455;

  public static final int resIdLowerK4 = 2131363964;

  public static final int resIdLowerL = 2131361918;

  public static final int resIdLowerL0 = 2131362233;

  public static final int resIdLowerL1 = 2131362499;

  public static final int resIdLowerL2 = 2131363094;

  public static final int resIdLowerL3 = 2131363458;

  public static final int resIdLowerL4 = 2131363965;

  public static final int resIdLowerM = 2131361921;

  public static final int resIdLowerM0 = 2131362234;

  public static final int resIdLowerM1 = 2131362502;

  public static final int resIdLowerM2 = 2131363098;

  public static final int resIdLowerM3 = 2131363463;

  public static final int resIdLowerM4 = 2131363971;

  /**
   * resIdLowerN 2131361959 is 38 past resIdLowerM 2131361921, and resIdLowerO 2131361986 is a
   * further 27 on.
   */
  public static final int resIdLowerN = 2131361959;

  public static final int resIdLowerN0 = 2131362235;

  public static final int resIdLowerN1 = 2131362503;

  public static final int resIdLowerN2 = 2131363131;

  public static final int resIdLowerN3 = 2131363467;

  public static final int resIdLowerN4 = 2131363978;

  public static final int resIdLowerO = 2131361986;

  public static final int resIdLowerO0 = 2131362236;

  public static final int resIdLowerO1 = 2131362509;

  public static final int resIdLowerO2 = 2131363139;

  public static final int resIdLowerO3 = 2131363480;

  public static final int resIdLowerO4 = 2131363979;

  public static final int resIdLowerP = 2131361987;

  public static final int resIdLowerP0 = 2131362248;

  public static final int resIdLowerP1 = 2131362516;

  public static final int resIdLowerP2 = 2131363151;

  public static final int resIdLowerP3 = 2131363481;

  public static final int resIdLowerP4 = 2131363981;

  public static final int resIdLowerQ = 2131361992;

  public static final int resIdLowerQ0 = 2131362249;

  public static final int resIdLowerQ1 = 2131362520;

  public static final int resIdLowerQ2 = 2131363165;

  public static final int resIdLowerQ3 = 2131363482;

  public static final int resIdLowerQ4 = 2131363982;

  /**
   * resIdLowerR 2131362031 is 39 past resIdLowerQ 2131361992, the widest step between neighbouring
   * lowercase base ids.
   */
  public static final int resIdLowerR = 2131362031;

  public static final int resIdLowerR0 = 2131362250;

  public static final int resIdLowerR1 = 2131362522;

  public static final int resIdLowerR2 = 2131363199;

  public static final int resIdLowerR3 = 2131363494;

  public static final int resIdLowerR4 = 2131363992;

  public static final int resIdLowerS = 2131362033;

  public static final int resIdLowerS0 = 2131362252;

  public static final int resIdLowerS1 = 2131362523;

  public static final int resIdLowerS2 = 2131363207;

  public static final int resIdLowerS3 = 2131363521;

  public static final int resIdLowerS4 = 2131363993;

  public static final int resIdLowerT = 2131362034;

  public static final int resIdLowerT0 = 2131362258;

  public static final int resIdLowerT1 = 2131362527;

  public static final int resIdLowerT2 = 2131363209;

  public static final int resIdLowerT3 = 2131363524;

  public static final int resIdLowerT4 = 2131364013;

  public static final int resIdLowerU = 2131362036;

  public static final int resIdLowerU0 = 2131362260;

  public static final int resIdLowerU1 = 2131362529;

  public static final int resIdLowerU2 = 2131363210;

  public static final int resIdLowerU3 = 2131363525;

  public static final int resIdLowerU4 = 2131364016;

  public static final int resIdLowerV = 2131362037;

  public static final int resIdLowerV0 = 2131362262;

  /**
   * resIdLowerV1 2131362580 is 51 above resIdLowerU1 2131362529, the widest gap between
   * neighbouring lowercase suffix-1 ids.
   */
  public static final int resIdLowerV1 = 2131362580;

  public static final int resIdLowerV2 = 2131363212;

  public static final int resIdLowerV3 = 2131363526;

  public static final int resIdLowerV4 = 2131364029;

  public static final int resIdLowerW = 2131362051;

  public static final int resIdLowerW0 = 2131362270;

  public static final int resIdLowerW1 = 2131362587;

  public static final int resIdLowerW2 = 2131363213;

  public static final int resIdLowerW3 = 2131363530;

  public static final int resIdLowerW4 = 2131364030;

  public static final int resIdLowerX = 2131362070;

  public static final int resIdLowerX0 = 2131362271;

  public static final int resIdLowerX1 = 2131362591;

  public static final int resIdLowerX2 = 2131363215;

  public static final int resIdLowerX3 = 2131363537;

  public static final int resIdLowerX4 = 2131364047;

  public static final int resIdLowerY = 2131362071;

  public static final int resIdLowerY0 = 2131362273;

  public static final int resIdLowerY1 = 2131362603;

  public static final int resIdLowerY2 = 2131363216;

  public static final int resIdLowerY3 = 2131363569;

  public static final int resIdLowerY4 = 2131364072;

  public static final int resIdLowerZ = 2131362074;

  public static final int resIdLowerZ0 = 2131362274;

  public static final int resIdLowerZ1 = 2131362613;

  public static final int resIdLowerZ2 = 2131363217;

  public static final int resIdLowerZ3 = 2131363570;

  /**
   * resIdLowerZ4 2131364122 is 50 above resIdLowerY4 2131364072 and one below resIdA4, closing the
   * lowercase suffix-4 run.
   */
  public static final int resIdLowerZ4 = 2131364122;

    /**
     * Taken from the Material Components R, not the imported app R, which is why the class name is
     * written out in full; every later field uses the imported R.
     */
    public static final int snackbar_text = com.google.android.material.R.id.snackbar_text;

    /**
     * From here on, each field reads an R.id entry, in ASCII order of field name: digits, then
     * uppercase, then underscore, then lowercase. Renaming or removing the matching view id in
     * layout XML stops this file compiling until the line is changed.
     */
    public static final int a1CategoryTextView = R.id.a1CategoryTextView;
    /**
     * If an R.id field is a constant variable, the copy here is one too and is inlined into
     * callers like the literals above. If it is not, this field is assigned when ResourceIds is
     * initialised instead.
     */
    public static final int aCategoryTextView = R.id.aCategoryTextView;
    public static final int aboutMyselfContainer = R.id.aboutMyselfContainer;
    public static final int aboutMyselfTextView = R.id.aboutMyselfTextView;
    public static final int accountsList = R.id.accountsList;
    public static final int actionButton = R.id.actionButton;
    public static final int adContainer = R.id.adContainer;
    public static final int adCtaButton = R.id.adCtaButton;
    public static final int adDescription = R.id.adDescription;
    public static final int adDivider = R.id.adDivider;
    public static final int adIcon = R.id.adIcon;
    public static final int adLabel = R.id.adLabel;
    public static final int adMedia = R.id.adMedia;
    public static final int adSubtitle = R.id.adSubtitle;
    public static final int adTitle = R.id.adTitle;
    public static final int addProfessionButton = R.id.addProfessionButton;
    public static final int addressEditText = R.id.addressEditText;
    public static final int addressEditTextCard = R.id.addressEditTextCard;
    public static final int addressText = R.id.addressText;
    public static final int ageContainer = R.id.ageContainer;
    public static final int ageTextView = R.id.ageTextView;
    public static final int aimView = R.id.aimView;
    /**
     * appBarLayout, appbar and appbarLayout read three different R.id names that differ only in
     * case or wording, so choosing the wrong one targets a different id.
     */
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int appbar = R.id.appbar;
    public static final int appbarLayout = R.id.appbarLayout;
    public static final int avatarImage = R.id.avatarImage;
    public static final int b1CategoryTextView = R.id.b1CategoryTextView;
    public static final int bCategoryTextView = R.id.bCategoryTextView;
    public static final int backButton = R.id.backButton;
    public static final int badgesLayout = R.id.badgesLayout;
    public static final int beCategoryTextView = R.id.beCategoryTextView;
    public static final int blogFeedList = R.id.blogFeedList;
    public static final int blogFeedTitle = R.id.blogFeedTitle;
    public static final int bottomEdgeGuideline = R.id.bottomEdgeGuideline;
    public static final int bottomSheet = R.id.bottomSheet;
    public static final int button = R.id.button;
    public static final int c1CategoryTextView = R.id.c1CategoryTextView;
    public static final int c1eCategoryTextView = R.id.c1eCategoryTextView;
    public static final int cCategoryTextView = R.id.cCategoryTextView;
    public static final int callDetectorButton = R.id.callDetectorButton;
    public static final int callDetectorDescription = R.id.callDetectorDescription;
    public static final int callDetectorImage = R.id.callDetectorImage;
    public static final int callDetectorTitle = R.id.callDetectorTitle;
    public static final int callTitle = R.id.callTitle;
    public static final int cameraControls = R.id.cameraControls;
    public static final int cameraView = R.id.cameraView;
    public static final int cancelButton = R.id.cancelButton;
    public static final int cancelImage = R.id.cancelImage;
    public static final int cancelTextView = R.id.cancelTextView;
    public static final int candidateCallInfo = R.id.candidateCallInfo;
    public static final int candidatePhoto = R.id.candidatePhoto;
    /**
     * categoryA through categoryTm are second names for plain fields in this block. For example,
     * categoryA and aCategoryTextView both read R.id.aCategoryTextView, so each pair always holds
     * the same value.
     */
    public static final int categoryA = R.id.aCategoryTextView;
    public static final int categoryA1 = R.id.a1CategoryTextView;
    public static final int categoryB = R.id.bCategoryTextView;
    public static final int categoryB1 = R.id.b1CategoryTextView;
    public static final int categoryBE = R.id.beCategoryTextView;
    public static final int categoryC = R.id.cCategoryTextView;
    public static final int categoryC1 = R.id.c1CategoryTextView;
    public static final int categoryC1E = R.id.c1eCategoryTextView;
    /**
     * The two naming styles place the letters differently, for example categoryC1E against
     * c1eCategoryTextView. The R.id name on the right is the one that must match the layout.
     */
    public static final int categoryCE = R.id.ceCategoryTextView;
    public static final int categoryD = R.id.dCategoryTextView;
    public static final int categoryD1 = R.id.d1CategoryTextView;
    public static final int categoryD1E = R.id.d1eCategoryTextView;
    public static final int categoryDE = R.id.deCategoryTextView;
    public static final int categoryM = R.id.mCategoryTextView;
    public static final int categoryTb = R.id.tbCategoryTextView;
    public static final int categoryTm = R.id.tmCategoryTextView;
    /**
     * ceCategoryTextView and categoryCE read the same R.id entry; changing the right-hand side on
     * one line but not the other would split the pair.
     */
    public static final int ceCategoryTextView = R.id.ceCategoryTextView;
    public static final int certificateContainer = R.id.certificateContainer;
    public static final int certificateTitleTextView = R.id.certificateTitleTextView;
    public static final int changeButton = R.id.changeButton;
    public static final int changeRoleButton = R.id.changeRoleButton;
    public static final int chatButton = R.id.chatButton;
    public static final int checkEmailLayout = R.id.checkEmailLayout;
    public static final int chipTitle = R.id.chipTitle;
    public static final int citizenshipContainer = R.id.citizenshipContainer;
    public static final int citizenshipEditText = R.id.citizenshipEditText;
    public static final int citizenshipInputLayout = R.id.citizenshipInputLayout;
    public static final int citizenshipTextView = R.id.citizenshipTextView;
    public static final int clearAddressImage = R.id.clearAddressImage;
    public static final int clearBtn = R.id.clearBtn;
    public static final int clearImage = R.id.clearImage;
    public static final int closeBtn = R.id.closeBtn;
    /**
     * closeBtn and closeButton read separate R.id entries rather than aliasing each other, unlike
     * the category pairs above.
     */
    public static final int closeButton = R.id.closeButton;
    public static final int codeAppliedLayout = R.id.codeAppliedLayout;
    public static final int codeEditText = R.id.codeEditText;
    public static final int codeEditTextInputLayout = R.id.codeEditTextInputLayout;
    public static final int company = R.id.company;
    public static final int contentBox = R.id.contentBox;
    public static final int continueButton = R.id.continueButton;
    /**
     * continue_button sorts after continueButton because uppercase B (66) comes before underscore
     * (95); the two read different R.id entries.
     */
    public static final int continue_button = R.id.continue_button;
    public static final int controlsView = R.id.controlsView;
    public static final int coordinator = R.id.coordinator;
    public static final int d1CategoryTextView = R.id.d1CategoryTextView;
    public static final int d1eCategoryTextView = R.id.d1eCategoryTextView;
    public static final int dCategoryTextView = R.id.dCategoryTextView;
    public static final int deCategoryTextView = R.id.deCategoryTextView;
    public static final int declineButton = R.id.declineButton;
    public static final int delCardButton = R.id.delCardButton;
    public static final int deleteButton = R.id.deleteButton;
    public static final int descTextView = R.id.descTextView;
    public static final int descriptionText = R.id.descriptionText;
    public static final int descriptionTextView = R.id.descriptionTextView;
    public static final int details = R.id.details;
    public static final int detailsButton = R.id.detailsButton;
    public static final int dialogMessageText = R.id.dialogMessageText;
    public static final int dialogText = R.id.dialogText;
    public static final int disabilityContainer = R.id.disabilityContainer;
    public static final int disabilityStatusTextView = R.id.disabilityStatusTextView;
    public static final int disabilityTitleTextView = R.id.disabilityTitleTextView;
    public static final int disclaimerContainer = R.id.disclaimerContainer;
    public static final int distanceText = R.id.distanceText;
    public static final int doItLaterButton = R.id.doItLaterButton;
    public static final int documentsContainer = R.id.documentsContainer;
    public static final int documentsTextView = R.id.documentsTextView;
    public static final int drivingLicenseCategoriesTitleTextView = R.id.drivingLicenseCategoriesTitleTextView;
    public static final int drivingLicenseCategoriesValueTextView = R.id.drivingLicenseCategoriesValueTextView;
    public static final int drivingLicenseContainer = R.id.drivingLicenseContainer;
    public static final int drivingLicenseTextView = R.id.drivingLicenseTextView;
    public static final int dropdownAnchor = R.id.dropdownAnchor;
    public static final int durationTextView = R.id.durationTextView;
    public static final int dv = R.id.dv;
    public static final int editButtons = R.id.editButtons;
    public static final int editContainer = R.id.editContainer;
    public static final int editText = R.id.editText;
    public static final int educationContainer = R.id.educationContainer;
    public static final int educationTextView = R.id.educationTextView;
    public static final int educationTitleTextView = R.id.educationTitleTextView;
    public static final int emailEditText = R.id.emailEditText;
    public static final int emailInputLayout = R.id.emailInputLayout;
    public static final int experienceTextNotFilled = R.id.experienceTextNotFilled;
    public static final int fab = R.id.fab;
    public static final int filterBtnsContainer = R.id.filterBtnsContainer;
    public static final int filterBtnsHorizontalScrollView = R.id.filterBtnsHorizontalScrollView;
    public static final int filterButton = R.id.filterButton;
    public static final int firstButton = R.id.firstButton;
    public static final int firstTabId = R.id.firstTabId;
    public static final int floatingButton = R.id.floatingButton;
    public static final int frequencyContainer = R.id.frequencyContainer;
    public static final int goButton = R.id.goButton;
    public static final int goToVacanciesButton = R.id.goToVacanciesButton;
    public static final int hintTextView = R.id.hintTextView;
    public static final int iDontLikeButton = R.id.iDontLikeButton;
    public static final int icon = R.id.icon;
    public static final int image = R.id.image;
    public static final int imageBackground = R.id.imageBackground;
    public static final int imageView = R.id.imageView;
    public static final int increaseDistanceButton = R.id.increaseDistanceButton;
    public static final int increaseRadiusButton = R.id.increaseRadiusButton;
    public static final int indicator = R.id.indicator;
    public static final int inviteButton = R.id.inviteButton;
    public static final int itemContainer = R.id.itemContainer;
    public static final int jobTitle = R.id.jobTitle;
    public static final int jobTitleText = R.id.jobTitleText;
    public static final int languageProficiencyTitleTextView = R.id.languageProficiencyTitleTextView;
    public static final int languagesContainer = R.id.languagesContainer;
    public static final int languagesTextView = R.id.languagesTextView;
    public static final int lastPlaceTextView = R.id.lastPlaceTextView;
    public static final int laterButton = R.id.laterButton;
    public static final int leftSearchIcon = R.id.leftSearchIcon;
    public static final int likeButton = R.id.likeButton;
    public static final int limitsTextView = R.id.limitsTextView;
    public static final int loadingTextView = R.id.loadingTextView;
    /**
     * mCategoryTextView comes before mainButtonId because uppercase C (67) sorts ahead of
     * lowercase a (97).
     */
    public static final int mCategoryTextView = R.id.mCategoryTextView;
    public static final int mainButtonId = R.id.mainButtonId;
    public static final int mainItemName = R.id.mainItemName;
    public static final int mapButtonsContainer = R.id.mapButtonsContainer;
    public static final int mapContainer = R.id.mapContainer;
    public static final int mapRootContainer = R.id.mapRootContainer;
    public static final int mapView = R.id.mapView;
    public static final int medicalRecordTextView = R.id.medicalRecordTextView;
    public static final int messageContainer = R.id.messageContainer;
    public static final int metroBottomNavigation = R.id.metroBottomNavigation;
    public static final int monthSpinner = R.id.monthSpinner;
    public static final int myLocationButton = R.id.myLocationButton;
    public static final int nameText = R.id.nameText;
    public static final int nameTextView = R.id.nameTextView;
    public static final int newBadge = R.id.newBadge;
    public static final int newRecordButton = R.id.newRecordButton;
    public static final int nextButton = R.id.nextButton;
    public static final int notificationSettingsList = R.id.notificationSettingsList;
    public static final int notificationSettingsSwitch = R.id.notificationSettingsSwitch;
    public static final int overlayView = R.id.overlayView;
    public static final int pauseButton = R.id.pauseButton;
    public static final int payBySavedBankCard = R.id.payBySavedBankCard;
    public static final int phoneEditText = R.id.phoneEditText;
    public static final int phoneInputContainer = R.id.phoneInputContainer;
    public static final int phoneText = R.id.phoneText;
    public static final int phoneTextInputLayout = R.id.phoneTextInputLayout;
    public static final int photoBarrier = R.id.photoBarrier;
    public static final int photoView = R.id.photoView;
    public static final int pickerContainer = R.id.pickerContainer;
    public static final int placeTextView = R.id.placeTextView;
    public static final int placeholderContainer = R.id.placeholderContainer;
    public static final int placeholderImage = R.id.placeholderImage;
    public static final int placeholderResetMetrosButton = R.id.placeholderResetMetrosButton;
    public static final int placeholderView = R.id.placeholderView;
    public static final int postVacancyButton = R.id.postVacancyButton;
    public static final int preferredProfessionTitleTextView = R.id.preferredProfessionTitleTextView;
    public static final int preferredProfessionsContainer = R.id.preferredProfessionsContainer;
    public static final int preferredProfessionsScrollContainer = R.id.preferredProfessionsScrollContainer;
    public static final int professionInput = R.id.professionInput;
    public static final int professionText = R.id.professionText;
    public static final int professionTextView = R.id.professionTextView;
    public static final int professionTitle = R.id.professionTitle;
    /**
     * professionsRecyclerView follows professionTitle because uppercase T (84) precedes lowercase
     * s (115).
     */
    public static final int professionsRecyclerView = R.id.professionsRecyclerView;
    public static final int progress = R.id.progress;
    public static final int progressBar = R.id.progressBar;
    public static final int promoTitleTextView = R.id.promoTitleTextView;
    public static final int promoteJobButton = R.id.promoteJobButton;
    public static final int publishButton = R.id.publishButton;
    public static final int reRecordButton = R.id.reRecordButton;
    public static final int recordButton = R.id.recordButton;
    public static final int recordButtons = R.id.recordButtons;
    public static final int recordingControls = R.id.recordingControls;
    public static final int recordingInfo = R.id.recordingInfo;
    public static final int recyclerView = R.id.recyclerView;
    public static final int reportButton = R.id.reportButton;
    /**
     * report_button and reportButton read separate R.id entries; reportsLayout sorts after both
     * because lowercase s follows underscore.
     */
    public static final int report_button = R.id.report_button;
    public static final int reportsLayout = R.id.reportsLayout;
    public static final int resetMetroButton = R.id.resetMetroButton;
    public static final int resumeButton = R.id.resumeButton;
    public static final int resumeIcon = R.id.resumeIcon;
    public static final int salary = R.id.salary;
    public static final int salaryText = R.id.salaryText;
    public static final int sampleButton = R.id.sampleButton;
    public static final int sampleImage = R.id.sampleImage;
    public static final int sampleLayout = R.id.sampleLayout;
    public static final int saveSearchButton = R.id.saveSearchButton;
    public static final int scrollView = R.id.scrollView;
    public static final int searchBarEditText = R.id.searchBarEditText;
    public static final int searchBarLeadingIcon = R.id.searchBarLeadingIcon;
    public static final int searchBarMapButton = R.id.searchBarMapButton;
    public static final int searchEditText = R.id.searchEditText;
    public static final int searchInput = R.id.searchInput;
    public static final int searchInputLayout = R.id.searchInputLayout;
    public static final int searchJobButton = R.id.searchJobButton;
    public static final int searchLayout = R.id.searchLayout;
    public static final int secondButton = R.id.secondButton;
    public static final int secondTabId = R.id.secondTabId;
    public static final int selectMetrosButton = R.id.selectMetrosButton;
    public static final int signInBtn = R.id.signInBtn;
    public static final int skipButton = R.id.skipButton;
    public static final int space = R.id.space;
    public static final int specializationsContainer = R.id.specializationsContainer;
    public static final int startButton = R.id.startButton;
    public static final int stationNameEditText = R.id.stationNameEditText;
    public static final int statusText = R.id.statusText;
    public static final int subtitleTextView = R.id.subtitleTextView;
    public static final int successButton = R.id.successButton;
    public static final int successDescTextView = R.id.successDescTextView;
    public static final int successTitleTextView = R.id.successTitleTextView;
    public static final int summaryText = R.id.summaryText;
    public static final int swipeRefresh = R.id.swipeRefresh;
    public static final int switchCameraButton = R.id.switchCameraButton;
    public static final int tabDialogs = R.id.tabDialogs;
    public static final int tabJobs = R.id.tabJobs;
    public static final int tabTitle = R.id.tabTitle;
    public static final int tabs = R.id.tabs;
    public static final int tagText = R.id.tagText;
    public static final int tbCategoryTextView = R.id.tbCategoryTextView;
    public static final int termsOfUserAgreementAndPrivacyPolicy = R.id.termsOfUserAgreementAndPrivacyPolicy;
    public static final int textCounter = R.id.textCounter;
    public static final int textTextView = R.id.textTextView;
    public static final int textView = R.id.textView;
    public static final int timerFrame = R.id.timerFrame;
    public static final int timerProgress = R.id.timerProgress;
    public static final int timerText = R.id.timerText;
    public static final int title = R.id.title;
    public static final int titleTextView = R.id.titleTextView;
    /**
     * title, titleTextView and title_text_view are three separate R.id entries that differ only in
     * spelling.
     */
    public static final int title_text_view = R.id.title_text_view;
    public static final int tmCategoryTextView = R.id.tmCategoryTextView;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarAndContentContainer = R.id.toolbarAndContentContainer;
    public static final int toolbarProgress = R.id.toolbarProgress;
    public static final int topCategoryImageView = R.id.topCategoryImageView;
    public static final int topCategoryTextView = R.id.topCategoryTextView;
    public static final int topEdgeGuideline = R.id.topEdgeGuideline;
    public static final int touchOutside = R.id.touchOutside;
    public static final int uploadOverlay = R.id.uploadOverlay;
    public static final int uploadProgress = R.id.uploadProgress;
    public static final int vacanciesTabId = R.id.vacanciesTabId;
    public static final int vaccinateInfoTextView = R.id.vaccinateInfoTextView;
    public static final int vaccinateStatusTextView = R.id.vaccinateStatusTextView;
    public static final int vaccinateTextView = R.id.vaccinateTextView;
    public static final int videoView = R.id.videoView;
    public static final int viewPager = R.id.viewPager;
    /**
     * viewPager and viewpager differ only in the case of one letter but read different R.id
     * entries; uppercase P (80) places viewPager first.
     */
    public static final int viewpager = R.id.viewpager;
    public static final int viewsCountTextView = R.id.viewsCountTextView;
    public static final int viewsFor7dCountTextView = R.id.viewsFor7dCountTextView;
    public static final int vkLogoIcon = R.id.vkLogoIcon;
    public static final int webView = R.id.webView;
    public static final int workExperienceContainer = R.id.workExperienceContainer;
    public static final int workExperienceTextView = R.id.workExperienceTextView;
    /**
     * yearSpinner closes the ASCII-ordered run; a new id belongs wherever that order places its
     * name.
     */
    public static final int yearSpinner = R.id.yearSpinner;
}
