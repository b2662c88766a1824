package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's ViewPager (support-core-ui is not served): SmartRefreshLayout
 * 2.1.0 tests its children against this class when it looks for its content view. The app's pagers
 * are androidx ones, so nothing creates it.
 */
public class ViewPager extends ViewGroup {

    public ViewPager(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
