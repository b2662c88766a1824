package com.mobile.auth.gatewayauth;

/**
 * Stand-in for the phone-number gateway sign-in SDK (not served): the listener that receives each
 * result as a JSON text of model.TokenRet.
 */
public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
