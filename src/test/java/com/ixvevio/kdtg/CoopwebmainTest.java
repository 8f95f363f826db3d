package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;

/** Jobs 7 (c_in_type 1) and 10: home opened with a web page -> coopwebmain shows it in its WebView. */
public class CoopwebmainTest extends ServerTest {

	@Test
	public void homeOpenedWithAPageShowsItInTheWebView() {
		String url = server.domain + "/huodong/notice.html";
		Kdtgmain main = start(Kdtgmain.class, new Intent().putExtra("c_in_type", "1").putExtra("c_in_value", url));
		Intent page = next(main);
		assertEquals(coopwebmain.class.getName(), page.getComponent().getClassName());
		assertEquals(12, page.getExtras().size());

		coopwebmain web = start(coopwebmain.class, page);
		WebView wv = web.findViewById(R.id.wv_coopwebmain);
		assertEquals(url, shadowOf(wv).getLastLoadedUrl());
		assertTrue(wv.getSettings().getJavaScriptEnabled());
		click(web, R.id.btn_coopwebmain_return);
		assertTrue(web.isFinishing());
	}
}
