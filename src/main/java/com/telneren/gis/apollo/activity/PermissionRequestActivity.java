package com.telneren.gis.apollo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;

import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.utility.BulletTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A PermissionRequestActivity is activity to request permission.<br>
 *
 */
public class PermissionRequestActivity extends AppCompatActivity {

	//---------------------------------
	// Final Variables
	//---------------------------------

	/** a variable : is about permissions request */
	final int PERMISSIONS_REQUEST_ALL = 1;
	
	//---------------------------------
	// Super Variables
	//---------------------------------

	String[] PERMISSIONS = new String[] {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE,
	};

	//---------------------------------
	// Private Variables
	//---------------------------------

	private String TAG = getClass().getSimpleName();
	/**
	 * Request code for the app details settings page; onActivityResult re-runs checkPermissions
	 * when it comes back.
	 */
	private final int PERMISSION_SETTING_REQUEST_CODE = 2;
	/**
	 * Request code for MainMenu started while all permissions were already held; its result
	 * finishes this activity.
	 */
	private final int PERMISSIONS_ALREADY_GRANTED = 3;
	//---------------------------------
	// Super Methods
	//---------------------------------

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode == PERMISSIONS_REQUEST_ALL){
			if(arePermissionsGranted(grantResults)){
				// if permissions are granted, just finish and open main menu.
				finish();
				// finish() only marks the activity to close, so startActivity still runs from this
				// instance.
				startActivity(new Intent(this, MainMenu.class));
				return;
			}
			// one or more permissions are denied, check([POSITIVE] re-check dialog,[NEGATIVE] exit).
			// try to retrieve which permission is denied.
			if(arePermissionsBlockedFromAsking(this, permissions)){
				// if selected the [NOT ASK AGAIN] box, user should allows the permissions in app setting.
				showPermissionsBlockedAlertDialog(getPermissionMessage(permissions, grantResults));
			}else {
				// The rationale can still be shown, so the positive button simply asks again
				// through checkPermissions.
				showPermissionsAlertDialogDenied(getPermissionMessage(permissions, grantResults));
			}
		}
	}

	//---------------------------------
	// Public Methods
	//---------------------------------

	/**
	 * When you need to check permissions which you declared in AndroidManifest, use this method.<br><br>
	 * @see #PERMISSIONS
	 * @param context
	 * @param permissions
	 * @return True, if all permissions are ACCEPTED | False, if any permissions are NOT ACCEPTED
	 */
	public boolean hasPermissions(Context context, String...permissions) {
		if (context != null && permissions != null) {
			for (String permission : permissions) {
				// Any single permission not granted makes the whole check fail, so the request
				// asks for the full set again.
				if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		// A null context or null array counts as granted, so no request is made in those cases.
		return true;
	}

	/**
	 * Checks whether the system will no longer show the request dialog for any denied given permission.<br><br>
	 * @param context activity used to ask for the rationale
	 * @param permissions requested permissions
	 * @return True, if any denied permission may not be asked again (Android M or later only)
	 */
	public static boolean arePermissionsBlockedFromAsking(Activity context, String...permissions) {
		// Runtime permissions and shouldShowRequestPermissionRationale exist only from Android M;
		// older versions always report false.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null && permissions.length > 0){
			// Every denied permission is tested, so any blocked one leads to the settings dialog.
			for (String permission : permissions) {
				if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
						&& !context.shouldShowRequestPermissionRationale(permission)) {
					return true;
				}
			}
		}
		return false;
	}


	//---------------------------------
	// Private Methods
	//---------------------------------

	/**
	 * @param grantResults value to check which permissions are granted or not
	 * @return True, if every result is granted
     */
	private boolean arePermissionsGranted(int[] grantResults){
		// An empty result array means the request was cancelled, so it counts as not granted.
		if(grantResults == null || grantResults.length == 0){
			return false;
		}
		for(int i = 0 ; i < grantResults.length ; i++){
			if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
				return false;
			}
		}
		return true;
	}

	/**
	 * Check all the permissions which is declared.<br>
	 * If all PERMISSIONS are granted, it opens {@link MainMenu} and finishes this activity when it returns.<br>
	 * else if any permissions are NOT granted, it requests them from the user.<br>
	 * @see #PERMISSIONS_REQUEST_ALL
	 */
	private void checkPermissions(){
		if(!hasPermissions(this, PERMISSIONS)){
			// The answer comes back in onRequestPermissionsResult with PERMISSIONS_REQUEST_ALL.
			android.support.v4.app.ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSIONS_REQUEST_ALL);
			return;
		}
		// Started for a result so this activity stays below MainMenu until MainMenu returns, then
		// finishes itself.
		startActivityForResult(new Intent(this, MainMenu.class), PERMISSIONS_ALREADY_GRANTED);
	}
	
	/**
	 * Lists only the denied permissions, using their readable labels where the system can resolve
	 * them.
	 */
	private SpannableStringBuilder getPermissionMessage(String[] permissions, int[] results){
		List<CharSequence> names = new ArrayList<>();
		for(int i = 0 ; i < permissions.length ; i++){
			// Assumes results has at least as many entries as permissions, because it is indexed
			// by the same i.
			if(results[i] != PackageManager.PERMISSION_GRANTED){
				try {
					names.add(getPackageManager().getPermissionInfo(permissions[i], PackageManager.GET_META_DATA).loadLabel(getPackageManager()));
				} catch (PackageManager.NameNotFoundException e) {
					// Falls back to the raw permission name when the system has no info for it.
					names.add(permissions[i]);
				}
			}
		}
		return BulletTextUtil.makeBulletList(16, names.toArray(new CharSequence[names.size()]));
	}

	private void openAppDeviceSettings(){
		// Open the specific App Info page:
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// A "package:" URI with this app's name opens its own details page, not the general
		// settings list.
		intent.setData(Uri.fromParts("package", getPackageName(), null));
		// Started for a result so the permissions are checked again as soon as the user comes
		// back.
		startActivityForResult(intent, PERMISSION_SETTING_REQUEST_CODE);
	}
	//---------------------------------
	// Inherited Methods
	//---------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkPermissions();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode){
		case PERMISSION_SETTING_REQUEST_CODE:
			/**
			 * returning from the app setting page.
			 * check the permissions again
			 * @see #checkPermissions()
			 */
			checkPermissions();
			break;
		case PERMISSIONS_ALREADY_GRANTED:// exit for all permissions are already granted
			finish();
			break;
		}
	}

	private void showPermissionsAlertDialogDenied(CharSequence permissionMessage){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.dialog_title_permission_warning_denies));
		builder.setMessage(permissionMessage);
		// Dismissing the dialog by back or outside touch closes the activity, like the negative
		// button.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				PermissionRequestActivity.this.finish();
			}
		});
		builder.setPositiveButton(getString(R.string.dialog_button_positive_permission_warning_denies), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				PermissionRequestActivity.this.checkPermissions();
			}
		});
		builder.setNegativeButton(getString(R.string.dialog_button_negative_permission_warning_denies), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				PermissionRequestActivity.this.finish();
			}
		});
		builder.show();
	}

	private void showPermissionsBlockedAlertDialog(SpannableStringBuilder permissionMessage){
		String title = getString(R.string.dialog_title_permission_blocked_from_asking);
		SpannableStringBuilder body = new SpannableStringBuilder();
		// The denied-permission title text opens the body, followed by the list and then the
		// blocked explanation.
		body.append(getString(R.string.dialog_title_permission_warning_denies));
		body.append("\n\n");
		body.append(permissionMessage);
		body.append("\n\n");
		body.append(getString(R.string.dialog_body_permission_blocked_from_asking));

		AlertDialog.Builder builder = new AlertDialog.Builder(PermissionRequestActivity.this);
		builder.setTitle(title);
		builder.setMessage(body);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				PermissionRequestActivity.this.finish();
			}
		});
		builder.setPositiveButton(getString(R.string.dialog_button_positive_permission_blocked_from_asking), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Inside settings the user can grant permissions that the system will no longer
				// ask for.
				PermissionRequestActivity.this.openAppDeviceSettings();
			}
		});
		builder.setNegativeButton(getString(R.string.dialog_button_negative_permission_blocked_from_asking), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				PermissionRequestActivity.this.finish();
			}
		});
		builder.show();
	}
}
