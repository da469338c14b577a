/*
 * Wraps the default EventBus so registering and unregistering can be called more than once without
 * error. BaseActivity and BaseFragment call it from their lifecycle methods.
 */
package com.calnovex.commonbase.util;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的简单封装
 */
public class EventBusHelper {

    /**
     * 注册订阅者，已注册的不会重复注册
     */
    public static void register(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if an object is registered twice; this check turns a second call into a
        // no-op.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    /**
     * 注销订阅者，未注册的直接忽略
     */
    public static void unregister(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    /**
     * 发送事件
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
