/*
 * Plain holder of five ints, five doubles and five longs, all starting at zero, with public fields
 * and no methods, so any code can read or write them.
 */
package com.telneren.gis.talmap;

public class TMValue {

  public int    i5   = 0;
  public int    i4   = 0;
  public int    i3   = 0;
  public int    i2   = 0;
  public int    i1   = 0;

  public double d5   = 0.0;
  public double d4   = 0.0;
  public double d3   = 0.0;
  public double d2   = 0.0;
  public double d1   = 0.0;

  public long   v5   = 0;
  public long   v4   = 0;
  public long   v3   = 0;
  public long   v2   = 0;
  public long   v1   = 0;

};
