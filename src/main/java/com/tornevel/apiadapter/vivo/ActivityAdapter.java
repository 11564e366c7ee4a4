/*
 * Initializes VivoPay with the application and the vivo_app_id setting, which is "" when the key
 * is absent, so AppConfig must be read before this runs.
 */
package com.tornevel.apiadapter.vivo;

import android.app.Application;

import com.tornevel.apiadapter.IActivityAdapter;
import com.tornevel.utility.AppConfig;
import com.vivo.pay.VivoPay;

public class ActivityAdapter implements IActivityAdapter {
    @Override
    public void onApplicationInit(Application application) {
        VivoPay.init(application, AppConfig.getInstance().getConfigValue("vivo_app_id"));
    }
}
