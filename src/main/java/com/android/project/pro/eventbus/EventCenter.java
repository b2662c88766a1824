/*
 * A plain holder; both fields are public and can be changed after construction.
 */
package com.android.project.pro.eventbus;

/**
 * 页面间传递的事件：事件码和携带的数据
 */
public class EventCenter<T> {

    public int eventCode;
    public T data;

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }
}
