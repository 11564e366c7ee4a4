/*
 * Boots the SDK inside the app's Application subclass. attachBaseContext readies configuration,
 * the global receiver and error collection before the channel parent attaches, then installs
 * MultiDex. onCreate fetches the adapter factory and lets the channel adapter and plugins see the
 * Application ahead of the parent's onCreate. Afterwards it loads an optional native check library
 * and starts the network connection, while later SDK code such as Payment reads the same factory
 * from AdapterFactoryProvider.
 */
package com.tornevel;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.tornevel.apiadapter.IAdapterFactory;
import com.tornevel.apiadapter.vivo.ChannelApplication;
import com.tornevel.ex.ExCollector;
import com.tornevel.net.Connect;
import com.tornevel.plugin.PluginManager;
import com.tornevel.plugin.PluginNode;
import com.tornevel.plugin.PluginStatus;
import com.tornevel.utility.AdapterFactoryProvider;
import com.tornevel.utility.AppConfig;

import java.io.File;
import java.util.List;

public class GameApplication extends ChannelApplication {
    private IAdapterFactory adapterFactory = null;


    @Override
    protected void attachBaseContext(Context base) {
        Log.d("BaseLib", "QuickSdkApplication attachBaseContext");

        // These receive base directly because this Application's own context is not attached until
        // the super call below.
        AppConfig.getInstance().init(base);
        Sdk.getInstance().registerGlobalReceiver(base);
        ExCollector.init(base);

        super.attachBaseContext(base);

        try {
            // MultiDex.install is given this Application, so it runs only after
            // super.attachBaseContext has attached the context; a failure is logged and startup
            // continues.
            MultiDex.install(this);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BaseLib", "QuickSdkApplication attachBaseContext");
        }
    }

    @Override
    public void onCreate() {
        //---前置操作
        Log.d("BaseLib", "QuickSdkApplication onCreate");
        adapterFactory = AdapterFactoryProvider.getAdapterFactory();


        adapterFactory.adtActivity().onApplicationInit(this);


        /*
            允许在引擎层面操作Application，获取Application的onCreate回调
         */
        PluginManager.getInstance().init(this);
        // Plugins hooked on the application-create node run before super.onCreate, so they act
        // ahead of the channel parent's own setup.
        PluginManager.getInstance().callPlugin(PluginNode.ONAPPLICATION_ONCREATE, this, PluginStatus.ONAPPLICATION_ONCREATE);

        //---本地SDK操作
        super.onCreate();

        //---后置操作
        loadLib();  // 存在校验库时加载

        // Connection set-up is the last step, after the plugins, the parent and the native
        // library.
        Connect.getInstance().init();
    }

    public void loadLib() {
        String libPath =
                getApplicationInfo().nativeLibraryDir + File.separator + "libqkcheck.so";
        File libFile = new File(libPath);
        // Checking the file first keeps startup going when the library is not packaged, since
        // System.loadLibrary throws UnsatisfiedLinkError for a missing library; the name "qkcheck"
        // maps to libqkcheck.so.
        if (libFile.exists()) {
            System.loadLibrary("qkcheck");
        }
    }

    /**
     * 获取当前进程名
     */
    private static String getCurrentProcessName(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infoList = activityManager.getRunningAppProcesses();
            if (infoList == null)
                return null;
            for (ActivityManager.RunningAppProcessInfo info : infoList) {
                if (info.pid == android.os.Process.myPid() && info.processName != null) {
                    return info.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
