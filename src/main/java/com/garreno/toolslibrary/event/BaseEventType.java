package com.garreno.toolslibrary.event;

/**
 * 事件类型的基类，app 在子类中追加自己的事件 key
 */
public class BaseEventType {
}
