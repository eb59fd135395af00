/*
 * Pager dialog that shows one image per URL, loaded with Glide, above a row of dot buttons that
 * mark the current page. setPageSrc must be called before the dialog is first shown, because
 * onCreate builds the adapter and the dots from mUrl and mNumberPage. Tapping the image reports
 * onClickImage. Tapping the close button, the page root or the constraint layout reports
 * onCloseImage, and so does a cancel once setOnclickListener has been called; each of these
 * dismisses first. A failed image load sets ApolloUtil.mPopup to -1 and closes the dialog without
 * calling the listener.
 */
package com.telneren.gis.apollo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.GlideApp;
import com.telneren.gis.apollo.R;

import java.util.ArrayList;

public class EventDialog extends Dialog {

    private EventDialogOnclick mListener;
    private LinearLayout lnlDot = null;
    private ViewPager pagerEvent = null;
    /**
     * Number of dots that setContent creates; setPageSrc keeps it equal to mUrl.size().
     */
    private int mNumberPage = 0;
    private ArrayList<String> mUrl = null;

    public EventDialog(Context context) {
        super(context);
    }

    private void bindView() {
        lnlDot = findViewById(R.id.lnlDot);
        pagerEvent = findViewById(R.id.pagerEvent);
    }

    private void setContent() {
        EventPagerAdapter adapter = new EventPagerAdapter(mUrl);
        pagerEvent.setAdapter(adapter);
        // Keeps the dots in step when the user swipes, so that only the dot at the new index is
        // selected.
        pagerEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffSet, int positionOffSetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The dot views are ImageButtons, which are ImageViews, so this cast holds.
                for (int i = 0; i < lnlDot.getChildCount(); i++) {
                    ImageView imageView = (ImageView) lnlDot.getChildAt(i);
                    if (i == position) {
                        imageView.setSelected(true);
                    } else {
                        imageView.setSelected(false);
                    }

                }
            }
        });

        // Creates one dot per page. Dot 0 starts selected to match the pager's first page.
        for (int i = 0; i < mNumberPage; i++) {
            ImageButton imb = new ImageButton(getContext());
            imb.setBackgroundResource(R.color.tran);
            imb.setImageResource(R.drawable.tab_selector);
            if (i == 0) {
                imb.setSelected(true);
            } else {
                imb.setSelected(false);
            }
            // The listener captures this copy of the loop index and uses it to scroll the pager to
            // that page with animation.
            final int finalI = i;

            imb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pagerEvent.setCurrentItem(finalI, true);
                }
            });
            lnlDot.addView(imb);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be dropped before setContentView. Outside touches are also made
        // to cancel the dialog here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.view_dialog_event);

        bindView();
        setContent();

    }

    /**
     * Besides storing the listener, this installs a cancel listener, so that a back press or an
     * outside touch also ends in onCloseImage. If this is never called, those cancels report
     * nothing.
     */
    public void setOnclickListener(EventDialogOnclick listener) {
        mListener = listener;
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
                if (mListener != null) {
                    mListener.onCloseImage();
                }
            }
        });
    }

    public interface EventDialogOnclick {
        void onClickImage();

        void onCloseImage();
    }

    public class EventPagerAdapter extends PagerAdapter {
        private ArrayList<String> mSrc;
        private LayoutInflater layoutInflater;

        /**
         * The list is kept by reference, and getCount follows its current size.
         */
        public EventPagerAdapter(ArrayList<String> src) {
            this.mSrc = src;
        }

        @Override
        public int getCount() {
            return mSrc.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflates each page from the dialog's context, then starts the Glide load straight
            // into that page's image view.
            layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            EventPagerViewHolder holder = new EventPagerViewHolder(layoutInflater.inflate(R.layout.item_event_page, container, false));
            GlideApp.with(getContext())
                    .asBitmap()
                    .load(mSrc.get(position))
                    .into(new BitmapImageViewTarget(holder.getImageView()) {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A failed load closes the whole dialog, not just the one page, and
                            // the listener is not told.
                            ApolloUtil.mPopup = -1;

                            EventDialog.this.dismiss();
                        }
                    });

            // The image click acts only when a listener is set; otherwise the tap does nothing and
            // the dialog stays open.
            holder.getImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        dismiss();
                        mListener.onClickImage();
                    }
                }
            });

            // The root, the constraint layout and the close button all behave alike: they dismiss
            // the dialog and report a close.
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        dismiss();
                        mListener.onCloseImage();
                    }
                }
            });
            holder.getConstraint().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        dismiss();
                        mListener.onCloseImage();
                    }
                }
            });
            holder.getBtnClose().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        dismiss();
                        mListener.onCloseImage();
                    }
                }
            });
            // The page view is added to the container and returned as the key object.
            // isViewFromObject compares it by identity, and destroyItem removes it.
            container.addView(holder.getRootView());
            return holder.getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public class EventPagerViewHolder {
        private View mRoot;
        private ImageButton mImbClose;
        private ImageView mImv;
        private ConstraintLayout mConstraintLayout;

        public EventPagerViewHolder(View _root) {
            mRoot = _root;
            mImbClose = mRoot.findViewById(R.id.imbClose);
            mImv = mRoot.findViewById(R.id.imv);
            mConstraintLayout = mRoot.findViewById(R.id.cont);
        }

        public ImageButton getBtnClose() {
            return mImbClose;
        }

        public ImageView getImageView() {
            return mImv;
        }

        public View getRootView() {
            return mRoot;
        }

        public ConstraintLayout getConstraint() {
            return mConstraintLayout;
        }
    }

    /**
     * Must be called before the dialog is shown; _url must not be null, because its size is read
     * here.
     */
    public void setPageSrc(ArrayList<String> _url) {
        mUrl = _url;
        mNumberPage = _url.size();
    }

}
