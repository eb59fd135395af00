/*
 * Wraps a native image control whose picture comes either from a file or from a TMMagicImage, with
 * a stretch setting, forwarding the inherited hObject to TMNative.
 */
package com.telneren.gis.talmap;

public class TMUIImage extends TMUIObj {

    public TMUIImage() {
    }

    public TMUIImage(long objHandle) {
        super(objHandle);
    }

    public static TMUIImage Create(TMUIObj parent) {
            return new TMUIImage(TMNative.TMJUINewImage(parent.GetObjectHandle())) ;
    }

    /**
     * Each call builds a new Java wrapper around the returned handle, so two calls give distinct
     * objects even when the handle is equal.
     */
    public TMMagicImage GetImage() {
        return new TMMagicImage(TMNative.TMJUIImageGetImage(hObject));
    }

    public int GetStretch() {
        return TMNative.TMJUIImageGetStretch(hObject);
    }

    /**
     * Throws NullPointerException if image is null, because its handle is read first.
     */
    public void SetImage(TMMagicImage image) {
        TMNative.TMJUIImageSetImage2(hObject, image.GetObjectHandle());
    }

    public boolean SetImage(String filename) {
        return TMNative.TMJUIImageSetImage(hObject, filename);
    }

    public void SetStretch(int stretch) {
        TMNative.TMJUIImageSetStretch(hObject, stretch);
    }
}
