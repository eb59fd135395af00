/*
 * Shows live GPS data on a settings screen and lets the user start or stop GPS logging. A location
 * handler and a satellite-status listener are registered in onResume and removed in onPause. Each
 * fix updates the date, time, position, accuracy and a height corrected by a grid value read from
 * SQLite. Each satellite event redraws a sky plot and the satellite counts. A hidden tap sequence
 * opens a dialog that creates or stops a shared GPSLogUtil.
 */
package com.telneren.gis.apollo.activity.tool.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.OptionMenuActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.gps.AltitudeMSLDBHelper;
import com.telneren.gis.apollo.gps.GPSLogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class SettingGPS extends OptionMenuActivity {
	/**
	 * Last fix values; accuracy and altitude keep their previous values when a fix lacks them.
	 */
	private float mAccurary = 0;
	private double mAltitude = 0.0;
	private long mTime = 0;
	private double mLon = 0.0;
	private double mLat = 0.0;

	private ImageButton gpsSetting;

	private EarthView earth;
	private ImageView earth_view;
	private TextView date;
	private TextView time;
	private TextView longitude;
	private TextView latitude;
	private TextView altitude;
	private TextView gpssate_use;
	private TextView gpssate_show;
	private TextView accuracy;

	// 標高データベース
	private AltitudeMSLDBHelper	dbhelper = null;
	/**
	 * Value read for grid cell (mX, mY), reused while later fixes stay in the same cell.
	 */
	private double				mMSL = 0.0;
	/**
	 * Static, so the logging state outlives this activity instance; null means no log is running.
	 */
	private static GPSLogUtil mlogUtil = null;

	// ログ保存ダイアログを開くためのタップ履歴
	private ArrayList<String> mGpsLog = new ArrayList<String>();
	// 前回参照した標高グリッドの位置
	private int mX = -1;
	/**
	 * Both start at -1 so the first fix always queries the database.
	 */
	private int mY = -1;

	/**
	 * The earth image opens the log dialog only if the two taps before it were the satellite-count
	 * text and then the accuracy text; any other order, or extra taps, leaves it closed.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			final int id = v.getId();
			switch (id) {
			case R.id.btn_gps_setting:
				startActivity( new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				break;
			case R.id.txt_gpsaccuracy:
				mGpsLog.add("txt_gpsaccuracy");
				break;
			case R.id.txt_gpssate_show:
				mGpsLog.add("txt_gpssate_show");
				break;
			case R.id.gpssetting_earth:
				if ((mGpsLog.size() == 2) &&
					(mGpsLog.get(0).equals("txt_gpssate_show")) &&
					(mGpsLog.get(1).equals("txt_gpsaccuracy"))) {
					if (mlogUtil == null) {
						ShowDialog(true);
					}
					else {
						ShowDialog(false);
					}
				}
				// Any tap on the earth image clears the history, so a failed sequence must be
				// entered again from the start.
				mGpsLog.clear();
				break;

			default:
				break;
			}

		}
	};

	/**
	 * what 1 carries a Location in obj; 10 and 11 only call SetGPSStatus.
	 */
	public Handler mGPSHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			ApolloUtil.infoLog("GPS", "msg = " + msg.what);
			if (msg.what == 1) {
				Location location = (Location)msg.obj;

				if (location.hasAccuracy()) {
					mAccurary = location.getAccuracy();
				}
				if (location.hasAltitude()) {
					mAltitude = location.getAltitude();
				}
				mTime = location.getTime();
				mLon = location.getLongitude();
				mLat = location.getLatitude();

				SetGPSInfo();
			}
			else if (msg.what == 10 ||
					msg.what == 11) {
				SetGPSStatus();
			}
		}

	};

	/**
	 * Maps the position to a 0.25 degree cell with origin at longitude 96, latitude 5, and returns
	 * height minus that cell's table value, cast to int. Example: lon 139.7, lat 35.6 gives x 174,
	 * y 122; with height 50.7 and a table value of 36.2 the result is 14.
	 */
	public int GetMSL(double lon, double lat, double height) {
		int tmp_y = (int)((lat - 5.0) / (0.25));
		int tmp_x = (int)((lon - 96.0) / (0.25));

		// The query runs only when the cell changes; otherwise the cached mMSL is used.
		if( (tmp_y != mY) || (tmp_x != mX) ) {
			// The cell indices are stored before the query, so an early return of 0 still marks
			// this cell as read.
			mY = tmp_y;
			mX = tmp_x;
			try {
				SQLiteDatabase tsd = dbhelper.getReadableDatabase(true);	// 読み取り
	        if(tsd == null) {
	        	return (0);
	        }
	        if( tsd.isDbLockedByOtherThreads()) {
	        	return (0);
	        }
				Cursor cursor = tsd.rawQuery("SELECT nvalue FROM tbln_value WHERE y = " + tmp_y + " AND x =" + tmp_x, null);
				cursor.moveToFirst();
				// A cell missing from the table gives 0.0, so the raw height is shown.
				if(cursor.isAfterLast() == false)	{mMSL = cursor.getDouble(0);	}
				else													{mMSL = 0.0;									}
				cursor.close();
				dbhelper.close();
			} catch (SQLException e) {
				ApolloUtil.errorLog(this.getClass().getSimpleName(), "[ERROR] GetMSL(); "+e.toString());
				// On a database error the uncorrected height is returned.
				return((int)height);
			}
		}

		return((int)(height - mMSL));
	}

	protected void SetGPSStatus() {

	};

	/**
	 * Formats the stored fix through the GPS manager; the altitude line shows the GetMSL result in
	 * metres and accuracy is truncated to whole units.
	 */
	public void SetGPSInfo() {
		// 日時の取得
		date.setText(TalMap.GetCtrlMan().GetGPSMan().GetUTCDateString(mTime));
		time.setText(TalMap.GetCtrlMan().GetGPSMan().GetUTCTimeString(mTime));
		longitude.setText(TalMap.GetCtrlMan().GetGPSMan().GetPosString(mLon));
		latitude.setText(TalMap.GetCtrlMan().GetGPSMan().GetPosString(mLat));
		// 標高の設定
		final int msl = GetMSL(mLon, mLat, mAltitude);
		altitude.setText(msl + " m.");
		accuracy.setText( (int)mAccurary+"");

	}

	/**
	 * Writes caller-formatted strings directly, with no height correction; latitude and longitude
	 * arguments go to their matching views despite the parameter order.
	 */
	public void SetGPSInfo(String date_time, String time_time, String lat, String lon, String alt) {
		date.setText( date_time );
		time.setText( time_time );
		longitude.setText( lon );
		latitude.setText( lat );
		altitude.setText( alt );

	}

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Localized header labels are set first, then the data views are bound and given
        // listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settinggps);
        DisplayLangMan DisMan = TalMap.GetCtrlMan().GetDLMan();

        TextView textView = (TextView)findViewById(R.id.txt_settinggps_title);
        textView.setText(DisMan.GetRString(this, "setting_gps_title"));
        DisMan.SetTypeFace(textView, 1);

        textView = (TextView)findViewById(R.id.txt_gpslist_date);
        textView.setText(DisMan.GetRString(this, "setting_gps_date"));
        DisMan.SetTypeFace(textView, 1);

        textView = (TextView)findViewById(R.id.txt_gpslist_time);
        textView.setText(DisMan.GetRString(this, "setting_gps_time"));
        DisMan.SetTypeFace(textView, 1);

        textView = (TextView)findViewById(R.id.txt_gpslist_lat);
        textView.setText(DisMan.GetRString(this, "setting_gps_lat"));
        DisMan.SetTypeFace(textView, 1);

        textView = (TextView)findViewById(R.id.txt_gpslist_lon);
        textView.setText(DisMan.GetRString(this, "setting_gps_lon"));
        DisMan.SetTypeFace(textView, 1);

        textView = (TextView)findViewById(R.id.txt_gpslist_al);
        textView.setText(DisMan.GetRString(this, "setting_gps_al"));
        DisMan.SetTypeFace(textView, 1);

        date = (TextView)findViewById(R.id.txt_gpsdate);
        time = (TextView)findViewById(R.id.txt_gpstime);
        latitude = (TextView)findViewById(R.id.txt_gpslatitude);
        longitude = (TextView)findViewById(R.id.txt_gpslongitude);
        altitude = (TextView)findViewById(R.id.txt_gpsaltitude);
        gpssate_use = (TextView)findViewById(R.id.txt_gpssate_use);
        gpssate_show = (TextView)findViewById(R.id.txt_gpssate_show);
        gpssate_show.setOnClickListener(mClickListener);
        accuracy = (TextView)findViewById(R.id.txt_gpsaccuracy);
        accuracy.setOnClickListener(mClickListener);





        gpsSetting = (ImageButton)findViewById(R.id.btn_gps_setting);
        // Must follow the gpsSetting lookup, because the override sets that button's background.
        this.onChangeIconLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);
        gpsSetting.setOnClickListener(mClickListener);

		earth_view = (ImageView)this.findViewById(R.id.gpssetting_earth);
		earth_view.setOnClickListener(mClickListener);
		// EarthView loads and copies its icon bitmaps here, once per activity.
		earth = new EarthView(this);

      // Created before onResume registers the handler, so GetMSL has a helper when fixes arrive.
      dbhelper = new AltitudeMSLDBHelper(this);

    }

    /**
     * true builds the save dialog, false the stop dialog; the listener picks one by whether
     * mlogUtil is null.
     */
    private void ShowDialog(boolean type) {
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    	final DisplayLangMan DisMan = TalMap.GetCtrlMan().GetDLMan();
    	if (type == true) {
    		View titleView = ApolloUtil.DialogCustomTitle(this, "Save LOG File ", false);
    		final View contentView  = ApolloUtil.DialogCustomView(this, "File Name", true, false);
			final long date = System.currentTimeMillis();
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			final Date mDate = new Date(date);
			final EditText editContents = (EditText)contentView.findViewById(R.id.edit_contents);
			// Default name is the current time as 14 digits plus ".txt"; selectAll lets typing
			// replace it.
			editContents.setText((sdf.format(mDate))+".txt");
			DisMan.SetTypeFace(editContents, 0);
			editContents.selectAll();
			dialog.setView(contentView);
			dialog.setCustomTitle(titleView);
			dialog.setPositiveButton(R.string.g_ok_en,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// A new log utility is created only on OK; Cancel leaves mlogUtil null so the
					// next sequence offers saving again.
					mlogUtil = new GPSLogUtil(SettingGPS.this); // ログ用インスタンス作成
					mlogUtil.SaveGpsLog(editContents.getText().toString());
					Toast.makeText(SettingGPS.this, editContents.getText().toString(), Toast.LENGTH_LONG).show();
					SetGPSStatus();
				}
			});
			dialog.setNegativeButton(R.string.g_cancel_en, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					SetGPSStatus();
				}
			});

    	}
    	else {
    		dialog.setTitle("Stop GPS Log?");
    		dialog.setPositiveButton(R.string.g_ok_en,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					mlogUtil.StopGpsLog();
					// Clearing the static reference makes the next sequence show the save dialog.
					mlogUtil = null;
					Toast.makeText(SettingGPS.this, "Stop", Toast.LENGTH_LONG).show();
					SetGPSStatus();
				}
			});
			dialog.setNegativeButton(R.string.g_cancel_en, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					SetGPSStatus();
				}
			});

    	}
		dialog.create().show();
    }

    /**
     * Reassigns the GPS settings icon for the current language before the base class handles the
     * rest.
     */
    @Override
	protected void onChangeIconLangType(int pre, int now) {
		final DisplayLangMan DisMan = TalMap.GetCtrlMan().GetDLMan();
		gpsSetting.setBackgroundResource(DisMan.GetIconResourceId(this, "btn_gps_setting"));
		super.onChangeIconLangType(pre, now);
	}

    @Override
    protected void onRestart() {
		SetGPSStatus();
		super.onRestart();
    }

    /**
     * Registration here pairs with removal in onPause, so updates only reach the screen while it
     * is in the foreground.
     */
    @Override
    public void onResume() {
    	super.onResume();
		TalMap.GetCtrlMan().GetGPSMan().AddGPSHandler(mGPSHandler, false);
		TalMap.GetCtrlMan().GetGPSMan().AddGpsStatusEvent(onGPSStatusListener);
		SetGPSStatus();
    }

    @Override
    public void onPause() {
		TalMap.GetCtrlMan().GetGPSMan().RemoveGPSHandler(mGPSHandler);
		TalMap.GetCtrlMan().GetGPSMan().DeleteGpsStatusEvent(onGPSStatusListener);
		super.onPause();
    }

    /**
     * Items 1, 0 and 3 are enabled and item 4 disabled on this screen.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	menu.findItem(1).setEnabled(true
    	);
		menu.findItem(4).setEnabled(false);
		menu.findItem(0).setEnabled(true);
		menu.findItem(3).setEnabled(true);

    	return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Only satellite-status events redraw; other GPS events are ignored, as is a null status.
     */
    public GpsStatus.Listener onGPSStatusListener = new GpsStatus.Listener() {
		public void onGpsStatusChanged(int event) {
			if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
				GpsStatus status = TalMap.GetCtrlMan().GetGPSMan().GetGPSStatus();
				if (status == null )	return;

	            Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.satellite)).getBitmap();
	            // Canvas needs a mutable bitmap, so the resource bitmap is copied fresh for each
	            // event; this also erases the previous plot.
	            bitmap = bitmap.copy( Bitmap.Config.ARGB_8888, true );		// コピー作成
	            Canvas canvas = new Canvas(bitmap);		// キャンバス作成

	            earth.DrawSate(status.getSatellites(), canvas);
	            earth_view.setImageBitmap(bitmap);

			}
		}
    };

    /**
     * 衛星を方位角・仰角に応じた位置に描画する
     */
    public class EarthView {
    	/**
    	 * Mutable copies of the icons for satellites used in the fix and those only visible.
    	 */
    	private Bitmap mBit_Use = null;
    	private Bitmap mBit_Show = null;

    	public EarthView(Context context) {
    		mBit_Use = ((BitmapDrawable)getResources().getDrawable(R.drawable.satelliite_use)).getBitmap();
    		mBit_Use = mBit_Use.copy( Bitmap.Config.ARGB_8888, true );
    		mBit_Show = ((BitmapDrawable)getResources().getDrawable(R.drawable.satelliite_show)).getBitmap();
    		mBit_Show = mBit_Show.copy( Bitmap.Config.ARGB_8888, true );
    	}
	    /**
	     * 角度からラジアンの取得
	     * @param nDeg 角度 (0 度で北を表し、時計回りになる)
	     * @return ラジアン (0 度で北を表し、時計回りになる)
	     */
	    protected float DegToRad( final float nDeg ) {
	        // Example: 90 degrees gives about 1.5708 radians.
	        return nDeg * (float)( Math.PI / 180.0 );
	    }
	    /**
	     * Plots each satellite from its elevation and azimuth, then writes how many are in use and
	     * how many were reported in total.
	     */
	    public void DrawSate( final Iterable<GpsSatellite> satellites, Canvas canvas){


			Point ptCenter = new Point();									// 中心位置
	    	Point pt = new Point();											// 計算後の位置
			// 15 px margin on each side; a 330 px wide canvas gives a 300 px diameter.
			final int nDiameter = (canvas.getWidth() - 30);		// 直径

			ptCenter.x = canvas.getWidth() / 2;							// 中心座標
			ptCenter.y = canvas.getHeight() / 2;
			int count, count_use;
			count = count_use = 0;

			Iterator<GpsSatellite> iSatellites = satellites.iterator();
			while( iSatellites.hasNext() ) {
			// GPS衛星(SV)の情報を取得
				GpsSatellite satellite = iSatellites.next();

				Bitmap icon = null;
				// Satellites used in the fix get the "use" icon and are counted separately; every
				// satellite adds to count.
				if( satellite.usedInFix() ) {
					icon = mBit_Use;
					count_use++;
				}
				else {
					icon = mBit_Show;
				}
				// 衛星ステータスから座標を算出
				if( icon != null ) {
			   pt.x = ptCenter.x;
			   // Offset upward from the center by (90 - elevation)/90 of the radius. With a diameter
			   // of 300, elevation 45 is 75 px above the center, elevation 0 reaches the rim at
			   // 150 px and elevation 90 stays at the center.
			   pt.y = (int)(ptCenter.y - nDiameter / 2.0 * ((90.0 - satellite.getElevation()) / 90.0));
			    // Rotating the straight-up point by the azimuth moves north to the top and east to
			    // the right.
			    pt = Rotation( ptCenter, pt, DegToRad( satellite.getAzimuth() ) );

			    // The computed point becomes the icon's top-left corner.
			    canvas.drawBitmap(icon, pt.x, pt.y, null);
			    }
				count++;
			}
			// Counts are written after the loop, so an empty iterable shows 0 for both.
			gpssate_use.setText(count_use + "");
			gpssate_show.setText(count + "");
	    }

	    /**
	     * 回転
	     * @param ptBase 中心座標
	     * @param ptTarget 対象の座標
	     * @param nRad 回転量（ラジアン）
	     * @return 計算した座標
	     */
	    protected Point Rotation( final Point ptBase, final Point ptTarget, final double nRad ) {
	        // Standard 2D rotation about ptBase; since screen y grows downward, positive angles
	        // turn clockwise. Example: a point 75 px above the centre rotated by 90 degrees lands
	        // 75 px to its right; results are truncated to int.
	        final Point pt = new Point();
	        pt.x = (int)( ptBase.x + ( ptTarget.x - ptBase.x ) * Math.cos( nRad ) - ( ptTarget.y - ptBase.y ) * Math.sin( nRad ) );
	        pt.y = (int)( ptBase.y + ( ptTarget.x - ptBase.x ) * Math.sin( nRad ) + ( ptTarget.y - ptBase.y ) * Math.cos( nRad ) );

	        return pt;
	    }
    }
}
