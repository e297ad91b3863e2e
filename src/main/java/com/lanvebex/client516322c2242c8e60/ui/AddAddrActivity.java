/*
 * Collects a name, phone, address and default flag for a new delivery address and posts them to
 * the create-address endpoint for the current account. On submit, onClick copies the three text
 * fields and the checkbox into string fields. It rejects the submission with a toast if any text
 * is empty; otherwise it starts a progress dialog and calls add, which reads those fields. On
 * success the screen returns the typed address with result code 100, finishes, and sets
 * AddressActivity.isrefresh so that list reloads when it resumes.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.lanvebex.client516322c2242c8e60.NormalPostRequest;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.Result;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.util.StringUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddAddrActivity extends BaseActivity implements OnClickListener{

	private EditText name,pho,addr;
	private CheckBox def;
	/**
	 * Snapshot of the inputs taken at submit time. add and its callback read these fields, not the
	 * EditTexts, so they must be filled before add runs.
	 */
	private String nameText,phoneText,addressText,defaultFlag;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.add_addr);
	}

	@Override
	protected void processLogic() {
		
	}

	@Override
	protected void findViewById() {
		View left=findViewById(R.id.left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		
		View home=findViewById(R.id.right);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		
		TextView tv_title=(TextView) findViewById(R.id.tv_title_text);
		tv_title.setText(R.string.addr_add_addr);
		
		name=(EditText) findViewById(R.id.add_addr_name);
		pho=(EditText) findViewById(R.id.add_addr_phone);
		addr=(EditText) findViewById(R.id.add_addr_addr);
		def=(CheckBox) findViewById(R.id.add_addr_default);
		
		findViewById(R.id.add_addr_new).setOnClickListener(this);
	}

	private void add(){
		isLogin();
		Map<String, String> map=new HashMap<String, String>();
		map.put("id", "");
		map.put("accuntId", USERID+"");
		map.put("name", nameText);
		map.put("phone", phoneText);
		map.put("address", addressText);
		map.put("isDefault", defaultFlag);
		
		NormalPostRequest request=new NormalPostRequest(getString(R.string.app_host).concat("/app_api/createAddress.htm"), 
				new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject result) {
				if (result != null && !TextUtils.isEmpty(result
						.toString())) {
					LogUtil.d("result", result.toString());
					stopProgressDialog();
					try {
						Gson gson=new Gson();
						Result entity=gson.fromJson(result.toString(), Result.class);
						if (entity!=null) {
							if (entity.err==0) {
								Intent intent=new Intent();
								intent.putExtra("addr", addressText);
								// Result code 100 and the "addr" extra match what
								// AddressActivity.seleAddr returns, so a caller gets the same
								// result from either screen.
								setResult(100, intent);
								finish();
								// Static flag that AddressActivity.onResume reads to reload its
								// list once.
								AddressActivity.isrefresh=true;
							}else {
								// On a server-side failure, the server's errmsg is shown and the
								// form stays open for another try.
								showShortToast(entity.errmsg);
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
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			myfinish();
			break;
			
		case R.id.add_addr_new:
			nameText=name.getText().toString();
			phoneText=pho.getText().toString();
			addressText=addr.getText().toString();
			if (def.isChecked()) {
				// isDefault is sent as the string "1" or "0", not as a boolean.
				defaultFlag="1";
			}else {
				defaultFlag="0";
			}
			// StringUtil.isNull decides emptiness. For example, name "A", phone "" and address "B"
			// fails here and shows add_addr_null without sending any request.
			if (!StringUtil.isNull(nameText)&&!StringUtil.isNull(phoneText)&&!StringUtil.isNull(addressText)) {
				startProgressDialog();
				add();
			}else {
				showShortToast(R.string.add_addr_null);
			}
			break;
			
		case R.id.right:
			startHome();
			break;
		}
	}

}
