/*
 * A plain Dialog with a title, a scrollable message and one OK button, all bound from a layout in
 * the constructor. The setters write straight into the bound TextViews. Pressing OK dismisses the
 * dialog, opens MainMenu and finishes the activity passed in, so the constructor's context must be
 * an Activity for that cast to succeed.
 */
package com.telneren.gis.apollo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.MainMenu;

public class CustomizeDialogMessageWithOk extends Dialog implements View.OnClickListener {
    public Context mContext;
    TextView mTitle = null;
    TextView mMessage = null;
    View v = null;
    Button okButton;

    public CustomizeDialogMessageWithOk(Context context) {
        super(context);
        mContext = context;
        // The title feature has to be dropped before setContentView; the layout supplies its own
        // title view instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.messagewith_ok);
        v = getWindow().getDecorView();
        // Clearing the decor view background leaves only the layout visible.
        v.setBackgroundResource(android.R.color.transparent);
        mTitle = (TextView) findViewById(R.id.dialogTitle);
        mMessage = (TextView) findViewById(R.id.dialogMessage);
        okButton = (Button) findViewById(R.id.OkButton);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams backupParams) {
        super.onWindowAttributesChanged(backupParams);
        Log.d("cmd", "onWindowAttributesChanged Height= " + backupParams.height);
    }

    /**
     * The scrolling movement method lets long text scroll inside the view instead of growing it.
     */
    public void setMessage(int resid) {
        mMessage.setText(mContext.getResources().getString(resid));
        mMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void setMessage(CharSequence message) {
        mMessage.setText(message);
        mMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Also calls super, so the window title stays in step with the custom title view even though
     * the title bar is removed.
     */
    public void setTitle(int resid) {
        super.setTitle(resid);
        mTitle.setText(mContext.getResources().getString(resid));
    }

    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTitle.setText(title);
    }

    /**
     * The dialog is dismissed before MainMenu starts and before the owning activity is finished.
     */
    public void onClick(View v) {
        if (v == okButton) {
            this.dismiss();
            Intent intent = new Intent();
            intent.setClass(mContext, MainMenu.class);
            mContext.startActivity(intent);
            ((Activity) mContext).finish();
        }
    }
}
