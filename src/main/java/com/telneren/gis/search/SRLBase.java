/*
 * Wraps a native object handle: zero means invalid, and Destroy passes a nonzero handle to the
 * subclass's DestroyObject only if auto-clear is set.
 */
package com.telneren.gis.search;

public abstract class SRLBase {
	private int 	mHandle = 0;
	private boolean mAutoClear = true;  	  

	public SRLBase(){
		mHandle = 0;
	};
	
	public SRLBase(int handle){
		mHandle = handle;
	}
	
	/** destroy object*/
	public void Destroy(){
		if(IsValid() && mAutoClear){
			DestroyObject(mHandle);
		}
		// A handle set with autoClear false is only forgotten here, not released.
		mHandle = 0;
	}
	
	protected abstract void DestroyObject(int handle);
	
	/** get object handle*/
	public int GetHandle(){ return mHandle; }
	
	/** check object is valid*/
	public boolean IsValid(){ return (mHandle != 0); }
	
	/** set object handle*/
	public void SetHandle(int handle){
		mHandle = handle;
		mAutoClear = true;
	}
	
	public void SetHandle(int handle, boolean autoClear){
		mHandle = handle;
		mAutoClear = autoClear;
	}
};
