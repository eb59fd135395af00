/*
 * Wraps a native text image using the same create-and-own pattern as the other image subclasses.
 * It adds get and set for a character-info string and a width-info int array.
 */
package com.telneren.gis.talmap;

public class TMMagicImageText extends TMMagicImage
{
	TMMagicImageText() { super(); }
	TMMagicImageText(long objHandle) { super(objHandle); }	
		
	@Override public void Create()
	{
		Destroy();
	
		Attach(TMNative.MCJMagicImageTextCreate());			
		// Ownership is set here rather than through super.Create, which would destroy this text
		// image and attach a plain one.
		mIsOwner = true;
	}
		
	@Override public void Destroy()
	{
		if( IsValid() ) TMNative.MCJMagicImageDestroy(hObject);
		Detach();				
				
		super.Destroy();
	}
		
	public String GetCharacterInfo() { return TMNative.MCJMagicImageTextGetCharacterInfo(hObject); }
	
	public int[] GetWidthInfo() { return TMNative.MCJMagicImageTextGetWidthInfo(hObject); }	
	
	public void SetCharacterInfo(String characterInfo) { TMNative.MCJMagicImageTextSetCharacterInfo(hObject, characterInfo); }
	
	public void SetWidthInfo(int[] widthInfo) { TMNative.MCJMagicImageTextSetWidthInfo(hObject, widthInfo); }	
}
