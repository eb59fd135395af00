/*
 * Exposes the native UI manager's built-in parts (compass, level bar, message box) and its
 * show/hide flags for center cursor, line, radius, compass, level bar and scale. Part getters wrap
 * returned handles in new Java objects, and the flag setters return the native int result
 * unchanged.
 */
package com.telneren.gis.talmap;

public class TMUIMan extends TMUIBaseMan {

    /**
     * Both constructors are package-private, so instances are created only inside this package;
     * this one takes an int handle.
     */
    TMUIMan() {
    }

    TMUIMan(int objHandle) {
        super(objHandle);
    }

    /**
     * Each part getter builds a fresh wrapper of the matching type around the handle from the
     * manager, so identity comparison between calls does not hold.
     */
    public TMUIButton GetCompass() {
        return new TMUIButton(TMNative.TMJUIManGetCompass(hObject));
    }

    public TMUIPanel GetLevelBar() {
        return new TMUIPanel(TMNative.TMJUIManGetLevelBar(hObject));
    }

    public TMUIStaticText GetMessageBox() {
        return new TMUIStaticText(TMNative.TMJUIManGetMessageBox(hObject));
    }

    public int GetShowCenterCursor() {
        return TMNative.TMJUIManGetShowCenterCursor(hObject);
    }

    public int GetShowCenterLine() {
        return TMNative.TMJUIManGetShowCenterLine(hObject);
    }

    public int GetShowCompass() {
        return TMNative.TMJUIManGetShowCompass(hObject);
    }

    public int GetShowLevelBar() {
        return TMNative.TMJUIManGetShowLevelBar(hObject);
    }

    public int GetShowScale() {
        return TMNative.TMJUIManGetShowScale(hObject);
    }

    public boolean SetCompassImage(String filename, int xCount, int yCount) {
        return TMNative.TMJUIManSetCompassImage(hObject, filename, xCount, yCount);
    }

    /**
     * Text and duration go to the native side as given.
     */
    public void SetMessage(String text, int duration) {
        TMNative.TMJUIManSetMessage(hObject, text, duration);
    }

    public int SetShowCenterCursor(int show) {
        return TMNative.TMJUIManSetShowCenterCursor(hObject, show);
    }

    public int SetShowCenterLine(int show) {
        return TMNative.TMJUIManSetShowCenterLine(hObject, show);
    }

    public int SetShowCenterRadius(int showRadius) {
        return TMNative.TMJUIManSetShowCenterRadius(hObject, showRadius);
    }

    public int SetShowCompass(int show) {
        return TMNative.TMJUIManSetShowCompass(hObject, show);
    }

    public int SetShowLevelBar(int show) {
        return TMNative.TMJUIManSetShowLevelBar(hObject, show);
    }

    public int SetShowScale(int show) {
        return TMNative.TMJUIManSetShowScale(hObject, show);
    }

    /**
     * Reads the center-radius flag; this getter is the pair of SetShowCenterRadius.
     */
    public int ShowCenterRadius() {
        return TMNative.TMJUIManGetShowCenterRadius(hObject);
    }

    /**
     * Wraps this object's own handle in a TMBaseMan, so both Java objects address the same native
     * object.
     */
    public TMBaseMan TypecastToBaseMan() {
        return new TMBaseMan(GetObjectHandle());
    }
}
