/*
 * Every overload widens both values to double and treats them as equal when they differ by
 * strictly less than EPSILON, so 0.1 + 0.2 equals 0.3.
 */
package fr.pcsoft.wdjava.framework.conversion;

/**
 * Numeric helpers.
 * <p>
 * Provides tolerant (epsilon-based) numeric comparisons.
 * </p>
 */
public class Numeric {

    private static double EPSILON = 1.0E-6;

    public static boolean isEqual(double left, double right) {
        return Math.abs(left - right) < EPSILON;
    }

    public static boolean isEqual(double left, int right) {
        return Math.abs(left - right) < EPSILON;
    }

    /**
     * Longs above 2^53 lose precision when widened, so two nearby large values can compare equal.
     */
    public static boolean isEqual(double left, long right) {
        return Math.abs(left - right) < EPSILON;
    }

    public static boolean isEqual(int left, double right) {
        return Math.abs(left - right) < EPSILON;
    }

    public static boolean isEqual(long left, double right) {
        return Math.abs(left - right) < EPSILON;
    }

}
