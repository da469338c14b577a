/*
 * Exits on a second back press within the wait window, else shows the tip and stores the press
 * time in a static field shared by all callers.
 */
package com.fast.library.tools;

/**
 * 快速点击两次退出程序
 */
public class BackTools {
	
	private static long touchTime;
	
	public static void onBackPressed(BackExit back){
		long waitTime = back.setWaitTime();
		if (waitTime<=0) waitTime = 2000L;
		long currentTime = System.currentTimeMillis();
		if (currentTime - touchTime >= waitTime){
			back.showTips();
			touchTime = currentTime;
		} else {
			back.exit();
		}
	}
	
}
