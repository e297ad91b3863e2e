/*
 * Shows a paged list of photo albums fetched by POST from the app host's /app_api/getalbuml.htm,
 * and opens one album in PhotoShowActivity when a row is tapped. processLogic, onRefresh and
 * onLoadMore all lead into getlist, which sends the UID, PageNow and PageSize fields. Its response
 * handler parses the JSON into Photo with Gson and either replaces or appends the adapter's rows.
 * The fields isMore and pageNow carry state from the pull gestures to that handler, so each
 * gesture sets them before calling getlist. The size of each returned page decides whether
 * pull-to-load stays available.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.PhotoAlbumAdapter;
import com.lanvebex.client516322c2242c8e60.bean.Photo;
import com.lanvebex.client516322c2242c8e60.bean.PhotoInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 图片相册页面
 *
 */
public class PhotoActivity extends BaseActivity implements View.OnClickListener,
        XListView.IXListViewListener {
    /**
     * True while the pending request is a load-more, so the handler appends instead of replacing;
     * onRefresh clears it and onLoadMore sets it.
     */
    private boolean isMore;
    /**
     * One-based page number sent as PageNow; reset to 1 on refresh and incremented before each
     * load-more.
     */
    private int pageNow = 1;
    /**
     * Rows requested per page; a reply with fewer rows than this is taken as the last page.
     */
    private int pageSize = 20;
    private PhotoAlbumAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.photo_list);
    }

    @Override
    protected void processLogic() {
        startProgressDialog();
        getlist();
    }

    @Override
    protected void findViewById() {
        View left = findViewById(R.id.left);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        View right = findViewById(R.id.right);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title_text);

        if (getIntent().hasExtra("title")) {
            title.setText(getIntent().getStringExtra("title"));

        } else {
            title.setText(R.string.photo_title_text);
        }

        mXListView = (XListView) findViewById(R.id.photo_xListView);
        // The footer starts detached while load-more is enabled; each successful reply then
        // re-adds or drops the footer according to how many rows came back.
        mXListView.removeFooterView(mXListView.mFooterView);
        mXListView.setPullLoadEnable(true);
        mXListView.setPullRefreshEnable(true);
        mXListView.setXListViewListener(this);
        adapter = new PhotoAlbumAdapter(PhotoActivity.this);
        mXListView.setAdapter(adapter);
        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The clicked position is shifted down by one before indexing the adapter, so list
                // position 1 maps to album 0; the album's id and galleryname become the id and
                // title extras of PhotoShowActivity.
                PhotoInfo mInfo = (PhotoInfo) adapter.getItem(position - 1);
                startActivity(new Intent(getApplicationContext(),
                        PhotoShowActivity.class).putExtra("id", mInfo.id)
                        .putExtra("title", mInfo.galleryname));
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }

        });

    }

    private void getlist() {
        isLogin();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("UID", getString(R.string.appUserName));
        map.put("PageNow", "" + pageNow);
        map.put("PageSize", "" + pageSize);
        NormalPostRequest request = new NormalPostRequest(getString(
                R.string.app_host).concat("/app_api/getalbuml.htm"),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // A null or empty reply returns here, before onLoad and stopProgressDialog
                        // run.
                        if (jsonObject == null
                                || TextUtils.isEmpty(jsonObject.toString())) {
                            return;
                        }
                        LogUtil.d("result", jsonObject.toString());
                        onLoad();
                        stopProgressDialog();

                        try {
                            Gson gson = new Gson();
                            Photo obj = gson.fromJson(jsonObject.toString(),
                                    Photo.class);
                            // The reply is handled only when data is present or err is non-zero;
                            // err 0 with no data skips both the success and the error branch.
                            if (obj != null && (obj.data != null || obj.err != 0)) {
                                if (obj.err == 0) {
                                    int s = obj.data.size();
                                    // With pageSize 20, a page of 13 albums removes the footer and
                                    // disables load-more, while a full page of 20 re-adds the
                                    // footer and keeps load-more on.
                                    if (s < pageSize) {
                                        mXListView
                                                .removeFooterView(mXListView.mFooterView);
                                        mXListView.setPullLoadEnable(false);
                                    } else {
                                        mXListView
                                                .addFooterView(mXListView.mFooterView);
                                        mXListView.setPullLoadEnable(true);
                                    }
                                    // Load-more appends so earlier pages stay visible; the first
                                    // load and refresh replace the whole list.
                                    if (isMore) {
                                        adapter.addData(obj.data);
                                    } else {
                                        adapter.updateData(obj.data);
                                    }
                                } else {
                                    showShortToast(obj.errmsg);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or applying the reply, including a Gson
                            // mapping failure, ends in a format-error toast instead of escaping
                            // the callback.
                            showShortToast(R.string.data_format_error);
                        }

                    }
                }, errorListener(), map);
        executeRequest(request);

    }

    @Override
    public void onRefresh() {
        isMore = false;
        // Refresh restarts from page 1 in replace mode.
        pageNow = 1;
        startProgressDialog();
        getlist();
    }

    @Override
    public void onLoadMore() {
        isMore = true;
        // pageNow is advanced before the request, so after the first page a second pull-to-load
        // sends PageNow 3.
        pageNow++;
        startProgressDialog();
        getlist();
    }

    @SuppressLint("SimpleDateFormat")
    protected void onLoad() {
        mXListView.stopLoadMore();
        mXListView.stopRefresh();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss  ");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        mXListView.setRefreshTime(str);
    }

    @Override
    public void onClick(View v) {
        // The left header button leaves through myfinish and the right one goes to startHome.
        switch (v.getId()) {
            case R.id.left:
                myfinish();
                break;

            case R.id.right:
                startHome();
                break;
        }

    }
}
