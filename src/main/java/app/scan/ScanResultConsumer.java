/*
 * RxJava Consumer that ignores the emitted value and, on each emission, calls onScanComplete on
 * the listener's delegate with the context and two lists captured at construction. getDelegate is
 * called when accept runs, not when the consumer is built.
 */
package app.scan;

import android.content.Context;

import java.util.List;

public final class ScanResultConsumer implements io.reactivex.rxjava3.functions.Consumer {

  public final ScanNotifier.ScanResultListener callback;
  public final List files;
  public final List result;

  public final Context context;

  public ScanResultConsumer(ScanNotifier.ScanResultListener scanResultListener, Context context, List list, List list2) {
    this.callback = scanResultListener;
    this.context = context;
    this.files = list;
    this.result = list2;
  }

  @Override
  public final void accept(Object obj) {
    ScanNotifier.ScanResultListener scanResultListener = this.callback;
    Context context = this.context;
    List list = this.files;
    List list2 = this.result;
    scanResultListener.getDelegate().onScanComplete(context, list, list2);
  }
}
