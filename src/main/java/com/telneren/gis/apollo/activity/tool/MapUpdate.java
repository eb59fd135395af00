/*
 * Shows a map update offer and, when the user accepts, drives the whole update. It picks a
 * temporary folder with enough free space, requires Wi-Fi, and starts a SmartUpdate download whose
 * events arrive on mUpdateHandler. The handler turns error events into popups and passes the rest
 * to showProgressBar, which keeps the file and byte counters in fields and updates a two-bar
 * progress dialog. When the download reports completion with an updater object, copyUpdateFile
 * copies each file on a worker thread from the temporary folder into the AISGUIDE folder, checking
 * size and CRC, and reports back through the same handler. A final completion event clears the
 * pending flag, deletes the temporary folder and restarts the app from its launch intent.
 */
package com.telneren.gis.apollo.activity.tool;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.EkActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.db.SmartUpdate;
import com.telneren.gis.apollo.dialog.ProgressDialogMulti;
import com.telneren.gis.apollo.service.UpdateManager;
import com.telneren.gis.talmap.TMSmartUpdater;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;

import org.apache.commons.io.output.CountingOutputStream;

public class MapUpdate extends EkActivity {

	private final int CHECK_WIFI = 999;

	private TextView txvTitle;
	private TextView txvTopic;
	private TextView txvDetail;

	private ImageButton btnUpdate;
	private Button btnLater;

	private SmartUpdate mSmartDownload = null;

	private ProgressDialogMulti mDialogM = null;

	/**
	 * Primary bar position; showProgressBar sets it from the count of files started, not from
	 * bytes.
	 */
	private long mProgressPos = 0;
	/**
	 * Divisor for the primary bar, taken from the download start event's obj and divided into the
	 * file count.
	 */
	private long mDownMax = 0;
	/**
	 * Bytes copied of the current file and that file's size drive the secondary bar; a size of 0
	 * leaves that bar untouched.
	 */
	private long mProgressPosFile = 0;
	private long mDownMaxFile = 0;
	/**
	 * Total file count and files started so far, shown as the "n/total" label.
	 */
	private int mNumAllFile = 0;
	private int mNumFileDownloading = 0;

	private String mFileName = "";
	private String mRootPath = "";

	/**
	 * Cleared by the network and CRC error events so that a later completion event is ignored; set
	 * again when a new download starts.
	 */
	private boolean mNetwork = true;

	private UpdateManager updateManager;

	private AlertDialog aDlg = null;
	/**
	 * Status from the launching intent's extras: 222 and 5 show the update text with buttons, 4
	 * shows the app and map versions without buttons.
	 */
	private int mUpdateStatus = -1;

	/**
	 * Resolved once, when the activity object is built, from the control manager held by TalMap.
	 */
	private DisplayLangMan sDlMan = TalMap.GetCtrlMan().GetDLMan();

	/**
	 * Created without an explicit Looper while the activity is built on the main thread, so
	 * handleMessage runs on the UI thread even for messages posted by the copy worker.
	 */
	public Handler mUpdateHandler = new Handler() {

		// Errors open a retry popup, progress events go to the progress dialog
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

				// -303 and -302 clear mNetwork, stop the download and close the progress dialog
				// before offering a retry with an OK button.
				case -303:
					mNetwork = false;
					mSmartDownload.cancel();
					if (mDialogM != null)
						mDialogM.dismiss();
					setReloadPopup("e_smd_internet", true, false);
					return;

				case -302:
					mNetwork = false;
					mSmartDownload.cancel();
					if (mDialogM != null)
						mDialogM.dismiss();
					setReloadPopup("e_smd_crc", true, false);
					return;

				// -301 leaves mNetwork as it is and shows a popup with only Cancel, since isOK is
				// true.
				case -301:
					mSmartDownload.cancel();
					if (mDialogM != null)
						mDialogM.dismiss();
					setReloadPopup("e_smd_xml", true, true);
					return;

				// Only stores the name; showProgressBar shows it on the next byte event.
				case -504:
					mFileName = msg.obj.toString();
					return;

				// Progress and completion events; obj carries each event's number or object.
				case -400:
				case -200:
				case -100:
				case 1:
				case -503:
				case -502:
				case -501:
				case -500:
					showProgressBar(msg.what, msg.obj);
					break;
			}
		}
	};

	/**
	 * Fills the texts and picks the message and buttons from the intent extras; the updatestatus
	 * check runs after the update flag, so a status of 222, 5 or 4 overrides what the flag set.
	 */
	private void SetContent() {
		txvTitle = (TextView) findViewById(R.id.txvTitleBarText);
		txvTopic = (TextView) findViewById(R.id.txvTopic);
		txvDetail = (TextView) findViewById(R.id.txvDetail);
		btnUpdate = (ImageButton) findViewById(R.id.btnUpdate);
		btnLater = (Button) findViewById(R.id.btnLater);

		txvTitle.setText(sDlMan.GetRString(this, "t_map_title"));
		txvTopic.setText(sDlMan.GetRString(this, "t_map_topic"));
		btnUpdate.setImageResource(sDlMan.GetIconResourceId(this, "btn_update_now"));

		Bundle extra = getIntent().getExtras();
		String stringTopic = null;
		int indexBoldStart = -1;
		int indexBoldEnd = -1;

		if (extra != null) {
			boolean isFirstTime = extra.getBoolean("update",
					false);
			if (isFirstTime) {
				// Marker |2 becomes the new map version; |1..|3 and |4..|5 mark the two bold
				// spans, whose indexes are taken before each pair of markers is stripped.
				String temp = sDlMan.GetRString(this, "t_map_detail_mu");
				temp = temp.replace("|2", ApolloUtil.newMapVersion);

				indexBoldStart = temp.indexOf("|1");
				indexBoldEnd = temp.indexOf("|3") - 1;

				stringTopic = temp.replace("|1", "").replace("|3", "");
				int indexBoldStart2 = stringTopic.indexOf("|4");
				int indexBoldEnd2 = stringTopic.indexOf("|5") - 1;
				stringTopic = stringTopic.replace("|4", "").replace("|5", "");

				SpannableStringBuilder str = new SpannableStringBuilder(
						stringTopic);
				str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
						indexBoldStart, indexBoldEnd,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
						indexBoldStart2, indexBoldEnd2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				txvDetail.setText(str);

				btnUpdate.setVisibility(View.VISIBLE);
				btnLater.setVisibility(View.VISIBLE);
			} else {

				btnUpdate.setVisibility(View.GONE);
				btnLater.setVisibility(View.GONE);

			}

			// With no status, or any value other than 222, 5 and 4, the text and buttons keep
			// whatever the update flag chose.
			mUpdateStatus = extra.getInt("updatestatus",
					-1);

			// Same text building as the update-flag branch above.
			if (mUpdateStatus == 222 || mUpdateStatus == 5) {
				String temp = sDlMan.GetRString(this, "t_map_detail_mu");
				temp = temp.replace("|2", ApolloUtil.newMapVersion);

				indexBoldStart = temp.indexOf("|1");
				indexBoldEnd = temp.indexOf("|3") - 1;

				stringTopic = temp.replace("|1", "").replace("|3", "");
				int indexBoldStart2 = stringTopic.indexOf("|4");
				int indexBoldEnd2 = stringTopic.indexOf("|5") - 1;
				stringTopic = stringTopic.replace("|4", "").replace("|5", "");

				SpannableStringBuilder str = new SpannableStringBuilder(
						stringTopic);
				str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
						indexBoldStart, indexBoldEnd,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
						indexBoldStart2, indexBoldEnd2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				txvDetail.setText(str);

				btnUpdate.setVisibility(View.VISIBLE);
				btnLater.setVisibility(View.VISIBLE);

			} else if (mUpdateStatus == 4) {

				txvTopic.setText(sDlMan.GetRString(this,
						"t_map_topic2"));

				// Here |1 and |2 are replaced by the app and map versions, and each bold span
				// covers exactly the inserted text. For "App |1, map |2" with "2.1" and "7": |1 is
				// at 4, so 4..7 is bold; in "App 2.1, map |2", |2 is at 13, so 13..14 is bold.
				String temp = sDlMan.GetRString(this, "t_map_detail_f");
				indexBoldStart = temp.indexOf("|1");
				indexBoldEnd = indexBoldStart + ApolloUtil.newAppVersion.length();

				stringTopic = temp.replace("|1", ApolloUtil.newAppVersion);
				int indexBoldStart2 = stringTopic.indexOf("|2");
				int indexBoldEnd2 = indexBoldStart2 + ApolloUtil.newMapVersion.length();
				stringTopic = stringTopic.replace("|2", ApolloUtil.newMapVersion);

				SpannableStringBuilder str = new SpannableStringBuilder(stringTopic);
				str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexBoldStart, indexBoldEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexBoldStart2, indexBoldEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				txvDetail.setText(str);

				btnUpdate.setVisibility(View.GONE);
				btnLater.setVisibility(View.GONE);

			}

		} else {

			txvDetail.setText("");

			btnUpdate.setVisibility(View.GONE);
			btnLater.setVisibility(View.GONE);

		}

		btnUpdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Storage is checked first; checkStorage starts the update only after it has set
				// the temporary path.
				checkStorage();
			}
		});

		btnLater.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void ShowDialogConfirmMapUpdate() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(ApolloUtil.DialogCustomView(this, "mu_con", false, true));
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(this, "mu_con_title", true));
		builder.setPositiveButton(sDlMan.GetRString(this, "g_ok"), new DialogInterface.OnClickListener() {
	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				aDlg.dismiss();
				startUpdate();

			}
		});
		builder.setNegativeButton(sDlMan.GetRString(this, "g_cancel"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						aDlg.dismiss();
					}
				});

		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();

		sDlMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE),
				Typeface.NORMAL);
		sDlMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_NEGATIVE),
				Typeface.NORMAL);

	}

	/**
	 * Success popup with |1 replaced by the new map version; it cannot be cancelled, so OK is the
	 * only way out.
	 */
	private void ShowDialogUpdateSuccess() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(ApolloUtil.DialogCustomView(this, TalMap.GetCtrlMan()
				.GetDLMan().GetRString(this, "t_dia_suc")
				.replace("|1", ApolloUtil.newMapVersion), false, false));
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(this, "t_dia_suc_title", true));
		builder.setPositiveButton(sDlMan.GetRString(this, "g_ok"), new DialogInterface.OnClickListener() {
	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				aDlg.dismiss();
				// Sets the shared finish flag, then relaunches the app's launch activity with
				// CLEAR_TOP and closes this screen.
				ApolloUtil.isUpdateFinish = true;
				 Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
				 mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			     startActivity(mStartActivity);	
				finish();

			}
		});

		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();

		sDlMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE),
				Typeface.NORMAL);
	}

	/**
	 * Request code 5 is the one showDialogWifi is given, so returning from Wi-Fi settings retries
	 * the update whatever resultCode is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 5) {
			setPendingUpdate();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// UpdateManager must exist before SetContent wires the buttons, since the storage and
		// update steps read or set its path.
		updateManager = new UpdateManager();
		setContentView(R.layout.setting_mapupdate);
		 ApolloUtil.lockScreenRotation(this);

		SetContent();
	}

	/**
	 * The activity calls this only the first time dialog id 1 is shown and reuses the instance
	 * after that; both bars run 0 to 100 because showProgressBar feeds percentages.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 1) {
			mDialogM = new ProgressDialogMulti(this);
			mDialogM.setTitle("DownLoading...");
			mDialogM.setMax1(100);
			mDialogM.setMax2(100);
			mDialogM.setCancelable(false);
			return mDialogM;
		}
		return mDialogM;
	}

	/**
	 * Chooses where to download. When the external storage directory is the app root, it uses
	 * root/AISGUIDE/AISUPDATE if space allows, else falls back to a directory found under
	 * /storage. When they differ, an unwritable root stops with the permission popup; without
	 * space in the root it tries external storage/AISUPDATE, then shows the storage popup.
	 * Reaching the end starts the update.
	 */
	private boolean checkStorage() {
		File newRootPath = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath());

		boolean canUseSDCard = false;
		if (newRootPath.getAbsolutePath().equalsIgnoreCase(
				ApolloString.getRootPath())) {
			String sdCardPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();

			canUseSDCard = checkStorageValid(sdCardPath);

			if (canUseSDCard) {

				updateManager.setPathUpdate(this, ApolloString.getRootPath()
						+ "/AISGUIDE/AISUPDATE");

			} else {

				// Index 1 is "1" once a writable /storage directory was met; "0" means none was
				// usable, so the user is told about permission.
				String[] isPermission = findExPathValid();

				int resultPermission = Integer.valueOf(isPermission[1]);
				if (resultPermission != 1) {

					showDialogNoPermission();
					return false;

				}
			}

		} else {
			File file = new File(ApolloString.getRootPath());

			if (!file.canWrite()) {

				showDialogNoPermission();
				return false;
			} else {
				canUseSDCard = checkStorageValid(ApolloString.getRootPath());

				if (canUseSDCard) {
					updateManager.setPathUpdate(this,
							ApolloString.getRootPath()
									+ "/AISGUIDE/AISUPDATE");

				} else {

					String sdCardPath = Environment.getExternalStorageDirectory()
							.getAbsolutePath();
					canUseSDCard = checkStorageValid(sdCardPath);
					if (canUseSDCard) {
						updateManager.setPathUpdate(this, sdCardPath + "/AISUPDATE");
					} else {
						showDialogStorageEnough();
						return false;
					}

				}
			}
		}
		startUpdate();
		return false;

	}

	/**
	 * True when the free size that getAvailableMemorySize reports for the path is at least 2560,
	 * in that method's units.
	 */
	private boolean checkStorageValid(String rootPath) {
		return (ApolloUtil.getAvailableMemorySize(rootPath) >= 2560L);
	}

	/**
	 * The counter reset and dialog title run on the UI thread; the copying runs on a worker thread
	 * that talks back only through mUpdateHandler.
	 */
	private void copyUpdateFile(final TMSmartUpdater tmSU) {
		mNumFileDownloading = 0;
		mProgressPos = 0;

		mDialogM.setTitle("Copying...");

		final CRC32 mCRC = new CRC32();
		new Thread(new Runnable() {
			@Override
			public void run() {

				int indCRC = 1;
				for (int i = 0; i < tmSU.GetUpdateCount(); ++i) {
					// Source paths may use backslashes; turning them into slashes lets getName
					// return only the file's own name.
					File tmpName = new File(tmSU.GetSourcePath(i).replace("\\", "/"));

					String oldPathF = updateManager.getPathUpdate(MapUpdate.this) + "/"
							+ tmSU.GetDestinationPath(i) + "/" + tmpName.getName();
					String newPathF = ApolloString.getRootPath() + "/AISGUIDE/"+ tmSU.GetDestinationPath(i)
							+ "/" + tmpName.getName();
					// Joining parts with "/" doubles a slash when a destination part is empty or
					// already has one at its edge; collapsing them keeps the path plain.
					oldPathF = oldPathF.replace("//", "/");
					newPathF = newPathF.replace("//", "/");

					// -503 bumps the file counter, -504 gives the name and -500 the size, which
					// resets the per-file position; all are queued ahead of this file's byte
					// events.
					mUpdateHandler.obtainMessage(-503, 1, 0, 1).sendToTarget();
					mUpdateHandler.obtainMessage(-504, 0, 0, tmpName.getName()).sendToTarget();
					mUpdateHandler.obtainMessage(-500, 0, 0, tmSU.GetBinSize(i)).sendToTarget();

					mCRC.reset();
					try {
						File srcFile = new File(oldPathF);
						File dstFile = new File(newPathF);
						// An entry whose canonical path leaves the temporary or AISGUIDE folder,
						// for instance through "..", is skipped without copying.
						if (!isInsideFolder(new File(updateManager.getPathUpdate(MapUpdate.this)), srcFile)
								|| !isInsideFolder(new File(ApolloString.getRootPath() + "/AISGUIDE"), dstFile)) {
							indCRC = 1;
							continue;
						}

						InputStream inStr = new FileInputStream(srcFile);
						OutputStream outStr = null;
						try {
							outStr = new FileOutputStream(dstFile);
							CountingOutputStream outFSize = new CountingOutputStream(outStr);

							// Reads in chunks of 131072 bytes (256 × 512); each chunk length is
							// sent as event 1 before it is written and added to the CRC.
							byte[] buffer = new byte[256 * 512];
							int len;
							while ((len = inStr.read(buffer)) > 0) {
								mUpdateHandler.obtainMessage(1, 0, 0, len).sendToTarget();
								outFSize.write(buffer, 0, len);
								mCRC.update(buffer, 0, len);
							}

							outFSize.getByteCount();

							// A file counts as copied only when the written byte count matches
							// GetBinSize and the CRC32 of the copied bytes matches GetCRC.
							if (tmSU.GetBinSize(i) == outFSize.getByteCount()) {
								if (tmSU.GetCRC(i) == mCRC.getValue()) {
									indCRC = 1;
									continue;
								}
							}
						} finally {
							// Both streams are closed whether the copy passed, failed the checks
							// or threw.
							inStr.close();
							if (outStr != null)
								outStr.close();
						}

						// Size or CRC mismatch: copy the same file once more
						if (indCRC < 2) {
							--i;
							++indCRC;
						}
					} catch (IOException e) {
						e.printStackTrace();
						// Any read, write or close error sends -302, which shows the CRC retry
						// popup, and ends the worker without the completion event.
						mUpdateHandler.obtainMessage(-302, 0, 0, null).sendToTarget();
						return;
					}
				}

				// An Integer in the completion event tells showProgressBar that copying, not
				// downloading, has finished.
				mUpdateHandler.obtainMessage(-200, 0, 0,
						0).sendToTarget();

			}
		}).start();
	}

	/**
	 * Canonical paths resolve ".." and links; the added separator keeps a sibling such as
	 * /x/AISGUIDE2 from passing as inside /x/AISGUIDE, and the base folder itself does not count
	 * as inside.
	 */
	private static boolean isInsideFolder(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return targetPath.startsWith(basePath);
	}

	/**
	 * mkdir makes only the last folder, so the parent of the update path has to exist already.
	 */
	private void createFolderTemp() {
		File tmpPath = new File(updateManager.getPathUpdate(this));
		if (!tmpPath.exists()) {
			tmpPath.mkdir();
		}
	}

	/**
	 * Scans /storage in listFiles order, skipping the app root and non-directories. The first
	 * unwritable directory ends the scan with "0"; a writable one sets "1" and, if it has enough
	 * space, becomes the update path with /AISUPDATE appended. A null listing returns "0".
	 */
	private String[] findExPathValid() {
		String[] path = new String[2];
		path[0] = "";
		path[1] = "0";
		File[] files = new File("/storage").listFiles();

		if (files == null)
			return path;

        for (File file : files) {
            if (file.getPath().contains(ApolloString.getRootPath()))
                continue;

            if (!file.isDirectory())
                continue;

            if (!file.canWrite()) {
                path[1] = "0";
                return path;
            }

            path[1] = "1";
            if (checkStorageValid(file.getPath())) {
                updateManager.setPathUpdate(this, file.getAbsolutePath()
                        + "/AISUPDATE");
                return path;
            }

        }

		return path;
	}


	/**
	 * Needs Wi-Fi; the downloader gets the temporary folder, a local path for AISMAP.xml and the
	 * remote address of that file, and reports its events to mUpdateHandler. Without Wi-Fi the
	 * settings popup opens with request code 5.
	 */
	public void startUpdate() {
		if (ApolloUtil.isWifiConnect(MapUpdate.this)) {
			createFolderTemp();

			mSmartDownload = new SmartUpdate(MapUpdate.this, updateManager.getPathUpdate(MapUpdate.this),
					updateManager.getPathUpdate(MapUpdate.this)+ "/AISMAP.xml",
					"https://update.example/FullDB/AISMAP.xml");

			mSmartDownload.setEventHandle(mUpdateHandler);
			mSmartDownload.start();

		} else {
			showDialogWifi(5);
		}
	}

	/**
	 * Checks for any network, but startUpdate then checks Wi-Fi again, so a non-Wi-Fi connection
	 * brings the settings popup back.
	 */
	private void setPendingUpdate() {

		if (ApolloUtil.isNetworkConnected(this)) {

			startUpdate();

		} else {
			showDialogWifi(5);
		}
	}

	/**
	 * string is the message key, isreload goes to DialogCustomView, and isOK true leaves out the
	 * retry button so only Cancel remains; Cancel just closes the popup.
	 */
	private void setReloadPopup(final String string, final boolean isreload,
			boolean isOK) {

		DisplayLangMan dlMan = TalMap.GetCtrlMan()
				.GetDLMan();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(ApolloUtil.DialogCustomView(this, string, false,isreload));
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(this, "g_option", true));
		if(!isOK){
			builder.setPositiveButton(dlMan.GetRString(this, "g_ok"), new DialogInterface.OnClickListener() {
	
				@Override
				public void onClick(DialogInterface dialog, int which) {
						startUpdate();
				}
			});
		}
		builder.setNegativeButton(dlMan.GetRString(this, "g_cancel"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
		if (!isOK)
			dlMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_POSITIVE),
					Typeface.NORMAL);
		dlMan.SetButtonTypeFace(aDlg.getButton(Dialog.BUTTON_NEGATIVE),
				Typeface.NORMAL);

	}

	private void showDialogNoPermission() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(ApolloUtil.DialogCustomView(this,"d_smartupdate_permission",false,true));
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(this, "t_dia_suc_title", true));
		builder.setPositiveButton(sDlMan.GetRString(this, "g_ok"), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				aDlg.dismiss();

			}
		});

		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
	}

	private void showDialogStorageEnough() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(ApolloUtil.DialogCustomView(this,"d_smartupdate_memory",false,true));
		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(this, "t_dia_suc_title", true));
		builder.setPositiveButton(sDlMan.GetRString(this, "g_ok"), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				aDlg.dismiss();

			}
		});

		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
	}

	/**
	 * OK opens Wi-Fi settings for a result under requestCode, which onActivityResult picks up;
	 * Cancel closes this screen.
	 */
	private void showDialogWifi(final int requestCode) {
	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(ApolloUtil.DialogCustomView(this,
				"a_wifi",false,true));

		builder.setCustomTitle(ApolloUtil.DialogCustomTitle(
				this, "a_wifi_title", true));

		builder.setPositiveButton(sDlMan.GetRString(this, "g_ok"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						Intent mCallAct = new Intent(
								Settings.ACTION_WIFI_SETTINGS);
						startActivityForResult(mCallAct, requestCode);

					}
				});
		builder.setNegativeButton(sDlMan.GetRString(this, "g_cancel"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {

						dialog.dismiss();
						finish();
					}
				});
		aDlg = builder.create();
		aDlg.setCancelable(false);
		aDlg.show();
	}

	/**
	 * Applies one download or copy event to the counters and dialog, on the UI thread through
	 * mUpdateHandler.
	 */
	private void showProgressBar(int eventID, Object obj) {

		switch (eventID) {
		
		case -100:
			// Download starts: obj holds the total for the main progress bar

			if (mDialogM != null)
				mDialogM.dismiss();

			// Waits 100 ms on the UI thread before showDialog builds or reuses the progress
			// dialog.
			try {
				Thread.sleep(100, 0);
				mDownMax = Long.valueOf(obj.toString());
				mProgressPos = 0;

				mNetwork = true;
				this.showDialog(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;

		case 1:
			// obj holds the number of bytes just transferred

			if (mDownMax < mProgressPos)
				return;
			// The primary bar is files started over mDownMax: with mDownMax 8 and 3 files started,
			// pos is 3 * 100 / 8 = 37.
			mProgressPos = mNumFileDownloading;

			int pos = (int) (mProgressPos * 100 / mDownMax);
			mDialogM.setProgress(pos);

			int posFile = 0;
			if (mDownMaxFile != 0) {
				// The secondary bar is bytes of the current file: after one 131072-byte chunk of a
				// 1000000-byte file, posFile is 13.
				mProgressPosFile += Long.valueOf(obj.toString());

				posFile = (int) (mProgressPosFile * 100 / mDownMaxFile);
				mDialogM.setSecondaryProgress(posFile);

				if (mNumFileDownloading >= mDownMax) {
					mDialogM.setSecondaryProgress(100);
				}
			}

			if (mFileName != null) {
				mDialogM.setFileName(mFileName);
			}

			if (mNumAllFile != 0) {
				// The label shows one past the count, capped at the total: with 10 files and 10
				// counted it reads "10/10".
				int temp = mNumFileDownloading + 1;
				temp = (temp > mNumAllFile) ? mNumAllFile : temp;

				String tempFile = String.valueOf(temp) + "/"
						+ String.valueOf(mNumAllFile);

				mDialogM.setNumFileDownloading(tempFile);

			}

			break;
	
		case -200:
			// An Integer means copying is done, otherwise obj is the updater whose files get copied

			if (mDialogM != null) {
				// Skipped after a network or CRC error, since those clear mNetwork.
				if (mNetwork) {
					try {
						Thread.sleep(100, 0);
						File fileConfig = new File(mRootPath
								+ ApolloString.SMARTUPDATE.getLocalXMLFile());
						fileConfig.delete();

					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// copyUpdateFile ends with an Integer, so this branch is the last step of the
					// update.
					if (obj instanceof Integer) {

						try {
							mDialogM.dismiss();
							
							 // The pending flag is cleared before the temporary folder is deleted;
							 // a failed delete skips the success popup.
							 updateManager.setPendingUpdate(this,false);							 
							 org.apache.commons.io.FileUtils.deleteDirectory(new File(updateManager.getPathUpdate(this)));
							
							ShowDialogUpdateSuccess();							

						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						// Any other obj is cast to TMSmartUpdater and its files are copied, which
						// ends in another -200 carrying an Integer.
						copyUpdateFile((TMSmartUpdater) obj);
					}
				}
			}

			break;

		case -503:
			mNumFileDownloading++;
			break;

		case -502:

			// Marks an update as pending, then sets the started count to the total minus the value
			// in obj: with 10 files and obj 4 it becomes 6.
			updateManager.setPendingUpdate(this,true);
			if (mNumAllFile != Integer.valueOf(obj.toString())) {
				mNumFileDownloading = mNumAllFile
						- Integer.valueOf(obj.toString());
				
			} else {
				mNumFileDownloading = 0;
			}
			break;

		case -501:
			mNumAllFile = Integer.valueOf(obj.toString());
			break;

		case -500:
			// Each new file's size resets the per-file byte count, so the secondary bar starts
			// again at 0.
			mDownMaxFile = Long.valueOf(obj.toString());
			mProgressPosFile = 0;
			break;

		case -400:
			// Clear Cache
			ApolloUtil.deleteDirOrFile(mRootPath
					+ ApolloString.SMARTUPDATE.getMapCachePath());

			break;
		}
	}
}
