/*
 * Queues native async-data jobs by priority and runs up to mMaxJobCount worker threads that fill
 * each job from the TalMap cache or over HTTP, then report the outcome through the control
 * manager. NewAsyncDataThread files a job under its native priority and either starts a new worker
 * or wakes every existing one. Each worker loops: GetJobInfo removes one job, the worker fills the
 * native handle, calls SetAsyncData with 1, 0 or -1, destroys the handle, then waits on its
 * semaphore. This object's monitor guards the job map and thread list, and each worker removes
 * itself from the list as it exits, which Clear relies on.
 */
package com.telneren.gis.talmap;

import com.telneren.util.http.telneRenHttpHandler;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TMAsyncDataMan {
	
	public class TMAsyncJobInfo {
		public long hData;
		public String Addr;
	}
	
	/**
	 * Receives HTTP callbacks for one job; with bUseBuffer false each chunk goes straight into the
	 * native handle, with true the whole body is collected in mBuf and handed over once in OnEnd.
	 */
	public class TMAsyncHttpHandler extends telneRenHttpHandler implements telneRenHttpHandler.EventListener {
		private long mAsyncDataHandle;
		private byte[] mBuf = null;
		private boolean mUseBuffer = false;
		private boolean mRun = true;
		/**
		 * Holds the last OnEnd code: positive after success, negative on failure, and -1 until
		 * OnEnd runs.
		 */
		private int mTotalReceiveSize = -1;
		
		public TMAsyncHttpHandler(long asyncDataHandle, boolean bUseBuffer) {
			super();
			mAsyncDataHandle = asyncDataHandle;
			mUseBuffer = bUseBuffer;
			SetEventListener(this);
		}
		
		public void Cancel() {
			mRun = false;
		}
		
		public int GetTotalReceiveSize() {
			return mTotalReceiveSize;
		}
		
		public boolean GetRun() {
			return mRun;
		}
		
		/**
		 * The code is stored even when mBuf is null, which is how an unbuffered worker reads the
		 * outcome.
		 */
		public void OnEnd(String strAddr, int nErrorCode) {
			mTotalReceiveSize = nErrorCode;
			if (nErrorCode < 0) {
				DebugLog("Can't get http data : " + strAddr);

				if (mBuf == null) return;
				// A failed transfer still hands over the buffer as filled so far, with -1 as the
				// position argument.
				TMNative.TMJAsyncDataSetData(mAsyncDataHandle, -1, mBuf, mBuf.length);
			} else {
				if (mBuf == null) return;
				TMNative.TMJAsyncDataSetData(mAsyncDataHandle, 0, mBuf, mBuf.length);
			}
		}
		
		/**
		 * In buffered mode nStartPos plus nReceiveSize must not exceed the size given to OnStart.
		 */
		public boolean OnReceiveData(String strAddr, int nStartPos,
				int nReceiveSize, byte[] pBuf) {
			// The flag is taken before the copy, so a chunk arriving after Cancel is still stored.
			boolean ret = mRun;
			if (nReceiveSize > 0) {
				if (mBuf != null) {
					System.arraycopy(pBuf, 0, mBuf, nStartPos, nReceiveSize);
				} else {
					TMNative.TMJAsyncDataSetData(mAsyncDataHandle, nStartPos, pBuf, nReceiveSize);
				}
			}
			return ret;
		}
		
		public  void OnStart(String strAddr, int nSize) {
			// A size of zero or less allocates nothing, leaving mBuf null so later chunks stream
			// into the native handle.
			if (nSize > 0) {
				if (mUseBuffer) {
					mBuf = new byte[nSize];
				} else {
					TMNative.TMJAsyncDataSetSize(mAsyncDataHandle, nSize);
				}
			}
		}
	}

	public TMAsyncDataMan(TMTalMap talMap) {
		mTalMap = talMap;
		Vector<TMAsyncJobInfo> infoList100 = new Vector<TMAsyncJobInfo>();
		// Lists for keys 100, 99 and 1 exist from the start; other priorities get a list on first
		// use in NewAsyncDataThread.
		mJobListMap.put(new Integer(100), infoList100);
		
		Vector<TMAsyncJobInfo> infoList99 = new Vector<TMAsyncJobInfo>();
		mJobListMap.put(new Integer(99), infoList99);
		
		Vector<TMAsyncJobInfo> infoList1 = new Vector<TMAsyncJobInfo>();
		mJobListMap.put(new Integer(1), infoList1);
	}
	
	public synchronized int DeleteAsyncDataThread(TMAsyncDataThread t) {
		int nIndex = mThreadList.indexOf(t);
		if (nIndex != -1) {
			mThreadList.remove(nIndex);
		}
		return mThreadList.size();
	}
	
	public class TMAsyncDataThread extends Thread {
		TMAsyncDataMan mAsyncDataMan;
		TMAsyncHttpHandler mHttpHandler = null;
		boolean mRunning = true;
		/**
		 * Starts with one permit, so the first acquire does not block and the loop polls
		 * GetJobInfo once more before waiting; each Restart adds a permit.
		 */
		private final Semaphore mLock = new Semaphore(1);

		public TMAsyncDataThread(TMAsyncDataMan asyncDataMan) {
			mAsyncDataMan = asyncDataMan;
		}
		
		public void Restart() {
			mLock.release();
		}
		
		/**
		 * The release lets a waiting acquire return so the loop sees mRunning false; calling this
		 * from the worker itself would join its own thread.
		 */
		public void Stop() {
			mRunning = false;
			mLock.release();
			try {
				this.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		public void run() {
			this.setPriority(Thread.MIN_PRIORITY);
			while (mRunning == true) {
				TMAsyncJobInfo info = mAsyncDataMan.GetJobInfo();
				// Jobs the control manager rejects are skipped without being reported or destroyed
				// here.
				if (info != null && mAsyncDataMan.mTalMap.GetCtrlMan().ValidCheckAsyncData(info.hData) == true) {
					boolean needByHttp = true;
					if (mAsyncDataMan.mTalMap.IsTalMapCache() == true) {
						String key = TMNative.TMJAsyncDataGetKey(info.hData);
						if (key != null && key.length() > 0) {
							int code = TMNative.TMJAsyncDataGetCode(info.hData);
							// The native code, as a decimal string, and the native key together
							// address the cache entry.
							byte[] byteData = TMAsyncDataMan.this.mTalMap.GetFromCache(Integer.toString(code), key);
							if (byteData != null) {
								TMNative.TMJAsyncDataSetSize(info.hData, byteData.length);
								
								TMNative.TMJAsyncDataSetData(info.hData, 0, byteData, byteData.length);
								mAsyncDataMan.mTalMap.GetCtrlMan().SetAsyncData(1, info.hData);
								TMNative.TMJAsyncDataDestroy(info.hData);
								needByHttp = false;
							}
						}
					}
					
					if (needByHttp == true) {
						mHttpHandler = new TMAsyncHttpHandler(info.hData, false);
						mHttpHandler.SetShowLog(0);
						mHttpHandler.GetByte(info.Addr);

						// A cancelled transfer reports nothing, but the handle is still destroyed
						// below.
						if (mHttpHandler.GetRun() == true) {
							int nErrorCode = mHttpHandler.GetTotalReceiveSize();
							// Zero counts as failure: negating 0 gives 0, which lands on the -1
							// branch.
							if (nErrorCode > 0) {
								if (mAsyncDataMan.mTalMap.IsTalMapCache() == true) {
									String key = TMNative.TMJAsyncDataGetKey(info.hData);
									if (key != null && key.length() > 0) {
										int code = TMNative.TMJAsyncDataGetCode(info.hData);
										byte[] data = TMNative.TMJAsyncDataGetData(info.hData);
										mAsyncDataMan.mTalMap.InsertToCache(Integer.toString(code), key, data);
									}
								}

								mAsyncDataMan.mTalMap.GetCtrlMan().SetAsyncData(1, info.hData);
							} else {
								// Example: a total of -404 becomes 404 and reports 0; -7 becomes 7
								// and reports -1.
								nErrorCode *= -1;
								// these error codes are reported as "no data" instead of a failure
								if (nErrorCode == 3 || nErrorCode == 404 || nErrorCode == 500) {
									mAsyncDataMan.mTalMap.GetCtrlMan().SetAsyncData(0, info.hData);
								} else {
									mAsyncDataMan.mTalMap.GetCtrlMan().SetAsyncData(-1, info.hData);
								}
							}
						}
						TMNative.TMJAsyncDataDestroy(info.hData);
						mHttpHandler = null;
					}
				}
				try {
					if (mRunning == true) {
						mLock.acquire();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			mAsyncDataMan.DeleteAsyncDataThread(this);
		}
	}
	
	public TMTalMap mTalMap;
	private Lock mLock = new ReentrantLock();
	private List<TMAsyncDataThread> mThreadList = new Vector<TMAsyncDataThread>();
	/**
	 * Ascending Integer keys, so GetJobInfo serves the smallest priority value first, e.g. key 1
	 * before 99 and 100.
	 */
	private TreeMap<Integer,Vector> mJobListMap = new TreeMap<Integer, Vector>(); 
	/**
	 * Caps live worker threads, not queued jobs.
	 */
	private int mMaxJobCount = 10;
	
	/**
	 * Keeps stopping the first listed thread; the loop ends because each stopped worker calls
	 * DeleteAsyncDataThread before its join returns.
	 */
	public void Clear() {
		while (mThreadList.size() > 0) {
			Iterator<TMAsyncDataThread> it = mThreadList.iterator();
			if (it.hasNext()) {
				TMAsyncDataThread t = it.next();
				if (t != null) t.Stop();
			}
		}
	}
	
	public TMAsyncHttpHandler NewAsyncHttpHandler(long asyncDataHandle, boolean bUseBuffer) {
		return new TMAsyncHttpHandler(asyncDataHandle, bUseBuffer);
	}
	
	@SuppressWarnings("unchecked")
	public TMAsyncJobInfo GetJobInfo() {
		TMAsyncJobInfo job = null;
		List<TMAsyncJobInfo> jobList; 
		synchronized(this) {
			// Takes element 0 of the first non-empty list, the job most recently added there;
			// returns null when every list is empty.
			for (Map.Entry<Integer, Vector> entry : mJobListMap.entrySet()) {
				jobList = entry.getValue();
				if (jobList != null && jobList.size() > 0) {
					job = jobList.remove(0);
					if (job != null) break;
				}
			}
		}
		return job;
	}	
	
	@SuppressWarnings("unchecked")
	public synchronized TMAsyncDataThread NewAsyncDataThread(long asyncDataHandle, String addr) {
		TMAsyncDataThread t = null;
		
		// A zero handle queues nothing and returns null.
		if (asyncDataHandle != 0) {
			TMAsyncJobInfo job = new TMAsyncJobInfo();
			job.hData = asyncDataHandle;
			job.Addr = addr;
			
			int nPriority = TMNative.TMJAsyncDataGetPriority(asyncDataHandle);
			Vector<TMAsyncJobInfo> jobList = mJobListMap.get(new Integer(nPriority));
			if (jobList == null) {
				jobList = new Vector<TMAsyncJobInfo>();
				mJobListMap.put(new Integer(nPriority), jobList);
			}
			
			jobList.add(0, job);
			
			// At the cap every worker gets a permit so idle ones wake for the new job, and null is
			// returned; the loop stops at a null entry.
			if (mThreadList.size() >= mMaxJobCount) {
				for (TMAsyncDataThread tt : mThreadList) {
					if (tt != null) tt.Restart();
					else break;
				}
				return t;
			} else {
				t = new TMAsyncDataThread(this);
				mThreadList.add(t);
				t.start();
			}
		}
		
		return t;
	}	
}
