package com.telneren.gis.apollo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;

/**
 * A shared instance comes from getInstance(), but the public constructors build independent
 * dialogs as well. The context is static, so each construction replaces the context that later
 * instances will use.
 */
public class MapUpdateDialog implements View.OnClickListener{
	private static MapUpdateDialog mInstance = null;
	
	private static Context mContext;
	private TextView txvTitle,txvDetail;
	private Button btnUpdate, btnLater, btnOK;
	private Dialog dialog;
	private String title;
	private String detail;
	private SpannableStringBuilder detailList;
	// Type of dialog
	public static final int OK_DIALOG = 0;
	public static final int UPDATE_LATER_DIALOG = 1;
	
	private int dialogType;
	
	/**
	 * Title, detail and dialog type are left at their defaults here, so the title is null and the
	 * type is OK_DIALOG (0), which shows only the OK button.
	 */
	public MapUpdateDialog(){
		initialize();
	}
	
	public MapUpdateDialog(final Context context, final String ttl,
	final String detail, final int dialogType,
	final OnDialogButtonClickListener listener) {
		// The context must be set before initialize(), because the Dialog is built from the static
		// field rather than from the parameter.
		mContext = context;
		this.dialogType = dialogType;
		title = ttl;
		this.detail = detail;
		onDialogButtonClickListener = listener;
		initialize();
	}

	public MapUpdateDialog(final Context context, final String ttl,
	final SpannableStringBuilder detail2, final int dialogType,
	final OnDialogButtonClickListener listener) {
		mContext = context;
		this.dialogType = dialogType;
		title = ttl;
		detailList = detail2;
		onDialogButtonClickListener = listener;
		initialize();
	}
	
	/**
	 * Return the unique instance of MapUpdateDialog
	 *
	 * @return the MapUpdateDialog instance
	 */
	public static synchronized MapUpdateDialog getInstance() {
		// The first call without a context relies on a context stored by an earlier constructor or
		// getInstance(Context). If none was stored, initialize() builds the Dialog with a null
		// context.
		if (mInstance == null) {
			mInstance = new MapUpdateDialog();
		}
		return mInstance;
	}
	
	/**
	 * Return the unique instance of MapUpdateDialog
	 *
	 * @param context
	 *            the context of the calling class
	 * @return the MapUpdateDialog instance
	 */
	public static synchronized MapUpdateDialog getInstance(final Context context) {
		// The context is stored when the instance is created. A call with a different context
		// builds a new instance bound to that context.
		if (mInstance == null || mContext != context) {
			mContext = context;
			mInstance = new MapUpdateDialog();
		}
		return mInstance;
	}
	/**
	 * Initialize all the variables
	 */
	private void initialize() {
		// set dialog 
		dialog = new Dialog(mContext, android.R.style.Theme_Translucent);
		// The title feature has to be requested before setContentView, or the Window throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_alert);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(0.5f); 
		
		txvTitle = (TextView) dialog.findViewById(R.id.txv_dialogtitle);
		txvDetail = (TextView) dialog.findViewById(R.id.txv_dialoginfo);
		btnUpdate = (Button) dialog.findViewById(R.id.btn_update);
		btnLater = (Button) dialog.findViewById(R.id.btn_skip);
		btnOK = (Button) dialog.findViewById(R.id.btn_ok);

		DisplayLangMan mDispLang = new DisplayLangMan();
		
		//set hardcode text
		btnUpdate.setText(mDispLang.GetRString(mContext,"t_map_update_btn"));
		btnLater.setText(mDispLang.GetRString(mContext,"t_map_update_later_btn"));
		
		//set variable text
		txvTitle.setText(title);
		// When both detail and detailList are set, detailList is applied last and wins. When
		// neither is set, the layout's own text stays.
		if(detail != null){
			txvDetail.setText(detail);			
		}
		if(detailList != null){
			txvDetail.setText(detailList);		
		}
		
		btnUpdate.setOnClickListener(this);
		btnLater.setOnClickListener(this);
		btnOK.setOnClickListener(this);		

		// visibility of button
		switch (dialogType) {
		case OK_DIALOG:
			btnLater.setVisibility(View.GONE);
			btnUpdate.setVisibility(View.GONE);
			btnOK.setVisibility(View.VISIBLE);
			break;
		case UPDATE_LATER_DIALOG:
			btnLater.setVisibility(View.VISIBLE);
			btnUpdate.setVisibility(View.VISIBLE);
			btnOK.setVisibility(View.GONE);
			break;
		// An unknown type leaves all three buttons with whatever visibility the layout gives them.
		default:
			break;
		}

	}
	
	/**
	 * Get the associated Dialog object.
	 * 
	 * @return a Dialog object
	 */
	public Dialog getDialog() {
		return dialog;
	}
	/**
	 * Listener for the click events that occur in the button. The event
	 * strategy is used to simplify this.
	 */
	private OnDialogButtonClickListener onDialogButtonClickListener;
	
	@Override
	public void onClick(final View v) {
		if (onDialogButtonClickListener != null) {
			switch (v.getId()) {
			case R.id.btn_update:
				onDialogButtonClickListener.OnPositiveClick();
				break;
			case R.id.btn_skip:
				onDialogButtonClickListener.OnNegativeClick();
				break;
			case R.id.btn_ok:
				// Without a break this falls through to the default case, which only breaks, so
				// there is no extra effect.
				onDialogButtonClickListener.OnOkClick();
			default:
				break;
			}
		}
	}

	/**
	 * Interface for the dialog. The events of the said dialog need to implement
	 * this.
	 */
	public interface OnDialogButtonClickListener {
		/**
		 * Callback method for the positive button
		 */
		void OnPositiveClick();

		/**
		 * Callback method for the negative button
		 */
		void OnNegativeClick();
		/**
		 * Fired by the OK button, which is visible only for OK_DIALOG.
		 */
		void OnOkClick();
	}
}
