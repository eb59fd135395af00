/*
 * Wraps a native button as a TMUIImageList subtype, adding animation-image and auto-change calls.
 * Each method hands the inherited hObject handle to a TMNative function, so an instance works only
 * once it holds a handle from Create_2 or the long constructor.
 */
package com.telneren.gis.talmap;

public class TMUIButton extends TMUIImageList {

    public TMUIButton() {
    }

    public TMUIButton(long objHandle) {
        super(objHandle);
    }

    /**
     * Returns the concrete button type, so callers need no cast.
     */
    public static TMUIButton Create_2(TMUIObj parent) {
        return new TMUIButton(TMNative.TMJUINewButton(parent.GetObjectHandle()));
    }

    /**
     * Hides the parent's static Create with the same signature, so TMUIButton.Create still builds
     * a button but types it as TMUIImageList.
     */
    public static TMUIImageList Create(TMUIObj parent) {
        return Create_2(parent);
    }

    public int GetImageAutoChange() {
        return TMNative.TMJUIButtonGetImageAutoChange(hObject);
    }

    public void SetAnimationImage(TMMagicImageList image) {
        TMNative.TMJUIButtonSetAnimationImage(hObject, image.GetObjectHandle());
    }

    public void SetAnimationInterval(int nNormalInterval, int nPushedInterval) {
        TMNative.TMJUIButtonSetAnimationInterval(hObject, nNormalInterval, nPushedInterval);
    }

    public int SetImageAutoChange(int autoChange) {
        return TMNative.TMJUIButtonSetImageAutoChange(hObject, autoChange);
    }
}
