/*
 * Mutable pairing of an int value with a string, defaulting to 0 and "".
 */
package com.telneren.gis.talmap;

public class TMStrValue {
	public int value;
	public String str;
	
	public TMStrValue() { value = 0; str = ""; }
	public TMStrValue(int value, String str) { this.value = value; this.str = str; }
}
