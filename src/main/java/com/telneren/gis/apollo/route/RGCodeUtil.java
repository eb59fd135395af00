/*
 * Translates numeric route-guidance codes into Android drawable resource ids and English labels
 * for a navigation display. Nested constant classes under RGCODE hold two code sets, KR and THAI.
 * Their numbers overlap but mean different manoeuvres, and each set comes with switches that map a
 * code to a drawable, a name or a draw-on-map flag. The outer static methods are the entry points.
 * getDirRrcIDFromCode and haveToDisplayTurnImgOnMap dispatch on the shared mLocaleType, which
 * starts as eKOREAN and changes only through setLocaleType. The three turn-image lookups and the
 * on-map name lookup always read the THAI IMAGE_CODE tables. Because the same code gives different
 * direction results per locale, the locale has to be set before the first direction lookup.
 */
package com.telneren.gis.apollo.route;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.R;

/**
 * Holds no instance state: every member is static, so callers use the class directly, and the only
 * mutable value is the locale field below.
 */
public class RGCodeUtil {

    /**
     * Selects which table the two locale-dependent methods consult. Only these two values exist,
     * so the fallback branches in those methods are reached only when the field holds null.
     */
    public enum LOCALE_TYPE {
        eKOREAN, eTHAI
    }

    /**
     * Process-wide locale shared by every caller. It starts as eKOREAN, so the KR tables apply
     * until setLocaleType is called. If it is set to null, neither equality test in the dispatch
     * methods matches, and they return their fallbacks, straight and false.
     */
    private static LOCALE_TYPE mLocaleType = LOCALE_TYPE.eKOREAN;


    /**
     * Namespace grouping the KR and THAI code tables. The constants inside are compile-time ints,
     * which is what lets them serve as case labels in these switches and in
     * getTurnImgNameOnMapFromCode.
     */
    public static final class RGCODE {

        /**
         * Korean code set. Only a DIR table exists for this locale; road events, facilities and
         * image codes are defined only under THAI.
         */
        public static final class KR {

            /**
             * Direction codes 0 through 18 with their lookups. The same integers mean other
             * manoeuvres in THAI.DIR: 2 is MIDDLE here but TURNLEFT there, so a code must be read
             * with the locale it came from.
             */
            public static final class DIR {
                /**
                 * Zero marks a segment without guidance; it still resolves to the straight arrow
                 * but is excluded from drawing on the map.
                 */
                public static final int NOROUTEGUIDANCE = 0;

                public static final int LEFT = 1;
                public static final int MIDDLE = 2;
                public static final int RIGHT = 3;
                public static final int STRAIGHTLEFT = 4;
                public static final int STRAIGHTRIGHT = 5;

                /**
                 * Left variants with numeric suffixes. getDirRrcIDFromCode treats 6 and 7 as
                 * gentle (bear_left) and 8 as sharp (sharply_left).
                 */
                public static final int LEFT_11 = 6;
                public static final int LEFT_10 = 7;
                public static final int LEFT_08 = 8;

                public static final int TURNLEFT = 9;

                /**
                 * Right-side counterparts mirroring the left group: 10 and 11 render as bear_right
                 * and 12 as sharply_right.
                 */
                public static final int RIGHT_01 = 10;
                public static final int RIGHT_02 = 11;
                public static final int RIGHT_04 = 12;
                public static final int TURNRIGHT = 13;
                /**
                 * UTURN draws the plain U-turn arrow. UTURN_FACILITY, PTURN and QTURN are drawn
                 * with roundabout images instead: roundabout_to_8, _6 and _7 respectively.
                 */
                public static final int UTURN = 14;
                public static final int UTURN_FACILITY = 15;

                public static final int PTURN = 16;
                public static final int QTURN = 17;
                public static final int STRAIGHT = 18;

                /**
                 * Maps a KR direction code to the drawable id of the large direction arrow; the
                 * outer getDirRrcIDFromCode calls it when the locale is eKOREAN. Several codes
                 * share one image: 1 and 9 both give turn_left, and 3 and 13 both give turn_right.
                 * Codes 0, 2, 18 and any unknown value give straight, so the result never signals
                 * an invalid code.
                 */
                public static int getDirRrcIDFromCode(int nCode) {
                    switch (nCode) {
                        // No-guidance and straight share the straight arrow, which is the same
                        // image the default branch returns.
                        case NOROUTEGUIDANCE:   // 0
                        case STRAIGHT:          // 18
                            return R.drawable.straight;

                        case LEFT:              // 1
                            return R.drawable.turn_left;

                        // MIDDLE has no image of its own and is shown as straight.
                        case MIDDLE:            // 2
                            return R.drawable.straight;

                        case RIGHT:             // 3
                            return R.drawable.turn_right;

                        // Trace: code 7 (LEFT_10) falls through together with 4 and 6 to
                        // bear_left. The order of labels inside a group has no effect.
                        case STRAIGHTLEFT:      // 4
                        case LEFT_10:           // 7
                        case LEFT_11:           // 6
                            return R.drawable.bear_left;

                        case STRAIGHTRIGHT:     // 5
                        case RIGHT_02:          // 11
                        case RIGHT_01:          // 10
                            return R.drawable.bear_right;

                        // LEFT_08 is the only left code that draws the sharp arrow.
                        case LEFT_08:           // 8
                            return R.drawable.sharply_left;

                        case RIGHT_04:          // 12
                            return R.drawable.sharply_right;

                        case TURNLEFT:          // 9
                            return R.drawable.turn_left;

                        case TURNRIGHT:         // 13
                            return R.drawable.turn_right;

                        case UTURN:             // 14
                            return R.drawable.uturn;

                        // The three special turns reuse roundabout artwork rather than a U-turn
                        // image: 15 gives roundabout_to_8, 16 gives roundabout_to_6 and 17 gives
                        // roundabout_to_7.
                        case UTURN_FACILITY:    // 15
                            return R.drawable.roundabout_to_8;

                        case PTURN:             // 16
                            return R.drawable.roundabout_to_6;

                        case QTURN:             // 17
                            return R.drawable.roundabout_to_7;

                        // Out-of-range codes, negative values included, fall back to straight
                        // instead of failing.
                        default:
                            return R.drawable.straight;
                    }
                }

                /**
                 * 방향 코드를 기준으로 TurnImg를 지도 상에 그릴 것인가 체크
                 */
                public static boolean haveToDisplayTurnImgOnMap(int nCode) {
                    // Returns true for every KR code from 1 to 18, which is every named direction
                    // except NOROUTEGUIDANCE. A new direction constant must also be listed here,
                    // or it will not be drawn on the map.
                    switch (nCode) {
                        case DIR.LEFT:
                        case DIR.MIDDLE:
                        case DIR.RIGHT:
                        case DIR.STRAIGHTRIGHT:
                        case DIR.STRAIGHTLEFT:
                        case DIR.LEFT_11:
                        case DIR.LEFT_10:
                        case DIR.LEFT_08:
                        case DIR.RIGHT_01:
                        case DIR.RIGHT_02:
                        case DIR.RIGHT_04:
                        case DIR.UTURN:
                        case DIR.TURNLEFT:
                        case DIR.TURNRIGHT:
                        case DIR.UTURN_FACILITY:
                        case DIR.STRAIGHT:
                        case DIR.PTURN:
                        case DIR.QTURN:
                            return true;
                        // Catches 0 and anything outside 1 to 18, so a segment with no guidance
                        // draws no turn image.
                        default:
                            return false;
                    }
                }
            }
        }

        /**
         * Thai code tables: directions, road events (ETC), road facilities, and the IMAGE_CODE
         * set. The outer turn-image lookups use IMAGE_CODE whatever the locale setting is.
         */
        public static final class THAI {

            /**
             * Thai direction codes 0 to 9. They share numbers with KR.DIR but not meanings: 9 is
             * MAKEAPTURN here and TURNLEFT in KR.
             */
            public static final class DIR {
                public static final int NOROUTEGUIDANCE = 0;
                public static final int GOSTRAIGHT = 1;
                public static final int TURNLEFT = 2;
                public static final int TURNRIGHT = 3;
                public static final int KEEPLEFT = 4;
                public static final int KEEPRIGHT = 5;
                public static final int TURNSHARPLYLEFT = 6;
                public static final int TURNSHARPLYRIGHT = 7;
                public static final int MAKEAUTURN = 8;
                public static final int MAKEAPTURN = 9;

                /**
                 * Thai counterpart of the KR lookup, reached from the outer getDirRrcIDFromCode
                 * when the locale is eTHAI. Example: code 4 yields bear_left, and code 9 yields
                 * roundabout_to_6, the same image KR uses for its PTURN code 16.
                 */
                public static int getDirRrcIDFromCode(int nCode) {
                    switch (nCode) {
                        // Zero and GOSTRAIGHT both show the straight arrow.
                        case NOROUTEGUIDANCE:
                        case GOSTRAIGHT:
                            return R.drawable.straight;
                        case TURNLEFT:
                            return R.drawable.turn_left;
                        case TURNRIGHT:
                            return R.drawable.turn_right;
                        case KEEPLEFT:
                            return R.drawable.bear_left;
                        case KEEPRIGHT:
                            return R.drawable.bear_right;
                        case TURNSHARPLYLEFT:
                            return R.drawable.sharply_left;
                        case TURNSHARPLYRIGHT:
                            return R.drawable.sharply_right;
                        case MAKEAUTURN:
                            return R.drawable.uturn;
                        case MAKEAPTURN:
                            return R.drawable.roundabout_to_6;
                        // Unknown codes fall back to straight, as in the KR lookup.
                        default:
                            return R.drawable.straight;
                    }
                }
            }

            /**
             * Road-event codes 0 to 15 with English display labels. Codes and labels are paired
             * only through codeToName, so adding an event means adding a constant, a label and a
             * case.
             */
            public static final class ETC {
                public static final int NOROUTEGUIDANCE = 0;

                public static final int ENTRANCE = 1;
                public static final int EXIT = 2;
                public static final int JOIN = 3;
                public static final int SERVICEAREA = 4;
                public static final int TOLLGATE = 5;
                public static final int CAMERA = 6;
                public static final int CURVE = 7;
                public static final int BLACKSPOT = 8;
                public static final int RAILWAYCROSSING = 9;
                public static final int ADMINBOUNDARY = 10;

                public static final int INTERCHANGE = 11;
                public static final int INTERCHANGEONRIGHT = 12;
                public static final int INTERCHANGEONLEFT = 13;

                public static final int ENDROAD_TURNRIGHT = 14;
                public static final int ENDROAD_TURNLEFT = 15;

                /**
                 * Returns the English label for an event code by switching on the constants above.
                 * Example: 12 gives the interchange-on-right label and 15 the
                 * end-of-road-turn-left label.
                 */
                public static String codeToName(int nCode) {
                    switch (nCode) {
                        case NOROUTEGUIDANCE:
                            return STR_NOROUTEGUIDANCE;
                        case ENTRANCE:
                            return STR_ENTRANCE;
                        case EXIT:
                            return STR_EXIT;
                        case JOIN:
                            return STR_JOIN;
                        case SERVICEAREA:
                            return STR_SERVICEAREA;
                        case TOLLGATE:
                            return STR_TOLLGATE;
                        case CAMERA:
                            return STR_CAMERA;
                        case CURVE:
                            return STR_CURVE;
                        case BLACKSPOT:
                            return STR_BLACKSPOT;
                        case RAILWAYCROSSING:
                            return STR_RAILWAYCROSSING;
                        case ADMINBOUNDARY:
                            return STR_ADMINBOUNDARY;
                        case INTERCHANGE:
                            return STR_INTERCHANGE;
                        case INTERCHANGEONLEFT:
                            return STR_INTERCHANGEONLEFT;
                        case INTERCHANGEONRIGHT:
                            return STR_INTERCHANGEONRIGHT;
                        case ENDROAD_TURNRIGHT:
                            return STR_ENDROAD_TURNRIGHT;
                        case ENDROAD_TURNLEFT:
                            return STR_ENDROAD_TURNLEFT;
                        // Unknown codes yield an empty string rather than null, so callers can
                        // concatenate or display the result without a null check.
                        default:
                            return "";
                    }
                }

                /**
                 * These labels are declared after codeToName. Because they are static final
                 * compile-time constants, they are already set when the method runs, so their
                 * position does not matter. They stay English regardless of the locale field.
                 */
                public static final String STR_NOROUTEGUIDANCE = "No Route Guidance";
                public static final String STR_ENTRANCE = "Entrance";
                public static final String STR_EXIT = "Exit";
                public static final String STR_JOIN = "Join";
                public static final String STR_SERVICEAREA = "Service Area";
                public static final String STR_TOLLGATE = "Tollgate";
                public static final String STR_CAMERA = "Camera";
                public static final String STR_CURVE = "Curve";
                public static final String STR_BLACKSPOT = "The Place of Frequent Accidents";
                public static final String STR_RAILWAYCROSSING = "Railroad Crossing";
                public static final String STR_ADMINBOUNDARY = "Admin Boundary";
                public static final String STR_INTERCHANGE = "Interchange";
                public static final String STR_INTERCHANGEONRIGHT = "Interchange on Right";
                public static final String STR_INTERCHANGEONLEFT = "Interchange on Left";
                public static final String STR_ENDROAD_TURNRIGHT = "At the End of the Road Turn Right";
                public static final String STR_ENDROAD_TURNLEFT = "At the End of the Road Turn Left";
            }

            /**
             * Road-facility codes 0 to 39, grouped by kind: road class, expressway approaches,
             * underpasses, overpasses, side roads beside them, tunnel, bridge, roundabout exits
             * and ferry. Most groups use three consecutive numbers: base, on-right, on-left.
             */
            public static final class FACILITY {
                public static final int NOROUTEGUIDANCE = 0;

                public static final int GENWAY = 1;
                public static final int HIGHWAY = 2;
                public static final int HIGHWAYONRIGHT = 3;
                public static final int HIGHWAYONLEFT = 4;

                /**
                 * Expressway codes 5 to 9 separate keep-right/left approaches (6, 7) from
                 * turn-right/left approaches (8, 9).
                 */
                public static final int EXPRESSWAY = 5;
                public static final int EXPRESSWAYONKEEPRIGHT = 6;
                public static final int EXPRESSWAYONKEEPLEFT = 7;
                public static final int EXPRESSWAYONTURNRIGHT = 8;
                public static final int EXPRESSWAYONTURNLEFT = 9;

                public static final int UTURNUNDERPASS = 10;
                public static final int UTURNUNDERPASSONRIGHT = 11;
                public static final int UTURNUNDERPASSONLEFT = 12;

                public static final int UNDERPASS = 13;
                public static final int UNDERPASSONRIGHT = 14;
                public static final int UNDERPASSONLEFT = 15;

                public static final int UTURNOVERPASS = 16;
                public static final int UTURNOVERPASSONRIGHT = 17;
                public static final int UTURNOVERPASSONLEFT = 18;

                public static final int OVERPASS = 19;
                public static final int OVERPASSONRIGHT = 20;
                public static final int OVERPASSONLEFT = 21;

                public static final int NEXTTOTHEUNDERPASS = 22;
                public static final int NEXTTOTHEUNDERPASSONRIGHT = 23;
                public static final int NEXTTOTHEUNDERPASSONLEFT = 24;

                public static final int NEXTTOTHEOVERRPASS = 25;
                public static final int NEXTTOTHEOVERRPASSONRIGHT = 26;
                public static final int NEXTTOTHEOVERRPASSONLEFT = 27;

                public static final int TUNNEL = 28;
                public static final int BRIDGE = 29;

                /**
                 * 30 is the roundabout itself. 31 to 38 name the exit direction in the order
                 * southwest, left, northwest, opposite, northeast, right, southeast, south.
                 */
                public static final int ROUNDABOUT = 30;
                public static final int ROUNDABOUTTOSOUTHWEST = 31;
                public static final int ROUNDABOUTTOLEFT = 32;
                public static final int ROUNDABOUTTONORTHWEST = 33;
                public static final int ROUNDABOUTTOOPPOSITE = 34;
                public static final int ROUNDABOUTTONORTHEAST = 35;
                public static final int ROUNDABOUTTORIGHT = 36;
                public static final int ROUNDABOUTTOSOUTHEAST = 37;
                public static final int ROUNDABOUTTOSOUTH = 38;

                /**
                 * 39 is the highest facility code; codeToName treats anything above it as unknown.
                 */
                public static final int FERRY = 39;

                /**
                 * Same scheme as ETC.codeToName over the facility codes. Example: 29 gives the
                 * bridge label and 39 the ferry label.
                 */
                public static String codeToName(int nCode) {
                    switch (nCode) {
                        case NOROUTEGUIDANCE:
                            return STR_NOROUTEGUIDANCE;
                        case GENWAY:
                            return STR_GENWAY;
                        case HIGHWAY:
                            return STR_HIGHWAY;
                        case HIGHWAYONRIGHT:
                            return STR_HIGHWAYONRIGHT;
                        case HIGHWAYONLEFT:
                            return STR_HIGHWAYONLEFT;
                        case EXPRESSWAY:
                            return STR_EXPRESSWAY;
                        case EXPRESSWAYONKEEPRIGHT:
                            return STR_EXPRESSWAYONKEEPRIGHT;
                        case EXPRESSWAYONKEEPLEFT:
                            return STR_EXPRESSWAYONKEEPLEFT;
                        case EXPRESSWAYONTURNRIGHT:
                            return STR_EXPRESSWAYONTURNRIGHT;
                        case EXPRESSWAYONTURNLEFT:
                            return STR_EXPRESSWAYONTURNLEFT;
                        case UTURNUNDERPASS:
                            return STR_UTURNUNDERPASS;
                        case UTURNUNDERPASSONRIGHT:
                            return STR_UTURNUNDERPASSONRIGHT;
                        case UTURNUNDERPASSONLEFT:
                            return STR_UTURNUNDERPASSONLEFT;
                        case UNDERPASS:
                            return STR_UNDERPASS;
                        case UNDERPASSONRIGHT:
                            return STR_UNDERPASSONRIGHT;
                        case UNDERPASSONLEFT:
                            return STR_UNDERPASSONLEFT;
                        case UTURNOVERPASS:
                            return STR_UTURNOVERPASS;
                        case UTURNOVERPASSONRIGHT:
                            return STR_UTURNOVERPASSONRIGHT;
                        case UTURNOVERPASSONLEFT:
                            return STR_UTURNOVERPASSONLEFT;
                        case OVERPASS:
                            return STR_OVERPASS;
                        case OVERPASSONRIGHT:
                            return STR_OVERPASSONRIGHT;
                        case OVERPASSONLEFT:
                            return STR_OVERPASSONLEFT;
                        case NEXTTOTHEUNDERPASS:
                            return STR_NEXTTOTHEUNDERPASS;
                        case NEXTTOTHEUNDERPASSONRIGHT:
                            return STR_NEXTTOTHEUNDERPASSONRIGHT;
                        case NEXTTOTHEUNDERPASSONLEFT:
                            return STR_NEXTTOTHEUNDERPASSONLEFT;
                        case NEXTTOTHEOVERRPASS:
                            return STR_NEXTTOTHEOVERRPASS;
                        case NEXTTOTHEOVERRPASSONRIGHT:
                            return STR_NEXTTOTHEOVERRPASSONRIGHT;
                        case NEXTTOTHEOVERRPASSONLEFT:
                            return STR_NEXTTOTHEOVERRPASSONLEFT;
                        case TUNNEL:
                            return STR_TUNNEL;
                        case BRIDGE:
                            return STR_BRIDGE;
                        case ROUNDABOUT:
                            return STR_ROUNDABOUT;
                        case ROUNDABOUTTOSOUTHWEST:
                            return STR_ROUNDABOUTTOSOUTHWEST;
                        case ROUNDABOUTTOLEFT:
                            return STR_ROUNDABOUTTOLEFT;
                        case ROUNDABOUTTONORTHWEST:
                            return STR_ROUNDABOUTTONORTHWEST;
                        case ROUNDABOUTTOOPPOSITE:
                            return STR_ROUNDABOUTTOOPPOSITE;
                        case ROUNDABOUTTONORTHEAST:
                            return STR_ROUNDABOUTTONORTHEAST;
                        case ROUNDABOUTTORIGHT:
                            return STR_ROUNDABOUTTORIGHT;
                        case ROUNDABOUTTOSOUTHEAST:
                            return STR_ROUNDABOUTTOSOUTHEAST;
                        case ROUNDABOUTTOSOUTH:
                            return STR_ROUNDABOUTTOSOUTH;
                        case FERRY:
                            return STR_FERRY;
                        // Any code outside 0 to 39 returns an empty string.
                        default:
                            return "";
                    }
                }

                public static final String STR_NOROUTEGUIDANCE = "No Route Guidance";
                public static final String STR_GENWAY = "Generalway (Not Highway and Expressway";
                public static final String STR_HIGHWAY = "Highway";
                public static final String STR_HIGHWAYONRIGHT = "Highway on Right";
                public static final String STR_HIGHWAYONLEFT = "Highway on Left";
                public static final String STR_EXPRESSWAY = "Expressway";
                public static final String STR_EXPRESSWAYONKEEPRIGHT = "Expressway on Keeping Right";
                public static final String STR_EXPRESSWAYONKEEPLEFT = "Expressway on Keeping Left";
                public static final String STR_EXPRESSWAYONTURNRIGHT = "Expressway on Turning Right";
                public static final String STR_EXPRESSWAYONTURNLEFT = "Expressway on Turning Left";
                public static final String STR_UTURNUNDERPASS = "U-Turn Underpass";
                public static final String STR_UTURNUNDERPASSONRIGHT = "U-turn Underpass on Right";
                public static final String STR_UTURNUNDERPASSONLEFT = "U-Turn Underpass on Left";
                public static final String STR_UNDERPASS = "Underpass";
                public static final String STR_UNDERPASSONRIGHT = "Underpass on Right";
                public static final String STR_UNDERPASSONLEFT = "Underpass on Left";
                public static final String STR_UTURNOVERPASS = "U-Turn Overpass";
                public static final String STR_UTURNOVERPASSONRIGHT = "U-Turn Overpass on Right";
                public static final String STR_UTURNOVERPASSONLEFT = "U-Turn Overpass on Left";
                public static final String STR_OVERPASS = "Overpass";
                public static final String STR_OVERPASSONRIGHT = "Overpass on Right";
                public static final String STR_OVERPASSONLEFT = "Overpass on Left";
                public static final String STR_NEXTTOTHEUNDERPASS = "Side Road Next to the Underpass";
                public static final String STR_NEXTTOTHEUNDERPASSONRIGHT = "Side Road Next to the Underpass on Right";
                public static final String STR_NEXTTOTHEUNDERPASSONLEFT = "Side Road Next to the Underpass on Left";
                public static final String STR_NEXTTOTHEOVERRPASS = "Side Road Next to the Overpass";
                public static final String STR_NEXTTOTHEOVERRPASSONRIGHT = "Side Road Next to the Overpass on Right";
                public static final String STR_NEXTTOTHEOVERRPASSONLEFT = "Side Road Next to the Overpass on Left";
                public static final String STR_TUNNEL = "Tunnel";
                public static final String STR_BRIDGE = "Bridge";
                public static final String STR_ROUNDABOUT = "Roundabout";
                public static final String STR_ROUNDABOUTTOSOUTHWEST = "Roundabout to SouthWest";
                public static final String STR_ROUNDABOUTTOLEFT = "Roundabout to Left";
                public static final String STR_ROUNDABOUTTONORTHWEST = "Roundabout to NorthWest";
                public static final String STR_ROUNDABOUTTOOPPOSITE = "Roundabout to Opposite";
                public static final String STR_ROUNDABOUTTONORTHEAST = "Roundabout to NorthEast";
                public static final String STR_ROUNDABOUTTORIGHT = "Roundabout to Right";
                public static final String STR_ROUNDABOUTTOSOUTHEAST = "Roundabout to SouthEast";
                public static final String STR_ROUNDABOUTTOSOUTH = "Roundabout to South";
                public static final String STR_FERRY = "Ferry";
            }

            /**
             * Wrapper for the IMAGE_CODE table. Its codes drive the turn-panel, next-turn and
             * on-map images and the on-map image names.
             */
            public static final class OTHER_INFO {
                /**
                 * Image codes fall into numeric bands: 0 means no image, 1 to 18 are turn actions,
                 * and 101 to 135 are entering or leaving road features and ferries. 150 to 152 are
                 * route landmarks, and 201 to 208 are cautions and facilities ahead. Each lookup
                 * below switches over a different subset of these bands.
                 */
                public static final class IMAGE_CODE {
                    //Turn Points Action
                    public static final int NO_IMAGE_CODE = 0;
                    /**
                     * Codes 1 to 8 follow the same order as THAI.DIR codes 1 to 8. Here, however,
                     * 9 is end-of-road-turn-left, whereas THAI.DIR 9 is MAKEAPTURN.
                     */
                    public static final int GOSTRAIGHT = 1;
                    public static final int TURNLEFT = 2;
                    public static final int TURNRIGHT = 3;
                    public static final int KEEPLEFT = 4;
                    public static final int KEEPRIGHT = 5;
                    public static final int TURNSHARPLYLEFT = 6;
                    public static final int TURNSHARPLYRIGHT = 7;
                    public static final int MAKEAUTURN = 8;
                    public static final int ATTHEENDOFTHEROADTURNLEFT = 9;
                    public static final int ATTHEENDOFTHEROADTURNRIGHT = 10;

                    /**
                     * Eight roundabout exits, 11 to 18. The next-turn and turn-panel lookups give
                     * each exit its own image; the on-map lookup and the on-map name collapse them
                     * into one.
                     */
                    public static final int TAKEROUNDABOUTTOSOUTHWEST = 11;
                    public static final int TAKEROUNDABOUTTOLEFT = 12;
                    public static final int TAKEROUNDABOUTTONORTHWEST = 13;
                    public static final int TAKEROUNDABOUTTOOPPOSITE = 14;
                    public static final int TAKEROUNDABOUTTONORTHEAST = 15;
                    public static final int TAKEROUNDABOUTTORIGHT = 16;
                    public static final int TAKEROUNDABOUTTOSOUTHEAST = 17;
                    public static final int TAKEROUNDABOUTTOSOUTH = 18;

                    /**
                     * The 101 to 135 band is not declared in numeric order. The switches match on
                     * the numbers, not on the order of these lines.
                     */
                    public static final int ENTERTHETUNNEL = 101; // TUNNEL
                    public static final int ENTERTHEENDERPASS = 102;

                    public static final int ENTERTHEUTURNOVERPASS = 104;
                    public static final int ENTERTHEINTERCHANGE = 105;
                    /**
                     * In each left/right pair from here to 133, the left variant has the lower
                     * number: 106 left and 107 right, 108 left and 109 right, and so on.
                     */
                    public static final int ENTERTHEINTERCHANGEONRIGHT = 107;
                    public static final int ENTERTHEINTERCHANGEONLEFT = 106;

                    public static final int ENTERTHEOVERPASS = 103; // OVERPASS
                    public static final int ENTERTHEOVERPASSONRIGHT = 109; // OVERPASSONRIGHT
                    public static final int ENTERTHEOVERPASSONLEFT = 108;  // OVERPASSONLEFT

                    public static final int ENTERTHESIDEROADNEXTTOTHEOVERPASSONRIGHT = 111; // NEXTOVERPASSRIGHT
                    public static final int ENTERTHESIDEROADNEXTTOTHEOVERPASSONLEFT = 110; // NEXTOVERPASSLEFT

                    public static final int ENTERTHEUTURNOVERPASSONRIGHT = 113; // UTURNOVERPASSRIGHT
                    public static final int ENTERTHEUTURNOVERPASSONLEFT = 112; // UTURNOVERPASSLEFT

                    public static final int ENTERTHESIDEROADUTERNNEXTTOTHEOVERPASSONRIGHT = 115; // NEXTOVERPASSUTURNRIGHT
                    public static final int ENTERTHESIDEROADUTERNNEXTTOTHEOVERPASSONLEFT = 114; // NEXTOVERPASSUTURNLEFT

                    public static final int ENTERTHEUNDERPASSONRIGHT = 117; // UNDERPASSRIGHT
                    public static final int ENTERTHEUNDERPASSONLEFT = 116; // UNDERPASSLEFT

                    public static final int ENTERTHESIDEROADNEXTTOTHEUNDERPASSONRIGHT = 119; // NEXTUNDERPASSRIGHT
                    public static final int ENTERTHESIDEROADNEXTTOTHEUNDERPASSONLEFT = 118; // NEXTUNDERPASSLEFT

                    /**
                     * 120 and 125 are the base expressway enter and exit codes; unlike the side
                     * variants they have no left/right partner.
                     */
                    public static final int ENTERTHEEXPRESSWAY = 120; //EXPRESSWAY

                    public static final int ENTERTHEEXPRESSWAYONKEEPRIGHT = 122;
                    public static final int ENTERTHEEXPRESSWAYONRIGHT = 124;
                    public static final int ENTERTHEEXPRESSWAYONKEEPLEFT = 121;
                    public static final int ENTERTHEEXPRESSWAYONLEFT = 123;

                    public static final int EXITTHEEXPRESSWAY = 125; //EXPRESSWAY

                    public static final int EXITTHEEXPRESSWAYONRIGHT = 127;
                    public static final int EXITTHEEXPRESSWAYONLEFT = 126;

                    /**
                     * Of the highway codes 128 to 133, the image lookups have cases only for 130
                     * (enter on right) and 132 (exit on left). The others take each method's
                     * default.
                     */
                    public static final int ENTERTHEHIGHWAY = 128; // HIGHWAY

                    public static final int ENTERTHEHIGHWAYONRIGHT = 130;
                    public static final int ENTERTHEHIGHWAYONLEFT = 129;

                    public static final int EXITTHEHIGHWAY = 131; // HIGHWAY

                    public static final int EXITTHEHIGHWAYONRIGHT = 133;
                    public static final int EXITTHEHIGHWAYONLEFT = 132;

                    /**
                     * Boarding and leaving a ferry get separate turn-panel and next-turn images
                     * but share one on-map image.
                     */
                    public static final int BOARDFERRY = 134;
                    public static final int LEAVEFERRY = 135;

                    //Landmarks
                    public static final int DEPARTURE = 150;
                    public static final int DESTINATION = 151;
                    public static final int VIAPOINT = 152;

                    //Facilities
                    public static final int BECAREFULOFLEFTCURVE = 201; //LEFT-CURVE
                    /**
                     * The caution codes 201 to 206 are matched only by
                     * getTurnImgNameOnMapFromCode; the path lookups send them to their defaults.
                     * 207 and 208 are handled by every lookup.
                     */
                    public static final int BECAREFULOFRIGHTCURVE = 202; //right-curve
                    public static final int BECAREFULOFTURNLEFT = 203;
                    public static final int BECAREFULOFTURNRIGHT = 204;
                    public static final int BECAREFULOFTRAFFICLIGHT = 205; //TRAFFIC-LIGHT
                    public static final int BECAREFULOFRAILROADCROSSING = 206; //RAILROAD-CROSSING
                    public static final int SEARVICEAREAISAHEAD = 207; //SEARVICE-AREA_AHEAD
                    public static final int TOLLGATEISAHEAD = 208;

                    /**
                     * Returns the drawable id of the next-turn preview icon (map_nt_ resources);
                     * the outer getNextTurnImgPathFromCode calls it. It mirrors
                     * getTurnImgPathFromCode case for case. The differences are the resource
                     * prefix and a silent default: unmatched codes get the go-straight icon
                     * without logging.
                     */
                    public static int getNextTurnImgPathFromCode (int nCode) {
                        switch (nCode) {
                            // Turn actions 1 to 8 map to s1 through s8 in order. Then 9 and 10
                            // jump ahead: end-of-road left is s14 and end-of-road right is s13.
                            case GOSTRAIGHT:
                                return R.drawable.map_nt_s1;
                            case TURNLEFT:
                                return R.drawable.map_nt_s2;
                            case TURNRIGHT:
                                return R.drawable.map_nt_s3;
                            case KEEPLEFT:
                                return R.drawable.map_nt_s4;
                            case KEEPRIGHT:
                                return R.drawable.map_nt_s5;
                            case TURNSHARPLYLEFT:
                                return R.drawable.map_nt_s6;
                            case TURNSHARPLYRIGHT:
                                return R.drawable.map_nt_s7;
                            case MAKEAUTURN:
                                return R.drawable.map_nt_s8;
                            case ATTHEENDOFTHEROADTURNLEFT:
                                return R.drawable.map_nt_s14;
                            case ATTHEENDOFTHEROADTURNRIGHT:
                                return R.drawable.map_nt_s13;

                            // Roundabout exits 11 to 18 map to s15 through s22 in the same order.
                            case TAKEROUNDABOUTTOSOUTHWEST:
                                return R.drawable.map_nt_s15;
                            case TAKEROUNDABOUTTOLEFT:
                                return R.drawable.map_nt_s16;
                            case TAKEROUNDABOUTTONORTHWEST:
                                return R.drawable.map_nt_s17;
                            case TAKEROUNDABOUTTOOPPOSITE:
                                return R.drawable.map_nt_s18;
                            case TAKEROUNDABOUTTONORTHEAST:
                                return R.drawable.map_nt_s19;
                            case TAKEROUNDABOUTTORIGHT:
                                return R.drawable.map_nt_s20;
                            case TAKEROUNDABOUTTOSOUTHEAST:
                                return R.drawable.map_nt_s21;
                            case TAKEROUNDABOUTTOSOUTH:
                                return R.drawable.map_nt_s22;

                            //Tunnel In Out
                            case ENTERTHETUNNEL:
                                // Trace: 107 (interchange on right) gives t3 and 106 gives t4. The
                                // overpass pair 109/108 reuses the same t3/t4 images.
                                return R.drawable.map_nt_t1;
                            case ENTERTHEENDERPASS:
                                return R.drawable.map_nt_t2;
                            case ENTERTHEINTERCHANGEONRIGHT:
                                return R.drawable.map_nt_t3;
                            case ENTERTHEINTERCHANGEONLEFT:
                                return R.drawable.map_nt_t4;
                            case ENTERTHEOVERPASSONLEFT:
                                return R.drawable.map_nt_t4;
                            case ENTERTHEOVERPASSONRIGHT:
                                return R.drawable.map_nt_t3;

                            case ENTERTHESIDEROADNEXTTOTHEOVERPASSONLEFT:
                                return R.drawable.map_nt_t7;
                            case ENTERTHESIDEROADNEXTTOTHEOVERPASSONRIGHT:
                                return R.drawable.map_nt_t8;

                            // Both U-turn overpass codes reuse the plain U-turn image s8. The
                            // side-road U-turn pair reuses the keep-right (s5) and keep-left (s4)
                            // images.
                            case ENTERTHEUTURNOVERPASSONRIGHT:
                            case ENTERTHEUTURNOVERPASSONLEFT:
                                return R.drawable.map_nt_s8;

                            case ENTERTHESIDEROADUTERNNEXTTOTHEOVERPASSONRIGHT:
                                return R.drawable.map_nt_s5;
                            case ENTERTHESIDEROADUTERNNEXTTOTHEOVERPASSONLEFT:
                                return R.drawable.map_nt_s4;

                            case ENTERTHEUNDERPASSONRIGHT:
                                return R.drawable.map_nt_t9;
                            case ENTERTHEUNDERPASSONLEFT:
                                return R.drawable.map_nt_t10;

                            case ENTERTHESIDEROADNEXTTOTHEUNDERPASSONRIGHT:
                                return R.drawable.map_nt_t12;
                            case ENTERTHESIDEROADNEXTTOTHEUNDERPASSONLEFT:
                                return R.drawable.map_nt_t11;

                            case ENTERTHEEXPRESSWAY:
                                return R.drawable.map_nt_t13;

                            // Keep-left and on-left expressway entries share t14, and the right
                            // pair shares t16.
                            case ENTERTHEEXPRESSWAYONKEEPLEFT:
                            case ENTERTHEEXPRESSWAYONLEFT:
                                return R.drawable.map_nt_t14;

                            case ENTERTHEEXPRESSWAYONKEEPRIGHT:
                            case ENTERTHEEXPRESSWAYONRIGHT:
                                return R.drawable.map_nt_t16;

                            case EXITTHEEXPRESSWAY:
                                return R.drawable.map_nt_t18;

                            case EXITTHEEXPRESSWAYONRIGHT:
                                return R.drawable.map_nt_t20;
                            case EXITTHEEXPRESSWAYONLEFT:
                                return R.drawable.map_nt_t19;

                            case BOARDFERRY:
                                return R.drawable.map_nt_t23;
                            case LEAVEFERRY:
                                return R.drawable.map_nt_t24;

                            // These are the only two highway codes with images; other highway
                            // codes take the default.
                            case EXITTHEHIGHWAYONLEFT:
                                return R.drawable.map_nt_t22;
                            case ENTERTHEHIGHWAYONRIGHT:
                                return R.drawable.map_nt_t21;

                            //Additional Points
                            case DEPARTURE:
                                // Landmarks 150 to 152 have next-turn and turn-panel images but
                                // none on the map.
                                return R.drawable.map_nt_startpoint;
                            case DESTINATION:
                                return R.drawable.map_nt_destination;
                            case VIAPOINT:
                                return R.drawable.map_nt_viapoint;

                            //Facilities
                            case TOLLGATEISAHEAD:
                                return R.drawable.map_nt_w8;
                            case SEARVICEAREAISAHEAD:
                                return R.drawable.map_nt_w7;

                            // -1 is returned instead of a resource id so callers can tell there is
                            // nothing to show. It has to be checked before it is used to load a
                            // resource.
                            case NO_IMAGE_CODE:
                                return -1;

                            // Unmatched codes, such as 103 or 201, silently show the go-straight
                            // icon.
                            default:
                                return R.drawable.map_nt_s1;
                        }
                    }

                    /**
                     * Returns the drawable id for the turn panel (map_t_ resources); the outer
                     * getTurnImgPathFromCode calls it. Its cases match getNextTurnImgPathFromCode
                     * one for one, so keep the two in step when adding a code.
                     */
                    public static int getTurnImgPathFromCode(int nCode) {
                        switch (nCode) {
                            case GOSTRAIGHT:
                                return R.drawable.map_t_s1;
                            case TURNLEFT:
                                return R.drawable.map_t_s2;
                            case TURNRIGHT:
                                return R.drawable.map_t_s3;
                            case KEEPLEFT:
                                return R.drawable.map_t_s4;
                            case KEEPRIGHT:
                                return R.drawable.map_t_s5;
                            case TURNSHARPLYLEFT:
                                return R.drawable.map_t_s6;
                            case TURNSHARPLYRIGHT:
                                return R.drawable.map_t_s7;
                            case MAKEAUTURN:
                                return R.drawable.map_t_s8;
                            case ATTHEENDOFTHEROADTURNLEFT:
                                return R.drawable.map_t_s14;
                            case ATTHEENDOFTHEROADTURNRIGHT:
                                return R.drawable.map_t_s13;

                            case TAKEROUNDABOUTTOSOUTHWEST:
                                return R.drawable.map_t_s15;
                            case TAKEROUNDABOUTTOLEFT:
                                return R.drawable.map_t_s16;
                            case TAKEROUNDABOUTTONORTHWEST:
                                return R.drawable.map_t_s17;
                            case TAKEROUNDABOUTTOOPPOSITE:
                                return R.drawable.map_t_s18;
                            case TAKEROUNDABOUTTONORTHEAST:
                                return R.drawable.map_t_s19;
                            case TAKEROUNDABOUTTORIGHT:
                                return R.drawable.map_t_s20;
                            case TAKEROUNDABOUTTOSOUTHEAST:
                                return R.drawable.map_t_s21;
                            case TAKEROUNDABOUTTOSOUTH:
                                return R.drawable.map_t_s22;

                            //Tunnel In Out
                            case ENTERTHETUNNEL:
                                return R.drawable.map_t_t1;
                            case ENTERTHEENDERPASS:
                                return R.drawable.map_t_t2;
                            case ENTERTHEINTERCHANGEONRIGHT:
                                return R.drawable.map_t_t3;
                            case ENTERTHEINTERCHANGEONLEFT:
                                return R.drawable.map_t_t4;
                            case ENTERTHEOVERPASSONLEFT:
                                return R.drawable.map_t_t4;
                            case ENTERTHEOVERPASSONRIGHT:
                                return R.drawable.map_t_t3;

                            case ENTERTHESIDEROADNEXTTOTHEOVERPASSONLEFT:
                                return R.drawable.map_t_t7;
                            case ENTERTHESIDEROADNEXTTOTHEOVERPASSONRIGHT:
                                return R.drawable.map_t_t8;

                            case ENTERTHEUTURNOVERPASSONRIGHT:
                            case ENTERTHEUTURNOVERPASSONLEFT:
                                return R.drawable.map_t_s8;

                            case ENTERTHESIDEROADUTERNNEXTTOTHEOVERPASSONRIGHT:
                                return R.drawable.map_t_s5;
                            case ENTERTHESIDEROADUTERNNEXTTOTHEOVERPASSONLEFT:
                                return R.drawable.map_t_s4;

                            case ENTERTHEUNDERPASSONRIGHT:
                                return R.drawable.map_t_t9;
                            case ENTERTHEUNDERPASSONLEFT:
                                return R.drawable.map_t_t10;

                            case ENTERTHESIDEROADNEXTTOTHEUNDERPASSONRIGHT:
                                return R.drawable.map_t_t12;
                            case ENTERTHESIDEROADNEXTTOTHEUNDERPASSONLEFT:
                                return R.drawable.map_t_t11;

                            case ENTERTHEEXPRESSWAY:
                                return R.drawable.map_t_t13;

                            case ENTERTHEEXPRESSWAYONKEEPLEFT:
                            case ENTERTHEEXPRESSWAYONLEFT:
                                return R.drawable.map_t_t14;

                            case ENTERTHEEXPRESSWAYONKEEPRIGHT:
                            case ENTERTHEEXPRESSWAYONRIGHT:
                                return R.drawable.map_t_t16;

                            case EXITTHEEXPRESSWAY:
                                return R.drawable.map_t_t18;

                            case EXITTHEEXPRESSWAYONRIGHT:
                                return R.drawable.map_t_t20;
                            case EXITTHEEXPRESSWAYONLEFT:
                                return R.drawable.map_t_t19;

                            case BOARDFERRY:
                                return R.drawable.map_t_t23;
                            case LEAVEFERRY:
                                return R.drawable.map_t_t24;

                            case EXITTHEHIGHWAYONLEFT:
                                return R.drawable.map_t_t22;
                            case ENTERTHEHIGHWAYONRIGHT:
                                return R.drawable.map_t_t21;

                            //Additional Points
                            case DEPARTURE:
                                return R.drawable.map_t_startpoint;
                            case DESTINATION:
                                return R.drawable.map_t_destination;
                            case VIAPOINT:
                                return R.drawable.map_t_viapoint;

                            //Facilities
                            case TOLLGATEISAHEAD:
                                return R.drawable.map_t_w8;
                            case SEARVICEAREAISAHEAD:
                                return R.drawable.map_t_w7;

                            // Giving NO_IMAGE_CODE its own case keeps 0 out of the default branch,
                            // so it returns -1 without a warning.
                            case NO_IMAGE_CODE:
                                return -1;

                            // Unmatched codes are passed with their value to ApolloUtil.warnLog
                            // and still produce the go-straight image, so the panel shows an arrow
                            // rather than nothing.
                            default:
                                ApolloUtil.warnLog("TURN IMAGE CODE", "Invalid turn image code: " + nCode);
                                return R.drawable.map_t_s1;
                        }
                    }

                    /**
                     * Returns the drawable id of the small image drawn on the map itself (map_ti_
                     * resources), or -1 when none applies. It returns a real id for exactly the
                     * codes where haveToDisplayTurnImgOnMap in IMAGE_CODE returns true. Landmarks,
                     * cautions 201 to 206 and unknown codes all give -1. Unlike the other two
                     * lookups, its default is -1 rather than the go-straight image.
                     */
                    public static int getTurnImgPathOnMapFromCode(int nCode) {
                        switch (nCode) {
                            case GOSTRAIGHT:
                                return R.drawable.map_ti_s1;
                            case TURNLEFT:
                                return R.drawable.map_ti_s2;
                            case TURNRIGHT:
                                return R.drawable.map_ti_s3;
                            case KEEPLEFT:
                                return R.drawable.map_ti_s4;
                            case KEEPRIGHT:
                                return R.drawable.map_ti_s5;
                            case TURNSHARPLYLEFT:
                                return R.drawable.map_ti_s6;
                            case TURNSHARPLYRIGHT:
                                return R.drawable.map_ti_s7;
                            case MAKEAUTURN:
                                return R.drawable.map_ti_s8;
                            case ATTHEENDOFTHEROADTURNLEFT:
                                return R.drawable.map_ti_s14;
                            case ATTHEENDOFTHEROADTURNRIGHT:
                                return R.drawable.map_ti_s13;

                            // All eight roundabout exits share one drawable, so the exit direction
                            // is not distinguished on the map.
                            case TAKEROUNDABOUTTOSOUTHWEST:
                            case TAKEROUNDABOUTTOLEFT:
                            case TAKEROUNDABOUTTONORTHWEST:
                            case TAKEROUNDABOUTTOOPPOSITE:
                            case TAKEROUNDABOUTTONORTHEAST:
                            case TAKEROUNDABOUTTORIGHT:
                            case TAKEROUNDABOUTTOSOUTHEAST:
                            case TAKEROUNDABOUTTOSOUTH:
                                return R.drawable.map_ti_s15_s16_s17_s18_s19_s20_s21_s22;

                            //Tunnel In Out
                            case ENTERTHETUNNEL:
                                return R.drawable.map_ti_t1;
                            case ENTERTHEENDERPASS:
                                return R.drawable.map_ti_t2;
                            case ENTERTHEINTERCHANGEONRIGHT:
                                return R.drawable.map_ti_t3;
                            case ENTERTHEINTERCHANGEONLEFT:
                                return R.drawable.map_ti_t4;
                            case ENTERTHEOVERPASSONLEFT:
                                return R.drawable.map_ti_t4;
                            case ENTERTHEOVERPASSONRIGHT:
                                return R.drawable.map_ti_t3;

                            case ENTERTHESIDEROADNEXTTOTHEOVERPASSONLEFT:
                                return R.drawable.map_ti_t7;
                            case ENTERTHESIDEROADNEXTTOTHEOVERPASSONRIGHT:
                                return R.drawable.map_ti_t8;

                            case ENTERTHEUTURNOVERPASSONRIGHT:
                            case ENTERTHEUTURNOVERPASSONLEFT:
                                return R.drawable.map_ti_s8;

                            case ENTERTHESIDEROADUTERNNEXTTOTHEOVERPASSONRIGHT:
                                return R.drawable.map_ti_s5;
                            case ENTERTHESIDEROADUTERNNEXTTOTHEOVERPASSONLEFT:
                                return R.drawable.map_ti_s4;

                            case ENTERTHEUNDERPASSONRIGHT:
                                return R.drawable.map_ti_t9;
                            case ENTERTHEUNDERPASSONLEFT:
                                return R.drawable.map_ti_t10;

                            case ENTERTHESIDEROADNEXTTOTHEUNDERPASSONRIGHT:
                                return R.drawable.map_ti_t12;
                            case ENTERTHESIDEROADNEXTTOTHEUNDERPASSONLEFT:
                                return R.drawable.map_ti_t11;

                            case ENTERTHEEXPRESSWAY:
                                return R.drawable.map_ti_t13;

                            case ENTERTHEEXPRESSWAYONKEEPLEFT:
                            case ENTERTHEEXPRESSWAYONLEFT:
                                return R.drawable.map_ti_t14;

                            case ENTERTHEEXPRESSWAYONKEEPRIGHT:
                            case ENTERTHEEXPRESSWAYONRIGHT:
                                return R.drawable.map_ti_t16;

                            case EXITTHEEXPRESSWAY:
                                return R.drawable.map_ti_t18;

                            case EXITTHEEXPRESSWAYONRIGHT:
                                return R.drawable.map_ti_t20;
                            case EXITTHEEXPRESSWAYONLEFT:
                                return R.drawable.map_ti_t19;

                            // Boarding and leaving a ferry share one on-map image.
                            case BOARDFERRY:
                            case LEAVEFERRY:
                                return R.drawable.map_ti_t23_t24;

                            case EXITTHEHIGHWAYONLEFT:
                                return R.drawable.map_ti_t22;
                            case ENTERTHEHIGHWAYONRIGHT:
                                return R.drawable.map_ti_t21;

                            //Facilities
                            case TOLLGATEISAHEAD:
                                return R.drawable.map_ti_w8;
                            case SEARVICEAREAISAHEAD:
                                return R.drawable.map_ti_w7;

                            case NO_IMAGE_CODE:
                                return -1;

                            // Any other code, including landmarks 150 to 152, returns -1 and is
                            // not drawn.
                            default:
                                return -1;
                        }
                    }

                    /**
                     * 방향 코드를 기준으로 TurnImg를 지도 상에 그릴 것인가 체크
                     */
                    public static boolean haveToDisplayTurnImgOnMap(int nCode) {
                        // True exactly for the codes that getTurnImgPathOnMapFromCode maps to a
                        // drawable, so a caller that checks this first never gets -1 from that
                        // method. Adding a drawable case there without a matching case here, or
                        // the reverse, breaks that pairing. The outer haveToDisplayTurnImgOnMap
                        // reaches it under eTHAI and passes its argument as an image code, not a
                        // THAI.DIR code.
                        switch (nCode) {
                            case GOSTRAIGHT:
                            case TURNLEFT:
                            case TURNRIGHT:
                            case KEEPLEFT:
                            case KEEPRIGHT:
                            case TURNSHARPLYLEFT:
                            case TURNSHARPLYRIGHT:
                            case MAKEAUTURN:
                            case ATTHEENDOFTHEROADTURNLEFT:
                            case ATTHEENDOFTHEROADTURNRIGHT:

                            case TAKEROUNDABOUTTOSOUTHWEST:
                            case TAKEROUNDABOUTTOLEFT:
                            case TAKEROUNDABOUTTONORTHWEST:
                            case TAKEROUNDABOUTTOOPPOSITE:
                            case TAKEROUNDABOUTTONORTHEAST:
                            case TAKEROUNDABOUTTORIGHT:
                            case TAKEROUNDABOUTTOSOUTHEAST:
                            case TAKEROUNDABOUTTOSOUTH:

                            // The tunnel and 102 codes, plus the left/right side variants below,
                            // count as drawable. The base codes 103, 104 and 105 do not.
                            case ENTERTHETUNNEL:
                            case ENTERTHEENDERPASS:

                            case ENTERTHEINTERCHANGEONRIGHT:
                            case ENTERTHEINTERCHANGEONLEFT:
                            case ENTERTHEOVERPASSONRIGHT:
                            case ENTERTHEOVERPASSONLEFT:

                            case ENTERTHESIDEROADNEXTTOTHEOVERPASSONLEFT:
                            case ENTERTHESIDEROADNEXTTOTHEOVERPASSONRIGHT:

                            case ENTERTHEUTURNOVERPASSONRIGHT:
                            case ENTERTHEUTURNOVERPASSONLEFT:

                            case ENTERTHESIDEROADUTERNNEXTTOTHEOVERPASSONRIGHT:
                            case ENTERTHESIDEROADUTERNNEXTTOTHEOVERPASSONLEFT:

                            case ENTERTHEUNDERPASSONRIGHT:
                            case ENTERTHEUNDERPASSONLEFT:

                            case ENTERTHESIDEROADNEXTTOTHEUNDERPASSONRIGHT:
                            case ENTERTHESIDEROADNEXTTOTHEUNDERPASSONLEFT:

                            case ENTERTHEEXPRESSWAY:

                            case ENTERTHEEXPRESSWAYONKEEPLEFT:
                            case ENTERTHEEXPRESSWAYONLEFT:

                            case ENTERTHEEXPRESSWAYONKEEPRIGHT:
                            case ENTERTHEEXPRESSWAYONRIGHT:

                            case EXITTHEEXPRESSWAY:

                            case EXITTHEEXPRESSWAYONRIGHT:
                            case EXITTHEEXPRESSWAYONLEFT:

                            // Only highway codes 130 and 132 are drawn, matching the on-map image
                            // cases.
                            case ENTERTHEHIGHWAYONRIGHT:
                            case EXITTHEHIGHWAYONLEFT:

                            case BOARDFERRY:
                            case LEAVEFERRY:

                            // From the facility band only 207 and 208 are drawn; 201 to 206 fall
                            // to false.
                            case SEARVICEAREAISAHEAD:
                            case TOLLGATEISAHEAD:

                                return true;

                            // NO_IMAGE_CODE, the landmarks and all unlisted codes are not drawn.
                            default:
                                return false;
                        }
                    }
                }
            }
        }
    }


    /**
     * Locale-dispatching entry point for the direction arrow: the current mLocaleType picks the KR
     * or THAI table. Example: code 2 gives straight under eKOREAN (MIDDLE) and turn_left under
     * eTHAI (TURNLEFT).
     */
    public static int getDirRrcIDFromCode(int nCode) {
        if (LOCALE_TYPE.eKOREAN == mLocaleType) {
            return RGCODE.KR.DIR.getDirRrcIDFromCode(nCode);
        } else if (LOCALE_TYPE.eTHAI == mLocaleType) {
            return RGCODE.THAI.DIR.getDirRrcIDFromCode(nCode);
        }
        // Reached only when mLocaleType is null, since the enum has just two values; the straight
        // arrow is returned then.
        return R.drawable.straight;
    }


    /**
     * 방향 코드를 기준으로 TurnImg를 지도 상에 그릴 것인가 체크
     */
    public static boolean haveToDisplayTurnImgOnMap(int nCode) {
        // Under eKOREAN the code is checked against KR direction codes. Under eTHAI it is checked
        // against IMAGE_CODE values, not THAI.DIR, so the same integer can answer differently.
        // Example: 101 is false under eKOREAN but true under eTHAI.
        if (LOCALE_TYPE.eKOREAN == mLocaleType) {
            return RGCODE.KR.DIR.haveToDisplayTurnImgOnMap(nCode);
        } else if (LOCALE_TYPE.eTHAI == mLocaleType) {
            return RGCODE.THAI.OTHER_INFO.IMAGE_CODE.haveToDisplayTurnImgOnMap(nCode);
        }
        // Fallback for a null locale: nothing is drawn.
        return false;
    }


    /**
     * Turn-panel image lookup. It ignores mLocaleType and always reads the THAI IMAGE_CODE table,
     * so its argument is interpreted as an image code whatever the locale.
     */
    public static int getTurnImgPathFromCode(int nCode) {
        return RGCODE.THAI.OTHER_INFO.IMAGE_CODE.getTurnImgPathFromCode(nCode);
    }

    /**
     * Next-turn preview counterpart. Like the method above, it ignores the locale, and it returns
     * -1 for NO_IMAGE_CODE.
     */
    public static int getNextTurnImgPathFromCode(int nCode) {
        return RGCODE.THAI.OTHER_INFO.IMAGE_CODE.getNextTurnImgPathFromCode(nCode);
    }

    /**
     * On-map image counterpart, also locale-independent, returning -1 when nothing should be
     * drawn. Its cases line up with the outer haveToDisplayTurnImgOnMap only when the locale is
     * eTHAI, since under eKOREAN that check reads KR direction codes.
     */
    public static int getTurnImgPathOnMapFromCode(int nCode) {
        return RGCODE.THAI.OTHER_INFO.IMAGE_CODE.getTurnImgPathOnMapFromCode(nCode);
    }

    /**
     * 지도 위에 표시할 Turn 이미지 이름
     */
    public static String getTurnImgNameOnMapFromCode(int nCode) {
        // Builds a string key for the on-map turn image from a THAI IMAGE_CODE value, independent
        // of the locale. Codes that share an on-map drawable in getTurnImgPathOnMapFromCode mostly
        // share a name here too. Example: 108 (overpass on left) returns the same name as 106
        // (interchange on left).
        switch (nCode) {
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.GOSTRAIGHT: return "TURN_IMG_ONMAP_GOSTRAIGHT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.TURNLEFT: return "TURN_IMG_ONMAP_TURNLEFT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.TURNRIGHT: return "TURN_IMG_ONMAP_TURNRIGHT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.KEEPLEFT: return "TURN_IMG_ONMAP_KEEPLEFT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.KEEPRIGHT: return "TURN_IMG_ONMAP_KEEPRIGHT";

            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.TURNSHARPLYLEFT: return "TURN_IMG_ONMAP_TURNSHARPLYLEFT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.TURNSHARPLYRIGHT: return "TURN_IMG_ONMAP_TURNSHARPLYRIGHT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.MAKEAUTURN: return "TURN_IMG_ONMAP_MAKEAUTURN";

            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ATTHEENDOFTHEROADTURNLEFT: return "TURN_IMG_ONMAP_ATTHEENDOFTHEROADTURNLEFT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ATTHEENDOFTHEROADTURNRIGHT: return "TURN_IMG_ONMAP_ATTHEENDOFTHEROADTURNRIGHT";

            // All eight roundabout exits return the southwest name, matching the single combined
            // roundabout drawable on the map.
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.TAKEROUNDABOUTTOSOUTHWEST:
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.TAKEROUNDABOUTTOLEFT:
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.TAKEROUNDABOUTTONORTHWEST:
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.TAKEROUNDABOUTTOOPPOSITE:
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.TAKEROUNDABOUTTONORTHEAST:
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.TAKEROUNDABOUTTORIGHT:
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.TAKEROUNDABOUTTOSOUTHEAST:
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.TAKEROUNDABOUTTOSOUTH:
                return "TURN_IMG_ONMAP_TAKEROUNDABOUTTOSOUTHWEST";

            //Tunnel In Out
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHETUNNEL: return "TURN_IMG_ONMAP_ENTERTHETUNNEL";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEENDERPASS: return "TURN_IMG_ONMAP_ENTERTHEENDERPASS";

            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEINTERCHANGEONRIGHT: return "TURN_IMG_ONMAP_ENTERTHEINTERCHANGEONRIGHT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEINTERCHANGEONLEFT: return "TURN_IMG_ONMAP_ENTERTHEINTERCHANGEONLEFT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEOVERPASSONLEFT: return "TURN_IMG_ONMAP_ENTERTHEINTERCHANGEONLEFT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEOVERPASSONRIGHT: return "TURN_IMG_ONMAP_ENTERTHEINTERCHANGEONRIGHT";

            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHESIDEROADNEXTTOTHEOVERPASSONLEFT: return "TURN_IMG_ONMAP_ENTERTHESIDEROADNEXTTOTHEOVERPASSONLEFT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHESIDEROADNEXTTOTHEOVERPASSONRIGHT: return "TURN_IMG_ONMAP_ENTERTHESIDEROADNEXTTOTHEOVERPASSONRIGHT";

            // The U-turn overpass codes reuse the U-turn name, and the side-road U-turn codes
            // below reuse the keep-right and keep-left names, as their drawables do.
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEUTURNOVERPASSONRIGHT:
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEUTURNOVERPASSONLEFT:
                return "TURN_IMG_ONMAP_MAKEAUTURN";

            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHESIDEROADUTERNNEXTTOTHEOVERPASSONRIGHT: return "TURN_IMG_ONMAP_KEEPRIGHT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHESIDEROADUTERNNEXTTOTHEOVERPASSONLEFT: return "TURN_IMG_ONMAP_KEEPLEFT";

            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEUNDERPASSONRIGHT: return "TURN_IMG_ONMAP_ENTERTHEUNDERPASSONLEFT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEUNDERPASSONLEFT: return "TURN_IMG_ONMAP_ENTERTHEUNDERPASSONRIGHT";

            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHESIDEROADNEXTTOTHEUNDERPASSONLEFT: return "TURN_IMG_ONMAP_ENTERTHESIDEROADNEXTTOTHEUNDERPASSONLEFT";

            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEEXPRESSWAY: return "TURN_IMG_ONMAP_ENTERTHEEXPRESSWAY";

            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEEXPRESSWAYONKEEPLEFT:
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEEXPRESSWAYONLEFT:
                return "TURN_IMG_ONMAP_ENTERTHEEXPRESSWAYONLEFT";

            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEEXPRESSWAYONKEEPRIGHT:
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEEXPRESSWAYONRIGHT:
                return "TURN_IMG_ONMAP_ENTERTHEEXPRESSWAYONRIGHT";

            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.EXITTHEEXPRESSWAYONRIGHT: return "TURN_IMG_ONMAP_EXITTHEEXPRESSWAYONRIGHT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.EXITTHEEXPRESSWAYONLEFT: return "TURN_IMG_ONMAP_EXITTHEEXPRESSWAYONLEFT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.ENTERTHEHIGHWAYONRIGHT: return "TURN_IMG_ONMAP_ENTERTHEHIGHWAYONRIGHT";

            // Both ferry codes return the leave-ferry name, matching their shared on-map drawable.
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.BOARDFERRY:
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.LEAVEFERRY:
                return "TURN_IMG_ONMAP_LEAVEFERRY";

            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.EXITTHEHIGHWAYONLEFT: return "TURN_IMG_ONMAP_EXITTHEHIGHWAYONLEFT";

            //Facilities
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.BECAREFULOFLEFTCURVE: return "TURN_IMG_ONMAP_BECAREFULOFLEFTCURVE";
            // Caution codes 201 to 206 have names here even though getTurnImgPathOnMapFromCode
            // gives them no drawable.
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.BECAREFULOFRIGHTCURVE: return "TURN_IMG_ONMAP_BECAREFULOFRIGHTCURVE";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.BECAREFULOFTURNLEFT: return "TURN_IMG_ONMAP_BECAREFULOFTURNLEFT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.BECAREFULOFTURNRIGHT: return "TURN_IMG_ONMAP_BECAREFULOFTURNRIGHT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.BECAREFULOFTRAFFICLIGHT: return "TURN_IMG_ONMAP_BECAREFULOFTRAFFICLIGHT";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.BECAREFULOFRAILROADCROSSING: return "TURN_IMG_ONMAP_BECAREFULOFRAILROADCROSSING";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.SEARVICEAREAISAHEAD: return "TURN_IMG_ONMAP_SEARVICEAREAISAHEAD";
            case RGCODE.THAI.OTHER_INFO.IMAGE_CODE.TOLLGATEISAHEAD: return "TURN_IMG_ONMAP_TOLLGATEISAHEAD";
            // Any code without a case, including 0 and the landmarks 150 to 152, gets this default
            // name rather than null.
            default: return "TURN_IMG_ONMAP_DEFAULT";
        }
    }

    /**
     * Replaces the shared locale for all later calls to getDirRrcIDFromCode and
     * haveToDisplayTurnImgOnMap; the image-path and name lookups are unaffected. Null is accepted
     * and makes both dispatchers return their fallbacks.
     */
    public static void setLocaleType(LOCALE_TYPE locale) {
        mLocaleType = locale;
    }

    /**
     * True only for eKOREAN; eTHAI or a null locale gives false.
     */
    public static boolean isLocaleTypeKorean() {
        return mLocaleType == LOCALE_TYPE.eKOREAN;
    }

}
