/*
 * Draws uniformly distributed ints from one shared Random.
 */
package com.fast.library.utils;

import java.util.Random;

/**
 * 随机数
 */
public class RandomUtils {

    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /**
     * [min, max]之间的随机整数
     */
    public static int getRandom(int min, int max) {
        // nextInt(n) gives 0 to n-1, so min 3 and max 5 give 3 plus 0 to 2, i.e. 3 to 5 inclusive.
        // A max below min makes n non-positive, and nextInt then throws IllegalArgumentException.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
