/*
 * Static helpers that wrap a type key and an optional value in an EventFilterBean and post it on
 * the default EventBus.
 */
package com.garreno.toolslibrary.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送 EventFilterBean 事件
 */
public class EventUtils {

    /**
     * 发送不带值的事件
     */
    public static void postEvent(String type) {
        postEvent(type, null);
    }

    /**
     * 发送带值的事件
     */
    public static void postEvent(String type, Object value) {
        EventBus.getDefault().post(new EventFilterBean(type, value));
    }
}
