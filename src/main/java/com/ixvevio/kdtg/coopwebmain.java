package com.ixvevio.kdtg;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

//合作网页：在WebView中打开传入的c_cur_url
public class coopwebmain extends Activity {
	private WebView wv_coopwebmain;
	private TextView txt_coopwebmain_title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coopwebmain);

		String c_cur_url = "";
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.getString("c_cur_url") != null) {
			c_cur_url = bundle.getString("c_cur_url");
		}

		txt_coopwebmain_title = (TextView) findViewById(R.id.txt_coopwebmain_title);
		findViewById(R.id.btn_coopwebmain_return).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		wv_coopwebmain = (WebView) findViewById(R.id.wv_coopwebmain);
		wv_coopwebmain.getSettings().setJavaScriptEnabled(true);
		wv_coopwebmain.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url); //站内打开
				return true;
			}
		});
		wv_coopwebmain.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (title != null && title.length() > 0) {
					txt_coopwebmain_title.setText(title);
				}
			}
		});
		if (c_cur_url.length() > 0) {
			wv_coopwebmain.loadUrl(c_cur_url);
		}
	}

	@Override
	public void onBackPressed() {
		if (wv_coopwebmain != null && wv_coopwebmain.canGoBack()) {
			wv_coopwebmain.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
