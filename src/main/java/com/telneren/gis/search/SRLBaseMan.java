package com.telneren.gis.search;

abstract class SRLBaseMan extends SRLBase {
	/**
	 * The no-arg constructor creates a native manager at once.
	 */
	public SRLBaseMan(){
		Create();
	};
	
	/**
	 * Wraps an existing handle; no native manager is created.
	 */
	public SRLBaseMan(int handle){
		super(handle);
	}
	
	/** create manager*/
	public boolean Create(){
		// Any handle held before is released first, so calling Create() twice does not leak the
		// first manager.
		Destroy();
		SetHandle(CreateObject());
		return IsValid();
	}
	
	/** create manager*/
	protected abstract int CreateObject();
}
