/*
 * vivo's adapter set: each adapter is built once together with the factory, and every call returns
 * that same instance. Any state an adapter holds is therefore shared by all callers, and
 * AdapterFactoryProvider keeps a single factory for the whole process.
 */
package com.tornevel.apiadapter.vivo;

import com.tornevel.apiadapter.IActivityAdapter;
import com.tornevel.apiadapter.IAdapterFactory;
import com.tornevel.apiadapter.IExtendAdapter;
import com.tornevel.apiadapter.IPayAdapter;

public class AdapterFactory implements IAdapterFactory {
    private final IActivityAdapter activityAdapter = new ActivityAdapter();
    private final IPayAdapter payAdapter = new PayAdapter();
    private final IExtendAdapter extendAdapter = new ExtendAdapter();

    @Override
    public IActivityAdapter adtActivity() {
        return activityAdapter;
    }

    @Override
    public IPayAdapter adtPay() {
        return payAdapter;
    }

    @Override
    public IExtendAdapter adtExtend() {
        return extendAdapter;
    }
}
