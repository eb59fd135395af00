/*
 * Wraps a native magic-image object addressed by the inherited handle hObject, and forwards every
 * accessor and mutator to the matching TMNative call. Create first tears down any image the
 * wrapper already holds. It then attaches a fresh native object and marks this wrapper as its
 * owner through the base class, so finalization will destroy it.
 */
package com.telneren.gis.talmap;

public class TMMagicImage extends TMMagicImageBase
{
	TMMagicImage() { super(); }
	/**
	 * Wraps an existing handle without taking ownership, because mIsOwner stays false until Create
	 * runs.
	 */
	TMMagicImage(long objHandle) { super(objHandle); }	
		
	public void Clear()	{ TMNative.MCJMagicImageClear(hObject);	}

	@Override public void Create()
	{
		// Destroying first means a repeated Create does not leave the previously attached native
		// image behind.
		Destroy();
		
		Attach(TMNative.MCJMagicImageCreate());			
		// The base Create sets mIsOwner, so only images created here are destroyed when finalized.
		super.Create();
	}
		
	@Override public void Destroy()
	{
		// The native destroy runs only when the native side reports the handle valid, so a wrapper
		// that was never created or was already detached skips it.
		if( IsValid() ) TMNative.MCJMagicImageDestroy(hObject);
		Detach();				
				
		super.Destroy();
	}

	public TMPoint GetCenterPos() { return TMNative.MCJMagicImageGetCenterPos(hObject); }
	
	public int GetHeight() { return TMNative.MCJMagicImageGetHeight(hObject); }
	
	public int GetManageMode() { return TMNative.MCJMagicImageGetManageMode(hObject); }
	
	public String GetName() { return TMNative.MCJMagicImageGetName(hObject); }
	
	public TMRect GetRect() { return TMNative.MCJMagicImageGetRect(hObject); }
	
	public int GetType() { return TMNative.MCJMagicImageGetType(hObject); }
	
	public int GetWidth() { return TMNative.MCJMagicImageGetWidth(hObject); }
	
	@Override public boolean IsValid() { return TMNative.MCJMagicImageIsValid(hObject); }

	public boolean LoadImage(String fileName) { return TMNative.MCJMagicImageLoadImage(hObject, fileName); }

	public void Release() { TMNative.MCJMagicImageRelease(hObject); }	
	
	public void SetManageMode(int manageMode) { TMNative.MCJMagicImageSetManageMode(hObject, manageMode); }	
	
	public void SetName(String name) { TMNative.MCJMagicImageSetName(hObject, name); }
	
	public void SetType(int type) { TMNative.MCJMagicImageSetType(hObject, type); }
}
