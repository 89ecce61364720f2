package com.jt.bigint;

interface GfParams48
{

    public static final int GF_M = 48;
    public static final int GF_L = 16;
    public static final char GF_K = 3;
    public static final int GF_T = 1;

    public static final int GF_RP = 45;
    public static final char GF_NZT = 2048;
    public static final int GF_TM0 = 1;
    public static final int GF_TM1 = 10240;
    public static final int GF_TM2 = 0;
    public static final char EC_B = 2902;
    public static final int EC_COF = 65036;
    public static final int EC_H = 17;
}
