/*
 * Holds a result code, a two-slot link id pair and a fixed array of RGCodeInfo slots, all
 * allocated up front.
 */
package com.telneren.gis.apollo.route;

public class RGCodeCheck {
    public int result; // 해당 RGCode의 종류여부

    public long[] linkid; // [0] : cur_linkID, [1]:next_linkID

    // 분기점 정보
    public int num_rgcodeinfo;
    public RGCodeInfo[] rgcodeinfo;

    /**
     * Read only in the constructor, so changing this static value affects only objects created
     * afterwards.
     */
    static public int MAXCOUNT_RGCODEINFO = 3;

    public RGCodeCheck() {
        result = 0;

        linkid = new long[2];

        num_rgcodeinfo = 0;
        rgcodeinfo = null;
        // Every slot is filled here, so no element is null, while num_rgcodeinfo starts at 0.
        rgcodeinfo = new RGCodeInfo[MAXCOUNT_RGCODEINFO];
        for (int i = 0; i < MAXCOUNT_RGCODEINFO; ++i) {
            rgcodeinfo[i] = new RGCodeInfo();
        }
    }


}
