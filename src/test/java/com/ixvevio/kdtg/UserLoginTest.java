/*
 * Logs in through UserLogin, started from the home screen's register button. It checks that the
 * user is kept both in the app's fields and in the database, which checktablecolumn reads back. It
 * also checks that resuming home switches to the "my" button and that the push alias is added only
 * once, even after the settings are read again. The second test checks that empty fields are
 * rejected without a request, and that a wrong password keeps the user logged out with the button
 * still usable.
 */
package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Logging in through the server from the home screen, and the push alias after it. */
public class UserLoginTest extends ServerTest {

	private static void login(UserLogin a, String user, String pass) {
		((EditText) a.findViewById(R.id.edt_userlogin_user)).setText(user);
		((EditText) a.findViewById(R.id.edt_userlogin_pass)).setText(pass);
		click(a, R.id.btn_userlogin_login);
	}

	@Test
	public void loginSavesTheUserAndHomeShowsMyButtonAndAddsThePushAliasOnce() {
		ActivityController<Kdtgmain> c = Robolectric.buildActivity(Kdtgmain.class,
				new Intent().putExtra("c_in_type", "").putExtra("c_in_value", "")).setup();
		Kdtgmain main = c.get();
		// Waits for home's settings to load (c_cur_dhcd_flag filled) before the alias baseline is
		// taken, so later counts compare against a settled list.
		assertTrue(waitFor(() -> app().c_cur_dhcd_flag.length() > 0));
		int aliases = PushAgent.aliases.size();
		click(main, R.id.btn_kdtgmain_reg);
		// Pausing home while the login screen runs lets the later resume rerun home's resume logic
		// with the new user.
		c.pause();
		UserLogin a = start(UserLogin.class, next(main));
		login(a, "kd1001", "123456");
		assertTrue(waitFor(a::isFinishing));
		assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("kd1001", app().c_pub_cur_user);
		assertEquals("张三", app().c_pub_cur_name);
		app().c_pub_cur_user = ""; // saved in SQLite: the next start restores it
		app().checktablecolumn();
		assertEquals("kd1001", app().c_pub_cur_user);

		c.resume();
		assertTrue(shown(main.findViewById(R.id.ray_kdtgmain_my)));
		assertFalse(shown(main.findViewById(R.id.btn_kdtgmain_reg)));
		assertTrue(waitFor(() -> PushAgent.aliases.size() == aliases + 1));
		assertEquals("kd1001", PushAgent.aliases.get(aliases));
		// Cleared before the reread, so a "1" afterwards can only have come from the database.
		app().c_pub_cur_xxtsflag = "0";
		app().checktablecolumn(); // UpdateSQLUserXXTS recorded it
		assertEquals("1", app().c_pub_cur_xxtsflag);

		long asked = AppStartTest.requests("/m/appset");
		app().c_cur_auyouset = 0; // settings read again: the alias is not added twice
		c.pause().resume();
		// Waits until a new appset request has run and c_cur_auyouset is 1 again, meaning the
		// settings round finished; idle then flushes what it posted before the alias count is
		// compared.
		assertTrue(waitFor(() -> AppStartTest.requests("/m/appset") > asked && app().c_cur_auyouset == 1));
		idle();
		assertEquals(aliases + 1, PushAgent.aliases.size());
	}

	@Test
	public void wrongPasswordOrEmptyFieldStaysLoggedOut() {
		UserLogin a = start(UserLogin.class, new Intent());
		// Baseline request count: an empty account or password must return before any readpubxml
		// request is made.
		long asked = AppStartTest.requests("/m/readpubxml");
		login(a, "", "123456");
		assertEquals("请输入帐号！", ShadowToast.getTextOfLatestToast());
		login(a, "kd1001", "");
		assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
		assertEquals(asked, AppStartTest.requests("/m/readpubxml"));

		login(a, "kd1001", "654321");
		assertTrue(waitFor(() -> "帐号或密码错误，请重新输入！".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("", app().c_pub_cur_user);
		assertFalse(a.isFinishing());
		// After the failure the login button is enabled again, so the user can retry.
		assertTrue(a.findViewById(R.id.btn_userlogin_login).isEnabled());
	}
}
