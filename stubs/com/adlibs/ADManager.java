// Stand-in for the ad SDK com.adlibs, an outside ad service that no registry serves: only the
// members that this project calls. It shows no real ad; a rewarded video plays through at once.
package com.adlibs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

public class ADManager {
    private static final ADManager INSTANCE = new ADManager();

    public static ADManager getInstance() {
        return INSTANCE;
    }

    /**
     * With no Activity or an empty ad id, the ad fails; else it plays through: ready, shown,
     * rewarded and closed, in that order.
     */
    public void showRewareVideAd(Activity activity, String adId, IAdEventListener listener) {
        Bundle bundle = new Bundle();
        if (activity == null || TextUtils.isEmpty(adId)) {
            listener.onFaild(bundle);
            return;
        }
        listener.onReady(bundle);
        listener.onShow(bundle);
        listener.onReward(bundle);
        listener.onClose(bundle);
    }
}
