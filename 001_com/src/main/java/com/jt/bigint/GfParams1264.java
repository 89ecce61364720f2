package com.jt.bigint;

interface GfParams1264
{

    public static final int GF_M = 1264;
    public static final int GF_L = 16;
    public static final char GF_K = 79;
    public static final int GF_T = 9;

    public static final int GF_RP = 45;
    public static final char GF_NZT = 2048;
    public static final int GF_TM0 = 1;
    public static final int GF_TM1 = 10240;
    public static final int GF_TM2 = 0;
    public static final char EC_B = 2053;
    public static final int EC_COF = 65428;
    public static final int EC_H = 625;
}
