/*
 * Holds one static lookup and no state. Codes that match no case, or have the wrong length, come
 * back as 0; only a non-numeric prefix ends in an exception instead.
 */
package com.telneren.gis.apollo;

public class ProvinceCodeTable
{
  // Maps the first two digits of a six-digit admin code to a province ID; 0 when unknown.
  public static int adminCodeToID(String adminCode)
  {
    // Null or any length other than six returns 0 before parsing, so a 5- or 7-character code
    // never reaches the switch.
    if ((adminCode == null) || (6 != adminCode.length())) {
      return 0;
    }
    // Only the first two characters are parsed; the last four are never checked. Example: "110000"
    // gives 11, which returns 59. A non-digit prefix such as "AB1234" makes Integer.parseInt throw
    // NumberFormatException, which is not caught here. A sign is accepted: "-10000" parses to -1
    // and "+50000" to 5, and both fall to default and return 0.
    switch (Integer.parseInt(adminCode.substring(0, 2)))
    {
    // Prefixes below 10, above 96, and the listed ones returning 0 (28, 29, 38, 59, 68, 69, 78,
    // 79, 87, 88, 89) all give the same 0 as an unknown code.
    default: 
      return 0;
    case 10: 
      return 2;
    case 11: 
      return 59;
    case 12: 
      return 24;
    case 13: 
      return 28;
    case 14: 
      return 32;
    case 15: 
      return 71;
    case 16: 
      return 51;
    case 17: 
      return 64;
    case 18: 
      return 10;
    case 19: 
      return 63;
    case 20: 
      return 9;
    case 21: 
      return 49;
    case 22: 
      return 7;
    case 23: 
      return 16;
    case 24: 
      return 8;
    case 25: 
      return 30;
    case 26: 
      return 18;
    case 27: 
      return 62;
    // 28 falls through to share 29's return of 0.
    case 28: 
    case 29: 
      return 0;
    case 30: 
      return 21;
    case 31: 
      return 27;
    case 32: 
      return 68;
    case 33: 
      return 55;
    case 34: 
      return 76;
    case 35: 
      return 45;
    case 36: 
      return 11;
    case 37: 
      return 72;
    case 38: 
      return 0;
    case 39: 
      return 70;
    case 40: 
      return 6;
    case 41: 
      return 73;
    case 42: 
      return 54;
    case 43: 
      return 69;
    case 44: 
      return 42;
    case 45: 
      return 47;
    case 46: 
      return 4;
    case 47: 
      return 56;
    case 48: 
      return 20;
    case 49: 
      return 43;
    case 50: 
      return 14;
    case 51: 
      return 53;
    case 52: 
      return 52;
    case 53: 
      return 74;
    case 54: 
      return 40;
    case 55: 
      return 26;
    case 56: 
      return 33;
    case 57: 
      return 13;
    case 58: 
      return 44;
    case 59: 
      return 0;
    case 60: 
      return 23;
    case 61: 
      return 75;
    case 62: 
      return 5;
    case 63: 
      return 17;
    case 64: 
      return 65;
    case 65: 
      return 37;
    case 66: 
      return 36;
    case 67: 
      return 39;
    case 68: 
      return 0;
    case 69: 
      return 0;
    case 70: 
      return 50;
    case 71: 
      return 3;
    case 72: 
      return 66;
    case 73: 
      return 19;
    case 74: 
      return 61;
    case 75: 
      return 60;
    case 76: 
      return 38;
    case 77: 
      return 29;
    case 78: 
      return 0;
    case 79: 
      return 0;
    case 80: 
      return 22;
    case 81: 
      return 1;
    case 82: 
      return 34;
    case 83: 
      return 41;
    case 84: 
      return 67;
    case 85: 
      return 48;
    case 86: 
      return 12;
    case 87: 
      return 0;
    case 88: 
      return 0;
    case 89: 
      return 0;
    case 90: 
      return 57;
    case 91: 
      return 58;
    case 92: 
      return 15;
    case 93: 
      return 35;
    case 94: 
      return 31;
    case 95: 
      return 46;
    case 96: 
      return 25;
    }
  }
}
