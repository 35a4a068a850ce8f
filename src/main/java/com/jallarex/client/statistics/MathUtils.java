/*
 * Static math helpers. atan splits its input into three ranges, maps the outer two into the small
 * range through the reciprocal or (x-1)/(x+1), and applies one rational formula. asin is built on
 * that atan. pow handles special cases and integer exponents itself and sends the remaining cases
 * through exp and log.
 */
package com.jallarex.client.statistics;


public final class MathUtils {

    public static double atan(double input) {
        // Odd symmetry: a negative input is mirrored through atanReduce on its absolute value, and
        // 0 takes the negated branch.
        return (input > 0.0) ? atanReduce(input) : -atanReduce(-input);
    }

    public static double pow(double base, double exponent) {
        double result = Double.NaN;

        // The checks run in order, so base 0 returns 0 even for a zero or negative exponent, and
        // base 1 returns 1 for any exponent.
        if (base == 0.0) {
            result = 0.0;
        } else if (base == 1.0) {
            result = 1.0;
        } else if (exponent == 0.0) {
            result = 1.0;
        } else if (exponent == 1.0) {
            result = base;
        } else {
            long longExp = (long) Math.floor(exponent);

            boolean isInt = (exponent == longExp);

            // An integer exponent multiplies the base |exponent| times: base 2 with exponent 3
            // goes 2, 4, 8, and exponent -2 gives 1 / 4.
            if (isInt) {
                boolean isNeg = (exponent < 0.0);

                long i = 1;
                result = base;

                long limit = isNeg ? -longExp : longExp;

                while (i < limit) {
                    ++i;
                    result *= base;
                }

                if (isNeg) {
                    result = 1.0 / result;
                }
            } else {
                // A non-integer exponent with a negative base keeps result at NaN.
                if (base > 0.0) {
                    result = Math.exp(Math.log(base) * exponent);
                }
            }
        }

        return result;
    }

    public static double asin(double input) {
        boolean sgn = false;
        if (input < 0.0) {
            input = -input;
            sgn = true;
        }

        double xa = input;

        double result;

        if (xa > 1.0) {
            result = Double.NaN;
        } else {
            // Uses asin x = atan(x / sqrt(1 - x²)). Above 0.70 it switches to π/2 minus
            // atan(sqrt(1 - x²) / x), so x = 1 gives yb 0 and exactly π/2. Inputs above 1 in size
            // return NaN.
            double yb = Math.sqrt(1.0 - (xa * xa));

            if (xa > 0.70) {
                result = ((Math.PI / 2) - MathUtils.atan(yb / xa));
            } else {
                result = MathUtils.atan(xa / yb);
            }

            if (sgn) {
                result = -result;
            }
        }

        return result;
    }

    public static double exp(double power) {
        return Math.exp(power);
    }

    
    // ----------------------------------------------------------------
    // private static methods
    // ----------------------------------------------------------------
    
    private static double atanRational(double input) {
        double inputSqu = input * input;

        return (896.7859740366387 + inputSqu * (1780.406316433197 + inputSqu * (1153.029351540485 + inputSqu * (268.42548195503974 + inputSqu * 16.15364129822302)))) / (896.7859740366387 + inputSqu * (2079.33497444541 + inputSqu * (1666.7838148816338 + inputSqu * (536.2653740312153 + inputSqu * (58.95697050844462 + inputSqu))))) * input;
    }

    private static double atanReduce(double input) {
        return (input < 0.41421356237309503) ? atanRational(input) : ((input > 2.414213562373095) ? (1.5707963267948966 - atanRational(1.0 / input)) : (0.7853981633974483 + atanRational((input - 1.0) / (input + 1.0))));
    }
}
