/*
 * Short alias that passes a message and its format arguments straight to TextLog.o.
 */
package com.telneren.gis.apollo;

class lg {
	public static void o(String strIn, Object... args) {
		TextLog.o(strIn, args);
	}
}
