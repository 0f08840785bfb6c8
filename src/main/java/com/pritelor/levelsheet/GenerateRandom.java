package com.pritelor.levelsheet;

import java.util.Random;

public class GenerateRandom {

	private static final Random random = new Random();

	/**
	 * A random number from 0 to n - 1.
	 */
	public static int getRandom(int n) {
		return random.nextInt(n);
	}
}
