/*
 * Plain stand-in for the Umeng push SDK's UTrack (com.umeng.message.UTrack), which is not
 * available from Maven Central. It only holds the callback type that PushAgent.addAlias answers;
 * it does no network work.
 */
package com.umeng.message;

public class UTrack {

	public interface ICallBack {
		void onMessage(boolean isSuccess, String message);
	}
}
