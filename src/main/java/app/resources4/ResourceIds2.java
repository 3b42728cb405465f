/*
 * Holds a fixed set of named integer constants and integer tables and nothing else: no methods and
 * no instance state. The scalar fields are compile-time constants, and many of them share a value.
 * The arrays are blank finals, each filled exactly once by the single static initializer when the
 * class is first initialized. Reading a scalar field does not initialize the class; reading any
 * array field does, so the static block always runs before an array is seen. Every array lists its
 * entries in strictly ascending order with no value repeated within it, although the same value
 * often appears in several arrays at different positions.
 */
package app.resources4;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one, but
 * an instance would carry nothing because every field is static.
 */
public final class ResourceIds2 {

    /**
     * Each scalar here is a constant variable in the Java sense, so its value is copied into every
     * class that reads it when that class is compiled; after changing a value, every dependent
     * class must be recompiled or it keeps the old number.
     */
    public static final int A = 6;
    /**
     * The uppercase letters with suffix 0 rise by one from A0 through X0, so A0 is 14, B0 is 15
     * and X0 is 37; any renumbering inside this run has to keep that spacing if readers rely on
     * adjacent letters differing by one.
     */
    public static final int A0 = 14;
    public static final int A1 = 5;
    public static final int A3 = 4;
    public static final int A6 = 18;
    public static final int A7 = 27;
    public static final int B = 7;
    public static final int B0 = 15;
    public static final int B1 = 6;
    /**
     * B2, B4 and B5 all equal 0, as do many other fields, so a value alone cannot show which field
     * produced it, and two equal fields used as labels in one switch statement would fail to
     * compile as duplicate case labels.
     */
    public static final int B2 = 0;
    public static final int B3 = 5;
    public static final int B4 = 0;
    public static final int B5 = 0;
    public static final int B6 = 19;
    public static final int B7 = 28;
    public static final int C = 8;
    public static final int C0 = 16;
    public static final int C1 = 7;
    public static final int C2 = 1;
    public static final int C3 = 6;
    public static final int C4 = 1;
    public static final int C5 = 2;
    public static final int C6 = 20;
    public static final int C7 = 29;
    /**
     * D is a blank final reference: the declaration gives no value, and the static block assigns
     * it exactly once, which the compiler requires of every static final field left without an
     * initializer.
     */
    public static final int[] D;
    public static final int D0 = 17;
    public static final int D1 = 8;
    public static final int D2 = 2;
    public static final int D3 = 7;
    public static final int D4 = 2;
    public static final int D5 = 3;
    public static final int D6 = 21;
    public static final int D7 = 30;
    public static final int E = 0;
    public static final int E0 = 18;
    public static final int E1 = 9;
    public static final int E3 = 8;
    public static final int E4 = 3;
    public static final int E5 = 4;
    public static final int E6 = 22;
    /**
     * A7 through Z7 form one gap-free run of 26 values, 27 for A7 up to 52 for Z7, one step per
     * letter.
     */
    public static final int E7 = 31;
    public static final int F = 1;
    public static final int F0 = 19;
    public static final int F1 = 10;
    public static final int F2 = 0;
    public static final int F3 = 9;
    public static final int F4 = 4;
    public static final int F5 = 5;
    public static final int F6 = 23;
    public static final int F7 = 32;
    public static final int G = 2;
    public static final int G0 = 20;
    public static final int G1 = 11;
    public static final int G2 = 1;
    public static final int G4 = 5;
    public static final int G5 = 6;
    public static final int G6 = 24;
    public static final int G7 = 33;
    public static final int H = 3;
    public static final int H0 = 21;
    public static final int H1 = 12;
    public static final int H3 = 0;
    public static final int H4 = 6;
    public static final int H5 = 7;
    public static final int H6 = 25;
    public static final int H7 = 34;
    public static final int I = 4;
    public static final int I0 = 22;
    public static final int I1 = 13;
    public static final int I2 = 0;
    public static final int I3 = 1;
    public static final int I4 = 7;
    public static final int I5 = 8;
    public static final int I7 = 35;
    public static final int J = 5;
    public static final int J0 = 23;
    public static final int J1 = 14;
    public static final int J2 = 1;
    public static final int J3 = 2;
    public static final int J4 = 8;
    public static final int J5 = 9;
    /**
     * J6 through T6 count up from 0 to 10 in letter order, so J6 is 0, K6 is 1 and T6 is 10.
     */
    public static final int J6 = 0;
    public static final int J7 = 36;
    public static final int K = 6;
    public static final int K0 = 24;
    public static final int K1 = 15;
    public static final int K2 = 2;
    public static final int K3 = 3;
    public static final int K4 = 9;
    public static final int K5 = 10;
    public static final int K6 = 1;
    public static final int K7 = 37;
    public static final int L = 7;
    public static final int L0 = 25;
    public static final int L1 = 16;
    public static final int L2 = 3;
    public static final int L3 = 4;
    public static final int L4 = 10;
    public static final int L5 = 11;
    public static final int L6 = 2;
    public static final int L7 = 38;
    public static final int M = 8;
    public static final int M0 = 26;
    public static final int M1 = 17;
    public static final int M3 = 5;
    public static final int M4 = 11;
    public static final int M5 = 12;
    public static final int M6 = 3;
    public static final int M7 = 39;
    public static final int N = 9;
    public static final int N0 = 27;
    public static final int N1 = 18;
    public static final int N2 = 0;
    public static final int N3 = 6;
    public static final int N4 = 12;
    public static final int N5 = 13;
    public static final int N6 = 4;
    public static final int N7 = 40;
    public static final int O = 10;
    public static final int O0 = 28;
    public static final int O1 = 19;
    public static final int O3 = 10;
    public static final int O4 = 13;
    public static final int O5 = 14;
    public static final int O6 = 5;
    public static final int O7 = 41;
    public static final int P0 = 29;
    public static final int P2 = 0;
    public static final int P3 = 11;
    public static final int P4 = 14;
    public static final int P5 = 15;
    public static final int P6 = 6;
    public static final int P7 = 42;
    public static final int Q = 0;
    public static final int Q0 = 30;
    public static final int Q1 = 0;
    public static final int Q2 = 1;
    public static final int Q4 = 15;
    public static final int Q5 = 16;
    public static final int Q6 = 7;
    public static final int Q7 = 43;
    public static final int R0 = 31;
    public static final int R1 = 1;
    public static final int R2 = 2;
    public static final int R3 = 0;
    public static final int R4 = 16;
    public static final int R5 = 17;
    public static final int R6 = 8;
    public static final int R7 = 44;
    public static final int S = 0;
    public static final int S0 = 32;
    public static final int S2 = 3;
    public static final int S3 = 1;
    public static final int S4 = 17;
    public static final int S5 = 18;
    public static final int S6 = 9;
    public static final int S7 = 45;
    public static final int T = 1;
    public static final int T0 = 33;
    public static final int T1 = 0;
    public static final int T2 = 4;
    public static final int T4 = 18;
    public static final int T5 = 19;
    public static final int T6 = 10;
    public static final int T7 = 46;
    public static final int U = 2;
    public static final int U0 = 34;
    public static final int U1 = 2;
    public static final int U2 = 5;
    public static final int U3 = 0;
    public static final int U4 = 19;
    public static final int U5 = 20;
    public static final int U6 = 12;
    public static final int U7 = 47;
    public static final int V = 3;
    public static final int V0 = 35;
    public static final int V1 = 3;
    public static final int V2 = 6;
    public static final int V3 = 1;
    public static final int V4 = 20;
    public static final int V5 = 21;
    public static final int V6 = 14;
    public static final int V7 = 48;
    public static final int W = 4;
    public static final int W0 = 36;
    public static final int W1 = 4;
    public static final int W2 = 7;
    public static final int W7 = 49;
    public static final int X = 5;
    public static final int X0 = 37;
    public static final int X1 = 5;
    public static final int X2 = 8;
    /**
     * X3, X4, X5 and X6 are all 0, the same value as many fields in other groups.
     */
    public static final int X3 = 0;
    public static final int X4 = 0;
    public static final int X5 = 0;
    public static final int X6 = 0;
    public static final int X7 = 50;
    public static final int Y = 6;
    public static final int Y0 = 39;
    public static final int Y2 = 9;
    public static final int Y3 = 1;
    public static final int Y5 = 1;
    public static final int Y7 = 51;
    public static final int Z = 7;
    public static final int Z0 = 40;
    public static final int Z1 = 0;
    public static final int Z2 = 10;
    public static final int Z4 = 0;
    public static final int Z5 = 2;
    public static final int Z6 = 0;
    public static final int Z7 = 52;
    /**
     * The lowercase letters with suffix 0 from a0 to i0 again rise by one, 8 through 16, so a0 is
     * 8 and i0 is 16.
     */
    public static final int a0 = 8;
    public static final int a1 = 41;
    public static final int a2 = 1;
    public static final int a3 = 11;
    public static final int a4 = 0;
    public static final int a5 = 1;
    public static final int a6 = 3;
    public static final int a7 = 1;
    /**
     * a8 and b8 are 53 and 54, and c8 through j8 then run without a gap from 57 to 64.
     */
    public static final int a8 = 53;
    public static final int b = 0;
    public static final int b0 = 9;
    public static final int b3 = 12;
    public static final int b4 = 1;
    public static final int b6 = 4;
    public static final int b7 = 2;
    public static final int b8 = 54;
    public static final int c = 1;
    public static final int c0 = 10;
    public static final int c1 = 0;
    public static final int c2 = 0;
    public static final int c3 = 13;
    public static final int c4 = 2;
    public static final int c5 = 0;
    public static final int c6 = 5;
    public static final int c7 = 3;
    public static final int c8 = 57;
    public static final int d = 2;
    public static final int d0 = 11;
    public static final int d1 = 1;
    public static final int d2 = 1;
    public static final int d3 = 14;
    public static final int d6 = 6;
    public static final int d7 = 4;
    public static final int d8 = 58;
    public static final int e = 3;
    public static final int e0 = 12;
    public static final int e1 = 2;
    public static final int e2 = 2;
    public static final int e3 = 15;
    public static final int e4 = 0;
    public static final int e5 = 0;
    public static final int e6 = 7;
    public static final int e7 = 5;
    public static final int e8 = 59;
    public static final int f = 4;
    public static final int f0 = 13;
    public static final int f1 = 3;
    public static final int f2 = 3;
    public static final int f3 = 16;
    public static final int f4 = 1;
    public static final int f7 = 6;
    public static final int f8 = 60;
    public static final int g = 5;
    public static final int g0 = 14;
    public static final int g1 = 4;
    public static final int g2 = 4;
    public static final int g3 = 19;
    public static final int g4 = 2;
    public static final int g5 = 0;
    public static final int g6 = 0;
    public static final int g7 = 7;
    public static final int g8 = 61;
    public static final int h = 6;
    public static final int h0 = 15;
    public static final int h1 = 5;
    public static final int h2 = 5;
    public static final int h3 = 20;
    public static final int h5 = 1;
    public static final int h7 = 8;
    public static final int h8 = 62;
    public static final int i = 7;
    public static final int i0 = 16;
    public static final int i1 = 6;
    public static final int i2 = 6;
    public static final int i4 = 0;
    public static final int i5 = 2;
    public static final int i6 = 0;
    public static final int i7 = 9;
    public static final int i8 = 63;
    /**
     * The array j is assigned in the static block like D; it is a different field from j0 through
     * j8, because Java names are matched exactly and each suffix makes a separate field.
     */
    public static final int[] j;
    public static final int j2 = 7;
    public static final int j3 = 0;
    public static final int j4 = 1;
    public static final int j5 = 3;
    public static final int j6 = 1;
    public static final int j7 = 10;
    public static final int j8 = 64;
    public static final int k = 0;
    public static final int k0 = 3;
    public static final int k1 = 0;
    public static final int k2 = 8;
    public static final int k3 = 1;
    public static final int k4 = 2;
    public static final int k5 = 4;
    public static final int k6 = 2;
    public static final int k7 = 11;
    /**
     * k8 is an array while k, k0 and k7 are plain ints; the field type depends on the declaration,
     * not on the letter.
     */
    public static final int[] k8;
    public static final int l = 1;
    public static final int[] l0;
    public static final int l1 = 1;
    public static final int l2 = 9;
    public static final int l3 = 2;
    public static final int l5 = 5;
    public static final int l6 = 3;
    public static final int l7 = 12;
    public static final int l8 = 0;
    /**
     * The array m and the scalar m0 are unrelated fields; m gets seven entries in the static
     * block, while m0 is the constant 0.
     */
    public static final int[] m;
    public static final int m0 = 0;
    public static final int m1 = 2;
    public static final int m2 = 10;
    public static final int m4 = 0;
    public static final int m5 = 6;
    public static final int m6 = 4;
    public static final int m7 = 13;
    public static final int m8 = 1;
    public static final int n = 0;
    public static final int n0 = 1;
    public static final int n2 = 11;
    public static final int n3 = 1;
    public static final int n4 = 1;
    public static final int n5 = 7;
    public static final int n6 = 5;
    public static final int n7 = 14;
    public static final int n8 = 2;
    /**
     * o8 is declared before o, and later array fields are declared far below the scalars; the
     * order of declarations does not matter because every array is assigned only inside the static
     * block.
     */
    public static final int[] o8;
    public static final int o = 1;
    public static final int o0 = 2;
    public static final int o1 = 0;
    public static final int o2 = 12;
    public static final int o3 = 2;
    public static final int o4 = 2;
    public static final int o5 = 8;
    public static final int o6 = 6;
    public static final int o7 = 15;
    public static final int p = 2;
    public static final int p0 = 3;
    public static final int p1 = 1;
    public static final int p2 = 15;
    public static final int p3 = 3;
    public static final int p4 = 3;
    public static final int p5 = 9;
    public static final int p6 = 7;
    public static final int p7 = 16;
    public static final int p8 = 0;
    public static final int q = 3;
    public static final int q0 = 4;
    public static final int q2 = 16;
    public static final int q3 = 4;
    public static final int q4 = 4;
    public static final int q6 = 8;
    public static final int q7 = 17;
    public static final int q8 = 6;
    public static final int r = 4;
    public static final int r0 = 5;
    public static final int r1 = 0;
    public static final int r3 = 6;
    public static final int r4 = 5;
    public static final int r5 = 0;
    public static final int r6 = 9;
    public static final int r7 = 18;
    public static final int r8 = 7;
    public static final int s = 5;
    public static final int s0 = 6;
    public static final int s1 = 1;
    public static final int s2 = 0;
    public static final int s3 = 7;
    public static final int s4 = 6;
    public static final int s5 = 1;
    public static final int s6 = 10;
    public static final int s7 = 19;
    public static final int s8 = 9;
    public static final int t = 6;
    public static final int t0 = 7;
    public static final int t1 = 2;
    public static final int t3 = 8;
    public static final int t4 = 7;
    public static final int t5 = 2;
    public static final int t6 = 11;
    public static final int t7 = 20;
    public static final int t8 = 10;
    public static final int u0 = 8;
    public static final int u2 = 3;
    public static final int u3 = 9;
    public static final int u4 = 8;
    public static final int u5 = 3;
    public static final int u6 = 12;
    public static final int u7 = 21;
    public static final int u8 = 11;
    public static final int v = 1;
    public static final int v0 = 9;
    public static final int v1 = 0;
    public static final int v2 = 5;
    public static final int v4 = 9;
    public static final int v5 = 4;
    public static final int v6 = 13;
    public static final int v7 = 22;
    /**
     * v8 and y7 are both 25, so equal values also occur between groups with different letters and
     * suffixes, not only within one group.
     */
    public static final int v8 = 25;
    public static final int w = 2;
    public static final int w0 = 10;
    public static final int w1 = 1;
    public static final int w3 = 0;
    public static final int w4 = 10;
    public static final int w5 = 5;
    public static final int w6 = 14;
    public static final int w7 = 23;
    public static final int x = 3;
    public static final int x0 = 11;
    public static final int x1 = 2;
    public static final int x2 = 0;
    public static final int x3 = 1;
    public static final int x5 = 6;
    public static final int x6 = 15;
    public static final int x7 = 24;
    public static final int y = 4;
    public static final int y0 = 12;
    public static final int y1 = 3;
    public static final int y2 = 1;
    public static final int y3 = 2;
    public static final int y4 = 0;
    public static final int y5 = 9;
    public static final int y6 = 16;
    public static final int y7 = 25;
    public static final int z = 5;
    public static final int z0 = 13;
    public static final int z1 = 4;
    public static final int z2 = 2;
    public static final int z3 = 3;
    public static final int z4 = 1;
    public static final int z5 = 10;
    public static final int z6 = 17;
    public static final int z7 = 26;
    /**
     * The array a is a separate field from the int A, since Java names are case-sensitive; the
     * same holds for pairs such as u and U, or P and P0.
     */
    public static final int[] a;
    /**
     * Each array field is final only as a reference: the field can never point to another array,
     * but the elements stay writable, and any code that stores into one changes it for every
     * reader in the program.
     */
    public static final int[] u;
    public static final int[] P;
    public static final int[] R;
    public static final int[] j0;
    public static final int[] b1;
    public static final int[] j1;
    public static final int[] n1;
    public static final int[] q1;
    public static final int[] u1;
    public static final int[] P1;
    public static final int[] S1;
    public static final int[] Y1;
    public static final int[] b2;
    public static final int[] r2;
    public static final int[] t2;
    public static final int[] w2;
    public static final int[] A2;
    public static final int[] E2;
    public static final int[] H2;
    public static final int[] M2;
    public static final int[] O2;
    public static final int[] i3;
    public static final int[] m3;
    public static final int[] v3;
    public static final int[] G3;
    public static final int[] Q3;
    public static final int[] T3;
    public static final int[] W3;
    public static final int[] Z3;
    public static final int[] d4;
    public static final int[] h4;
    public static final int[] l4;
    public static final int[] x4;
    public static final int[] A4;
    public static final int[] W4;
    public static final int[] Y4;
    public static final int[] b5;
    public static final int[] d5;
    public static final int[] f5;
    public static final int[] q5;
    public static final int[] A5;
    public static final int[] W5;
    public static final int[] f6;
    public static final int[] h6;
    public static final int[] I6;
    public static final int[] W6;
    public static final int[] Y6;

    static {
        // The static block runs once, at class initialization, and assigns every array in turn; a
        // holds 8 entries, indices 0 to 7, with three values near 16.8 million before five near
        // 2.13 billion, an ordering that follows from keeping each array ascending.
        a = new int[]{16842964, 16843919, 16844096, 2130969034, 2130969060, 2130969366, 2130969367, 2130969745};
        // j has two adjacent values, so index 0 holds the smaller one and index 1 the larger one.
        j = new int[]{2130969362, 2130969363};
        m = new int[]{2130968653, 2130968664, 2130968668, 2130969178, 2130969451, 2130969561, 2130969923};
        // The literal is split over two lines only for width; u has 9 entries, indices 0 to 8.
        u = new int[]{16843065, 2130969168, 2130969234, 2130969465, 2130969702, 2130969704, 2130969889, 2130969892,
                2130969895};
        // D contains 2130969034 at index 1, while the same value sits at index 3 in a and at index
        // 1 in S1, so a position found in one array says nothing about another array.
        D = new int[]{2130968662, 2130969034, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969171,
                2130969575, 2130969577, 2130969578};
        // P has length 1, so index 0 is its only valid index, and any other index throws
        // ArrayIndexOutOfBoundsException.
        P = new int[]{2130969250};
        // R has 18 entries; its positions 12 to 15 hold 2130969575, 2130969577, 2130969578 and
        // 2130969581, the same four values, in the same order, that A2 holds at positions 0 to 3.
        R = new int[]{16843039, 16843840, 2130968662, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680,
                2130968682, 2130968683, 2130968684, 2130969128, 2130969575, 2130969577, 2130969578, 2130969581,
                2130969675, 2130969678};
        // j0 has 13 entries; 2130968872, 2130968873, 2130968875, 2130968876 and 2130968878 also
        // appear in q5, where 2130968874 and 2130968877 fill the gaps between them.
        j0 = new int[]{16843071, 16843072, 2130968759, 2130968760, 2130968761, 2130968764, 2130968765, 2130968768,
                2130968872, 2130968873, 2130968875, 2130968876, 2130968878};
        // l0 is one of the longer tables, 42 entries with indices 0 to 41: seven values near 16.8
        // million first, then 35 larger ones, all ascending.
        l0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968776, 2130968777,
                2130968780, 2130968781, 2130968783, 2130968784, 2130968785, 2130968787, 2130968788, 2130968789,
                2130968790, 2130968791, 2130968792, 2130968793, 2130968798, 2130968799, 2130968800, 2130968802,
                2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130969048,
                2130969169, 2130969219, 2130969224, 2130969654, 2130969675, 2130969678, 2130969709, 2130969836,
                2130969840};
        // b1 has 7 entries, and its last two values also appear in i3, where they also come last.
        b1 = new int[]{2130968775, 2130968794, 2130968795, 2130968796, 2130969672, 2130969717, 2130969719};
        j1 = new int[]{2130969235, 2130969237, 2130969238};
        n1 = new int[]{2130968816, 2130968819};
        q1 = new int[]{2130968817, 2130969443, 2130969673};
        // u1 has 20 entries, indices 0 to 19, including one gap-free run from 2130969062 to
        // 2130969068 at indices 3 to 9.
        u1 = new int[]{2130968831, 2130968832, 2130968879, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066,
                2130969067, 2130969068, 2130969071, 2130969120, 2130969456, 2130969659, 2130969661, 2130969746,
                2130969861, 2130969865, 2130969866, 2130969877};
        P1 = new int[]{2130969297, 2130969298};
        S1 = new int[]{2130968830, 2130969034, 2130969069, 2130969169, 2130969709, 2130969715};
        // Y1 has two consecutive values; r2 repeats only the first of them.
        Y1 = new int[]{2130968674, 2130968675};
        b2 = new int[]{16842766, 2130968662, 2130968663, 2130968685, 2130969034, 2130969048, 2130969077, 2130969078,
                2130969169, 2130969179, 2130969454, 2130969626, 2130969654, 2130969675, 2130969678, 2130969709,
                2130969916};
        // r2 is its own one-element array, not a view of Y1, so writing to one of them leaves the
        // other unchanged.
        r2 = new int[]{2130968674};
        // t2 has 8 entries; 2130969456 at index 6 also appears in u1, at index 12.
        t2 = new int[]{16842927, 16842948, 2130968960, 2130969264, 2130969288, 2130969371, 2130969456, 2130970369};
        w2 = new int[]{16843017, 16843264, 2130969121};
        A2 = new int[]{2130969575, 2130969577, 2130969578, 2130969581};
        E2 = new int[]{2130969232, 2130969236};
        H2 = new int[]{2130968655, 2130968656, 2130968657, 2130968658};
        // M2 holds one value and has length 1, like P, W4, b5, d5, f6 and W6.
        M2 = new int[]{16843296};
        // O2 has 21 entries; indices 1 to 4 hold four consecutive values, 16843191 to 16843194,
        // which also open v3 at indices 0 to 3.
        O2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662, 2130968663, 2130968888,
                2130969034, 2130969218, 2130969220, 2130969221, 2130969222, 2130969225, 2130969226, 2130969654,
                2130969675, 2130969678, 2130969747, 2130969748};
        i3 = new int[]{2130968774, 2130969672, 2130969719};
        m3 = new int[]{16843277, 2130968956, 2130968957, 2130968958, 2130968959, 2130969523, 2130969644, 2130970383,
                2130970384, 2130970385};
        v3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969248, 2130969257, 2130969258, 2130969265,
                2130969266, 2130969270};
        G3 = new int[]{16843237, 2130968762, 2130968776, 2130968778, 2130968779, 2130968780, 2130969654, 2130969675,
                2130969678, 2130969741, 2130969747, 2130969748};
        // Q3 and T3 hold identical contents but are two array objects, so Q3 == T3 is false while
        // java.util.Arrays.equals(Q3, T3) is true.
        Q3 = new int[]{2130968719, 2130969918};
        T3 = new int[]{2130968719, 2130969918};
        // W3 holds 2130969675 and 2130969678, a pair that also appears in many other arrays,
        // including R, l0, b2, O2, G3, A4, q5 and Y6.
        W3 = new int[]{2130969675, 2130969678};
        Z3 = new int[]{16843958, 16844159, 2130969370};
        // d4 and Z3 share their last two values, 16844159 and 2130969370, but differ in their
        // first entry.
        d4 = new int[]{16842804, 16844159, 2130969370};
        h4 = new int[]{2130969516, 2130969755, 2130969864};
        l4 = new int[]{2130968662, 2130969034, 2130969247, 2130969252, 2130969253, 2130969256, 2130969268, 2130969269,
                2130969270, 2130969280, 2130969461};
        x4 = new int[]{2130969134, 2130969462};
        // A4 has 23 entries, indices 0 to 22, and shares 2130969134 with x4 and 2130969461 with
        // l4.
        A4 = new int[]{16842964, 16842973, 16843039, 2130969034, 2130969134, 2130969247, 2130969249, 2130969251,
                2130969252, 2130969253, 2130969254, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
                2130969262, 2130969263, 2130969267, 2130969270, 2130969461, 2130969675, 2130969678};
        W4 = new int[]{2130969443};
        Y4 = new int[]{2130969466, 2130969921};
        b5 = new int[]{2130969241};
        d5 = new int[]{2130968681};
        // f5 has 10 entries: 2130968883 to 2130968887 at indices 0 to 4, then 2130968889 to
        // 2130968893 at indices 5 to 9.
        f5 = new int[]{2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968889, 2130968890, 2130968891,
                2130968892, 2130968893};
        q5 = new int[]{2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130969675,
                2130969678, 2130969747, 2130969748};
        // A5 has 22 entries; five values near 16.8 million come before seventeen larger ones, as
        // ascending order requires.
        A5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969131, 2130969132, 2130969278, 2130969279,
                2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969852, 2130969853, 2130969854,
                2130969858, 2130969889, 2130969890, 2130969891, 2130969894};
        W5 = new int[]{16843039, 2130968610, 2130968633, 2130968659, 2130968662, 2130968663, 2130969034, 2130969449};
        // f6 holds only 2130969918, the same value that ends Q3 and T3 and that appears in m and
        // b2.
        f6 = new int[]{2130969918};
        // h6 has 26 entries: for indices 0 to 22 the entry equals 2130969779 plus the index, and
        // from index 23 on it equals 2130969780 plus the index, so index 22 holds 2130969801 and
        // index 23 holds 2130969803.
        h6 = new int[]{2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786,
                2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794,
                2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969803,
                2130969804, 2130969805};
        // I6 has 16 entries, twelve near 16.8 million followed by four larger ones.
        I6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969109, 2130969118, 2130969810, 2130969839};
        W6 = new int[]{2130969837};
        // Y6 is the longest table, 65 entries with indices 0 to 64; it is built mostly from short
        // gap-free runs, such as 2130968695 to 2130968705 at indices 5 to 15.
        Y6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968695, 2130968696, 2130968697, 2130968698,
                2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968894,
                2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130969040, 2130969041, 2130969042,
                2130969043, 2130969044, 2130969045, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056,
                2130969057, 2130969058, 2130969061, 2130969136, 2130969137, 2130969138, 2130969139, 2130969172,
                2130969173, 2130969174, 2130969175, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589,
                2130969604, 2130969605, 2130969606, 2130969622, 2130969623, 2130969624, 2130969675, 2130969678,
                2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969762, 2130969763, 2130969764};
        // k8 has 3 entries and starts with 16842804, the same value that opens d4, l0 and o8.
        k8 = new int[]{16842804, 2130969046, 2130969047};
        // o8 has 31 entries, indices 0 to 30; it is the last array assigned, but the order of
        // assignment inside the block does not matter, since no array refers to another.
        o8 = new int[]{16842804, 16842901, 16842902, 16842903, 16842904, 16842927, 16842965, 16842998, 16843039,
                16843071, 16843072, 16843087, 16843117, 16843118, 16843121, 16843287, 16843288, 16843666, 16843667,
                16843692, 2130968638, 2130968639, 2130968641, 2130968643, 2130968653, 2130968662, 2130968758,
                2130968888, 2130968978, 2130969396, 2130969811};
    }
}
