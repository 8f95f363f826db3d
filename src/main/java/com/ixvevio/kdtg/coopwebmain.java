/*
 * Shows the c_cur_url extra in a WebView with JavaScript on. The page title replaces the bar text,
 * and back steps through the web history first. When the starting address is a topic or project
 * page, a comment button opens PubPingLun. A successful comment reloads the page.
 */
package com.ixvevio.kdtg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//合作网页：在WebView中打开传入的c_cur_url；创业话题和招商项目页面可以评论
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
		// Missing extras or a missing c_cur_url leave the address empty. Then nothing is loaded
		// and the comment button stays hidden.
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
				// The link loads in this same WebView and returning true keeps navigation inside
				// the page instead of handing it to another app.
				view.loadUrl(url); //站内打开
				return true;
			}
		});
		wv_coopwebmain.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// Empty titles are ignored, so the bar keeps its last text.
				if (title != null && title.length() > 0) {
					txt_coopwebmain_title.setText(title);
				}
			}
		});
		if (c_cur_url.length() > 0) {
			wv_coopwebmain.loadUrl(c_cur_url);
		}

		//话题(/cyq/info)或项目(/item/infa)页面：评论，编号为 c_id=N 或 info_N / infa_N
		Matcher tmp_matcher = Pattern.compile("/(cyq/info|item/infa)(\\.asp\\?c_id=|_)(\\d+)").matcher(c_cur_url);
		// Only the starting address is checked. ".../cyq/info.asp?c_id=123" gives "cyq/info" and
		// id "123"; ".../item/infa_45.html" gives "item/infa" and "45". Links followed later do
		// not change the button.
		if (tmp_matcher.find()) {
			// Topic pages send c_lb 2 and project pages send c_lb 1.
			final int tmp_lb = tmp_matcher.group(1).equals("cyq/info") ? 2 : 1;
			final String tmp_id = tmp_matcher.group(3);
			// bundle cannot be null here, because a match needs a non-empty address, and that
			// comes only from the extras.
			final String tmp_user = bundle.getString("c_cur_user", "");
			View btn_coopwebmain_pl = findViewById(R.id.btn_coopwebmain_pl);
			btn_coopwebmain_pl.setVisibility(View.VISIBLE);
			btn_coopwebmain_pl.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(coopwebmain.this, PubPingLun.class);
					Bundle tmp_bundle = new Bundle();
					tmp_bundle.putInt("c_lb", tmp_lb);
					tmp_bundle.putString("c_lbid", tmp_id);
					tmp_bundle.putString("c_fbuser", tmp_user);
					tmp_bundle.putString("c_jsuser", "");
					tmp_bundle.putString("c_jsapp", "");
					tmp_bundle.putString("c_title", "发表您的评论：");
					tmp_bundle.putString("c_text", "");
					intent.putExtras(tmp_bundle);
					// Request code 1 is the only request started here, so onActivityResult checks
					// just the result code.
					startActivityForResult(intent, 1);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			wv_coopwebmain.reload(); //评论成功，刷新页面
		}
	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView history and closes the page only when there is none left.
		if (wv_coopwebmain != null && wv_coopwebmain.canGoBack()) {
			wv_coopwebmain.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
