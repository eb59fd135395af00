/*
 * Shows the details of one post passed in the launching intent. onCreate takes the parcelled
 * IGItem from the "ig_item" extra and an int from "ig_status" into the inherited mStatus, then
 * init fills the labels, address, counts, distance and images. Glide loads the images
 * asynchronously, and the navi button is revealed and wired only once the main image has loaded.
 * On every resume the navi count is refreshed from the shared ApolloUtil.IGUpdateNavi map, keyed
 * by the item's media id.
 */
package com.telneren.gis.apollo.ig;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.GlideApp;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.dialog.ScaleImageView;
import com.telneren.gis.search.SRLUtility;

public class IGDetail extends IGBaseClass {
    /**
     * Set once in onCreate before init runs; every other method reads it, so none of them may be
     * called before onCreate.
     */
    private IGItem mIGItem;

    /**
     * If the shared map holds a newer navi count under this item's media id, copies it into the
     * item and the label; e.g. an entry of 5 shows "5 Go!". With no entry the label keeps its
     * current text.
     */
    public void UpdateNavi()
    {
        if(ApolloUtil.IGUpdateNavi.size() >0)
            if(ApolloUtil.IGUpdateNavi.get(mIGItem.getID()) != null)
            {
                mIGItem.setNavi(ApolloUtil.IGUpdateNavi.get(mIGItem.getID()));
                ((TextView) findViewById(R.id.txvNavi)).setText(String.valueOf(mIGItem.getNavi()) + " Go!");
            }
    }

    /**
     * User name and caption are HTML-encoded before they go into the coloured template, so markup
     * characters in them display as text. The bare navi and like numbers written here are then
     * overwritten by setRating, which adds the suffixes.
     */
    public void init()
    {
        ((TextView) findViewById(R.id.txvUserName)).setText(mIGItem.getUserName());
        ((TextView) findViewById(R.id.txvCaption)).setText(Html.fromHtml("<font color=#0000ff>@</font> <font color=#000000>$</font>"
                .replace("@",TextUtils.htmlEncode(mIGItem.getUserName())).replace("$",TextUtils.htmlEncode(mIGItem.getCaption()))));
        ((TextView) findViewById(R.id.txvNavi)).setText(String.valueOf(mIGItem.getNavi()));
        ((TextView) findViewById(R.id.txvLike)).setText(String.valueOf(mIGItem.getLike()));


        setAddress();
        setRating();
        setImg();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ig_detail);

        Bundle bundle = getIntent().getExtras();

        mIGItem = (IGItem)bundle.get("ig_item");
        // getInt yields 0 when "ig_status" is missing, and 0 is the status under which setRating
        // shows the navi area.
        mStatus = bundle.getInt("ig_status");
        init();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on each return to the screen, so navi counts updated elsewhere
        // in the shared map appear without reloading the item.
        UpdateNavi();
    }
    public void setAddress()
    {
        TextView txvAddress = (TextView) findViewById(R.id.txvAddress);
        // The lookup uses the item's integer coordinates; an empty result leaves the address row
        // as the layout set it, since it is only made visible below.
        String address = ApolloUtil.GetAddressName(mIGItem.getLon(),mIGItem.getLat());
        if(address.length() != 0) {

            // The comma-separated parts are shown in reverse order using only the first three,
            // e.g. "a, b, c, d" gives "c b a". With fewer than three parts the address is shown as is.
            String[]split = address.split(",");

            if(split.length >= 3)
                address = String.format("%s %s %s"
                        ,split[2].trim() ,split[1].trim(),split[0].trim());
            findViewById(R.id.rllAddContent).setVisibility(View.VISIBLE);
            txvAddress.setText(address);

        }
    }
    public void setImg()
    {
        final ScaleImageView imvImg     = (ScaleImageView)findViewById(R.id.imvIGImg);
        final ImageView imageUser = (ImageView)findViewById(R.id.imvImageUser);

        final ProgressBar pb    =(ProgressBar)findViewById(R.id.prgLoading);
        final ImageButton btnNavi = (ImageButton)findViewById(R.id.imbIGNavi);



        // Main image: the decoded resource is kept in the disk cache, and ig_reload serves as both
        // placeholder and error image, while the progress bar stays up until either callback hides
        // it.
        GlideApp.with(this).asDrawable().load(mIGItem.getImage())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                .apply(RequestOptions.placeholderOf(R.drawable.ig_reload))
                .apply(RequestOptions.errorOf(R.drawable.ig_reload))
                .into(new DrawableImageViewTarget(imvImg) {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        pb.setVisibility(View.INVISIBLE);
                    }

                    // The navi button becomes visible and clickable only after the main image is
                    // ready; on failure it keeps whatever visibility the layout gave it.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);

                        pb.setVisibility(View.INVISIBLE);
                        btnNavi.setVisibility(View.VISIBLE);

                        btnNavi.setOnClickListener(new onIGNaviClicked(mIGItem));
                    }
                });

        // The profile image is loaded as a Bitmap so it can be wrapped in a RoundedBitmapDrawable
        // with a corner radius of 100 pixels.
        GlideApp .with(this).asBitmap().load(mIGItem.getUserImage())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                .apply(RequestOptions.errorOf(R.drawable.ig_reload))
                .into(new BitmapImageViewTarget(imageUser){
                    // Does not call super, which would show the ig_reload error drawable; a
                    // rounded copy of the ig_profile resource is shown instead.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {


                        Resources res = getResources();
                        RoundedBitmapDrawable round =
                                RoundedBitmapDrawableFactory.create(res, BitmapFactory.decodeResource(res,R.drawable.ig_profile));
                        round.setCornerRadius(100);
                        imageUser.setImageDrawable(round);
                    }

                    @Override
                    protected void setResource(@Nullable Bitmap resource) {

                        RoundedBitmapDrawable round =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        round.setCornerRadius(100);
                        imageUser.setImageDrawable(round);
                    }
                });
    }
    /**
     * Writes "N like". With mStatus 0 the navi label reads "N Go!" for a positive count and "Let's
     * Go!" otherwise; any other status hides the navi row. Then shows the distance from the last
     * GPS fix to the item.
     */
    public void setRating()
    {
        ((TextView) findViewById(R.id.txvLike)).setText(String.valueOf(mIGItem.getLike())+ " like");

        
        if(mStatus == 0)
        {
            if(mIGItem.getNavi()>0)
            {

                ((TextView) findViewById(R.id.txvNavi)).setText(String.valueOf(mIGItem.getNavi()) + " Go!");

            }
            else {
                ((TextView) findViewById(R.id.txvNavi)).setText("Let's Go!");
            }
        }
        else
        {
            findViewById(R.id.lnlNaviContent).setVisibility(View.INVISIBLE);
        }

        double dDistance = SRLUtility.GetDistance(
                mIGItem.getLon(),
                mIGItem.getLat(),
                TalMap.GetCtrlMan().GetGPSLastCoordInfo().getLon(),
                TalMap.GetCtrlMan().GetGPSLastCoordInfo().getLat());
        TextView txvDis = ((TextView) findViewById(R.id.txvDistance));
        // The distance is labelled in metres: above 1000 it is shown in km with one decimal, e.g.
        // 1500 gives "1.5 km.", while exactly 1000 stays "1000.0 m.".
        if(dDistance > 1000)
        {
            txvDis.setText(String.format("%.1f km.", dDistance / 1000));
        }
        else
        {
            txvDis.setText(String.format("%.1f m.", dDistance));
        }
    }
    @Override
    protected void setTitleBar(String Title)
    {
        // The passed title is ignored; the bar always shows the item's tag with a leading "#".
        super.setTitleBar("#" +mIGItem.getTagName());
    }
}
