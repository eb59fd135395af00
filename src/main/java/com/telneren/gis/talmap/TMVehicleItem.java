/*
 * Wraps a native vehicle marker built on TMPOIStyleDraw, with calls for its current position,
 * destination and track log. Position data goes in through SetPosInfo and comes back as
 * TMVehiclePosInfo, and related style objects are exposed as new wrappers around handles from the
 * native side.
 */
package com.telneren.gis.talmap;

public class TMVehicleItem extends TMPOIStyleDraw {

    public TMVehicleItem() {
    }

    public TMVehicleItem(long objHandle) {
        super(objHandle);
    }

    /**
     * Wraps the handle the native cast returns, which may differ from hObject, in a new
     * TMObjectState.
     */
    public TMObjectState CastToObjectState() {
        return new TMObjectState(TMNative.TMJVehicleItemCastToObjectState(hObject));
    }

    public TMMapPos GetDestPos() {
        return TMNative.TMJVehicleItemGetDestPos(hObject);
    }

    /**
     * Each call builds a new TMPOIStyleBase around the returned handle, as GetTrackLogStyle does.
     */
    public TMPOIStyleBase GetDestStyle() {
        return new TMPOIStyleBase(TMNative.TMJVehicleItemGetDestStyle(hObject));
    }

    /**
     * Allocates a new TMVehiclePosInfo and passes it to the native call to be filled, then returns
     * it.
     */
    public TMVehiclePosInfo GetLastPosInfo() {
        TMVehiclePosInfo posInfo = new TMVehiclePosInfo();

        TMNative.TMJVehicleItemGetLastPosInfo(hObject, posInfo);

        return posInfo;
    }

    /**
     * Fills a caller-supplied object instead, so repeated reads can reuse one instance; posInfo is
     * passed to the native side as is.
     */
    public void GetLastPosInfo(TMVehiclePosInfo posInfo) {
        TMNative.TMJVehicleItemGetLastPosInfo(hObject, posInfo);
    }

    public TMPOIStyleBase GetTrackLogStyle() {
        return new TMPOIStyleBase(TMNative.TMJVehicleItemGetTrackLogStyle(hObject));
    }

    /**
     * Reads parentStyle.hObject directly, so a null parentStyle throws NullPointerException before
     * any native call.
     */
    public void SetAccuracy(TMLayerStyle parentStyle, int accuracy) {
        TMNative.TMJVehicleItemSetAccuracy(hObject, parentStyle.hObject, accuracy);
    }

    public void SetDefault() {
        TMNative.TMJVehicleItemSetDefault(hObject);
    }

    public void SetDestPos(TMMapPos destPos) {
        TMNative.TMJVehicleItemSetDestPos(hObject, destPos);
    }

    public void SetImageType(int type) {
        TMNative.TMJVehicleItemSetImageType(hObject, type);
    }

    /**
     * Latitude, longitude, speed and direction are ints passed unchanged with the caption; the
     * native int result is returned as is.
     */
    public int SetPosInfo(int latitude, int longitude, int speed, int direction, String caption) {
        return TMNative.TMJVehicleItemSetPosInfo(hObject, latitude, longitude, speed, direction, caption);
    }

    public void SetTrackLogImageType(int color) {
        TMNative.TMJVehicleItemSetTrackLogImageType(hObject, color);
    }

    /**
     * Sets count and interval together, while SetTrackLogMaxCount sets only a count.
     */
    public void SetTrackLogInfo(int count, int interval) {
        TMNative.TMJVehicleItemSetTrackLogInfo(hObject, count, interval);
    }

    public void SetTrackLogMaxCount(int count) {
        TMNative.TMJVehicleItemSetTrackLogMaxCount(hObject, count);
    }
}
