/*
 * Shows the items awaiting checkout, lets the user choose a delivery address and a payment method,
 * and submits the order. processLogic calls getData. Its response fills the list, shows only the
 * payment buttons the server offers, and stores the item total plus postage in mon and the postage
 * in frees. Tapping submit copies the shown address and the checked button into address and
 * payway, then comit posts them. On success it starts WeChat payment for payway 2 or Alipay
 * payment for payway 3. onResume, the payed flag on the application and the broadcast receiver
 * close the screen once payment returns.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.adapter.ConfirmOrderAdapter;
import com.lanvebex.client516322c2242c8e60.application.MyApplication;
import com.lanvebex.client516322c2242c8e60.bean.AddressInfo;
import com.lanvebex.client516322c2242c8e60.bean.CofirmOrder;
import com.lanvebex.client516322c2242c8e60.bean.Comit;
import com.lanvebex.client516322c2242c8e60.bean.OderInfo;
import com.lanvebex.client516322c2242c8e60.bean.Payway;
import com.lanvebex.client516322c2242c8e60.malipy.PayWay;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.util.NumberUtil;
import com.lanvebex.client516322c2242c8e60.util.StringUtil;
import com.lanvebex.client516322c2242c8e60.wxapi.pay.WeiPay;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 确认订单
 */

public class ConfirmOrder extends BaseActivity implements View.OnClickListener {
    /**
     * Its height is set by setListViewHeight after data loads, so it is tall enough for every row
     * and does not scroll on its own.
     */
    public ListView listview;
    private ConfirmOrderAdapter adapter;
    private TextView all, free, paymon, addrmsg;
    private View addr, addaddr;
    private RadioButton pay_alipy, pay_local, pay_weixin, pay_vip;
    /**
     * Payment code sent to the server: 1 local, 2 WeChat, 3 Alipay, 4 vip, matching the server's
     * Payway.type values. It stays 0 until submit and is reset to 0 after a rejected submit.
     */
    private int payway;
    /**
     * mon is item total plus postage and frees is the postage; both are sent with the order, and
     * mon is the amount handed to the payment call.
     */
    private double mon, frees;

    @Override
    protected void onResume() {
        super.onResume();
        // finish() does not return early, so the flag is still cleared and a later screen does not
        // see a stale payed state.
        if (MyApplication.getInstance().isPayed){
            finish();
            MyApplication.getInstance().isPayed=false;
        }else {
            //支付宝和微信支付返回事件
            if(payway == 3||payway==2)
                finish();
        }

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.confirm_order);
        //注册广播
        IntentFilter filter=new IntentFilter("com.weixin_pay");
        registerAppReceiver(wechatReceiver,filter);
    }
    BroadcastReceiver wechatReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.weixin_pay")){
                // A missing "code" extra reads as -3. Both success (0) and every other code finish
                // the screen, so the outcome only changes which branch runs.
                int code=intent.getIntExtra("code",-3);
                switch (code){
                    case 0://支付成功
                        ConfirmOrder.this.finish();
                        break;
                    default:
                        //其它错误
                        ConfirmOrder.this.finish();
                }
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in loadViewLayout so it is not kept after the
        // activity is gone.
        if(wechatReceiver !=null){
            unregisterReceiver(wechatReceiver);
        }
    }

    @Override
    protected void processLogic() {
        // The dialog is dismissed by getData's response listener once a non-empty response
        // arrives.
        startProgressDialog();
        getData();
    }

    @Override
    protected void findViewById() {
        View back = findViewById(R.id.left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        View home = findViewById(R.id.right);
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title_text);
        title.setText(R.string.confirm_order_title_text);
        listview = (ListView) findViewById(R.id.confirm_order_listview);
        adapter = new ConfirmOrderAdapter(this);
        listview.setAdapter(adapter);

        findViewById(R.id.confirm_comit).setOnClickListener(this);
        all = (TextView) findViewById(R.id.confirm_all_price);
        free = (TextView) findViewById(R.id.confirm_free);
        paymon = (TextView) findViewById(R.id.confirm_pay_mon);

        addrmsg = (TextView) findViewById(R.id.confirm_addr);
        addr = findViewById(R.id.confirm_addr_ll);
        addaddr = findViewById(R.id.confirm_add_addr);
        addr.setOnClickListener(this);
        addaddr.setOnClickListener(this);


        // Each button stays hidden unless the server lists its type. On submit, the checked state
        // of these buttons decides payway.
        pay_alipy = (RadioButton) findViewById(R.id.pay_alipy);
        pay_local = (RadioButton) findViewById(R.id.pay_local);
        pay_weixin = (RadioButton) findViewById(R.id.pay_weixin);
        pay_vip = (RadioButton) findViewById(R.id.pay_vip);
    }

    private void getData() {
        isLogin();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("accuntId", USERID + "");
        NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host).concat("/app_api/orderCofirm.htm"), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                if (result != null && !TextUtils.isEmpty(result.toString())) {
                    LogUtil.d("result", result.toString());
                    stopProgressDialog();
                    try {
                        /**
                         * 解析json
                         */
                        Gson gson = new Gson();
                        Comit com = gson.fromJson(result.toString(), Comit.class);
                        // Proceeds when data is present or the server reported an error. A
                        // response with err 0 and null data is silently ignored.
                        if (com != null && (com.data != null || com.err != 0)) {
                            if (com.err == 0) {
                                adapter.addData(com.data.OrderInfo);
                                setListViewHeight(listview);

                                List<Payway> way = com.data.payway;
                                if (way != null && way.size() > 0) {
                                    int l = way.size();
                                    View r = findViewById(R.id.confirm_order_rg);
                                    ViewGroup.LayoutParams par = r.getLayoutParams();
                                    // Reserves 120 raw pixels per listed way, e.g. 3 ways gives
                                    // 360. This counts every listed way, including WeChat or
                                    // Alipay buttons left hidden because the device does not
                                    // support them.
                                    par.height = l * 120;
                                    r.setLayoutParams(par);
                                    for (int i = 0; i < l; i++) {
                                        Payway w = way.get(i);
                                        // Types 2 and 3 also need device support from
                                        // MyApplication before they are shown. Unknown types are
                                        // ignored.
                                        switch (w.type) {
                                            case 1:
                                                pay_local.setVisibility(View.VISIBLE);
                                                break;
                                            case 2:
                                                if(MyApplication.getInstance().isSupportWeixin())
                                                    pay_weixin.setVisibility(View.VISIBLE);
                                                break;
                                            case 3:
                                                if(MyApplication.getInstance().isSupportAlipy())
                                                    pay_alipy.setVisibility(View.VISIBLE);
                                                break;
                                            case 4:
                                                pay_vip.setVisibility(View.VISIBLE);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                                // Item total is the sum of counts × price, e.g. 2 × 9.5 + 1 × 3 =
                                // 22.0, rounded by formatPrice. Postage is added after rounding,
                                // so with postage 5 the payable label reads the currency symbol
                                // followed by 27.0.
                                double m = 0;
                                int l = com.data.OrderInfo.size();
                                for (int i = 0; i < l; i++) {
                                    OderInfo o = com.data.OrderInfo.get(i);
                                    m += o.counts * o.price;
                                }
                                m = NumberUtil.formatPrice(m);
                                all.setText(getString(R.string.dollor_symbol) + m);
                                free.setText(getString(R.string.dollor_symbol) + com.data.postage);
                                paymon.setText(getString(R.string.dollor_symbol) + (com.data.postage + m));
                                mon = com.data.postage + m;
                                frees = com.data.postage;
                                // Without a server address the add view is shown and addrmsg stays
                                // empty, which blocks submit until onActivityResult fills it in.
                                if (com.data.address == null) {
                                    addaddr.setVisibility(View.VISIBLE);
                                    addr.setVisibility(View.GONE);
                                } else {
                                    addaddr.setVisibility(View.GONE);
                                    addr.setVisibility(View.VISIBLE);
                                    AddressInfo addr = com.data.address;
                                    // This label text later becomes the address that is submitted,
                                    // so its "name，phone，address" format is what the server
                                    // receives.
                                    addrmsg.setText(addr.name + "，" + addr.phone + "，" + addr.address);
                                }
                            } else {
                                showShortToast(com.errmsg);
                            }

                        }
                    } catch (Exception e) {
                        // Any exception while parsing or reading fields, such as null OrderInfo,
                        // shows the generic data-format error.
                        showShortToast(R.string.data_format_error);
                    }
                }
            }
        }, errorListener(), map);

        executeRequest(request);
    }

    /***
     * 跟随ListView的item增多，重新计算高度
     *
     * @param listView
     */
    private void setListViewHeight(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        totalHeight += listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight() + 2;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + 8;
        listView.setLayoutParams(params);
    }

    /**
     * Posts the chosen payway, mon, frees and address. On err 0 it marks the cart for refresh and,
     * for payway 2 or 3 only, starts payment for the returned order id. For payway 1 or 4 the
     * screen stays open after the success toast.
     */
    private void comit() {
        isLogin();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("UID", getString(R.string.appUserName));
        map.put("jining", "1");
        map.put("accuntId", USERID + "");
        map.put("payment", payway + "");
        // Doubles are sent through Java's default text form, e.g. 27.0.
        map.put("money", mon + "");
        map.put("postage", frees + "");
        map.put("address", address);
        NormalPostRequest request = new NormalPostRequest(getString(R.string.app_host).concat("/app_api/saveOrder.htm"), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                if (result != null && !TextUtils.isEmpty(result.toString())) {
                    LogUtil.d("result", result.toString());
                    stopProgressDialog();
                    try {
                        /**
                         * 解析json
                         */
                        Gson gson = new Gson();
                        CofirmOrder com = gson.fromJson(result.toString(), CofirmOrder.class);
                        if (com != null) {
                            if (com.err == 0) {
                                showShortToast("提交成功！");
                                CartActivity.isRefresh = true;
                                // data is the new order id, passed as text to both payment calls.
                                int id = com.data;
                                if(payway==2) {
                                    //调用微信支付
                                    new WeiPay().wechatPay(ConfirmOrder.this,id+"",mon);
                                }else if(payway == 3){
                                    //调用支付宝支付
                                    PayWay pay=new PayWay(ConfirmOrder.this);
                                    pay.pay("支付", "支付", mon + "", id + "");
                                }

                            } else {
                                // no payment started: a later resume must not close the screen
                                payway = 0;
                                showShortToast(com.errmsg);
                            }
                        }
                    } catch (Exception e) {
                        showShortToast(R.string.data_format_error);
                    }
                }
            }
        }, errorListener(), map);
        executeRequest(request);
    }

    /**
     * Set from the picker result, then overwritten on submit by whatever addrmsg displays.
     */
    private String address;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. Any screen returning 100 with an "addr" extra
        // updates the label; data is read without a null check for that code.
        switch (resultCode) {
            case 100:
                Bundle bn = data.getExtras();
                address = bn.getString("addr");
                if (!StringUtil.isNull(address)) {
                    addrmsg.setText(address);
                    addaddr.setVisibility(View.GONE);
                    addr.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                myfinish();
                break;
            case R.id.right:
                startHome();
                break;
            case R.id.confirm_comit:
                // Reading the label covers both the server-provided address and one picked later.
                address = addrmsg.getText().toString();
                if (StringUtil.isNull(address)) {
                    showShortToast("请选择收货地址");
                    return;
                }
                boolean p = false;
                // Checked in the order Alipay, local, vip, WeChat, so the first checked button
                // found sets payway.
                if (pay_alipy.isChecked()) {
                    p = true;
                    payway = 3;
                } else if (pay_local.isChecked()) {
                    p = true;
                    payway = 1;
                } else if (pay_vip.isChecked()) {
                    p = true;
                    payway = 4;
                } else if (pay_weixin.isChecked()) {
                    p = true;
                    payway = 2;
                }
                if (!p) {
                    showShortToast("请选择支付方式");
                    return;
                }
                startProgressDialog();
                comit();
                break;
            case R.id.confirm_add_addr:
                // Both pickers use request code 100. AddressActivity also receives the "b" extra
                // set to true.
                startActivityForResult(new Intent(this, AddAddrActivity.class), 100);
                this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
            case R.id.confirm_addr_ll:
                startActivityForResult(new Intent(this, AddressActivity.class).putExtra("b", true), 100);
                this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
        }
    }
}
