/*
 * Holds one lane-guidance record: six header values, up to three link-ID lists, and in e_dir which
 * list matched the route (-1 until one does).
 */
package com.telneren.gis.apollo.route.lane;

public class LaneInfoItem
{

	public int sign_id	 = 0;
	public int no   	 = 0;
	public int direction = 0;
	public int lane      = 0;

	public int lanenuml  = 0;
	public int lanenumr  = 0;

	public int[] dir1    = null;
	public int[] dir2    = null;
	public int[] dir3    = null;

	public int e_dir = -1;

	public LaneInfoItem(){};

}
