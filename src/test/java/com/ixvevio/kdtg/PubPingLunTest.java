/*
 * Checks the comment screen. open sets the current user and builds the extras that identify the
 * commented item, the reply receiver and its app, and the publisher; send types the text and taps
 * save. A successful save finishes the screen with RESULT_OK, writes a row to the server's comment
 * table and adds push records. The test counts those records from the push list's size taken
 * beforehand. An empty text is refused with a dialog and no save request.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A comment on a topic (c_lb 2) or a project (c_lb 1) is saved, pushed to its owners, RESULT_OK. */
public class PubPingLunTest extends ServerTest {

	private static PubPingLun open(int lb, String id, String jsuser, String jsapp, String fbuser) {
		app().c_pub_cur_user = "kd1001";
		app().c_pub_cur_name = "张三";
		// c_lb goes in as an int while c_lbid and the user fields are strings; c_title and c_text
		// are fixed, the latter empty.
		Intent in = new Intent().putExtra("c_lb", lb).putExtra("c_lbid", id).putExtra("c_jsuser", jsuser)
				.putExtra("c_jsapp", jsapp).putExtra("c_fbuser", fbuser).putExtra("c_title", "留言").putExtra("c_text", "");
		return start(PubPingLun.class, in);
	}

	private static PubPingLun send(PubPingLun a, String text) {
		((EditText) a.findViewById(R.id.txt_pubpinglun_text)).setText(text);
		click(a, R.id.ray_pubpinglun_save);
		return a;
	}

	/**
	 * The count runs under the request list's lock, so it does not race with requests the server
	 * is still recording.
	 */
	private static int saves() {
		int n = 0;
		synchronized (server.requests) {
			for (Map<String, String> r : server.requests) if ("/m/savepubdata".equals(r.get("_path"))) n++;
		}
		return n;
	}

	@Test
	public void commentsOnTopicAndProjectArePushedToOwnersWithResultOk() {
		// Pushes are counted from here because earlier tests in the class share the server and may
		// already have left pushes in the list.
		int pushed = server.pushes.size();
		PubPingLun topic = send(open(2, "4001", "admin_a", "a12", "kd1002"), "我也用社群");
		assertTrue(waitFor(() -> topic.isFinishing()));
		assertEquals(Activity.RESULT_OK, shadowOf(topic).getResultCode());
		assertEquals("留言成功！", ShadowToast.getTextOfLatestToast());
		Map<String, String> ly = server.rows("cyqly").get(0);
		assertEquals("4001 kd1001 我也用社群", ly.get("c_linkid") + " " + ly.get("c_uid") + " " + ly.get("c_text"));
		assertEquals("2", server.row("cyq", "4001").get("c_plcount"));
		List<Map<String, String>> p = server.pushes.subList(pushed, server.pushes.size());
		// Two pushes for the topic: one to the c_jsuser receiver and one to the publisher given as
		// c_fbuser.
		assertEquals(2, p.size());
		// With c_jsapp "a12" the push records c_app "12", so the leading character of the extra is
		// dropped before sending.
		assertEquals("admin_a 12 listmaincyq 张三对您的创业话题留言进行了回复，快去看看吧",
				p.get(0).get("c_alias") + " " + p.get(0).get("c_app") + " " + p.get(0).get("c_extravalue") + " " + p.get(0).get("c_text"));
		assertEquals("kd1002 12 listmaincyq 张三对您发布的创业话题留言了，快去看看吧",
				p.get(1).get("c_alias") + " " + p.get(1).get("c_app") + " " + p.get(1).get("c_extravalue") + " " + p.get(1).get("c_text"));

		// The project push later carries c_app 7, taken from this field, while its c_jsapp extra
		// is empty.
		app().c_cur_show_isxmts = "7";
		PubPingLun project = send(open(1, "3402", "", "", "kd1002"), "项目怎么合作？");
		assertTrue(waitFor(() -> project.isFinishing()));
		assertEquals(Activity.RESULT_OK, shadowOf(project).getResultCode());
		ly = server.rows("xmly").get(0);
		assertEquals("3402 kd1001 项目怎么合作？", ly.get("c_linkid") + " " + ly.get("c_uid") + " " + ly.get("c_text"));
		Map<String, String> last = server.pushes.get(server.pushes.size() - 1);
		// Only one more push for the project: the empty c_jsuser adds no reply push, leaving the
		// total at the earlier count plus three.
		assertEquals(pushed + 3, server.pushes.size());
		assertEquals("kd1002 7 listmainxm 张三对您的招商项目信息留言了，快去看看吧",
				last.get("c_alias") + " " + last.get("c_app") + " " + last.get("c_extravalue") + " " + last.get("c_text"));
		assertTrue(workersEnded()); // every worker thread ends once its work is handed over
	}

	@Test
	public void emptyCommentIsRefused() {
		int before = saves();
		PubPingLun a = send(open(2, "4001", "", "", "kd1002"), "");
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("对不起，请输入您要评论回复的内容！", String.valueOf(shadowOf(d).getMessage()));
		assertFalse(a.isFinishing());
		// The unchanged save count shows validation stops the empty comment before any request
		// reaches the server.
		assertEquals(before, saves());
	}
}
