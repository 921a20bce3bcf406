package com.garreno.toolslibrary.event;

/**
 * EventBus 上传递的事件：type 为事件 key，value 为附带的值（可为 null）
 */
public class EventFilterBean {

    public String type;
    public Object value;

    public EventFilterBean(String type, Object value) {
        this.type = type;
        this.value = value;
    }
}
