package com.jt.bigint;

interface GfParams132
{

    public static final int GF_M = 132;
    public static final int GF_L = 12;
    public static final char GF_K = 11;
    public static final int GF_T = 2;

    public static final int GF_RP = 83;
    public static final char GF_NZT = 2048;
    public static final int GF_TM0 = 10;
    public static final int GF_TM1 = 2048;
    public static final int GF_TM2 = 2048;
    public static final char EC_B = 2083;
    public static final int EC_COF = 4100;
    public static final int EC_H = 60;
}
