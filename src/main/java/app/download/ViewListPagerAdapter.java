/*
 * Shows a fixed list of views as pages, one view for each position. The list is kept by reference,
 * so changes to it appear in the adapter.
 */
package app.download;

import android.view.View;
import android.view.ViewGroup;

import com.huawei.openalliance.ad.ppskit.views.viewpager.e_2;

import java.util.List;

public class ViewListPagerAdapter extends e_2 {

    List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int b() {
        // The page count equals the size of the list.
        return views.size();
    }

    @Override
    public Object d(ViewGroup container, int position) {
        // Attaches the view for this position to the container and returns that same view as the
        // page's key object.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void g(ViewGroup container, int position, Object object) {
        // Detaches the view for this position. The object argument is ignored.
        container.removeView(views.get(position));
    }

    @Override
    public boolean h(View view, Object object) {
        // Identity comparison works because d returns the view itself as the key.
        return view == object;
    }
}
