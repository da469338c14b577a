/*
 * Shows short or long toasts through one lazily created instance that reuses a single Toast, so a
 * new message replaces the current one instead of queuing another.
 */
package com.fast.library.tools;

import android.widget.Toast;

import com.fast.library.FastFrame;
import com.fast.library.utils.StringUtils;
import com.fast.library.utils.UIUtils;

public class ToastUtils {

	private static ToastUtils    inject;
	
    private Toast                mToast;
    
    private ToastUtils(){}
    
    public static ToastUtils get(){
    	// The second null test stops two threads that both passed the first from each creating an
    	// instance.
    	if (inject==null)
    		synchronized(ToastUtils.class){
    			if (inject==null)
    				inject = new ToastUtils();
    		}
    	return inject;
    }
    
    public Toast shortToast(String content){
    	return showToast(content, Toast.LENGTH_SHORT);
    }
    
    public Toast shortToast(int resId){
    	return shortToast(UIUtils.getString(resId));
    }
    
    public Toast longToast(String content){
    	return showToast(content, Toast.LENGTH_LONG);
    }
    
    public Toast longToast(int resId){
    	return longToast(UIUtils.getString(resId));
    }
    
    private Toast showToast(String content,int duration){
    	if (mToast==null){
    		mToast = Toast.makeText(FastFrame.getApplication(), content, duration);
    	} else {
    		mToast.setText(content);
    		mToast.setDuration(duration);
    	}
    	// Empty text still updates the toast's text and duration but does not show it; the toast
    	// is returned either way.
    	if (!StringUtils.isEmpty(content))
    		mToast.show();
    	return mToast;
    }
    
    public void cancelToast(){
    	if (mToast!=null)
    		mToast.cancel();
    }
    
}
