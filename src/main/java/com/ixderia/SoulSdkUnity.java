/*
 * Bridges Unity-facing calls to the ad library and a login stub, routing every outcome through one
 * shared AndroidToUnityProxy. showAds and Login each create the proxy lazily and set the caller's
 * callback, so only the most recent callback gets later results. Rewards are posted through a
 * Handler, while ad failures are forwarded directly.
 */
package com.ixderia;

import android.os.Bundle;
import android.os.Handler;

import com.adlibs.ADManager;
import com.adlibs.IAdEventListener;

public class SoulSdkUnity {
    public AndroidToUnityProxy _proxy = null;

    public void showAds(String adId, SdkBackInterface cbk) {

        if (_proxy == null) {
            _proxy = new AndroidToUnityProxy();
        }
        _proxy.setCallBack(cbk);
        ADManager.getInstance().showRewareVideAd(SoulSdk.mActivity, adId, mAdListener);
    }

    public void Login(SdkBackInterface cbk) {
        if (_proxy == null) {
            _proxy = new AndroidToUnityProxy();
        }
        _proxy.setCallBack(cbk);

        // Reports success at once; no sign-in step runs here.
        _proxy.loginCallBackSucess();
    }
    /**
     * Bound to the Looper of the thread that constructs this object; onReward posts there.
     */
    Handler handler = new Handler();
    public IAdEventListener mAdListener = new IAdEventListener() {
        @Override
        public void onReady(Bundle bundle) {

        }

        @Override
        public void onShow(Bundle bundle) {

        }

        @Override
        public void onReward(Bundle bundle) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    _proxy.adCallBackSucess();
                }
            });
        }

        @Override
        public void onClick(Bundle bundle) {

        }

        @Override
        public void onClose(Bundle bundle) {

        }

        @Override
        public void onFaild(Bundle bundle) {
            _proxy.adCallBackFail();
        }
    };
}
