package com.fast.frame.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus的注册、注销与发送
 */
public class EventUtils {

    private EventUtils() {
    }

    /**
     * 注册，已注册的对象不再重复注册
     */
    public static void registerEventBus(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 注销
     */
    public static void unRegisterEventBus(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送只有事件名的消息
     */
    public static void postDefult(String type) {
        EventBus.getDefault().post(new EventCenter(type));
    }
}
