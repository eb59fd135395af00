/*
 * Wraps a native check box built on TMUIImageList, reading and writing its checked state through
 * the inherited hObject handle.
 */
package com.telneren.gis.talmap;

public class TMUICheckBox extends TMUIImageList {

    public TMUICheckBox() {
    }

    public TMUICheckBox(long objHandle) {
        super(objHandle);
    }

    public static TMUICheckBox Create_2(TMUIObj parent) {
        return new TMUICheckBox(TMNative.TMJUINewCheckBox(parent.GetObjectHandle()));
    }

    /**
     * Hides the parent's Create; the result is a check box typed as TMUIImageList.
     */
    public static TMUIImageList Create(TMUIObj parent) {
        return Create_2(parent);
    }

    public int GetChecked() {
        return TMNative.TMJUICheckBoxGetChecked(hObject);
    }

    public int SetChecked(int checked) {
        return TMNative.TMJUICheckBoxSetChecked(hObject, checked);
    }
}
