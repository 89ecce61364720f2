package com.jt.bigint;

interface GfParams80
{

    public static final int GF_M = 80;
    public static final int GF_L = 16;
    public static final char GF_K = 5;
    public static final int GF_T = 2;

    public static final int GF_RP = 45;
    public static final char GF_NZT = 2048;
    public static final int GF_TM0 = 4;
    public static final int GF_TM1 = 10240;
    public static final int GF_TM2 = 10240;
    public static final char EC_B = 4013;
    public static final int EC_COF = 65084;
    public static final int EC_H = 33;
}
