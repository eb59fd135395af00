/*
 * Holds process-wide static settings that choose which native library build the bindings use.
 * SetLibraryType records the chosen type and derives the library name from it, and GetLibraryName
 * returns that name.
 */
package com.telneren.gis.talmap;

public class TMLibConfig 
{
	public static String mNativeLibraryName = "TalMap";
	
	public static String GetLibraryName() { return mNativeLibraryName; }
	
	public static enum LibraryType
	{
		TMLC_LIBRARYTYPE_PUBLIC(0),
		TMLC_LIBRARYTYPE_SK2D(1),
		TMLC_LIBRARYTYPE_SK3D(2),
		TMLC_LIBRARYTYPE_PUBLIC_SK(3),
		TMLC_LIBRARYTYPE_PUBLIC_3D(4);
		
		private int value;
		private LibraryType(int value) { this.value = value; }
	};
	
	public static LibraryType mLibraryType = LibraryType.TMLC_LIBRARYTYPE_PUBLIC; 
	
	public static void SetLibraryType(LibraryType type)
	{
		// Maps each type to its library name; for example, PUBLIC_3D gives "TalMap3D". PUBLIC, and
		// also a null type, fall through to "TalMap"; with null, mLibraryType is then stored as
		// null.
		mNativeLibraryName = (type == LibraryType.TMLC_LIBRARYTYPE_SK2D) ? "TalMapSK2D" :
				             (type == LibraryType.TMLC_LIBRARYTYPE_SK3D) ? "TalMapSK3D" :
				            	 (type == LibraryType.TMLC_LIBRARYTYPE_PUBLIC_SK) ? "TalMap2D" :
				            		 (type == LibraryType.TMLC_LIBRARYTYPE_PUBLIC_3D) ? "TalMap3D" :
				            			 "TalMap";
		mLibraryType = type;
	}
	
	public static LibraryType GetLibraryType() { return mLibraryType; }
}
