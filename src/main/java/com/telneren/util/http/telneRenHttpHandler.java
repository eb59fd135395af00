package com.telneren.util.http;

import com.telneren.util.common.telneRenCommon;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * HTTP GET downloader. The body is read in chunks and each chunk is handed to the listener as it
 * arrives; without a listener the whole body is collected and returned by GetByte.
 * 
 * The result passed to OnEnd is the number of bytes received, or a negative code:
 * minus the HTTP status for an answer other than 2xx (for example -404 or -500),
 * RESULT_CONNECT_FAIL (-1) when the URL is bad or the connection or read fails,
 * RESULT_CANCELED (-2) when the listener stopped the transfer, and
 * RESULT_NO_DATA (-3) when the server answered with an empty body.
 */
public class telneRenHttpHandler extends telneRenCommon {
	
	public static final int RESULT_CONNECT_FAIL = -1;
	public static final int RESULT_CANCELED = -2;
	public static final int RESULT_NO_DATA = -3;
	
	/**
	 * Called on the downloading thread. OnStart comes only for a successful answer, with the
	 * announced length (-1 when the server sends none). OnReceiveData gets each chunk in buf from
	 * index 0, offset being the bytes already received before it; returning false stops the
	 * transfer. OnEnd always comes last, once per request.
	 */
	public interface EventListener {
		void OnStart(String url, int contentLength);
		boolean OnReceiveData(String url, int offset, int len, byte[] buf);
		void OnEnd(String url, int result);
	}
	
	private static final int BUFFER_SIZE = 8192;
	
	private EventListener mListener = null;
	/**
	 * In milliseconds: 15 s to connect and 30 s to wait for each read.
	 */
	private int mConnectTimeout = 15000;
	private int mReadTimeout = 30000;
	private boolean mUseCaches = true;
	
	public telneRenHttpHandler() {
		super();
	}
	
	public void SetEventListener(EventListener listener) {
		mListener = listener;
	}
	
	/**
	 * Read timeout in milliseconds; 0 waits without limit.
	 */
	public void SetReadTimeout(int ms) {
		mReadTimeout = ms;
	}
	
	public void SetUseCaches(boolean useCaches) {
		mUseCaches = useCaches;
	}
	
	/**
	 * Downloads url on the calling thread. Returns the body when no listener is set; with a
	 * listener the data goes to it chunk by chunk and null is returned, so large files are not
	 * held in memory. Returns null on any failure.
	 */
	public byte[] GetByte(String url) {
		EventListener listener = mListener;
		// Allocated only without a listener; with one, the chunks are never collected.
		ByteArrayOutputStream body = (listener == null) ? new ByteArrayOutputStream() : null;
		int nResult = RESULT_CONNECT_FAIL;
		HttpURLConnection conn = null;
		InputStream in = null;
		
		try {
			// openConnection does not contact the server; the request goes out on getResponseCode.
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(mConnectTimeout);
			conn.setReadTimeout(mReadTimeout);
			conn.setUseCaches(mUseCaches);
			conn.setDoInput(true);
			conn.setRequestMethod("GET");
			
			int nStatus = conn.getResponseCode();
			if (nStatus < 200 || nStatus >= 300) {
				ErrorLog("HTTP " + nStatus + " : " + url);
				// For example, 404 gives -404. getResponseCode returns -1 for an answer that is
				// not valid HTTP, and that maps to RESULT_CONNECT_FAIL rather than +1.
				nResult = (nStatus > 0) ? -nStatus : RESULT_CONNECT_FAIL;
			} else {
				// -1 when the server sends no length, for example with chunked transfer.
				int nLength = conn.getContentLength();
				DebugLog("HTTP start : " + url + " (" + nLength + " bytes)");
				if (listener != null) listener.OnStart(url, nLength);
				
				in = conn.getInputStream();
				byte[] buf = new byte[BUFFER_SIZE];
				int nTotal = 0;
				int nRead;
				boolean bRun = true;
				while ((nRead = in.read(buf)) != -1) {
					// A read of zero bytes carries no data and is not passed to the listener.
					if (nRead == 0) continue;
					if (listener != null) {
						// buf is reused for the next read, so the listener must copy anything it
						// keeps before it returns.
						bRun = listener.OnReceiveData(url, nTotal, nRead, buf);
					} else {
						body.write(buf, 0, nRead);
					}
					// nTotal becomes the offset of the next chunk; after two full chunks it is
					// 16384.
					nTotal += nRead;
					if (!bRun) break;
				}
				
				// A cancel overrides the byte count, even when the listener stopped at the last
				// chunk.
				if (!bRun) nResult = RESULT_CANCELED;
				else if (nTotal == 0) nResult = RESULT_NO_DATA;
				else nResult = nTotal;
			}
		} catch (MalformedURLException | ClassCastException e) {
			// ClassCastException: the URL is not http or https
			ErrorLog("Bad URL : " + url);
			nResult = RESULT_CONNECT_FAIL;
		} catch (IOException e) {
			ErrorLog("HTTP failed : " + url + " : " + e.toString());
			nResult = RESULT_CONNECT_FAIL;
		} finally {
			if (in != null) {
				try { in.close(); } catch (IOException e) { }
			}
			if (conn != null) conn.disconnect();
		}
		
		DebugLog("HTTP end : " + url + " (" + nResult + ")");
		// Runs after the stream and connection are closed, also after a failure or a cancel.
		if (listener != null) listener.OnEnd(url, nResult);
		
		// A body comes back only for a result above zero, so an empty answer (RESULT_NO_DATA)
		// gives null as well.
		return (body != null && nResult > 0) ? body.toByteArray() : null;
	}
	
	/**
	 * Runs GetByte(url) on a new thread and returns at once; the result arrives through the
	 * listener only.
	 */
	public void GetByteThread(final String url) {
		// No reference to the thread is kept, so it cannot be joined or interrupted from here.
		Thread t = new Thread(new Runnable() {
			public void run() {
				GetByte(url);
			}
		}, "telneRenHttpHandler");
		t.start();
	}
}
