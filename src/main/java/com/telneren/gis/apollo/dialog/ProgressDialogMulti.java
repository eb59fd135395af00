package com.telneren.gis.apollo.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telneren.gis.apollo.R;

import java.text.NumberFormat;

/**
 * Views exist only after onCreate, which runs on the first show(). Setters called earlier find
 * null views and do nothing.
 */
public class ProgressDialogMulti extends AlertDialog {
	private Context mContext;
	
	// ref to ProgressbBar
	private ProgressBar mProgress1;
	private ProgressBar mProgress2;
	
	// ref to Progressbar draw file -> dialog_multiprogress.xml
	private TextView mProgressPercent1;
	private TextView mProgressNumber1;
	private TextView mProgressPercent2;
	private TextView mProgressNumber2;
	
	private TextView mFileName;
	private TextView mNumFile;
	// Use to make progress format
	private String mProgressNumberFormat;
	
	private NumberFormat mProgressPercentFormat;
	
	// Check if call back to view
	private boolean mHasStarted;
	
	// handle event call back from setProgress();
	private Handler mViewUpdateHandler1;
	private Handler mViewUpdateHandler2;

	// Constructor
	public ProgressDialogMulti(Context context) {
		super(context);
		mContext = context;
		initFormats();
	}
	
	// Initial Progressbar format
	private void initFormats() {
		// Format : 1/2
		mProgressNumberFormat = "%1d/%2d";
		// show % follow value
		mProgressPercentFormat = NumberFormat.getPercentInstance();
		// The percent format multiplies by 100 and rounds to a whole number, so 0.456 becomes
		// "46%".
		mProgressPercentFormat.setMaximumFractionDigits(0);
	}
	
	// call function update Handler
	private void onProgressChanged1() {
		// The hasMessages check coalesces bursts of updates into a single pending redraw of the
		// labels.
		if(mViewUpdateHandler1 != null && !mViewUpdateHandler1.hasMessages(0)) {
			mViewUpdateHandler1.sendEmptyMessage(0);
		}
	}
	
	// call function update Handler
	private void onProgressChanged2() {
		if(mViewUpdateHandler2 != null && !mViewUpdateHandler2.hasMessages(0)) {
			mViewUpdateHandler2.sendEmptyMessage(0);
		}
	}
	
    /**
     * Gets the maximum allowed progress value of the first progress bar.
     *
     * @see #setMax1(int)
     */
	public int getMax1() {
		if (mProgress1 != null) {
			return mProgress1.getMax();
		}
		// -1 means the views have not been created yet, because onCreate has not run.
		return -1;
	}
	
    /**
     * Gets the maximum allowed progress value of the second progress bar.
     *
     * @see #setMax2(int)
     */
	public int getMax2(){
		if (mProgress2 != null){
			return mProgress2.getMax();
		}
		return -1;
	}
	
    /**
     * Gets the current progress level of the first progress bar.
     *
     * @see #setProgress(int)
     * @see #setSecondaryProgress(int)
     */
	public int getProgress() {
		if (mProgress1 != null) {
			return mProgress1.getProgress();
		}
		return -1;
	}
	
    /**
     * Gets the progress level of the second progress bar.
     *
     * @see #setProgress(int)
     * @see #setSecondaryProgress(int)
     */

	public int getSecondaryProgress() {
		if (mProgress2 != null) {
			return mProgress2.getProgress();
		}
		return -1;
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Handler binds to the looper of the thread calling onCreate, normally the main
        // thread. Label updates posted from any setter therefore run there.
        mViewUpdateHandler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                int progress = mProgress1.getProgress();
                int max = mProgress1.getMax();
          
                if (mProgressNumberFormat != null) {
                    String format = mProgressNumberFormat;
                    mProgressNumber1.setText(String.format(format, progress, max));
                } else {
                    mProgressNumber1.setText("");
                }
                if (mProgressPercentFormat != null) {
                    // If max is 0, this divides to NaN or infinity, and the formatted text follows
                    // from that. For example, 25 of 200 gives 0.125, shown as "13%".
                    double percent = (double) progress / (double) max;
                    SpannableString tmp = new SpannableString(mProgressPercentFormat.format(percent));

                    tmp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tmp.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mProgressPercent1.setText(tmp);
                } else {
                    mProgressPercent1.setText("");
                }
            }    
        };
        mViewUpdateHandler2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int progress = mProgress2.getProgress();
                int max = mProgress2.getMax();
                if (mProgressNumberFormat != null) {
                    String format = mProgressNumberFormat;
                    mProgressNumber2.setText(String.format(format, progress, max));
                } else {
                    mProgressNumber2.setText("");
                }
                if (mProgressPercentFormat != null) {
                    double percent = (double) progress / (double) max;
                    SpannableString tmp = new SpannableString(mProgressPercentFormat.format(percent));

                    tmp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tmp.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mProgressPercent2.setText(tmp);
                } else {
                    mProgressPercent2.setText("");
                }
            }
        };
        
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so the root's layout params are dropped. setView hands the view
        // to AlertDialog before super.onCreate builds its layout.
        View view = inflater.inflate(R.layout.dialog_multiprogress, null);
        mProgressPercent1 = (TextView) view.findViewById(R.id.tv_ltxt_pg1);
        mProgressNumber1 = (TextView) view.findViewById(R.id.tv_rtxt_pg1);
        mProgress1 = (ProgressBar) view.findViewById(R.id.pg_1);
        mProgressPercent2 = (TextView) view.findViewById(R.id.tv_ltxt_pg2);
        mProgressNumber2 = (TextView) view.findViewById(R.id.tv_rtxt_pg2);
        mProgress2 = (ProgressBar) view.findViewById(R.id.pg_2);
        mFileName = (TextView) view.findViewById(R.id.tv_show_filename);
        mNumFile = (TextView) view.findViewById(R.id.tv_num_allfile);

        setView(view);
        // setView must come before super.onCreate, because AlertDialog installs the custom view
        // during its own onCreate.
        super.onCreate(savedInstanceState);
    }
    
	
    @Override
    public void onStart() {
        super.onStart();
        mHasStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHasStarted = false;
    }
    
	public void setFileName(String filename) {
		if(mFileName != null){
			mFileName.setText(filename);
			// This also refreshes the second bar's labels, even though only the file name changed.
			onProgressChanged2();
		}
	}
	
    /**
     * Sets the maximum allowed progress value. This is the
     * upper range of the first progress bar.
     *
     * @param max The maximum range for the progress bar.
     *
     */
	public void setMax1(int max) {
		if(mProgress1!=null) {
			mProgress1.setMax(max);
			onProgressChanged1();
		}
	}
	
    /**
     * Sets the maximum allowed progress value. This is the
     * upper range of the second progress bar.
     *
     * @param max The maximum range for the progress bar.
     */
	public void setMax2(int max) {
		if(mProgress2!=null) {
			mProgress2.setMax(max);
			onProgressChanged2();
		}
	}

	public void setNumFileDownloading(String string) {
		if(mNumFile != null){
			mNumFile.setText(string);
			onProgressChanged2();
		}
	}
	
	public void setProgress(int value) {
		// This is gated on the started state rather than a null check, so progress set before
		// onStart or after onStop is dropped.
		if(mHasStarted){
			mProgress1.setProgress(value);
			onProgressChanged1();
		}
	}
	
	public void setSecondaryProgress(int secondaryProgress) {
		if(mProgress2!=null) {
			// The second bar's value is stored as its primary progress. The name refers to the
			// second bar, not to ProgressBar's secondary progress.
			mProgress2.setProgress(secondaryProgress);
			onProgressChanged2();
		}
	}
}
