/*
 * Wraps a native visible-state handle held in the hObject inherited from TMTemplate; each getter
 * and setter passes that handle to a matching TMNative function. Flags travel as plain ints in
 * both directions, with no boolean conversion in Java. The copy constructor defers to TMTemplate.
 * The package-private no-argument constructor relies on TMTemplate's own no-argument constructor.
 */
package com.telneren.gis.talmap;

public class TMVisibleState extends TMTemplate {
	TMVisibleState() {		
	}

	public TMVisibleState(long hObject) {
		super(hObject);
	}

	public TMVisibleState(TMVisibleState vs) {
		super(vs);
	}

	public int GetCanClick() {
		return TMNative.TMJVSGetCanClick(hObject);
	}

	public int GetCanFocus() {
		return TMNative.TMJVSGetCanFocus(hObject);
	}

	public int GetCanSelect() {
		return TMNative.TMJVSGetCanSelect(hObject);
	}

	public int GetSelected() {
		return TMNative.TMJVSGetSelected(hObject);
	}

	public int GetShowCaption() {
		return TMNative.TMJVSGetShowCaption(hObject);
	}

	public int GetShowImage() {
		return TMNative.TMJVSGetShowImage(hObject);
	}

	public int GetVisible() {
		return TMNative.TMJVSGetVisible(hObject);
	}

	/**
	 * The index is passed to native code without a range check, so valid indexes are whatever the
	 * native side accepts.
	 */
	public int GetVisibleLevel(int index) {
		return TMNative.TMJVSGetVisibleLevel(hObject, index);
	}

	public void SetCanClick(int enable) {
		TMNative.TMJVSSetCanClick(hObject, enable);
	}

	public void SetCanFocus(int enable) {
		TMNative.TMJVSSetCanFocus(hObject, enable);
	}

	public void SetCanSelect(int enable) {
		TMNative.TMJVSSetCanSelect(hObject, enable);
	}

	public void SetSelected(int selected) {
		TMNative.TMJVSSetSelected(hObject, selected);
	}

	public void SetShowCaption(int show) {
		TMNative.TMJVSSetShowCaption(hObject, show);
	}

	public void SetShowImage(int show) {
		TMNative.TMJVSSetShowImage(hObject, show);
	}

	public void SetVisible(int visible) {
		TMNative.TMJVSSetVisible(hObject, visible);
	}

	/**
	 * Pairs with GetVisibleLevel: the same index selects the slot that level is written to.
	 */
	public void SetVisibleLevel(int index, int level) {
		TMNative.TMJVSSetVisibleLevel(hObject, index, level);
	}
}
