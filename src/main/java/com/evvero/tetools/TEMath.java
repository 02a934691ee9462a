package com.evvero.tetools;

public class TEMath {
    // returns value after rounding to given unit
    // unit 1 rounds to 1, 10 to 10, 100 to 100, .1 to .1, .01 to .01 etc
    public static double round(double value, double unit) {
        // A zero unit would divide by zero, so the result is 0 instead.
        if (unit == 0D) { return 0D; }
        // Example: round(1234.5, 10) computes Math.round(123.45) = 123, then 123 * 10 = 1230.
        return ((double)java.lang.Math.round(value/unit))*unit;
    }

    // returns log to base10
    public static double log10(double value) {
        return java.lang.Math.log(value) / java.lang.Math.log(10.0D);
    }
}
