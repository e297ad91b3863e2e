/*
 * Shows a product category page: a grid of categories above a pull-to-refresh list of products.
 * Loading is chained. getCate obtains the categories, either from a JSON "data" intent extra or
 * from getgoodc.htm, fills the grid and sizes it with setHeight, and only on success calls
 * getlist, which fetches a page of products from getgoodl.htm. onRefresh restarts that chain from
 * getCate, while onLoadMore calls only getlist for the next page. Tapping a category opens
 * ProListActivity, and tapping a product opens ProDetailActivity.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.ProCateAdapter;
import com.lanvebex.client516322c2242c8e60.adapter.ThemeAdapter;
import com.lanvebex.client516322c2242c8e60.bean.ProCate;
import com.lanvebex.client516322c2242c8e60.bean.ProCateInfo;
import com.lanvebex.client516322c2242c8e60.bean.Product;
import com.lanvebex.client516322c2242c8e60.bean.ProductInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.util.StringUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 产品分类页面
 *
 */
public class ProCateActivity extends BaseActivity implements View.OnClickListener,
        XListView.IXListViewListener {
    /**
     * Set by onLoadMore and cleared by onRefresh; the product reply appends when it is true and
     * replaces when it is false.
     */
    private boolean isMore;
    /**
     * One-based page of the product list; the category request always asks for page 1.
     */
    private int pageNow = 1;
    /**
     * A product page shorter than this is treated as the last one.
     */
    private int pageSize = 20;
    /**
     * Backs the product XListView; the category grid uses cAdapter.
     */
    private ThemeAdapter adapter;
    private GridView gridView;

    private ProCateAdapter cAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.pro_cate_list);
    }

    @Override
    protected void processLogic() {
        startProgressDialog();
        getCate();
    }

    @Override
    protected void findViewById() {
        View left = findViewById(R.id.left);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        View right = findViewById(R.id.right);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);
        View search = findViewById(R.id.search);
        search.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.tv_title_text);
        TextView desc = (TextView) findViewById(R.id.pro_cate_list_desc);

        // The description line is the pro_cate_desc prefix followed by the intent's title, or by
        // home_text1 when no title is passed.
        if (getIntent().hasExtra("title")) {
            title.setText(getIntent().getStringExtra("title"));
            desc.setText(getString(R.string.pro_cate_desc)
                    + getIntent().getStringExtra("title"));

        } else {
            title.setText(R.string.pro_cate_title_text);
            desc.setText(getString(R.string.pro_cate_desc)
                    + getString(R.string.home_text1));
        }

        ImageView img = (ImageView) findViewById(R.id.pro_cate_img);
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        // Dividing by 2.2222223f makes the banner height about 0.45 of width, so a width of 720
        // gives roughly 324 pixels once the int cast truncates.
        lp.height = (int) (width / 2.2222223f);
        img.setLayoutParams(lp);

        mXListView = (XListView) findViewById(R.id.pro_cate_xListView);
        // The footer starts detached; each successful product reply re-adds or removes it
        // according to page size.
        mXListView.removeFooterView(mXListView.mFooterView);
        mXListView.setPullLoadEnable(true);
        mXListView.setPullRefreshEnable(true);
        mXListView.setXListViewListener(this);
        adapter = new ThemeAdapter(ProCateActivity.this);
        mXListView.setAdapter(adapter);
        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // List positions are shifted down by one before indexing, so row 1 is product 0;
                // only the product id is passed on.
                ProductInfo mInfo = (ProductInfo) adapter.getItem(position - 1);
                startActivity(new Intent(getApplicationContext(),
                        ProDetailActivity.class).putExtra("id", mInfo.id));
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }

        });

        gridView = (GridView) findViewById(R.id.pro_cate_gridview);
        cAdapter = new ProCateAdapter();
        gridView.setAdapter(cAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Grid positions index cAdapter directly; the category's id and title become the
                // extras of ProListActivity.
                ProCateInfo mInfo = (ProCateInfo) cAdapter.getItem(position);
                startActivity(new Intent(getApplicationContext(),
                        ProListActivity.class).putExtra("id", mInfo.id)
                        .putExtra("title", mInfo.title));
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }

        });

    }

    /*
         * 计算GridView的高度
         */
    private void setHeight(GridView gridView) {
        // Sizes the grid to at most two rows. Every fourth item is measured with an unspecified
        // spec through measure(0, 0), and its height plus 2 is added to the top and bottom
        // padding, with 8 more at the end. For example, with 10 items, items 0 and 4 are measured,
        // and on reaching item 5 the height becomes padding + h0 + h4 + 4 + 8.
        Adapter listAdapter = gridView.getAdapter();
        // Without an adapter the layout height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        totalHeight += gridView.getPaddingTop() + gridView.getPaddingBottom();
        int count = listAdapter.getCount();
        int column = 0;
        for (int i = 0; i < count; i++) {
            // column counts the measured rows; once two are measured the height is applied and the
            // loop stops, so later rows never add height.
            if (column > 1) {
                // 初始化gridView的布局
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                // height总高度=所有item的高度总和+item之间的分割线Divider
                params.height = totalHeight + 8;
                gridView.setLayoutParams(params);
                break;

            }

            // Items 0, 4, 8 and so on are measured, one per group of four.
            if (i % 4 == 0) {
                column++;
                View listItem = listAdapter.getView(i, null, gridView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight() + 2;
            }

        }
        // This is also reached after the break and sets the same height again; with 3 items only
        // item 0 is measured, giving padding + h0 + 2 + 8, and an empty adapter gives padding + 8.
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // height总高度=所有item的高度总和+item之间的分割线Divider
        params.height = totalHeight + 8;
        LogUtil.d("", "" + params.height);

        gridView.setLayoutParams(params);

    }

    private void getCate() {
        // Categories passed in the "data" extra skip the network; the extra is parsed into ProCate
        // exactly as the getgoodc.htm reply is.
        if (getIntent().hasExtra("data")) {
            String json = getIntent().getStringExtra("data");
            LogUtil.d("ProCateActivity", "获取产品分类：\n" + json);
            // onLoad runs before parsing, so any pull-to-refresh animation ends on this path too.
            onLoad();
            // When the extra fails the StringUtil.isNull check, nothing more runs here and getlist
            // is not called.
            if (!StringUtil.isNull(json)) {
                try {
                    Gson gson = new Gson();
                    ProCate obj = gson.fromJson(json, ProCate.class);
                    // err 0 without data falls through both branches, and the products are not
                    // requested.
                    if (obj != null && (obj.data != null || obj.err != 0)) {
                        if (obj.err == 0) {
                            // On success the grid is filled and resized before the product list is
                            // requested; the progress dialog stays up until getlist's reply closes
                            // it.
                            cAdapter.addData(obj.data);
                            setHeight(gridView);
                            getlist();
                        } else {
                            // A failed category load ends the chain here, so this branch closes
                            // the dialog itself.
                            stopProgressDialog();
                            showShortToast(obj.errmsg);
                        }
                    }
                } catch (Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.data_format_error);
                }
            }
        } else {
            isLogin();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("UID", getString(R.string.appUserName));
            // Categories come in a single request for page 1 with up to 50 entries; the grid has
            // no load-more.
            map.put("PageNow", "1");
            map.put("PageSize", "50");
            NormalPostRequest request = new NormalPostRequest(getString(
                    R.string.app_host).concat("/app_api/getgoodc.htm"),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            if (jsonObject == null
                                    || TextUtils.isEmpty(jsonObject.toString())) {
                                return;
                            }
                            LogUtil.d("result", jsonObject.toString());
                            // The network path mirrors the extra path, except that onLoad runs
                            // only after a non-empty reply.
                            onLoad();

                            try {
                                Gson gson = new Gson();
                                ProCate obj = gson.fromJson(jsonObject.toString(),
                                        ProCate.class);
                                if (obj != null && (obj.data != null || obj.err != 0)) {
                                    if (obj.err == 0) {
                                        cAdapter.addData(obj.data);
                                        setHeight(gridView);
                                        getlist();
                                    } else {
                                        stopProgressDialog();
                                        showShortToast(obj.errmsg);
                                    }
                                }
                            } catch (Exception e) {
                                stopProgressDialog();
                                showShortToast(R.string.data_format_error);
                            }

                        }
                    }, errorListener(), map);
            executeRequest(request);
        }

    }

    private void getlist() {
        isLogin();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("UID", getString(R.string.appUserName));
        map.put("category", "");
        // Sends the current pageNow and pageSize; for a load-more, onLoadMore has already advanced
        // pageNow.
        map.put("PageNow", "" + pageNow);
        map.put("PageSize", "" + pageSize);
        NormalPostRequest request = new NormalPostRequest(getString(
                R.string.app_host).concat("/app_api/getgoodl.htm"),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject == null
                                || TextUtils.isEmpty(jsonObject.toString())) {
                            return;
                        }
                        LogUtil.d("result", jsonObject.toString());
                        // Both list animations end and the dialog closes on every non-empty reply,
                        // even one that then fails to parse.
                        onLoad();
                        stopProgressDialog();

                        try {
                            Gson gson = new Gson();
                            Product obj = gson.fromJson(jsonObject.toString(),
                                    Product.class);
                            if (obj != null && (obj.data != null || obj.err != 0)) {
                                if (obj.err == 0) {
                                    int s = obj.data.size();
                                    // With pageSize 20, a page of 20 products keeps load-more on
                                    // and the footer attached, while 7 products drop the footer
                                    // and disable further loading.
                                    if (s < pageSize) {
                                        mXListView
                                                .removeFooterView(mXListView.mFooterView);
                                        mXListView.setPullLoadEnable(false);
                                    } else {
                                        mXListView
                                                .addFooterView(mXListView.mFooterView);
                                        mXListView.setPullLoadEnable(true);
                                    }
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
                            // Parse or adapter failures give a format-error toast; the dialog was
                            // already closed above.
                            showShortToast(R.string.data_format_error);
                        }

                    }
                }, errorListener(), map);
        executeRequest(request);

    }

    @Override
    public void onRefresh() {
        // Refresh returns to replace mode and page 1, then reloads the categories, which in turn
        // reload the products.
        isMore = false;
        pageNow = 1;
        startProgressDialog();
        getCate();
    }

    @Override
    public void onLoadMore() {
        // Load-more skips the category request and fetches only the next product page to append.
        isMore = true;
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
        // search opens SearchActivity with the slide-left transition, left closes the page through
        // myfinish, and right goes to startHome.
        switch (v.getId()) {
            case R.id.search:
                startActivity(new Intent(getApplicationContext(),
                        SearchActivity.class));
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;

            case R.id.left:
                myfinish();
                break;

            case R.id.right:
                startHome();
                break;
        }

    }
}
