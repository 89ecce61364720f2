package com.jt.bigint;

interface GfParams33
{

    public static final int GF_M = 33;
    public static final int GF_L = 11;
    public static final char GF_K = 3;
    public static final int GF_T = 1;

    public static final int GF_RP = 5;
    public static final char GF_NZT = 2048;
    public static final int GF_TM0 = 1;
    public static final int GF_TM1 = 513;
    public static final int GF_TM2 = 0;
    public static final char EC_B = 101;
    public static final int EC_COF = 1964;
    public static final int EC_H = 12;
}
