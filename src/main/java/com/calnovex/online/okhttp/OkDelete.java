/*
 * Builds a DELETE request with no body: the task's params go into the URL through
 * Utils.getFullUrl, and each callback forwards to mOnLoadListener when one is set.
 */
package com.calnovex.online.okhttp;

import androidx.lifecycle.Lifecycle;

import okhttp3.Request;

public class OkDelete extends OkHttpTask {

	private OkDelete(Lifecycle mLifeCycle,String url) {
		super(mLifeCycle,url);
	}
	
	public static OkDelete create(Lifecycle mLifeCycle,String url){
		return new OkDelete(mLifeCycle,url);
	};
	
	@Override
	public Request.Builder createRequestBuilder() {
		// The url also serves as the request tag.
		return new Request.Builder().tag(getUrl()).headers(mRequestParams.getHeaders()).delete()
				.url(Utils.getFullUrl(getUrl(), mRequestParams.getParams(), mRequestParams.isUrlEncoder()));
	};
	
	@Override
	public void onStartTask() {
		if (mOnLoadListener != null) 
			mOnLoadListener.onStart();
	}
	
	@Override
	protected void doCancelTask() {
		super.doCancelTask();
		if(mOnLoadListener!=null)
			mOnLoadListener.onCancel();
	}
	
	@Override
	public void onSuccessTask(HttpResponse response) {
		if (mOnLoadListener != null) 
			mOnLoadListener.onSuccess(response, response.getResult());
	}

	@Override
	public void onErrorTask(int errorCode, Exception e) {
		// Only the exception's message reaches the listener, not the exception or its type.
		if (mOnLoadListener != null) 
			mOnLoadListener.onError(errorCode, e.getMessage());
	}
}
