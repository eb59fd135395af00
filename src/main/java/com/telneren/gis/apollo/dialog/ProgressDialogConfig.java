/*
 * Shows a title-less dialog built from the progress layout, with one message line. The static show
 * helpers create it with a message, optionally set whether it can be cancelled and a cancel
 * listener, then display it and return it so the caller can change the text through setMessage or
 * dismiss it. When it is built with an AsyncTask, cancelling the dialog also cancels that task
 * before the normal dialog cancel runs.
 */
package com.telneren.gis.apollo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.TextView;

import com.telneren.gis.apollo.R;

public class ProgressDialogConfig extends Dialog{
	private TextView txvMessage;
	
	private AsyncTask<String, Void, Boolean> task;
	
	
	public ProgressDialogConfig(Context context) {
		super(context);
		// The title feature has to be requested before setContentView, because Android rejects
		// window features requested after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress);
		txvMessage = (TextView) findViewById(R.id.txv_message);
	}
	
	public ProgressDialogConfig(Context context,
			AsyncTask<String, Void, Boolean> task) {
		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress);
		txvMessage = (TextView) findViewById(R.id.txv_message);
		this.task = task;
	}
	

	public ProgressDialogConfig(Context context, String message) {
		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress);
		txvMessage = (TextView) findViewById(R.id.txv_message);
		txvMessage.setText(message);
	}
	
	public static ProgressDialogConfig show(final Context context,
			final String message) {

		ProgressDialogConfig dialog = new ProgressDialogConfig(context, message);
		dialog.show();

		return dialog;
	}
	public static ProgressDialogConfig show(final Context context,
			final String message, final boolean cancellable) {

		ProgressDialogConfig dialog = new ProgressDialogConfig(context, message);
		// A cancellable dialog also cancels on the back key, and that path goes through the
		// overridden cancel() below.
		dialog.setCancelable(cancellable);
		dialog.show();

		return dialog;
	}

	public static ProgressDialogConfig show(final Context context,
			final String message, final boolean cancellable,
			final DialogInterface.OnCancelListener cancelListener) {

		ProgressDialogConfig dialog = new ProgressDialogConfig(context, message);
		dialog.setCancelable(cancellable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();

		return dialog;
	}
	
	@Override
	public void cancel() {
		// also stop the associated task, if any
		if (task != null) {
			// Passing true lets the task's running thread be interrupted, and because this happens
			// before super.cancel, any OnCancelListener already sees the task as cancelled.
			task.cancel(true);
		}
		super.cancel();
	}
	
	/**
	 * Sets the text shown in the dialog.
	 * 
	 * @param message
	 */
	public void setMessage(final String message) {
		txvMessage.setText(message);
	}
}
