/*
 * Launch page: it copies the c_in_type and c_in_value extras into a new Intent for Kdtgmain and
 * then closes. A missing extra becomes "".
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

//启动页：带上传入的类型和值打开主页面
public class Kdtgstart extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent mainIntent = new Intent(Kdtgstart.this, Kdtgmain.class);
		Bundle bundle = new Bundle();
		bundle.putString("c_in_type", readextra("c_in_type"));
		bundle.putString("c_in_value", readextra("c_in_value"));
		mainIntent.putExtras(bundle);
		startActivity(mainIntent);
		// Finishing here keeps this page off the back stack, so leaving Kdtgmain does not come
		// back to it.
		finish();
	}

	private String readextra(String tmp_name) {
		String tmp_value = getIntent().getStringExtra(tmp_name);
		return tmp_value == null ? "" : tmp_value;
	}
}
