/*
 * Robolectric tests that start the launcher and home activities against the server from ServerTest
 * and check how home reflects the settings the server returns. They cover a normal launch, a user
 * already saved locally, and a settings reply marked as an error that is retried when the activity
 * resumes. requests counts calls to a path on the server. Several assertions wait for background
 * work with waitFor before reading pubapplication fields.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher and the README's start command: launcher -> Kdtgmain home with the server's settings. */
public class AppStartTest extends ServerTest {

	@After
	public void restore() {
		// Restores the error setting so a failing test does not leave later tests with an error
		// reply.
		server.setSetting("error", "0");
	}

	@Test
	public void launcherOpensHomeWithServerSettings() {
		Kdtgstart start = Robolectric.buildActivity(Kdtgstart.class, new Intent()).setup().get();
		// The launcher forwards to home with an empty c_in_type and then finishes.
		Intent home = next(start);
		assertEquals(Kdtgmain.class.getName(), home.getComponent().getClassName());
		assertEquals("", home.getStringExtra("c_in_type"));
		assertTrue(start.isFinishing());

		Kdtgmain main = start(Kdtgmain.class, home);
		// The flag contains "|wz|" only after the settings reply has been applied, so this waits
		// for the background request.
		assertTrue(waitFor(() -> app().c_cur_dhcd_flag.indexOf("|wz|") > 0));
		pubapplication app = app();
		assertEquals("1", app.c_cur_tz_flag_a);
		assertEquals(server.domain + "/huodong/notice.html", app.c_cur_tz_azurl_a);
		assertEquals("0", app.c_cur_adcoop);
		assertEquals("2", app.c_cur_jf_isktsy);
		assertEquals("1", app.c_cur_show_iscyq);
		// the notice picture comes from the server through ImageManager2; no update text -> no hint
		assertTrue(shown(main.findViewById(R.id.lay_kdtgmain_tz)));
		ImageView pic = main.findViewById(R.id.img_kdtgmain_tzpic);
		assertTrue(waitFor(() -> pic.getDrawable() != null));
		// Shows that the notice picture was fetched from the server.
		assertTrue(requests("/m/file/tz_home.png") > 0);
		assertFalse(shown(main.findViewById(R.id.img_kdtgmain_uphint)));
		assertTrue(shown(main.findViewById(R.id.btn_kdtgmain_reg)));
		assertFalse(shown(main.findViewById(R.id.ray_kdtgmain_my)));

		StringBuilder shown = new StringBuilder();
		texts(main.getWindow().getDecorView(), shown);
		System.out.println("Home screen shows:" + shown);
		assertTrue(shown.length() > 0);
		assertTrue(workersEnded()); // every worker thread ends once its work is handed over
	}

	@Test
	public void savedUserIsRestoredAtStart() {
		// the user UserLogin saved, push alias already registered in an earlier run
		app().UpdateSQLUser("kd1001", "13800000001", "", "张三", "123456", "", "", "1", "30", "", "", "", "", "0", 1, 1,
				"", "", "", "1", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "0");
		// The alias count before start; the same count afterwards means the saved user's alias was
		// not registered again.
		int aliases = PushAgent.aliases.size();
		Kdtgmain main = start(Kdtgmain.class, new Intent().putExtra("c_in_type", "").putExtra("c_in_value", ""));
		assertEquals("kd1001", app().c_pub_cur_user);
		assertEquals("张三", app().c_pub_cur_name);
		assertTrue(shown(main.findViewById(R.id.ray_kdtgmain_my)));
		assertFalse(shown(main.findViewById(R.id.btn_kdtgmain_reg)));
		assertTrue(waitFor(() -> app().c_cur_dhcd_flag.length() > 0));
		assertEquals(aliases, PushAgent.aliases.size());
	}

	@Test
	public void badSettingsReplyIsRetriedOnResume() {
		server.setSetting("error", "1");
		long asked = requests("/m/appset");
		ActivityController<Kdtgmain> c = Robolectric.buildActivity(Kdtgmain.class,
				new Intent().putExtra("c_in_type", "").putExtra("c_in_value", "")).setup();
		Kdtgmain main = c.get();
		// Waits for a new settings request and for the error reply to take effect, seen as
		// c_cur_auyouset 0.
		assertTrue(waitFor(() -> requests("/m/appset") > asked && app().c_cur_auyouset == 0));
		// The error reply leaves the flag empty, so the feature clicked below counts as closed and
		// shows a dialog.
		assertEquals("", app().c_cur_dhcd_flag);
		assertFalse(shown(main.findViewById(R.id.lay_kdtgmain_tz)));
		click(main, R.id.lay_kdtgmain_jcwz);
		assertEquals("对不起，暂时关闭，不能使用！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		server.setSetting("error", "0");
		// Pausing and resuming makes home request settings again, and this time it gets the normal
		// reply.
		c.pause().resume();
		assertTrue(waitFor(() -> shown(main.findViewById(R.id.lay_kdtgmain_tz))));
		assertTrue(app().c_cur_dhcd_flag.indexOf("|wz|") > 0);
	}

	/** How many requests the server replacement has had on that path. */
	static long requests(String path) {
		// Synchronised because requests are recorded from other threads while the test reads the
		// list.
		synchronized (server.requests) {
			return server.requests.stream().filter(r -> path.equals(r.get("_path"))).count();
		}
	}

	private static void texts(View v, StringBuilder out) {
		// Hidden branches are skipped entirely, so only visible text is collected for the
		// printout.
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" [").append(((TextView) v).getText()).append(']');
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
