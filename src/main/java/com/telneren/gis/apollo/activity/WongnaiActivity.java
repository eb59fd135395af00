/*
 * Shows a paged list of restaurants near the device's last GPS fix, fetched from a remote web API.
 * onCreate binds the views and calls setContent, which attaches the adapter to the shared
 * rvSrcItem list, adds a scroll listener for paging, shows the nearby address and starts
 * getLocation. getLocation shows a blocking progress dialog and, on a worker thread, fills lat/lon
 * and requests page 1; the scroll listener requests later pages using the page number kept in
 * wongnaiGson. Network callbacks return to the UI thread through runOnUiThread, and isLoading
 * stops the listener from starting a second request while one is running.
 */
package com.telneren.gis.apollo.activity;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.apollo.dialog.ProgressDialogConfig;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;
import com.telneren.gis.apollo.service.ConnectServer;
import com.telneren.gis.apollo.wongnai.WongnaiItem;
import com.telneren.gis.apollo.wongnai.WongnaiRecyclerViewAdapter;
import com.telneren.gis.apollo.wongnai.gson.WongnaiGson;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class WongnaiActivity extends EkActivity {
    /**
     * Made visible when the first page fails or cannot be parsed; btnNotFound hides it again and
     * retries the whole location and first-page sequence.
     */
    ConstraintLayout cot;
    TextView txvNotFound;
    Button btnNotFound;
    RecyclerView rvRestaurant;
    TextView txvAddress;
    private LinearLayoutManager mLayoutManager;
    private WongnaiRecyclerViewAdapter rvAdapter;
    private ArrayList<WongnaiItem> rvSrcItem;
    private LocationManager mLocationManager = null;

    /**
     * Degree values written on the worker thread in getLocation and read by both request builders,
     * so paging reuses the position of the first request.
     */
    private double lon;
    private double lat;


    /**
     * Last successfully parsed page; getWongnaiNextPage reads its page number, so a next-page
     * request depends on an earlier successful parse.
     */
    WongnaiGson wongnaiGson;
    ProgressDialogConfig prg;
    /**
     * Request code that onActivityResult checks before retrying getLocation.
     */
    private final int REQUEST_GPS = 1;

    /**
     * Set when a request starts and cleared in every callback branch; while true the scroll
     * listener ignores scroll events.
     */
    private boolean isLoading = false;

    /**
     * Ignores its argument and always passes the resource key "ttb_wongnai".
     */
    @Override
    protected void setTitleBarText(String TitleBarText) {
        super.setTitleBarText("ttb_wongnai");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wongnai);
        bideView();
        setContent();
    }

    /**
     * Must run after setContentView and before setContent, because setContent and its helpers use
     * these views right away.
     */
    private void bideView() {
        rvRestaurant = (RecyclerView) findViewById(R.id.rvRestaurant);
        txvAddress = (TextView) findViewById(R.id.txvAddress);
        cot = (ConstraintLayout) findViewById(R.id.cot);
        txvNotFound = (TextView) findViewById(R.id.txvNotFound);
        btnNotFound = (Button) findViewById(R.id.btnNotFound);
    }

    private void getLocation() {
        prg = new ProgressDialogConfig(WongnaiActivity.this);
        prg.setMessage("Please wait...");
        prg.setCancelable(false);
        prg.setCanceledOnTouchOutside(false);
        prg.show();
        // The worker thread gets its own Looper and runs the blocking getWSync request, so the
        // network call stays off the UI thread.
        new Thread() {public void run() {Looper.prepare();
            lon = ApolloUtil.LLToDegree(GPSLastCoordInfo.getInstance().getLon());
            lat = ApolloUtil.LLToDegree(GPSLastCoordInfo.getInstance().getLat());
            getWongnaiNearBy();
            // The quit message is queued behind anything already posted to this thread's Looper
            // during the request, so loop() handles those messages and then returns, letting the
            // thread end.
            new Handler().post(new Runnable() {public void run() {Looper.myLooper().quit();}});
            Looper.loop();}}.start();
    }

    /**
     * Builds the first-page query (radius "5", page "1", current lat/lon) and runs it
     * synchronously on the caller's thread, which is the worker thread from getLocation.
     */
    private void getWongnaiNearBy() {
        isLoading = true;
        Bundle b = new Bundle();
        b.putString("apiKey", "YOUR_WONGNAI_API_KEY");
        b.putString("spatialInfo.radius", "5");
        b.putString("page.number", "1");
        b.putString("spatialInfo.coordinate.latitude", String.valueOf(lat));
        b.putString("spatialInfo.coordinate.longitude", String.valueOf(lon));
        new ConnectServer.Builder(WongnaiActivity.this)
                .setURL("http://www.wongnai.com/api/v1/restaurants")
                .setParam(b)
                .setCallBack(new ConnectServer.CallBack() {
                    @Override
                    public void onFailure(String Message) {
                        // On a network failure the dialog is closed and the cot panel is shown so
                        // the user can retry.
                        WongnaiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoading = false;
                                cot.setVisibility(View.VISIBLE);
                                prg.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String Message) {
                        WongnaiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Gson gson = new Gson();
                                    wongnaiGson = gson.fromJson(Message, WongnaiGson.class);
                                    // Each entity becomes one WongnaiItem; when the street address
                                    // is empty the hint text is shown in its place.
                                    for (WongnaiGson.Page.Entities entities : wongnaiGson.getPage().getEntities()) {
                                        rvSrcItem.add(new WongnaiItem(entities.getDefaultPhoto().getSmallUrl(),
                                                entities.getDisplayName(),
                                                entities.getStreetAddress().isEmpty() ? entities.getHint() : entities.getStreetAddress(),
                                                entities.getStatistic().getRating(),
                                                entities.getDistance()));
                                    }
                                    // The panel is hidden and the adapter refreshed only after
                                    // every entity has been appended.
                                    cot.setVisibility(View.GONE);
                                    isLoading = false;
                                    prg.dismiss();
                                    rvAdapter.notifyDataSetChanged();
                                } catch (JsonSyntaxException re) {
                                    // Parse errors show the retry panel like a network failure;
                                    // items appended before the error stay in the list.
                                    cot.setVisibility(View.VISIBLE);
                                    isLoading = false;
                                    prg.dismiss();
                                    re.printStackTrace();
                                }
                            }
                        });
                    }
                })
                .build()
                .getWSync();

    }

    /**
     * Asks for the page after the last parsed one, e.g. a stored page number of 1 sends "2", and
     * uses the asynchronous getW call because it starts from the UI thread.
     */
    private void getWongnaiNextPage() {
        isLoading = true;
        Bundle b = new Bundle();
        b.putString("apiKey", "YOUR_WONGNAI_API_KEY");
        b.putString("spatialInfo.radius", "5");
        b.putString("page.number", String.valueOf(wongnaiGson.getPage().getPageInformation().getNumber() +1));
        b.putString("spatialInfo.coordinate.latitude", String.valueOf(lat));
        b.putString("spatialInfo.coordinate.longitude", String.valueOf(lon));
        new ConnectServer.Builder(WongnaiActivity.this)
                .setURL("http://www.wongnai.com/api/v1/restaurants")
                .setParam(b)
                .setCallBack(new ConnectServer.CallBack() {
                    @Override
                    public void onFailure(String Message) {
                        WongnaiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removes the null loading row the scroll listener appended; after
                                // removal the size equals that row's old index, e.g. 21 items with
                                // null at 20 leave size 20, so notifyItemRemoved(20).
                                rvSrcItem.remove(rvSrcItem.size() - 1);
                                rvAdapter.notifyItemRemoved(rvSrcItem.size());
                                isLoading = false;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String Message) {
                        WongnaiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The loading row is removed before parsing, so it disappears even
                                // if the response cannot be parsed.
                                rvSrcItem.remove(rvSrcItem.size() - 1);
                                rvAdapter.notifyItemRemoved(rvSrcItem.size());
                                Gson gson = new Gson();
                                try {
                                    // Replacing wongnaiGson moves the stored page number forward;
                                    // after a failure it stays as it was, and the next scroll asks
                                    // for the same page again.
                                    wongnaiGson = gson.fromJson(Message, WongnaiGson.class);
                                    for (WongnaiGson.Page.Entities entities : wongnaiGson.getPage().getEntities()) {
                                        rvSrcItem.add(new WongnaiItem(entities.getDefaultPhoto().getSmallUrl(),
                                                entities.getDisplayName(),
                                                entities.getStreetAddress().isEmpty() ? entities.getHint() : entities.getStreetAddress(),
                                                entities.getStatistic().getRating(),
                                                entities.getDistance()));
                                    }
                                    isLoading = false;
                                    rvAdapter.notifyDataSetChanged();
                                } catch (JsonSyntaxException re) {
                                    isLoading = false;
                                    re.printStackTrace();
                                }
                            }
                        });
                    }
                })
                .build()
                .getW();

    }

    private void setContent() {
        setTextNotFound();

        mLayoutManager = new LinearLayoutManager(this);
        rvRestaurant.setLayoutManager(mLayoutManager);

        rvSrcItem = new ArrayList<>();
        rvAdapter = new WongnaiRecyclerViewAdapter(this, rvSrcItem);
        rvRestaurant.setAdapter(rvAdapter);

        // Paging happens only when the scroll state changes, not on every scrolled pixel.
        rvRestaurant.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (isLoading) {
                    return;
                }
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                // True once the last item is on screen, e.g. 5 visible rows starting at position
                // 15 with 20 items gives 20 >= 20.
                if (visibleItemCount + mLayoutManager.findFirstVisibleItemPosition() >= totalItemCount) {
                    // The null entry works as a loading row; getWongnaiNextPage sets isLoading
                    // before any further scroll event can add a second one.
                    rvSrcItem.add(null);
                    rvAdapter.notifyItemInserted(rvSrcItem.size() - 1);
                    // Reached the end of the list: load the next page
                    getWongnaiNextPage();
                }
            }
        });

        // The address label comes from the stored GPS position, so it can be filled before the
        // location thread starts.
        setNearAddress();
        getLocation();
    }

    private void setNearAddress() {
        String address = "";
        SRPAdminMan srpAdminMan = SRPAdminMan.getInstance();
        // When the admin manager is missing or invalid the address stays empty and the label reads
        // just "Near: ".
        if (srpAdminMan != null && srpAdminMan.IsValid())
            address = srpAdminMan.GetAdminNameByPos(-1, GPSLastCoordInfo.getInstance().getLon(), GPSLastCoordInfo.getInstance().getLat(), ", ");

        txvAddress.setText("Near: " + address);
    }

    /**
     * Button and message text come from DisplayLangMan keys, so they follow the app's display
     * language.
     */
    private void setTextNotFound() {
        DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();
        txvNotFound.setText(dlm.GetRString(WongnaiActivity.this, "tv_wongnai_notfound"));
        btnNotFound.setText(dlm.GetRString(WongnaiActivity.this, "btn_wongnai_notfound"));
        btnNotFound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cot.setVisibility(View.GONE);
                getLocation();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for REQUEST_GPS repeats getLocation, whatever resultCode is.
        if (requestCode == REQUEST_GPS) {
            getLocation();
        }
    }
}
