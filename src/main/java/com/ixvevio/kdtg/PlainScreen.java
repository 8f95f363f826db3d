/*
 * Minimal page with no content of its own: just a title bar whose back button closes it.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

//只被打开的页面：标题栏（返回按钮 + 页面名称）
public class PlainScreen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plainscreen);
		TextView txt_plainscreen_title = (TextView) findViewById(R.id.txt_plainscreen_title);
		// The title is the runtime class name, so a subclass such as UserSet shows "UserSet" with
		// no code of its own.
		txt_plainscreen_title.setText(getClass().getSimpleName());
		findViewById(R.id.btn_plainscreen_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
