/*
 * Holds one public static category id, starting at 1, readable and writable anywhere.
 */
package com.pritelor.levelsheet;

public class Levelseet {

	public static int categoryID=1;
	public Levelseet()
	{

	}
}
