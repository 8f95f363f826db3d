package com.ixvevio.kdtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1, and the README's start command: launcher -> Kdtgmain home with the server's settings. */
public class AppStartTest extends ServerTest {

	@Test
	public void launcherOpensHomeWithServerSettings() {
		Kdtgstart start = Robolectric.buildActivity(Kdtgstart.class, new Intent()).setup().get();
		Intent home = next(start);
		assertEquals(Kdtgmain.class.getName(), home.getComponent().getClassName());
		assertEquals("", home.getStringExtra("c_in_type"));
		assertTrue(start.isFinishing());

		Kdtgmain main = start(Kdtgmain.class, home);
		assertTrue(waitFor(() -> app().c_cur_dhcd_flag.indexOf("|wz|") > 0));
		StringBuilder shown = new StringBuilder();
		texts(main.getWindow().getDecorView(), shown);
		System.out.println("Home screen shows:" + shown);
		assertTrue(shown.length() > 0);
	}

	private static void texts(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" [").append(((TextView) v).getText()).append(']');
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
