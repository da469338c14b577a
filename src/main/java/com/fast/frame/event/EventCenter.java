package com.fast.frame.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * EventBus消息体：type为事件名，data为附带的数据（可为空）
 */
public class EventCenter {

    /**
     * 标注事件名参数
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }

    public String type;

    public Object data;

    public EventCenter(String type) {
        this.type = type;
    }

    public EventCenter(String type, Object data) {
        this.type = type;
        this.data = data;
    }
}
