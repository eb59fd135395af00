/*
 * Base wrapper for every native UI element, holding a handle inherited from TMObjectState and
 * forwarding each property read, write and tree operation to a TMNative function with that handle.
 * Subclasses such as panels, images and buttons add their own calls but reuse these for position,
 * size, text, colors, alpha, clipping and the parent/child tree. No state lives in the Java object
 * beyond the handle, so every getter reflects the native side at call time.
 */
package com.telneren.gis.talmap;

public class TMUIObj extends TMObjectState {

    /**
     * Constructors are package-private, so outside code gets TMUIObj instances only from factory
     * methods, getters or subclasses.
     */
    TMUIObj() {
    }

    TMUIObj(long objHandle) {
        super(objHandle);
    }

    /**
     * Affects this object's children through the native side; the Java wrappers already held for
     * them are not touched here.
     */
    public void DeleteChildAll() {
        TMNative.TMJUIObjDeleteChildAll(hObject);
    }

    public void DeleteControlAll() {
        TMNative.TMJUIObjDeleteControlAll(hObject);
    }

    /**
     * Only calls the native destroy; this wrapper keeps its hObject field afterward.
     */
    public void Destroy() {
        TMNative.TMJUIObjDestroy(hObject);
    }

    public int GetAlpha() {
        return TMNative.TMJUIObjGetAlpha(hObject);
    }

    public int GetAnchor() {
        return TMNative.TMJUIObjGetAnchor(hObject);
    }

    public int GetAngle() {
        return TMNative.TMJUIObjGetAngle(hObject);
    }

    public int GetAutoSize() {
        return TMNative.TMJUIObjGetAutoSize(hObject);
    }

    public int GetBackColor() {
        return TMNative.TMJUIObjGetBackColor(hObject);
    }

    public int GetCanDrag() {
        return TMNative.TMJUIObjGetCanDrag(hObject);
    }

    /**
     * Strings, like TMSize, TMRect and TMPoint results below, are returned directly from the
     * native call rather than built in Java.
     */
    public String GetCaption() {
        return TMNative.TMJUIObjGetCaption(hObject);
    }

    public TMSize GetCaptionSize() {
        return TMNative.TMJUIObjGetCaptionSize(hObject);
    }

    public int GetCaptionStyle() {
        return TMNative.TMJUIObjGetCaptionStyle(hObject);
    }

    /**
     * Wraps the found handle as a plain TMUIObj, not its concrete subtype; to use subtype calls,
     * pass the handle to that subtype's long constructor.
     */
    public TMUIObj GetChildByUIID(int uiid) {
        return new TMUIObj(TMNative.TMJUIObjGetChildByUIID(hObject, uiid));
    }

    /**
     * Child and control counts are separate native queries, matching DeleteChildAll and
     * DeleteControlAll.
     */
    public int GetChildCount() {
        return TMNative.TMJUIObjGetChildCount(hObject);
    }

    public TMRect GetClientRect() {
        return TMNative.TMJUIObjGetClientRect(hObject);
    }

    public int GetClipping() {
        return TMNative.TMJUIObjGetClipping(hObject);
    }

    public int GetControlCount() {
        return TMNative.TMJUIObjGetControlCount(hObject);
    }

    public int GetCustomDrawAfter() {
        return TMNative.TMJUIObjGetCustomDrawAfter(hObject);
    }

    public int GetCustomDrawBefore() {
        return TMNative.TMJUIObjGetCustomDrawBefore(hObject);
    }

    public TMPoint GetDPOffset() {
        return TMNative.TMJUIObjGetDPOffset(hObject);
    }

    public int GetDisplayClipping() {
        return TMNative.TMJUIObjGetDisplayClipping(hObject);
    }

    public int GetDragTracker() {
        return TMNative.TMJUIObjGetDragTracker(hObject);
    }

    public int GetEnabled() {
        return TMNative.TMJUIObjGetEnabled(hObject);
    }

    public int GetFontColor() {
        return TMNative.TMJUIObjGetFontColor(hObject);
    }

    public int GetHeight() {
        return TMNative.TMJUIObjGetHeight(hObject);
    }

    public String GetHint() {
        return TMNative.TMJUIObjGetHint(hObject);
    }

    public int GetLeft() {
        return TMNative.TMJUIObjGetLeft(hObject);
    }

    public int GetLineColor() {
        return TMNative.TMJUIObjGetLineColor(hObject);
    }

    public int GetLineWidth() {
        return TMNative.TMJUIObjGetLineWidth(hObject);
    }

    public String GetName() {
        return TMNative.TMJUIObjGetName(hObject);
    }

    public int GetNativeEventNotify() {
        return TMNative.TMJUIObjGetNativeEventNotify(hObject);
    }

    /**
     * Like GetChildByUIID, returns a new plain TMUIObj wrapper on every call.
     */
    public TMUIObj GetParent() {
        return new TMUIObj(TMNative.TMJUIObjGetParent(hObject));
    }

    public int GetParentAlpha() {
        return TMNative.TMJUIObjGetParentAlpha(hObject);
    }

    public int GetScale() {
        return TMNative.TMJUIObjGetScale(hObject);
    }

    public int GetTextAlign() {
        return TMNative.TMJUIObjGetTextAlign(hObject);
    }

    public int GetTextMultiline() {
        return TMNative.TMJUIObjGetTextMultiline(hObject);
    }

    public int GetTextStyle() {
        return TMNative.TMJUIObjGetTextStyle(hObject);
    }

    public int GetTextVAlign() {
        return TMNative.TMJUIObjGetTextVAlign(hObject);
    }

    public int GetTop() {
        return TMNative.TMJUIObjGetTop(hObject);
    }

    public int GetTransparent() {
        return TMNative.TMJUIObjGetTransparent(hObject);
    }

    public int GetUIID() {
        return TMNative.TMJUIObjGetUIID(hObject);
    }

    public int GetUseAlphaClick() {
        return TMNative.TMJUIObjGetUseAlphaClick(hObject);
    }

    public int GetWidth() {
        return TMNative.TMJUIObjGetWidth(hObject);
    }

    /**
     * Focus and mouse-over state are boolean, unlike most flag getters here, which return int.
     */
    public boolean IsFocused() {
        return TMNative.TMJUIObjIsFocused(hObject);
    }

    public boolean IsOnMouse() {
        return TMNative.TMJUIObjIsOnMouse(hObject);
    }

    /**
     * Throws NullPointerException if parent is null, since its handle is read first.
     */
    public boolean IsParent(TMUIObj parent) {
        return TMNative.TMJUIObjIsParent(hObject, parent.GetObjectHandle());
    }

    /**
     * Sets position and size in one native call; moveFlag is passed through unchanged, as is
     * resizeFlag in ResizeTo.
     */
    public void MoveTo(int left, int top, int width, int height, int moveFlag) {
        TMNative.TMJUIObjMoveTo(hObject, left, top, width, height, moveFlag);
    }

    public void ResizeTo(int width, int height, int resizeFlag) {
        TMNative.TMJUIObjResizeTo(hObject, width, height, resizeFlag);
    }

    /**
     * The parameter is named percent; the value is forwarded as given, with no range check in
     * Java.
     */
    public void SetAlpha(int percent) {
        TMNative.TMJUIObjSetAlpha(hObject, percent);
    }

    public void SetAnchor(int anchor) {
        TMNative.TMJUIObjSetAnchor(hObject, anchor);
    }

    public void SetAngle(int angle) {
        TMNative.TMJUIObjSetAngle(hObject, angle);
    }

    public void SetAutoSize(int autoSize) {
        TMNative.TMJUIObjSetAutoSize(hObject, autoSize);
    }

    /**
     * Setters returning int give back the native result unchanged; void setters drop nothing,
     * since their native calls return nothing here.
     */
    public int  SetBackColor(int backColor) {
        return TMNative.TMJUIObjSetBackColor(hObject, backColor);
    }

    /**
     * Takes l, t, rcr and rcb as four separate ints, unlike MoveTo, which takes width and height
     * plus a flag.
     */
    public void SetBound(int l, int t, int rcr, int rcb) {
        TMNative.TMJUIObjSetBound(hObject, l, t, rcr, rcb);
    }

    /**
     * Brush and pen settings are sent as raw ints with no validation in Java.
     */
    public void SetBrush(int style, int color, int hatch) {
        TMNative.TMJUIObjSetBrush(hObject, style, color, hatch);
    }

    public int SetCanDrag(int canDrag) {
        return TMNative.TMJUIObjSetCanDrag(hObject, canDrag);
    }

    public void SetCaption(String caption) {
        TMNative.TMJUIObjSetCaption(hObject, caption);
    }

    public void SetCaptionStyle(int captionStyle) {
        TMNative.TMJUIObjSetCaptionStyle(hObject, captionStyle);
    }

    public int SetClipping(int clipping) {
        return TMNative.TMJUIObjSetClipping(hObject, clipping);
    }

    public int SetCustomDrawAfter(int custom) {
        return TMNative.TMJUIObjSetCustomDrawAfter(hObject, custom);
    }

    public int SetCustomDrawBefore(int custom) {
        return TMNative.TMJUIObjSetCustomDrawBefore(hObject, custom);
    }

    public void SetDPOffset(int x, int y) {
        TMNative.TMJUIObjSetDPOffset(hObject, x, y);
    }

    public void SetDisplayClipping(int clipping) {
        TMNative.TMJUIObjSetDisplayClipping(hObject, clipping);
    }

    public int SetDragTracker(int tracker) {
        return TMNative.TMJUIObjSetDragTracker(hObject, tracker);
    }

    public void SetEnabled(int enabled) {
        TMNative.TMJUIObjSetEnabled(hObject, enabled);
    }

    /**
     * faceName is passed as a Java String; height, weight and charSet go through unchanged.
     */
    public void SetFont(int height, int weight, String faceName, int charSet) {
        TMNative.TMJUIObjSetFont(hObject, height, weight, faceName, charSet);
    }

    public void SetFontColor(int fontColor) {
        TMNative.TMJUIObjSetFontColor(hObject, fontColor);
    }

    public void SetHeight(int height) {
        TMNative.TMJUIObjSetHeight(hObject, height);
    }

    public int SetHint(String hint) {
        return TMNative.TMJUIObjSetHint(hObject, hint);
    }

    public void SetLeft(int left) {
        TMNative.TMJUIObjSetLeft(hObject, left);
    }

    public int SetLineColor(int lineColor) {
        return TMNative.TMJUIObjSetLineColor(hObject, lineColor);
    }

    public int SetLineWidth(int lineWidth) {
        return TMNative.TMJUIObjSetLineWidth(hObject, lineWidth);
    }

    public void SetName(String name) {
        TMNative.TMJUIObjSetName(hObject, name);
    }

    public void SetNativeEventNotify(int notify) {
        TMNative.TMJUIObjSetNativeEventNotify(hObject, notify);
    }

    /**
     * Reparents this element on the native side; parent must be non-null, since its handle is read
     * first.
     */
    public void SetParent(TMUIObj parent) {
        TMNative.TMJUIObjSetParent(hObject, parent.GetObjectHandle());
    }

    public void SetParentAlpha(int alpha) {
        TMNative.TMJUIObjSetParentAlpha(hObject, alpha);
    }

    public void SetPen(int style, int width, int color) {
        TMNative.TMJUIObjSetPen(hObject, style, width, color);
    }

    public void SetScale(int scale) {
        TMNative.TMJUIObjSetScale(hObject, scale);
    }

    public int SetTextAlign(int align) {
        return TMNative.TMJUIObjSetTextAlign(hObject, align);
    }

    public int SetTextMultiline(int multiline) {
        return TMNative.TMJUIObjSetTextMultiline(hObject, multiline);
    }

    public int SetTextStyle(int style) {
        return TMNative.TMJUIObjSetTextStyle(hObject, style);
    }

    public int SetTextVAlign(int align) {
        return TMNative.TMJUIObjSetTextVAlign(hObject, align);
    }

    public void SetTop(int top) {
        TMNative.TMJUIObjSetTop(hObject, top);
    }

    public void SetTransparent(int transparent) {
        TMNative.TMJUIObjSetTransparent(hObject, transparent);
    }

    /**
     * Sets the id that GetChildByUIID searches for on the parent.
     */
    public void SetUIID(int iuid) {
        TMNative.TMJUIObjSetUIID(hObject, iuid);
    }

    public int SetUseAlphaClick(int useAlphaClick) {
        return TMNative.TMJUIObjSetUseAlphaClick(hObject, useAlphaClick);
    }

    public void SetWidth(int width) {
        TMNative.TMJUIObjSetWidth(hObject, width);
    }

    /**
     * Takes no arguments and returns nothing, so any result of the native update is not visible
     * here.
     */
    public void Update() {
        TMNative.TMJUIObjUpdate(hObject);
    }
}
