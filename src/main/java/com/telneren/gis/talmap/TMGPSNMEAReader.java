/*
 * Wraps one native NMEA reader handle: the constructor creates and attaches it, Open binds it to a
 * file name, Read and GetRMC return native results, and Close and Destroy pass the same handle
 * back.
 */
package com.telneren.gis.talmap;

public class TMGPSNMEAReader extends TMTemplate {
	public TMGPSNMEAReader() {
		Attach(TMNative.TMJGPSNMEAReaderCreate());
	}

	public void Close() {
		TMNative.TMJGPSNMEAReaderClose(hObject);
	}

	public void Destroy() {
		TMNative.TMJGPSNMEAReaderDestroy(hObject);
	}

	public TMGPSRMC GetRMC() {
		return TMNative.TMJGPSNMEAReaderGetRMC(hObject);
	}

	public boolean Open(String filename) {
		return TMNative.TMJGPSNMEAReaderOpen(hObject, filename);
	}

	public int Read() {
		return TMNative.TMJGPSNMEAReaderRead(hObject);
	}

}
