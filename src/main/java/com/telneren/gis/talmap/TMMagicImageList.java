/*
 * Wraps a native image list, which is a magic image built by its own native create call. It adds
 * item-size and full-size queries and a load that takes a width and height. Create and Destroy
 * follow the parent's pattern.
 */
package com.telneren.gis.talmap;

public class TMMagicImageList extends TMMagicImage
{
	TMMagicImageList() { super(); }
	TMMagicImageList(long objHandle) { super(objHandle); }	
		
	@Override public void Create()
	{
		// Clears any list already held, so that re-creating does not leave the old one behind.
		Destroy();
	
		Attach(TMNative.MCJMagicImageListCreate());			
		// Ownership is set here directly; calling super.Create would destroy the list just
		// attached and attach a plain image instead.
		mIsOwner = true;
	}
		
	@Override public void Destroy()
	{
		if( IsValid() ) TMNative.MCJMagicImageDestroy(hObject);
		Detach();				
				
		super.Destroy();
	}

	public int GetFullHeight() { return TMNative.MCJMagicImageListGetFullHeight(hObject); }
	
	public int GetFullWidth() { return TMNative.MCJMagicImageListGetFullWidth(hObject); }
	
	public int GetItemCount() { return TMNative.MCJMagicImageListGetItemCount(hObject); }	
	
	public int GetItemHeight() { return TMNative.MCJMagicImageListGetItemHeight(hObject); }
	
	public int GetItemWidth() { return TMNative.MCJMagicImageListGetItemWidth(hObject); }
		
	public boolean LoadImage(String fileName, int width, int height) { return TMNative.MCJMagicImageListLoadImage(hObject, fileName, width, height); }
	
	public void SetItemHeight(int height) { TMNative.MCJMagicImageListSetItemHeight(hObject, height); }
	
	public void SetItemWidth(int width) { TMNative.MCJMagicImageListSetItemWidth(hObject, width); }	
}
