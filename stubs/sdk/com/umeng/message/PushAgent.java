/*
 * Plain stand-in for the Umeng push SDK (com.umeng.message.PushAgent), which is not available
 * from Maven Central. It does no network work: addAlias records the alias in the static list
 * aliases and answers the callback at once with success.
 */
package com.umeng.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Context;

public class PushAgent {

	/** Every alias added, in order. */
	public static final List<String> aliases = Collections.synchronizedList(new ArrayList<String>());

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
		if (callback != null) {
			callback.onSuccess("stand-in-device-token");
		}
	}

	/**
	 * aliasType is ignored here, while Umeng keeps aliases apart by type.
	 */
	public void addAlias(String alias, String aliasType, UTrack.ICallBack callback) {
		aliases.add(alias);
		if (callback != null) {
			callback.onMessage(true, "alias added");
		}
	}
}
