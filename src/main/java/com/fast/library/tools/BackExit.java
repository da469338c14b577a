/*
 * Default double-back-exit hooks: no tip, a 2000 ms window, exit through ActivityStack.AppExit.
 */
package com.fast.library.tools;

import com.fast.frame.ui.activity.ActivityStack;

public class BackExit {

	public void showTips(){
		
	}
	
	public long setWaitTime(){
		return 2000L;
	}
	
	public void exit(){
		ActivityStack.create().AppExit();
	}
}
