package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the phone-number gateway sign-in SDK (not served): clicks on the SDK's own login
 * page. The stand-in has no such page, so nothing calls it.
 */
public interface AuthUIControlClickListener {

    void onClick(String code, Context context, JSONObject jsonObj);
}
