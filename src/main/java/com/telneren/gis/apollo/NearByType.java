/*
 * Integer category codes 0 to 9 for nearby-place searches, with a search radius per code and a
 * range check.
 */
package com.telneren.gis.apollo;

public class NearByType
{
  public static final int ALL = 0;
  public static final int GAS_STATION = 1;
  public static final int HOTEL = 2;
  public static final int HOSPITAL = 3;
  public static final int RESTAURANT = 4;
  public static final int ATM = 5;
  public static final int BANK = 6;
  public static final int CONVENIENCE_STORE = 7;
  public static final int AUTO_SERVICE = 8;
  public static final int POLICE_STATION = 9;
  
  public static int getRadius(int type)
  {
    // Shorthand for the non-expanded radius.
    return getRadius(type, false);
  }
  
  // The expanded search uses larger radii than the normal one.
  public static int getRadius(int type, boolean expanded)
  {
    // Only ALL (0) is singled out. When expanded, ALL returns 1000 and every other value breaks
    // out to the final 3000. When not expanded, ALL returns 500 and any other value returns 1000.
    // type is not validated, so out-of-range codes get the non-ALL radius.
    if (expanded) {
      switch (type)
      {
      default: 
        break;
      case 0: 
        return 1000;
      }
    } else {
      switch (type)
      {
      default: 
        return 1000;
      case 0: 
        return 500;
      }
    }
    return 3000;
  }
  
  public static boolean isValid(int type)
  {
    // The bounds match the constants, ALL (0) through POLICE_STATION (9) inclusive.
    return (type >= 0) && (type <= 9);
  }
}
