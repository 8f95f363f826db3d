/*
 * Plain stand-in for the Umeng push SDK (com.umeng.message.PushAgent), which is not available
 * from Maven Central. It does no network work: addAlias records the alias and its type in the
 * static lists aliases / aliasTypes (same index) and answers the callback at once with success.
 */
package com.umeng.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Context;

public class PushAgent {

	/** Every alias added, in order. */
	public static final List<String> aliases = Collections.synchronizedList(new ArrayList<String>());
	/** The alias type of each entry of aliases. */
	public static final List<String> aliasTypes = Collections.synchronizedList(new ArrayList<String>());
	/** true once enable has been called. */
	public static boolean enabled = false;

	private static PushAgent instance;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void onAppStart() {
	}

	public void enable(IUmengRegisterCallback callback) {
		enabled = true;
		if (callback != null) {
			callback.onSuccess("stand-in-device-token");
		}
	}

	public void addAlias(String alias, String aliasType, UTrack.ICallBack callback) {
		synchronized (aliases) {
			aliases.add(alias);
			aliasTypes.add(aliasType);
		}
		if (callback != null) {
			callback.onMessage(true, "alias added");
		}
	}
}
