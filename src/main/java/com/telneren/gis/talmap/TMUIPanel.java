/*
 * Wraps a native panel whose background comes from three images named lb, cm and rt, supplied as
 * files, image objects or names, plus a stretch flag. It is the base of TMUIMapPanel and
 * TMUIStaticText.
 */
package com.telneren.gis.talmap;

public class TMUIPanel extends TMUIObj {

    public TMUIPanel() {
    }

    public TMUIPanel(long objHandle) {
        super(objHandle);
    }

    public static TMUIPanel Create(TMUIObj parent) {
        return new TMUIPanel(TMNative.TMJUINewPanel(parent.GetObjectHandle()));
    }

    public int GetStretch() {
        return TMNative.TMJUIPanelGetStretch(hObject);
    }

    /**
     * The three file names go to the native side unchanged; the boolean result is returned as is.
     */
    public boolean SetImage(String filenameLB, String filenameCM, String filenameRT) {
        return TMNative.TMJUIPanelSetImage(hObject, filenameLB, filenameCM, filenameRT);
    }

    /**
     * Any null argument is sent as handle 0L instead of throwing, so callers may leave out one or
     * more of the three images; for example, passing only cm sends 0L, its handle and 0L.
     */
    public boolean SetImageFromImage(TMMagicImagePanel lb, TMMagicImagePanel cm, TMMagicImagePanel rt) {
        return TMNative.TMJUIPanelSetImageFromImage(hObject,
                lb != null ? lb.GetObjectHandle() : 0L,
                cm != null ? cm.GetObjectHandle() : 0L,
                rt != null ? rt.GetObjectHandle() : 0L);
    }

    /**
     * Takes names rather than files or objects, passing all three strings unchanged.
     */
    public boolean SetImageFromImageMan(String magicName, String imgCMName, String imgRTName) {
        return TMNative.TMJUIPanelSetImageFromImageMan(hObject, magicName, imgCMName, imgRTName);
    }

    public void SetStretch(int stretch) {
        TMNative.TMJUIPanelSetStretch(hObject, stretch);
    }
}
