/*
 * Holds a second table of road category codes, 0x00 to 0x0E, under names ending in _GT_THAI. The
 * numbers overlap TMRPNative's TPF_ROADCATE_* codes with different names: 0x0C is ROUNDABOUT here
 * but FERRY there. A category value is therefore only meaningful together with the table it
 * belongs to.
 */
package com.telneren.gis.talmaprp;

public class TMRPNative_Apollo
{
	public final static int TPF_ROADCATE_UNKNOWN_GT_THAI			= 0x00;
	
	public final static int TPF_ROADCATE_MAJOR_HWY_GT_THAI			= 0x01; // 고속도로
	public final static int TPF_ROADCATE_PRINCIPAL_HWY_GT_THAI		= 0x02;
	public final static int TPF_ROADCATE_OTHER_HWY_GT_THAI			= 0x03;
	public final static int TPF_ROADCATE_ARTERIAL_GT_THAI			= 0x04;
	public final static int TPF_ROADCATE_COLLECTOR_GT_THAI			= 0x05;
	public final static int TPF_ROADCATE_RESIDENTIAL_GT_THAI		= 0x06;
	public final static int TPF_ROADCATE_ALLEY_GT_THAI				= 0x07;
	public final static int TPF_ROADCATE_DRIVEWAY_GT_THAI			= 0x08;
	public final static int TPF_ROADCATE_UNPAVED_ROAD_GT_THAI		= 0x09;
	public final static int TPF_ROADCATE_LOW_SPEED_RAMP_GT_THAI		= 0x0A;
	public final static int TPF_ROADCATE_HIGH_SPEED_RAMP_GT_THAI	= 0x0B;
	public final static int TPF_ROADCATE_ROUNDABOUT_GT_THAI			= 0x0C;
	public final static int TPF_ROADCATE_TRAIL_GT_THAI				= 0x0D;
	public final static int TPF_ROADCATE_FERRY_GT_THAI				= 0x0E;
}
