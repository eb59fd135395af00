/*
 * Wraps a native panel tied to a map controller, with calls for its owner, map position and sync
 * flag. It extends TMUIPanel, so the panel image and stretch calls also apply.
 */
package com.telneren.gis.talmap;

public class TMUIMapPanel extends TMUIPanel {

    public TMUIMapPanel() {
    }

    public TMUIMapPanel(long objHandle) {
        super(objHandle);
    }

    /**
     * Needs both a map controller and a parent; both must be non-null, since their handles are
     * read before the native call.
     */
    public static TMUIMapPanel Create(TMCtrlMan map, TMUIObj parent) {
        return new TMUIMapPanel(TMNative.TMJUINewMapPanel(map.GetObjectHandle(), parent.GetObjectHandle()));
    }

    /**
     * The owner comes back as a long, while SetMapOwner takes an int.
     */
    public long GetMapOwner() {
        return TMNative.TMJUIMapPanelGetMapOwner(hObject);
    }

    /**
     * The TMMapPos object is returned directly from the native call, not built here.
     */
    public TMMapPos GetMapPos() {
        return TMNative.TMJUIMapPanelGetMapPos(hObject);
    }

    public int GetMapSync() {
        return TMNative.TMJUIMapPanelGetMapSync(hObject);
    }

    public void SetMapOwner(int owner) {
        TMNative.TMJUIMapPanelSetMapOwner(hObject, owner);
    }

    /**
     * x and y are passed through unchanged.
     */
    public void SetMapPos(int x, int y) {
        TMNative.TMJUIMapPanelSetMapPos(hObject, x, y);
    }

    public int SetMapSync(int sync) {
        return TMNative.TMJUIMapPanelSetMapSync(hObject, sync);
    }
}
