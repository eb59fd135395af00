/*
 * Wraps a native image list control that shows one item of a TMMagicImageList at a time, with item
 * width, height and index settings. It is the base of TMUIButton and TMUICheckBox, which inherit
 * these calls, and every method forwards the inherited hObject to TMNative.
 */
package com.telneren.gis.talmap;

public class TMUIImageList extends TMUIObj {

    public TMUIImageList() {
    }

    public TMUIImageList(long objHandle) {
        super(objHandle);
    }

    public static TMUIImageList Create(TMUIObj parent) {
        return new TMUIImageList(TMNative.TMJUINewImageList(parent.GetObjectHandle()));
    }

    /**
     * Each call builds a new TMMagicImageList wrapper around the returned handle.
     */
    public TMMagicImageList GetImageList() {
        return new TMMagicImageList(TMNative.TMJUIImageListGetImageList(hObject));
    }

    public int GetItemHeight() {
        return TMNative.TMJUIImageListGetItemHeight(hObject);
    }

    public int GetItemIndex() {
        return TMNative.TMJUIImageListGetItemIndex(hObject);
    }

    public int GetItemWidth() {
        return TMNative.TMJUIImageListGetItemWidth(hObject);
    }

    public boolean SetImage(String filename) {
        return TMNative.TMJUIImageListSetImage(hObject, filename);
    }

    /**
     * Takes an existing list object; image must be non-null, since its handle is read before the
     * call.
     */
    public void SetImageList(TMMagicImageList image) {
        TMNative.TMJUIImageListSetImageList2(hObject, image.GetObjectHandle());
    }

    /**
     * The filename, xCount and yCount are passed to the native side unchanged, and its boolean
     * result is returned as is.
     */
    public boolean SetImageList(String filename, int xCount, int yCount) {
        return TMNative.TMJUIImageListSetImageList(hObject, filename, xCount, yCount);
    }

    /**
     * The int returned by this setter and the next two is whatever the native call gives back,
     * unchanged.
     */
    public int SetItemHeight(int iHeight) {
        return TMNative.TMJUIImageListSetItemHeight(hObject, iHeight);
    }

    public int SetItemIndex(int itemIndex) {
        return TMNative.TMJUIImageListSetItemIndex(hObject, itemIndex);
    }

    public int SetItemWidth(int iWidth) {
        return TMNative.TMJUIImageListSetItemWidth(hObject, iWidth);
    }
}
