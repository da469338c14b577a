package com.calnovex.online.okhttp;

import androidx.lifecycle.LifecycleObserver;

/**
 * A task is a Runnable given to the pool and a LifecycleObserver, so ON_DESTROY can cancel it.
 */
public interface IHttpTask  extends Runnable, LifecycleObserver {
	/**
	 * 执行该请求
	 */
	IHttpTask start();

	/**
	 * 取消该任务
	 */
	void cancelTask();

	/**
	 * 该请求对应的TaskId
	 */
	String getTaskId();

	/**
	 * 任务请求的Url
	 */
	String getUrl();

	/**
	 * 任务启动之前执行
	 */
	void onStartTask();

	/**
	 * 任务执行成功执行
	 */
	void onSuccessTask(final HttpResponse response);

	/**
	 * 任务执行失败执行
	 * 
	 * @param errorCode
	 * @param e
	 */
	void onErrorTask(final int errorCode, final Exception e);

}
