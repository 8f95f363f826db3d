/*
 * Robolectric tests for the coopwebmain web screen. Opened from the home screen with a page URL,
 * it loads that URL with JavaScript on and offers no comment button. Opened from a topic or
 * project list, it offers a comment button that leads to the PubPingLun form. comment is shared by
 * both list flows and checks the saved request, the push to the row's owner, the raised comment
 * count and the page reload.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;

/** Home opened with a web page (c_in_type 1) -> coopwebmain shows it in its WebView; comments from its pages. */
public class CoopwebmainTest extends ServerTest {

	@Test
	public void homeOpenedWithAPageShowsItInTheWebView() {
		String url = server.domain + "/huodong/notice.html";
		Kdtgmain main = start(Kdtgmain.class, new Intent().putExtra("c_in_type", "1").putExtra("c_in_value", url));
		Intent page = next(main);
		assertEquals(coopwebmain.class.getName(), page.getComponent().getClassName());
		// The home screen passes exactly twelve extras; adding or dropping one breaks this count.
		assertEquals(12, page.getExtras().size());

		coopwebmain web = start(coopwebmain.class, page);
		WebView wv = web.findViewById(R.id.wv_coopwebmain);
		assertEquals(url, shadowOf(wv).getLastLoadedUrl());
		assertTrue(wv.getSettings().getJavaScriptEnabled());
		assertFalse(shown(web.findViewById(R.id.btn_coopwebmain_pl))); // no topic or project: no 评论
		click(web, R.id.btn_coopwebmain_return);
		assertTrue(web.isFinishing());
	}

	@Test // 评论 on a topic's and a project's page -> PubPingLun -> saved, pushed to the owner, page reloaded
	public void commentOnATopicAndAProjectFromTheirPages() {
		app().c_pub_cur_user = "kd1001";
		app().c_pub_cur_name = "张三";
		ListmainCYQ cyq = start(ListmainCYQ.class, new Intent().putExtra("c_in_type", "1"));
		ListView topics = cyq.findViewById(R.id.lview_listmaincyq);
		// The topic list loads from the server in the background, hence the wait.
		assertTrue(waitFor(() -> topics.getCount() > 0));
		topics.performItemClick(topics.getChildAt(0), 0, 0);
		comment(next(cyq), (ListViewModel) topics.getItemAtPosition(0), "39", "cyq");

		ListmainMP mp = start(ListmainMP.class, new Intent().putExtra("c_in_type", "1"));
		ListView projects = mp.findViewById(R.id.lview_listmainxm);
		// Also waits for the loading overlay to be hidden, not only for rows to appear.
		assertTrue(waitFor(() -> projects.getCount() > 0 && !mp.findViewById(R.id.txt_loadshow_background).isShown()));
		projects.performItemClick(projects.getChildAt(0), 0, 0);
		comment(next(mp), (ListViewModel) projects.getItemAtPosition(0), "36", "project");
	}

	private static void comment(Intent page, ListViewModel row, String lb, String kind) {
		coopwebmain web = start(coopwebmain.class, page);
		// The count is read before commenting; a row without c_plcount counts as 0.
		int count = Integer.parseInt(server.row(kind, row.list_model_id).getOrDefault("c_plcount", "0"));
		click(web, R.id.btn_coopwebmain_pl);
		Intent form = next(web);
		PubPingLun pl = start(PubPingLun.class, form);
		((EditText) pl.findViewById(R.id.txt_pubpinglun_text)).setText("想了解更多");
		click(pl, R.id.ray_pubpinglun_save);
		assertTrue(waitFor(() -> pl.isFinishing()));
		Map<String, String> saved = lastRequest("/m/savepubdata");
		// lb is the type code sent with the comment: "39" for a topic, "36" for a project.
		assertEquals(lb + " " + row.list_model_id + " 想了解更多", saved.get("c_lb") + " " + saved.get("c_linkid") + " " + saved.get("c_text"));
		assertEquals(row.list_model_user, server.pushes.get(server.pushes.size() - 1).get("c_alias"));
		assertEquals(String.valueOf(count + 1), server.row(kind, row.list_model_id).get("c_plcount"));
		// Hands PubPingLun's result code back to the web screen, which must then reload its page
		// exactly once.
		shadowOf(web).receiveResult(form, shadowOf(pl).getResultCode(), null);
		assertEquals(1, shadowOf((WebView) web.findViewById(R.id.wv_coopwebmain)).getReloadInvocations());
	}
}
