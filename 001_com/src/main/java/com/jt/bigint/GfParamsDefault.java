package com.jt.bigint;

interface GfParamsDefault
{

    public static final int GF_M = 63;
    public static final int GF_T = 1;
    public static final char GF_K = 7;
    public static final int GF_TM0 = 1;
    public static final int GF_L = 9;

    public static final char GF_NZT = 2048;
    public static final int GF_TM1 = 1;
    public static final int GF_RP = 33;
    public static final int GF_TM2 = 0;
    public static final char EC_B = 43;
    public static final int EC_COF = 544;
    public static final int EC_H = 27;
}
