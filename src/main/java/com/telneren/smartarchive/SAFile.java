/*
 * Wraps a native file entry handle and exposes its data as a byte array or a stream, its length
 * and position, saving to a path, and the handle NextFile returns.
 */
package com.telneren.smartarchive;

import java.io.ByteArrayInputStream;

public class SAFile extends SAArchivePath {
	public SAFile() {
		super();
	}

	public SAFile(long hObject) {
		super(hObject);
	}

	public void Destroy() {
		SANative.EKSAJFileDestroy(hObject);
		Detach();
	}
	
	public ByteArrayInputStream GetByteArrayInputStream(){
		// Returns null for a zero handle and also for null or empty data, so a caller never gets a
		// stream with nothing in it.
		if(IsValid() == true){
			byte[] data = GetData();
			
			if(data != null && data.length > 0){
				return new ByteArrayInputStream(data);
			}			
		}

		return null;
	}

	public byte[] GetData(){
		return SANative.EKSAJFileGetData(hObject);
	}	

	public int GetDataLength() {
		return SANative.EKSAJFileGetDataLength(hObject);
	}

	public int GetDataPos() {
		return SANative.EKSAJFileGetDataPos(hObject);
	}

	public SAFile NextFile() {
		return new SAFile(SANative.EKSAJFileNextFile(hObject));
	}

	public boolean SaveToFile(String filePath) {
		return SANative.EKSAJFileSaveToFile(hObject, filePath);
	}
}
