/*
 * Wraps a native image-text control that holds one TMMagicImageText, reading and replacing it
 * through the inherited hObject handle.
 */
package com.telneren.gis.talmap;

public class TMUIImageText extends TMUIObj {

    public TMUIImageText() {
    }

    public TMUIImageText(long objHandle) {
        super(objHandle);
    }

    public static TMUIImageText Create(TMUIObj parent) {
        return new TMUIImageText(TMNative.TMJUINewImageText(parent.GetObjectHandle()));
    }

    /**
     * Each call makes a new wrapper around the returned handle.
     */
    public TMMagicImageText GetImage() {
        return new TMMagicImageText(TMNative.TMJUIImageTextGetImage(hObject));
    }

    public void SetImage(TMMagicImageText image) {
        TMNative.TMJUIImageTextSetImage(hObject, image.GetObjectHandle());
    }
}
