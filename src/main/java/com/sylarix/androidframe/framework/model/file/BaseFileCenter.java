/*
 * Abstract file store with put and get operations, each reporting through an optional listener.
 * The two-argument overloads forward to the abstract ones with a null listener, so implementations
 * must accept a null listener.
 */
package com.sylarix.androidframe.framework.model.file;

import android.content.Context;
import android.support.annotation.NonNull;

public abstract class BaseFileCenter {

    public abstract void put(@NonNull Context context, @NonNull FileOptions fileOptions, BaseFileCenterListener baseFileCenterListener);

    public void put(Context context, FileOptions fileOptions) {
        put(context, fileOptions, null);
    }

    public abstract void get(@NonNull Context context, @NonNull FileOptions fileOptions, BaseFileCenterListener baseFileCenterListener);

    public void get(@NonNull Context context, @NonNull FileOptions fileOptions) {
        get(context, fileOptions, null);
    }

}
