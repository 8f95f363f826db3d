/*
 * Plain stand-in for the Umeng push SDK's registration callback (com.umeng.message), which is not
 * available from Maven Central. It does no network work. PushAgent.enable answers it at once.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

	void onSuccess(String deviceToken);
}
