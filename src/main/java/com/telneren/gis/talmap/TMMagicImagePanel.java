/*
 * Wraps a native image panel, using the same create-and-own pattern as the other image subclasses.
 * GetImage exposes the images the panel holds by binding.
 */
package com.telneren.gis.talmap;

public class TMMagicImagePanel extends TMMagicImage
{
	TMMagicImagePanel() { super(); }
	TMMagicImagePanel(long objHandle) { super(objHandle); }	
		
	@Override public void Create()
	{
		Destroy();
	
		Attach(TMNative.MCJMagicImagePanelCreate());			
		// Set directly, because TMMagicImage.Create would replace the panel with a plain image.
		mIsOwner = true;
	}
		
	@Override public void Destroy()
	{
		if( IsValid() ) TMNative.MCJMagicImageDestroy(hObject);
		Detach();				
				
		super.Destroy();
	}
	
	/**
	 * The returned wrapper keeps mIsOwner false, so finalizing it leaves the panel's image in
	 * place.
	 */
	public TMMagicImage GetImage(int binding) { return new TMMagicImage(TMNative.MCJMagicImagePanelGetImage(hObject, binding)); }
}
