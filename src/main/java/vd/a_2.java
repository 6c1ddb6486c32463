package vd;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The schedulers under the short name the more sheets use: a = the main thread, c = io. */
public final class a_2 {
    public static final Scheduler a = AndroidSchedulers.mainThread();
    public static final Scheduler c = Schedulers.io();
}
