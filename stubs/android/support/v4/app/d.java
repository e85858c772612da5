// Stand-in bridge: the fragments' base under its short name, over the real support Fragment.
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class d extends Fragment {
    public abstract View a(LayoutInflater inflater, ViewGroup container);

    public final FragmentActivity a() {
        return getActivity();
    }

    public final android.content.res.Resources b() {
        return getResources();
    }

    public void g() {
    }

    public void h() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    @Override
    public void onPause() {
        super.onPause();
        g();
    }

    @Override
    public void onResume() {
        super.onResume();
        h();
    }
}
