package com.tornevel.apiadapter.vivo;

import android.app.Application;

/** The vivo channel's application; it adds nothing of its own. */
public class ChannelApplication extends Application {
}
