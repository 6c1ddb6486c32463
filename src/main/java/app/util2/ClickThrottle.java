/*
 * Wraps a click listener and forwards a click only when more than 500 ms have passed since the
 * last forwarded click.
 */
package app.util2;

import android.view.View;

public class ClickThrottle implements View.OnClickListener {

    public final View.OnClickListener delegate;
    // 上次点击的时间
    public long lastClickTime = 0l;

    public ClickThrottle(View.OnClickListener listener) {
        delegate = listener;
    }

    @Override
    public void onClick(View v) {
        // 屏蔽当前点击间隔小于0.5秒的点击事件
        if (System.currentTimeMillis() - lastClickTime > 500) {
            // Set only for forwarded clicks, so ignored clicks do not extend the wait.
            lastClickTime = System.currentTimeMillis();
            delegate.onClick(v);

        }
    }
}
