package com.jt.bigint;

interface GfParams165
{

    public static final int GF_M = 165;
    public static final int GF_L = 15;
    public static final char GF_K = 11;
    public static final int GF_T = 2;

    public static final int GF_RP = 3;
    public static final char GF_NZT = 2048;
    public static final int GF_TM0 = 10;
    public static final int GF_TM1 = 1;
    public static final int GF_TM2 = 1;
    public static final char EC_B = 140;
    public static final int EC_COF = 32520;
    public static final int EC_H = 76;
}
