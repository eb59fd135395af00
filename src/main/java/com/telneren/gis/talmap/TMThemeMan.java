/*
 * Controls the map theme by loading a theme file and a default FreeType font and by setting the
 * base font size and icon scale, each through TMNative with the manager's handle.
 * CheckFreeTypeFont is the exception: it passes only the path and the caller's int buffer, so it
 * does not depend on this manager's handle.
 */
package com.telneren.gis.talmap;

public class TMThemeMan extends TMBaseMan {
	TMThemeMan() { super(); }
	TMThemeMan(int handle) { super(handle); }
	
	public int CheckFreeTypeFont(String path, int[] buf)
	{
		return TMNative.TMJThemeManCheckFreeTypeFont(path, buf);
	}
	
	public int GetIconScale()
	{
		return TMNative.TMJThemeManGetIconScale(this.hObject);
	}
	
	public boolean LoadDefaultFreeTypeFont(String path, int face_index, boolean use_bold)
	{
		return TMNative.TMJThemeManLoadDefaultFreeTypeFont(this.hObject, path, face_index, use_bold);
	}

	public boolean LoadTheme(String theme_path)
	{
		return TMNative.TMJThemeManLoadTheme(this.hObject, theme_path);
	}
	
	public void SetBaseFontSize(int base)
	{
		TMNative.TMJThemeManSetBaseFontSize(this.hObject, base);
	}

	public void SetIconScale(int scale)
	{
		TMNative.TMJThemeManSetIconScale(this.hObject, scale);
	}
}
