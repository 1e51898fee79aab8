// Stand-in for the ad SDK com.adlibs, an outside ad service that no registry serves: only the
// members that this project calls.
package com.adlibs;

import android.os.Bundle;

public interface IAdEventListener {
    void onReady(Bundle bundle);

    void onShow(Bundle bundle);

    void onReward(Bundle bundle);

    void onClick(Bundle bundle);

    void onClose(Bundle bundle);

    void onFaild(Bundle bundle);
}
