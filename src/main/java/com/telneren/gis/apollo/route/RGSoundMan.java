/*
 * Plays queued voice prompts one after another through MediaPlayer. Callers queue RGSoundItem
 * lists of file names with AddSoundItem and call StartThread. The worker thread takes one item at
 * a time, and the prepared listener lowers music volume and starts playback. Each completion posts
 * the next index to mMPHandler, which builds the next player or ends the item. The queue, current
 * item, index and flags are shared by the worker, the listeners and the handler, and listlock
 * guards them. Audio is read from byte ranges of one voice archive file opened in the constructor,
 * with plain file paths as the fallback.
 */
package com.telneren.gis.apollo.route;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.smartarchive.SAArchive;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.Semaphore;

public class RGSoundMan {

	public static String TAG = "APOLLO_RGSOUND";

	/**
	 * Both codes are negative, so they never collide with the positive sound indices that
	 * onCompletion posts to mMPHandler.
	 */
	public static final int RGSOUND_PLAY_ERROR = -100;
	public static final int RGSOUND_PLAY_END = -90;

	/**
	 * An ordered list of file names that make up one spoken prompt; its sounds play from index 0
	 * up to GetMaxSounds minus one.
	 */
	public class RGSoundItem {

		public ArrayList<String> list;

		public RGSoundItem() {
			list = new ArrayList<String>();
		}

		public void AddSound(String fname) {
			list.add(fname);
			ApolloUtil.infoLog(TAG, fname);
		}

		/**
		 * Returns an empty string instead of throwing when the index is past the end, for example
		 * after Clear.
		 */
		public String GetSoundString(int index) {

			if (index >= list.size())
				return "";

			return list.get(index);
		}

		public int GetMaxSounds() {
			return list.size();
		}

		public void Clear() {
			list.clear();
		}
	}

	protected RGSoundManThread mMPThread = null;
	private MediaPlayer mMP = null;
	private Vector<RGSoundItem> list = new Vector<RGSoundItem>();
	/**
	 * With one permit it acts as a mutex over the queue, the current item, the play index and the
	 * flags; the queue methods, the completion listener, the worker and the handler all take it.
	 */
	private final Semaphore listlock = new Semaphore(1);

	private boolean bRGSoundRunning = false;
	/**
	 * Set when the worker dequeues an item and cleared by the handler on END or ERROR; the worker
	 * dequeues nothing while it is set.
	 */
	private boolean bRGSoundPlaying = false;
	/**
	 * True while music is lowered; it keeps later sounds of the same prompt from overwriting
	 * mMusicVolume with the already halved value.
	 */
	private boolean mSoundPlaying = false;
	private int mMusicVolume;
	private RGSoundItem mCurrentRGSItem = null;
	private int mCurrentPlayIndex = -1;
	private int mMaxPlayCount = -1;

	private FileDescriptor mFileDescritor = null;
	private FileInputStream mFlieStream = null;
	private SAArchive mSAArchive = null;

	/**
	 * While this static flag is true, StopThread returns without stopping anything; the handler
	 * clears it once the queue has drained.
	 */
	private static boolean mLastSound = false;

	public static boolean getLastSound() {
		return mLastSound;
	}

	public static void setLastSound(boolean lastSound) {
		mLastSound = lastSound;
	}

	/**
	 * Opens the voice archive file once, and every player made in CreateMP shares its descriptor;
	 * if opening fails, the descriptor stays null and only a log entry is written.
	 */
	public RGSoundMan() {
		
		File fileVoice = new File(ApolloString.ARCHIVE
				.getVOICEFilePath());

		try {
			
			mFlieStream = new FileInputStream(fileVoice);
			mFileDescritor = mFlieStream.getFD();

			ApolloUtil.debugLog(TAG, "RGSoundMan() Voice File Open Success : "
					+ ApolloString.ARCHIVE.getVOICEFilePath());

		} catch (Exception e) {

			ApolloUtil.errorLog(TAG, "RGSoundMan() Voice File Open Fail : "
					+ ApolloString.ARCHIVE.getVOICEFilePath());
			ApolloUtil.errorLog(TAG, "Error Message : " + e.getMessage());

		}
	}

	public void AddSoundItem(RGSoundItem soundinfo) {

		try {
			listlock.acquire();

			list.add(soundinfo);

			listlock.release();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
	}

	public void ClearCurrentItems() {

		try {
			listlock.acquire();

			if (mCurrentRGSItem != null)
				mCurrentRGSItem.Clear();

			listlock.release();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}

	}

	public void ClearItems() {

		try {
			listlock.acquire();

			ClearItemsUnlocked();

			listlock.release();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
	}

	MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {

			try {
				listlock.acquire();

				// The index is advanced before posting, so the handler receives 1 after the first
				// sound, 2 after the second, and so on.
				mCurrentPlayIndex++;
				mMPHandler.sendEmptyMessage(mCurrentPlayIndex);

				listlock.release();
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
	};

	MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {

			// Only the first sound of a prompt lowers the music, because mSoundPlaying stays set
			// for the later ones.
			setSoundBGVolume(false);
			
			mp.start();
		}
	};

	MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {

			mMPHandler.sendEmptyMessage(RGSOUND_PLAY_ERROR);
			ApolloUtil.errorLog(TAG, "RGSOUND_PLAY_ERROR file = "
					+ mCurrentRGSItem.GetSoundString(mCurrentPlayIndex));

			// Returning true marks the error as handled, so MediaPlayer does not also call the
			// completion listener.
			return true;
		}
	};

	public RGSoundItem NewSoundItem() {

		return new RGSoundItem();
	}

	protected MediaPlayer CreateMP(String filename) {

		MediaPlayer mp = new MediaPlayer();

		mp.setOnCompletionListener(mOnCompletionListener);
		mp.setOnPreparedListener(mOnPreparedListener);
		mp.setAudioStreamType(AudioManager.STREAM_SYSTEM);
		mp.setOnErrorListener(mOnErrorListener);
		mp.setLooping(false);

		try {
			
			// Example: "/voice/E012.ogg" becomes "E012.ogg" and is looked up as ".\eng\E012.ogg";
			// a "T" prefix maps to the thai folder and any other name to the archive root.
			String vfilename = filename.substring(
					filename.lastIndexOf("/") + 1, filename.length());
			String vfilelanguage;

			if (vfilename.indexOf("E") == 0) {
				vfilelanguage = ".\\eng\\" + vfilename;
			} else if (vfilename.indexOf("T") == 0) {
				vfilelanguage = ".\\thai\\" + vfilename;
			} else {
				vfilelanguage = ".\\" + vfilename;
			}

			// Play from the voice archive when the entry exists, otherwise from the plain file path
			ArchiveMan.ACFileInfo info = TalMap.GetCtrlMan().GetArchiveMan()
					.GetDataPos(mSAArchive, vfilelanguage);
			if (info.length > 0) {
				// Plays only that entry's byte range within the shared archive descriptor.
				mp.setDataSource(mFileDescritor, info.position, info.length);
				ApolloUtil.debugLog(TAG, "CreateMP-setDataSource1 : "
						+ vfilelanguage);
			} else { 
				mp.setDataSource(filename);
				ApolloUtil.debugLog(TAG, "CreateMP-setDataSource2 : " + filename);
			}

			return mp;

		} catch (IllegalArgumentException e) {

			ApolloUtil.errorLog(TAG, e.getMessage());
		} catch (IllegalStateException e) {

			ApolloUtil.errorLog(TAG, e.getMessage());
		} catch (IOException e) {

			ApolloUtil.errorLog(TAG, e.getMessage());
		}

		// Reached only when setting the data source threw; callers treat null as a play error.
		return null;
	}

	protected void ReleaseMP() {

		if (mMP != null) {

			if (mMP.isPlaying()) {
				mMP.stop();
			}

			mMP.release();
			mMP = null;
		}
	}

	class RGSoundManThread extends Thread {

		@Override
		public void run() {

			while (bRGSoundRunning) {

				// When this audio setting equals 1, the player is torn down and the loop is told
				// to end.
				if (TalMap.GetCtrlMan().GetTCMan().GetAudio().voiceguidance == 1){
					if (mMP != null) {
						mMP.stop();
						mMP.release();
						mMP = null;
					}
					StopThread();
				}
				int len = 0;
				try {
					listlock.acquire();

					// Only one item plays at a time; the next one is dequeued after the handler
					// clears bRGSoundPlaying.
					if (bRGSoundPlaying == false && list.size() > 0) {

						try {

							RGSoundItem it = list.remove(0);

							if (it != null) {
								bRGSoundPlaying = true;
								
								if (mCurrentRGSItem != null)
									mCurrentRGSItem.Clear();

								mCurrentRGSItem = it;

								mMP = CreateMP(mCurrentRGSItem
										.GetSoundString(0));
								if (mMP == null) {
									mMPHandler.sendEmptyMessage(RGSOUND_PLAY_ERROR);
								} else {
									try {
										mCurrentPlayIndex = 0;
										mMaxPlayCount = mCurrentRGSItem
												.GetMaxSounds();

										// An asynchronous prepare, so the worker does not block
										// while it holds listlock; the prepared listener starts
										// playback.
										mMP.prepareAsync();
									} catch (IllegalStateException e) {
										
										ApolloUtil.errorLog(TAG, e.getMessage());
										mMPHandler
												.sendEmptyMessage(RGSOUND_PLAY_ERROR);
									}
								}
							}
						} catch (IndexOutOfBoundsException e) {

							ApolloUtil.debugLog(TAG,
									"RGSoundManThread Run Error : "
											+ e.getMessage());
						}
					}

					len = list.size();

					listlock.release();
				} catch (InterruptedException e) {

					e.printStackTrace();
				}

				// Waits 100 ms between polls, but only when the queue is empty.
				if (len == 0) {
					try {
						sleep(100);
					} catch (InterruptedException e) {
						ApolloUtil.debugLog(TAG, e.getMessage());
					}
				}

			}

		}
	}

	/**
	 * Fetches archive 2 on first use for the CreateMP lookups, and starts a worker only when none
	 * is running.
	 */
	public void StartThread() {
		
		if(mSAArchive == null){
			
			mSAArchive = TalMap.GetCtrlMan().GetArchiveMan().GetArchive(2);
		}   
		
		if (bRGSoundRunning == false) {
			ApolloUtil.infoLog(TAG, "StartThread()");
			bRGSoundRunning = true;
			mMPThread = new RGSoundManThread();
			mMPThread.start();
		}
	}

	/**
	 * Only clears flags; the worker sees bRGSoundRunning as false at its next loop check and
	 * exits.
	 */
	public void StopThread() {

		ApolloUtil.infoLog(TAG, "StopThread()");

		if(mLastSound)
			return;
		
		bRGSoundRunning = false;
		bRGSoundPlaying = false;
		mMP = null;
	}

	/**
	 * The caller must already hold listlock, as ClearItems and mMPHandler do.
	 */
	public void ClearItemsUnlocked() {

		ApolloUtil.debugLog(TAG, "ClearItems()");

		for (int i = 0; i < list.size(); i++) {
			list.get(i).Clear();
		}

		list.clear();
	}

	/**
	 * Runs on the Looper of the thread that built this object and takes ERROR, END, or a positive
	 * index naming the next sound to play.
	 */
	public Handler mMPHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			try {
				listlock.acquire();

				if (msg.what == RGSOUND_PLAY_ERROR) {

					if (mCurrentRGSItem != null) {
						mCurrentRGSItem.Clear();
						mCurrentRGSItem = null;
					}

					bRGSoundPlaying = false;
					mCurrentPlayIndex = -1;
					mMaxPlayCount = -1;

					ApolloUtil.infoLog(TAG, "RGSOUND_PLAY_ERROR");
					if (mSoundPlaying) {
						mSoundPlaying = false;
						setSoundBGVolume(true);
					}

				} else if (msg.what == RGSOUND_PLAY_END) {

					if (mCurrentRGSItem != null) {
						mCurrentRGSItem.Clear();
						mCurrentRGSItem = null;
					}

					bRGSoundPlaying = false;
					mCurrentPlayIndex = -1;

					// Once the queue has drained, it clears the static override and stops the
					// worker; if the worker had already stopped, it drops any leftover queued
					// items instead.
					if (bRGSoundRunning && list.size() == 0) {
						
						setLastSound(false);
						StopThread();
						
					} 
					
					else if (bRGSoundRunning == false) {
						
						ClearItemsUnlocked();
					}

					ApolloUtil.infoLog(TAG, "RGSOUND_PLAY_END");
					mSoundPlaying = false;
					setSoundBGVolume(true);

				} else if (msg.what > 0) {

					ApolloUtil.infoLog(TAG, "msg.what = " + msg.what);

					ReleaseMP();

					// Example: an item with three sounds posts 1 and 2, which create the next
					// players, then 3, which is not below mMaxPlayCount and ends the item.
					if (msg.what < mMaxPlayCount && bRGSoundRunning) {
						
						mMP = CreateMP(mCurrentRGSItem.GetSoundString(msg.what));
						if (mMP != null)
							try {
								// This branch does not call start itself; the prepared listener is
								// the only place that does.
								mMP.prepare();
							} catch (IllegalStateException e) {
								
								ApolloUtil.errorLog(TAG, e.getMessage());
								mMPHandler.sendEmptyMessage(RGSOUND_PLAY_ERROR);
							} catch (IOException e) {
								
								ApolloUtil.errorLog(TAG, e.getMessage());
								mMPHandler.sendEmptyMessage(RGSOUND_PLAY_ERROR);
							}
						else
							mMPHandler.sendEmptyMessage(RGSOUND_PLAY_ERROR);
					} else {
						
						// END is posted rather than handled here, so it runs only after this
						// message has released listlock.
						mMPHandler.sendEmptyMessage(RGSOUND_PLAY_END);
						mSoundPlaying = false;
						setSoundBGVolume(true);
					}
				}

				listlock.release();
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
	};

	public boolean isSoundPlay() {
		return bRGSoundPlaying;
	}

	/**
	 * true restores the saved music volume; false saves the current volume and halves it once per
	 * prompt, so 15 becomes 7 by integer division.
	 */
	public void setSoundBGVolume(boolean btrue) {
		
		if(btrue){
			
			TalMap.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 
												 mMusicVolume,
												 AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			
		}else if(!mSoundPlaying){
			
			mSoundPlaying = true;
			mMusicVolume = TalMap.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			TalMap.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 
					                             mMusicVolume/2,
					                             AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		}
	}
}
