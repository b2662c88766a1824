/*
 * fastjson fills both fields from the matching JSON keys; ApiClient passes message to onSuccess.
 */
package com.android.project.pro.bean;

/**
 * 服务器应答的公共部分：success 为状态码（成功时不超过两位），message 为说明
 */
public class BaseBean {
    public String success;
    public String message;
}
