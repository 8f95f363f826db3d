/*
 * A shared static list of picture-picking Activities, so one page can finish the others.
 */
package com.ixvevio.kdtg.photo.util;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

/**
 * 选图相关页面的公共列表：相册选图页打开时加入，关闭时移出，发布页关闭时一并关闭。
 */
public class PublicWay {

	public static List<Activity> activityList = new ArrayList<Activity>();
}
