package com.jt.bigint;

interface GfParams255
{

    public static final int GF_M = 255;
    public static final int GF_L = 15;
    public static final char GF_K = 17;

    public static final char GF_NZT = 2048;
    public static final int GF_T = 3;
    public static final int GF_RP = 3;
    public static final int GF_TM0 = 1;
    public static final int GF_TM1 = 1;
    public static final int GF_TM2 = 0;

    public static final char EC_B = 161;
    public static final int EC_COF = 32460;
    public static final int EC_H = 121;
}
