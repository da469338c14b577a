/*
 * Runs one HTTP request as a Runnable on a worker thread and hands its start, success and error
 * callbacks to the main thread through HttpTaskManager's Handler. run calls doStartTask, then
 * doInBackground, then doSuccessTask or doErrorTask, and finally drops its own entry from
 * HttpTaskManager. When a Lifecycle is given, a callback is posted only if that Lifecycle is
 * RESUMED at the moment of the check, and ON_DESTROY cancels the task.
 */
package com.calnovex.online.okhttp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.UUID;

public abstract class AbstractHttpTask implements IHttpTask {
	private String taskId;
	private Lifecycle mLifeCycle;
	private String url;
	
	
	public AbstractHttpTask(Lifecycle mLifeCycle,String url){
		this.url = url;
		this.mLifeCycle = mLifeCycle;
		// A random UUID is the key under which HttpTaskManager stores this task's Future.
		taskId  = UUID.randomUUID().toString();
		if(this.mLifeCycle!=null)
			this.mLifeCycle.addObserver(this);
	}
	
	@Override
	public void run() {
		doStartTask();
		HttpResponse httpResponse = doInBackground();
		// A null result from a subclass becomes the RESPONSE_IS_NULL failure, so the error path
		// runs instead of a NullPointerException.
		if(httpResponse==null)
			httpResponse = HttpResponse.nullResponse();
		final HttpResponse response = httpResponse;
		if(response.isSuccess()){
			doSuccessTask(response);
		}else{
			doErrorTask(response.getErrorCode(), response.getException());
		}
		// The result callback has only been posted at this point, not run, so it can still fire
		// after the entry is gone.
		HttpTaskManager.get().removeTask(this);  
	}
	
	/**
	 * 执行开始
	 */
	protected void doStartTask(){
		if(mLifeCycle!=null){
			// The state is read on the worker thread at posting time; in any other state the
			// callback is skipped, not queued for later.
			if(mLifeCycle.getCurrentState()==Lifecycle.State.RESUMED){
				Utils.vLog(String.format("taskId:%s,执行方法onStartTask()", taskId));
				HttpTaskManager.get().getHandler().post(new Runnable() {
					@Override
					public void run() {
						onStartTask();
					}
				});
			}
		}else{
			Utils.vLog(String.format("taskId:%s,执行方法onStartTask()", taskId));
			HttpTaskManager.get().getHandler().post(new Runnable() {
				@Override
				public void run() {
					onStartTask();
				}
			});
		}
	}
	/**
	 * 后台执行
	 */
	protected HttpResponse doInBackground(){
	  // The default is a failure response, so a subclass that does not override this reports
	  // RESPONSE_IS_NULL.
	  return HttpResponse.nullResponse();
	};
	
	
	/**
	 * 执行成功
	 * @param response
	 */
	protected void doSuccessTask(final HttpResponse response){
			if(mLifeCycle!=null){
				if(mLifeCycle.getCurrentState()==Lifecycle.State.RESUMED){
					Utils.vLog(String.format("taskId:%s,执行方法onSuccessTask()", taskId));
					 HttpTaskManager.get().getHandler().post(new Runnable() {
						@Override
						public void run() {
							onSuccessTask(response);
						}
					});
				}	
			}else{
				Utils.vLog(String.format("taskId:%s,执行方法onSuccessTask()", taskId));
				 HttpTaskManager.get().getHandler().post(new Runnable() {
					@Override
					public void run() {
						onSuccessTask(response);
					}
				});
			}
	}
	
	/**
	 * 执行失败
	 * @param errorCode
	 * @param e
	 */
	protected void doErrorTask(final int errorCode,final Exception e){
			if(mLifeCycle!=null){
				if(mLifeCycle.getCurrentState()==Lifecycle.State.RESUMED){
					Utils.vLog(String.format("taskId:%s,执行方法onErrorTask()", taskId));
					HttpTaskManager.get().getHandler().post(new Runnable() {
						@Override
						public void run() {
							onErrorTask(errorCode,e);
						}
					});
				}
			}else{
				Utils.vLog(String.format("taskId:%s,执行方法onErrorTask()", taskId));
				HttpTaskManager.get().getHandler().post(new Runnable() {
					@Override
					public void run() {
						onErrorTask(errorCode,e);
					}
				});
			}
	}
	
	@Override
	public String getUrl(){
		return url;
	};
	
	public Lifecycle getLifeCycle() {
		return mLifeCycle;
	}
	/**
	 * 获取该任务对应的taskId
	 */
	@Override
	public String getTaskId(){
		return taskId;
	};
	
	/**
	 * 结束Task
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	@Override
	public void cancelTask(){
		// Removing first cancels the Future, then the observer is dropped so the Lifecycle no
		// longer holds this task, and only then does the subclass hook run.
		HttpTaskManager.get().removeTask(this);
		if(mLifeCycle!=null)
			mLifeCycle.removeObserver(this);
		doCancelTask();
	}
	/**
	 * 在task执行cancel之前执行
	 */
	protected void doCancelTask(){
		
	};
}
