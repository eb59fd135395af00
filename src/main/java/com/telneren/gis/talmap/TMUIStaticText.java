/*
 * Wraps a native static text panel with a slide setting and slide event. It inherits the panel
 * image calls and TMUIObj caption and text calls.
 */
package com.telneren.gis.talmap;

public class TMUIStaticText extends TMUIPanel {

    public TMUIStaticText() {
    }

    public TMUIStaticText(long objHandle) {
        super(objHandle);
    }

    /**
     * Hides TMUIPanel.Create with the same signature; it builds a static text but types it as
     * TMUIPanel, while Create_2 gives the concrete type.
     */
    public static TMUIPanel Create(TMUIObj parent) {
        return Create_2(parent);
    }

    public static TMUIStaticText Create_2(TMUIObj parent) {
        return new TMUIStaticText(TMNative.TMJUINewStaticText(parent.GetObjectHandle()));
    }

    public int GetSlide() {
        return TMNative.TMJUIStaticTextGetSlide(hObject);
    }

    public int SetSlide(int slide) {
        return TMNative.TMJUIStaticTextSetSlide(hObject, slide);
    }

    /**
     * Returns nothing, unlike SetSlide, which returns the native int.
     */
    public void SetSlideEvent(int slide) {
        TMNative.TMJUIStaticTextSetSlideEvent(hObject, slide);
    }
}
