/*
 * Shows the home tab: a self-scrolling image banner with indicator dots, above six navigation
 * tiles, all filled from one POST to the image endpoint. processLogic opens a progress dialog and
 * sets up the banner, which sends that request; initData parses the reply with Gson, fills the
 * tiles, and builds one banner page and one dot per logo URL. A Timer thread starts after four
 * seconds, advances curItem every three seconds and posts message 0 to the volatile handler, which
 * moves the ViewPager on the main thread. Touching a banner image pauses that loop through
 * isContinue. Tile clicks pass the parsed items to LinkMethod.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.HomeViewPagerAdapter;
import com.lanvebex.client516322c2242c8e60.application.MyApplication;
import com.lanvebex.client516322c2242c8e60.bean.HomeImg;
import com.lanvebex.client516322c2242c8e60.bean.HomeItemImg;
import com.lanvebex.client516322c2242c8e60.bean.ProCate;
import com.lanvebex.client516322c2242c8e60.bean.ProCateInfo;
import com.lanvebex.client516322c2242c8e60.method.LinkMethod;
import com.lanvebex.client516322c2242c8e60.util.DisplayOptions;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.util.StringUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private String tag = "HomeActivity";

    /**
     * Read by the timer thread but replaced or cleared on the main thread, hence volatile; a null
     * value tells the banner loop to stop.
     */
    volatile Handler handler;

    // 滚动广告image
    private ViewPager adViewPager;

    private Timer timer;
    /**
     * Next banner page index; written by the timer thread and by onPageSelected, and read in
     * handleMessage.
     */
    private int curItem;
    /**
     * One inflated page per banner URL; its size also sets the number of dots and the point where
     * the auto-scroll wraps.
     */
    private ArrayList<View> views;
    private HomeViewPagerAdapter viewPageradapter;
    /**
     * Holds one dot per banner page, each dot image tagged with its Integer page index so
     * findViewWithTag can find it.
     */
    private LinearLayout ll_point;
    private LayoutInflater inflater;

    /**
     * Cleared while a finger is down or moving on a banner image and set again on any other touch
     * action, which pauses the auto-scroll.
     */
    private boolean isContinue = true;

    private View home_ll1, home_ll2;
    /**
     * Stays null until a reply with a non-empty navigation list arrives, and onClick ignores taps
     * until then.
     */
    private List<HomeItemImg> homeImgs;// 底部1-6背景
    private ImageView home_rl_1, home_rl_2, home_rl_11, home_rl_12, home_rl_21, home_rl_3;
    private TextView t1, t2, t3, t4, t5, t6, t11;
    private List<ProCateInfo> cateList;
    private String cateStr;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.home);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built here on the main thread, so the timer's message 0 is handled on the UI thread.
        reInitHandler();
    }

    @Override
    protected void onDestroy() {
        // Ends the banner timer: its running task stops once it finds no handler.
        handler = null;
        timer.cancel();
        super.onDestroy();
    }

    private void reInitHandler() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 0:
                    // The timer loop has already advanced or wrapped curItem; this only applies it
                    // to the pager.
                    adViewPager.setCurrentItem(curItem);
                    break;
                }
            }
        };
    }

    @Override
    protected void processLogic() {
        // The dialog is closed in initData when the image reply arrives.
        startProgressDialog();
        initadViewpager();
    }

    @Override
    protected void findViewById() {
        inflater = LayoutInflater.from(this);

        home_rl_1 = (ImageView) findViewById(R.id.home_rl_1);
        home_rl_2 = (ImageView) findViewById(R.id.home_rl_2);
        home_rl_11 = (ImageView) findViewById(R.id.home_rl_11);
        home_rl_12 = (ImageView) findViewById(R.id.home_rl_12);
        home_rl_21 = (ImageView) findViewById(R.id.home_rl_21);
        home_rl_3 = (ImageView) findViewById(R.id.home_rl_3);

        findViewById(R.id.home1).setOnClickListener(this);
        findViewById(R.id.home2).setOnClickListener(this);
        findViewById(R.id.home3).setOnClickListener(this);
        findViewById(R.id.home4).setOnClickListener(this);
        findViewById(R.id.home5).setOnClickListener(this);
        findViewById(R.id.home6).setOnClickListener(this);
        t1 = (TextView) findViewById(R.id.home_tv1);
        t11 = (TextView) findViewById(R.id.home_tv11);
        t2 = (TextView) findViewById(R.id.home_tv4);
        t3 = (TextView) findViewById(R.id.home_tv2);
        t4 = (TextView) findViewById(R.id.home_tv3);
        t5 = (TextView) findViewById(R.id.home_tv5);
        t6 = (TextView) findViewById(R.id.home_tv6);
    }

    /**
     * 初始化滚动广告条
     */
    private void initadViewpager() {
        timer = new Timer();
        // The task starts four seconds after scheduling and does not return on its own: it loops
        // until it finds the handler null.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                while (true) {
                    // While a touch has paused it, the loop neither advances nor sleeps and keeps
                    // re-checking the flag.
                    if (isContinue) {
                        if (null != handler) {
                            int item = adViewPager.getCurrentItem();
                            // Wraps after the last page: with 3 views and current item 2, curItem
                            // becomes 0; otherwise curItem steps forward by one.
                            if (item == views.size() - 1) {
                                curItem = 0;
                            } else {
                                curItem++;
                            }
                            // The handler is checked again because onDestroy may have cleared it
                            // while the index was being computed.
                            if (null != handler) {
                                handler.sendEmptyMessage(0);
                                // Three seconds pass between page changes.
                                sleep(3000);
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }

        }, 4000);
        adViewPager = (ViewPager) findViewById(R.id.viewPager);
        adViewPager.setOnPageChangeListener(this);
        View view = findViewById(R.id.home_ll);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The container height follows the screen width at a fixed ratio: a width of 1080 gives
        // (int)(1080 / 2.442748) = 442.
        params.height = (int) (width / 2.442748f);
        view.setLayoutParams(params);
        setViewPagerHeight(adViewPager);
        ll_point = (LinearLayout) findViewById(R.id.ll_point);
        views = new ArrayList<View>();
        // views must exist before the request goes out, because initAdImgs adds pages to it from
        // the reply.
        getImgsData();
    }

    /**
     * Pauses the calling timer thread; an interruption is printed and the wait ends early.
     */
    private void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // adviewpager height 按宽度的比例
    private void setViewPagerHeight(ViewPager viPager) {
        ViewGroup.LayoutParams params = viPager.getLayoutParams();
        // Same ratio as the container set in initadViewpager, so the pager and its container end
        // up the same height.
        params.height = (int) (width / 2.442748f);
        LogUtil.d(tag, "首页顶部图片height--" + params.width + "--" + params.height);
        viPager.setLayoutParams(params);
    }

    /*---------- 网络请求------------ */
    private void getImgsData() {
        // The app's configured user name is sent as UID, and the reply is passed on as its JSON
        // text.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("UID", getString(R.string.appUserName));
        NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host).concat("/app_api/getimage.htm"), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                // Only a non-null, non-empty reply reaches initData; request failures go to the
                // inherited errorListener().
                if (null != jsonObject && !TextUtils.isEmpty(jsonObject.toString())) {
                    LogUtil.d("result", jsonObject.toString());
                    initData(jsonObject.toString());
                }
            }
        }, errorListener(), map);
        executeRequest(request);
    }

    private void initData(String json) {
        // The raw JSON is stored on the application object before any parsing, so it is kept even
        // when parsing fails later.
        MyApplication.getInstance().data = json;

        stopProgressDialog();
        if (json != null && !"".equals(json)) {
            try {
                Gson gson = new Gson();
                HomeImg data = gson.fromJson(json, HomeImg.class);
                // A missing navigation list or an empty backLogo skips only its own part; the
                // other can still be shown.
                if (null != data && null != data.data) {
                    if (null != data.data.navigation && data.data.navigation.size() > 0) {
                        homeImgs = data.data.navigation;
                        initbgimg();
                    }
                    if (null != data.data.design && !StringUtil.isNull(data.data.design.backLogo)) {
                        List<String> imgs = new ArrayList<String>();
                        String str = data.data.design.backLogo;
                        if (!StringUtil.isNull(str)) {
                            // backLogo holds one or more image URLs separated by spaces: "a.jpg
                            // b.jpg" becomes two banner pages, and a string without a space
                            // becomes one.
                            if (str.contains(" ")) {
                                String[] strs = str.split(" ");
                                for (int i = 0; i < strs.length; i++) {
                                    imgs.add(strs[i]);
                                }
                            } else {
                                imgs.add(data.data.design.backLogo);
                            }
                            initAdImgs(imgs);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.e("error", e.toString());
            }
        }
    }

    private void getCate() {
        isLogin();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("UID", getString(R.string.appUserName));
        map.put("PageNow", "1");
        map.put("PageSize", "20");
        NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host).concat("/app_api/getgoodc.htm"), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                if (null != jsonObject && !TextUtils.isEmpty(jsonObject.toString())) {
                    LogUtil.d("result", jsonObject.toString());
                    cateStr = jsonObject.toString();
                    stopProgressDialog();
                    Gson gson = new Gson();
                    ProCate result = gson.fromJson(cateStr, ProCate.class);
                    if (null != result && null != result.data) {
                        if (result.err == 0) {
                            cateList = result.data;
                            int size = cateList.size();
                           if(size==0){
                        	   stopProgressDialog();
                           }
                        } else {
                            showShortToast(result.errmsg);
                        }
                    }
                }
            }
        }, errorListener(), map);
        executeRequest(request);
    }

    /**
     * init Adimgs
     */
    @SuppressLint("InflateParams")
    protected void initAdImgs(List<String> infos) {
        int size = infos.size();
        // The dots are shown only for two or more images; with one image the dot row keeps its
        // layout visibility.
        if (size > 1) {
            ll_point.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < size; i++) {
            String info = infos.get(i);
            System.out.println(i + "---" + info);
            View view = inflater.inflate(R.layout.page, null);
            ImageView adimg = (ImageView) view.findViewById(R.id.iv_pic);
            // The placeholder stays until ImageLoader finishes, and also stays for entries that
            // StringUtil.isNull rejects.
            adimg.setImageResource(R.drawable.default_img);
            // The URL is kept on the view as its tag.
            adimg.setTag(info);
            if (!StringUtil.isNull(info)) {
                ImageLoader.getInstance().displayImage(info, adimg, DisplayOptions.getOptions());
            }
            // Touches on each page pause or resume the auto-scroll.
            adimg.setOnTouchListener(new MyTouchListener());
            views.add(view);
            // 点
            View v = inflater.inflate(R.layout.point, null);
            View iv = v.findViewById(R.id.iv_point);
            // The tag i is the page index that onPageSelected and the first-dot setup use to look
            // up dots.
            iv.setTag(i);
            ll_point.addView(v);

        }
        // The adapter is built once, with the full page list.
        viewPageradapter = new HomeViewPagerAdapter(views);
        adViewPager.setAdapter(viewPageradapter);
        // Marks the first dot as current, to match the page shown at start.
        if (infos.size() > 0) {
            ((ImageView) ll_point.findViewWithTag(0)).setImageDrawable(getResources().getDrawable(R.drawable.page_now));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The modulo keeps the index within the dot range; with 3 views, position 2 gives i = 2.
        int i = position % (views.size());
        curItem = i;
        // Only the neighbours of the new page are reset, which covers moves of one step; on page 0
        // the last dot is reset too, so the wrap from the last page clears it. With 3 pages,
        // selecting 0 marks dot 0 and clears dots 1 and 2.
        if (i == 0) {

            ((ImageView) ll_point.findViewWithTag(i)).setImageDrawable(getResources().getDrawable(R.drawable.page_now));
            if (views.size() > 1) {
                ((ImageView) ll_point.findViewWithTag(i + 1)).setImageDrawable(getResources().getDrawable(R.drawable.page));
                ((ImageView) ll_point.findViewWithTag(views.size() - 1)).setImageDrawable(getResources().getDrawable(R.drawable.page));
            }
        } else if (i == views.size() - 1) {
            ((ImageView) ll_point.findViewWithTag(i)).setImageDrawable(getResources().getDrawable(R.drawable.page_now));
            // The last page clears only its left neighbour.
            if (views.size() > 1) {
                ((ImageView) ll_point.findViewWithTag(i - 1)).setImageDrawable(getResources().getDrawable(R.drawable.page));
            }
        } else {
            ((ImageView) ll_point.findViewWithTag(i)).setImageDrawable(getResources().getDrawable(R.drawable.page_now));
            ((ImageView) ll_point.findViewWithTag(i - 1)).setImageDrawable(getResources().getDrawable(R.drawable.page));
            ((ImageView) ll_point.findViewWithTag(i + 1)).setImageDrawable(getResources().getDrawable(R.drawable.page));
        }
    }

    private void initbgimg() {
        // Maps items by position to the tiles: item 0 fills home_rl_1 with a title and subtitle,
        // and items 1 to 5 fill home_rl_2, home_rl_11, home_rl_12, home_rl_21 and home_rl_3 with a
        // title each. Tiles beyond the list size keep their layout content.
        int size = homeImgs.size();
        if (size > 0) {
            ImageLoader.getInstance().displayImage(homeImgs.get(0).imageURL, home_rl_1, DisplayOptions.getOptions());
            t1.setText(homeImgs.get(0).title);
            t11.setText(homeImgs.get(0).subTitle);
        }
        if (size > 1) {
            ImageLoader.getInstance().displayImage(homeImgs.get(1).imageURL, home_rl_2, DisplayOptions.getOptions());
            // t2 is bound to home_tv4, so the second item's title appears there.
            t2.setText(homeImgs.get(1).title);
        }
        if (size > 2) {
            ImageLoader.getInstance().displayImage(homeImgs.get(2).imageURL, home_rl_11, DisplayOptions.getOptions());
            t3.setText(homeImgs.get(2).title);
        }
        if (size > 3) {
            ImageLoader.getInstance().displayImage(homeImgs.get(3).imageURL, home_rl_12, DisplayOptions.getOptions());
            t4.setText(homeImgs.get(3).title);
        }
        if (size > 4) {
            ImageLoader.getInstance().displayImage(homeImgs.get(4).imageURL, home_rl_21, DisplayOptions.getOptions());
            t5.setText(homeImgs.get(4).title);
        }
        if (size > 5) {
            ImageLoader.getInstance().displayImage(homeImgs.get(5).imageURL, home_rl_3, DisplayOptions.getOptions());
            t6.setText(homeImgs.get(5).title);
        }
    }

    /**
     * Pauses the banner auto-scroll on ACTION_DOWN and ACTION_MOVE, and resumes it on any other
     * action such as ACTION_UP or ACTION_CANCEL.
     */
    class MyTouchListener implements View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isContinue = false;
                break;
            default:
                isContinue = true;
                break;
            }
            // Consuming every event keeps the whole gesture on this image view.
            return true;
        }

    }

    @Override
    public void onClick(View v) {
        // Taps made before the tiles have loaded do nothing.
        if (null != homeImgs) {
            int size = homeImgs.size();
            // View ids map to item indexes out of order: home2 opens item 2 and home4 opens item
            // 1, while home1, home3, home5 and home6 open items 0, 3, 4 and 5. The list size is
            // passed along with the index.
            switch (v.getId()) {
            case R.id.home1:
                LinkMethod.linkto(getApplicationContext(), homeImgs, size, 0);
                break;
            case R.id.home2:
                LinkMethod.linkto(getApplicationContext(), homeImgs, size, 2);
                break;
            case R.id.home3:
                LinkMethod.linkto(getApplicationContext(), homeImgs, size, 3);
                break;
            case R.id.home4:
                LinkMethod.linkto(getApplicationContext(), homeImgs, size, 1);
                break;
            case R.id.home5:
                LinkMethod.linkto(getApplicationContext(), homeImgs, size, 4);
                break;
            case R.id.home6:
                LinkMethod.linkto(getApplicationContext(), homeImgs, size, 5);
                break;

            default:
                break;
            }
            // The slide transition runs after any tap once items exist, including ids with no
            // case.
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

}
