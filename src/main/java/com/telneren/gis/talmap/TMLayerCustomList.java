/*
 * Point-list behavior shared by TMLayerCircle and TMLayerPolygon, each call forwarding hObject to
 * a TMNative function. Points come in two forms: TMMapPos arrays through AddMapPointList, and
 * integer x, y pairs or TMPoint arrays through the other add, insert and set calls, while GetPoint
 * returns a TMMapPos. Flags such as closed, clipping and stroke cap are ints, and their setters
 * return an int result from native. Start and end fonts are held with separate float scales.
 */
package com.telneren.gis.talmap;

public class TMLayerCustomList extends TMLayerObject {
	TMLayerCustomList() {
	}
	public TMLayerCustomList(long handle) {
		super(handle);
	}
	public TMLayerCustomList(TMLayerObject obj) {
		super(obj);
	}
	
	public int AddMapPointList(TMMapPos[] points) {
		return TMNative.TMJLayerCustomListAddMapPointList(hObject, points);
	}
	public int AddPoint(int x, int y) {
		return TMNative.TMJLayerCustomListAddPoint(hObject, x, y);
	}
	public int AddPointList(TMPoint[] points) {
		return TMNative.TMJLayerCustomListAddPointList(hObject, points);
	}
	/**
	 * Index-based edits such as DeletePoint, DeletePointDP, InsertPoint and SetPoint pass the
	 * index through with no Java-side range check; range handling is left to native.
	 */
	public int DeletePoint(int index) {
		return TMNative.TMJLayerCustomListDeletePoint(hObject, index);
	}
	public int DeletePointDP(int index, int threshold) {
		return TMNative.TMJLayerCustomListDeletePointDP(hObject, index, threshold);
	}
	public double GetArea() {
		return TMNative.TMJLayerCustomListGetArea(hObject);
	}
	public int GetClosed() {
		return TMNative.TMJLayerCustomListGetClosed(hObject);
	}
	public double GetDistance() {
		return TMNative.TMJLayerCustomListGetDistance(hObject);
	}
	/**
	 * Builds an empty TMLayerFont and attaches the native handle to it, rather than using the
	 * handle constructor as the other getters do.
	 */
	public TMLayerFont GetEndFont() {
		TMLayerFont lf = new TMLayerFont();
		lf.Attach(TMNative.TMJLayerCustomListGetEndFont(hObject));
		return lf;
	}
	public float GetEndFontScale() {
		return TMNative.TMJLayerCustomListGetEndFontScale(hObject);
	}
	/**
	 * Takes a start and an end point index, whereas GetDistance takes no range.
	 */
	public double GetIndexDistance(int start_index, int end_index) {
		return TMNative.TMJLayerCustomListGetIndexDistance(hObject, start_index, end_index);
	}
	public TMMapRect GetMapRect() {
		return TMNative.TMJLayerCustomListGetMapRect(hObject);
	}
	public TMMapPos GetPoint(int index) {
		return TMNative.TMJLayerCustomListGetPoint(hObject, index);
	}
	public int GetPointCount() {
		return TMNative.TMJLayerCustomListGetPointCount(hObject);
	}
	public TMLayerFont GetStartFont() {
		TMLayerFont lf = new TMLayerFont();
		lf.Attach(TMNative.TMJLayerCustomListGetStartFont(hObject));
		return lf;
	}
	public float GetStartFontScale() {
		return TMNative.TMJLayerCustomListGetStartFontScale(hObject);
	}
	public int GetStrokeCap() {
		return TMNative.TMJLayerCustomListGetStrokeCap(hObject);
	}
	public int GetUseClipping() {
		return TMNative.TMJLayerCustomListGetUseClipping(hObject);
	}
	public int InsertPoint(int index, int x, int y) {
		return TMNative.TMJLayerCustomListInsertPoint(hObject, index, x, y);
	}
	/**
	 * Reads both polygons' handles, so either being null throws NullPointerException before the
	 * native call; the boolean result comes from native.
	 */
	public boolean IntersectPolygon(TMLayerPolygon polygon1, TMLayerPolygon polygon2) {
        return TMNative.TMJLayerCustomListIntersectPolygon(hObject, polygon1.GetObjectHandle(), polygon2.GetObjectHandle());
    }
	/**
	 * IntersectRadius and IntersectRect test against a map-position circle or a TMMapRect and
	 * return an int, unlike the boolean IntersectPolygon.
	 */
	public int IntersectRadius(TMMapPos center, int radius) {
		return TMNative.TMJLayerCustomListIntersectRadius(hObject, center, radius);
	}
	public int IntersectRect(TMMapRect map_rect) {
		return TMNative.TMJLayerCustomListIntersectRect(hObject, map_rect);
	}
	/**
	 * filled is an int flag, forwarded as given.
	 */
	public boolean MakePolygon(int filled) {
		return TMNative.TMJLayerCustomListMakePolygon(hObject, filled);
	}
	public boolean SeparateLine(int index, int point_cnt) {
		return TMNative.TMJLayerCustomListSeparateLine(hObject, index, point_cnt);
	}
	public int SetClosed(int closed) {
		return TMNative.TMJLayerCustomListSetClosed(hObject, closed);
	}
	/**
	 * A null font throws NullPointerException when its handle is read; SetStartFont behaves the
	 * same way.
	 */
	public void SetEndFont(TMLayerFont end_font) {
		TMNative.TMJLayerCustomListSetEndFont(hObject, end_font.GetObjectHandle());
	}
	public void SetEndFontScale(float font_scale) {
		TMNative.TMJLayerCustomListSetEndFontScale(hObject, font_scale);
	}
	public void SetPoint(int index, int x, int y) {
		TMNative.TMJLayerCustomListSetPoint(hObject, index, x, y);
	}
	public void SetStartFont(TMLayerFont start_font) {
		TMNative.TMJLayerCustomListSetStartFont(hObject, start_font.GetObjectHandle());
	}
	public void SetStartFontScale(float font_scale) {
		TMNative.TMJLayerCustomListSetStartFontScale(hObject, font_scale);
	}
	public int SetStrokeCap(int stroke_cap) {
		return TMNative.TMJLayerCustomListSetStrokeCap(hObject, stroke_cap);
	}
	public int SetUseClipping(int use_clipping) {
		return TMNative.TMJLayerCustomListSetUseClipping(hObject, use_clipping);
	}
	/**
	 * Same argument handling as IntersectPolygon: both handles are read before the native call.
	 */
	public boolean UnionPolygon(TMLayerPolygon polygon1, TMLayerPolygon polygon2) {
        return TMNative.TMJLayerCustomListUnionPolygon(hObject, polygon1.GetObjectHandle(), polygon2.GetObjectHandle());
    }
}
