/*
 * Tracks whether an image wrapper owns its native object. Create sets mIsOwner, and finalize calls
 * Destroy only when the flag is set, so wrappers around borrowed handles are left alone.
 */
package com.telneren.gis.talmap;

public class TMMagicImageBase extends TMTemplate
{
	protected boolean mIsOwner = false;
	
	TMMagicImageBase() { super(); }
	TMMagicImageBase(long objHandle) { super(objHandle); }
	
	public void Create() { mIsOwner = true; }
	
	public void Destroy() { Detach(); }
	
	@Override protected void finalize() throws Throwable
	{
		if( mIsOwner ) Destroy();
		
		super.finalize();
	}	
}
