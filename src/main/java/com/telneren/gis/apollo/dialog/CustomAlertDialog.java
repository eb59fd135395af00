/*
 * Shows a two-button alert dialog fragment whose title and detail text are kept in the fragment
 * arguments and in the saved instance state under the same two keys. newInstance, or
 * Builder.build, packs the strings into the arguments. onCreate reads them back, preferring saved
 * state after re-creation. onCreateView inflates and binds the views, and onViewCreated fills them
 * and wires both buttons. Clicks go to the parent fragment, or to the activity when there is no
 * parent, provided that host implements OnAlertDialogListener.
 */
package com.telneren.gis.apollo.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.app.DialogFragment;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telneren.gis.apollo.R;

public class CustomAlertDialog extends DialogFragment implements View.OnClickListener {
    /**
     * The same keys are used for the arguments and for saved state, so restoreArguments and
     * restoreInstanceState read identical entries.
     */
    private static final String KEY_TITLE_DIALOG = "key_title_dialog";
    private static final String KEY_DETAIL_DIALOG = "key_detail_dialog";
    /**
     * Component view
     */
    private TextView txvTitle, txvDetail;
    private Button btnUpdate, btnLater;
    private String title, detail;
    private OnAlertDialogListener onAlertDialogListener;

    public CustomAlertDialog() {
    }

    private void bindView(View view) {
        txvTitle = view.findViewById(R.id.txv_dialogtitle);
        txvDetail = view.findViewById(R.id.txv_dialoginfo);
        btnUpdate = view.findViewById(R.id.btnUpdate);
        btnLater = view.findViewById(R.id.btn_skip);
    }

    /**
     * Looks up the host each time the view is set up instead of keeping it across re-creation. If
     * the host does not implement the interface, the cast fails, the exception is printed and null
     * is returned, and onClick then ignores both buttons.
     */
    private OnAlertDialogListener getOnAlertDialogListener() {
        OnAlertDialogListener onAlertDialogListener = null;
        Fragment parent = getParentFragment();
        try {
            if (parent == null) {
                onAlertDialogListener = (OnAlertDialogListener) getActivity();
            } else {
                onAlertDialogListener = (OnAlertDialogListener) parent;
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return onAlertDialogListener;
    }

    private void restoreArguments(Bundle bundle) {
        title = bundle.getString(KEY_TITLE_DIALOG);
        detail = bundle.getString(KEY_DETAIL_DIALOG);
    }

    private void restoreInstanceState(Bundle bundle) {
        title = bundle.getString(KEY_TITLE_DIALOG);
        detail = bundle.getString(KEY_DETAIL_DIALOG);
    }

    /**
     * Must run after bindView, because it writes into the views found there; onViewCreated calls
     * it once for each created view.
     */
    private void setupView() {
        onAlertDialogListener = getOnAlertDialogListener();

        txvTitle.setText(title);
        txvDetail.setText(detail);

        btnUpdate.setOnClickListener(this);
        btnLater.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // With no host listener both buttons are inert, and the dialog does not dismiss itself
        // either.
        if (onAlertDialogListener == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnUpdate:
                onAlertDialogListener.onAlertDialogUpdateClick();
                break;
            case R.id.btn_skip:
                onAlertDialogListener.onAlertDialogLaterClick();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh instance takes its text from the arguments. After re-creation the saved state is
        // used instead; it holds the values that onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                restoreArguments(getArguments());
            }
        } else {
            restoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_window_alert, container);
        bindView(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(KEY_TITLE_DIALOG, title);
        outState.putString(KEY_DETAIL_DIALOG, detail);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clearing the window background means only the inflated layout is drawn, without the
        // default dialog window background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setupView();
    }



    /**
     * Collects the title and detail and hands them to newInstance; any field that is not set is
     * passed on as null.
     */
    public static class Builder {
        private String title, detail;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public CustomAlertDialog build() {
            return CustomAlertDialog.newInstance(title, detail);
        }
    }

    /**
     * The strings go into the argument bundle rather than into fields, so they survive when the
     * framework re-creates the fragment through the empty constructor.
     */
    public static CustomAlertDialog newInstance(String title, String detail) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE_DIALOG, title);
        bundle.putString(KEY_DETAIL_DIALOG, detail);
        customAlertDialog.setArguments(bundle);

        return customAlertDialog;
    }

    public interface OnAlertDialogListener {
        void onAlertDialogUpdateClick();
        void onAlertDialogLaterClick();
    }
}
