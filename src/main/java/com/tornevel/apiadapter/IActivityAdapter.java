/*
 * Channel hook that receives the Application so the channel's SDK can be set up.
 */
package com.tornevel.apiadapter;

import android.app.Application;

public interface IActivityAdapter {
    void onApplicationInit(Application application);
}
