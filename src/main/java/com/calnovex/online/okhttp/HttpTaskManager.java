/*
 * Runs IHttpTask instances on a fixed pool of ten threads and keeps each returned Future under the
 * task's id so it can be cancelled later. The main-thread Handler created here is the one
 * AbstractHttpTask posts its callbacks to.
 */
package com.calnovex.online.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 请求任务管理
 */
public class HttpTaskManager {
	private static HttpTaskManager mHandler;
	private static Handler sHandler;
	private ArrayMap<String, Future> mFutureMap;
	private ExecutorService mExecutorService;

	private HttpTaskManager() {
		sHandler = new Handler(Looper.getMainLooper());
		mExecutorService = Executors.newFixedThreadPool(10);
		mFutureMap = new ArrayMap<>();
	}

	public static HttpTaskManager get() {
		// The lock guards creation only, so one instance and one pool exist per process.
		synchronized (HttpTaskManager.class) {
			if (mHandler == null) {
				mHandler = new HttpTaskManager();
			}
		}
		return mHandler;
	};

	public Handler getHandler() {
		return sHandler;
	}

	/**
	 * 添加请求任务
	 * 
	 * @param task
	 */
	public void addTask(IHttpTask task) {
		if (task == null)
			return;
		if (mExecutorService == null)
			return;
		Future future = mExecutorService.submit(task);
		if (mFutureMap != null && future != null) {
			String taskId = task.getTaskId();
			mFutureMap.put(taskId, future);
		}
	};

	/**
	 * 移除请求taskId
	 * 
	 * @param taskId
	 */
	public void removeTaskId(String taskId) {
		if (TextUtils.isEmpty(taskId))
			return;
		if (mFutureMap == null)
			return;
		// Unknown ids and repeated removals do nothing because this lookup fails.
		if (mFutureMap.containsKey(taskId)) {
			try {
				Future future = mFutureMap.remove(taskId);
				if (future != null) {
					// Cancelling with true interrupts the thread if the task is still running; a
					// Future that has already finished ignores it.
					future.cancel(true);
				}
				Utils.vLog("当前请求Map中数量" + mFutureMap.size());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 移除请求task
	 * 
	 * @param task
	 */
	public void removeTask(IHttpTask task) {
		if (task != null) {
			removeTaskId(task.getTaskId());
		}
	}

}
