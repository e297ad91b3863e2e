/*
 * Displays the photos of one album in a Gallery, with the selected photo's title shown in a
 * caption beneath it. The intent chooses the album: an id extra, stored in loadViewLayout, selects
 * getalbumi.htm with a category parameter, and otherwise a linkurl extra names an endpoint under
 * /app_api/. getlist builds the request, and its handler parses the JSON into Pho with Gson and
 * passes the list to GalleryAdapter. Because getlist reads the id field, it depends on
 * loadViewLayout having already stored it.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.GalleryAdapter;
import com.lanvebex.client516322c2242c8e60.bean.Pho;
import com.lanvebex.client516322c2242c8e60.bean.PhoInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 图片展示页面
 *
 */
public class PhotoShowActivity extends BaseActivity implements View.OnClickListener {
    public Gallery gallery;
    private boolean isMore;
    private GalleryAdapter adapter;
    private int id;
    private TextView name;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.photo_show);
        // -1 marks a missing id extra, and getlist then falls back to the linkurl extra.
        id = getIntent().getIntExtra("id", -1);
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
        gallery = (Gallery) findViewById(R.id.photo_show_gallery);
        adapter = new GalleryAdapter(PhotoShowActivity.this);
        gallery.setAdapter(adapter);
        name = (TextView) findViewById(R.id.photo_show_name);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Gallery positions index the adapter directly, with no offset, so each selection
                // sets the caption to that photo's title.
                PhoInfo mInfo = (PhoInfo) adapter.getItem(position);
                name.setText(mInfo.title);
                name.postInvalidate();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

    }

    private void getlist() {
        isLogin();
        HashMap<String, String> map = new HashMap<String, String>();
        String url = "";
        // id takes priority: with id 7 the request goes to getalbumi.htm carrying category "7",
        // and linkurl is ignored.
        if (id != -1) {
            url = getString(R.string.app_host).concat(
                    "/app_api/getalbumi.htm");
            map.put("category", "" + id);
        } else {
            if (getIntent().hasExtra("linkurl")) {
                // The linkurl extra is appended as given, so "foo.htm" yields the host followed by
                // "/app_api/foo.htm"; this path sends an empty parameter map.
                String linkurl = getIntent().getStringExtra("linkurl");
                StringBuffer sb = new StringBuffer();
                sb.append(getString(
                        R.string.app_host));
                sb.append("/app_api/");
                sb.append(linkurl);
                url = sb.toString();
            } else {
                // With neither extra there is nothing to load, so the progress dialog started in
                // processLogic is closed and no request is sent.
                stopProgressDialog();
                return;
            }

        }

        NormalPostRequest request = new NormalPostRequest(url,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // A null or empty reply returns here, before stopProgressDialog runs.
                        if (jsonObject == null
                                || TextUtils.isEmpty(jsonObject.toString())) {
                            return;
                        }
                        LogUtil.d("result", jsonObject.toString());
                        stopProgressDialog();

                        try {
                            Gson gson = new Gson();
                            Pho obj = gson.fromJson(jsonObject.toString(),
                                    Pho.class);
                            // err 0 without data is skipped silently, while a non-zero err shows
                            // the server's errmsg.
                            if (obj != null && (obj.data != null || obj.err != 0)) {
                                if (obj.err == 0) {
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
                            // Parsing or adapter failures become a data-format toast instead of
                            // escaping the callback.
                            showShortToast(R.string.data_format_error);
                        }

                    }
                }, errorListener(), map);
        executeRequest(request);

    }

    @Override
    public void onClick(View v) {
        // The left header button closes the page through myfinish and the right one goes to
        // startHome.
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
