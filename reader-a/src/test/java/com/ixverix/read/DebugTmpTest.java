package com.ixverix.read;

import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import com.ixverix.read.activity.HomeActivity;
import com.quavatra.base.manager.PrefsManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugTmpTest {
    @Rule public final ServerRule server = new ServerRule();
    @Test
    public void dump() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        PrefsManager.getInstance().putString("SELECT_CATEGORY", "1,2");
        java.util.Map<String,String> q = new java.util.HashMap<>(); q.put("type","competitive");
        System.out.println("DIRECT " + com.ixverix.read.remote.NovelApi.request("novels", q));
        final boolean[] ran = {false};
        com.quavatra.base.util.ThreadPool.execute(new Runnable() { public void run() { ran[0] = true; }});
        Thread.sleep(200);
        System.out.println("POOL " + ran[0]);
        com.ixverix.read.remote.NovelApi.fetchNovels("competitive", 1, 20, "", "", new com.quavatra.base.common.OrmListCallback() {
            public void onResult(java.util.List<? extends com.quavatra.base.db.BaseOrmModel> r) { System.out.println("CB " + r.size()); }});
        ServerRule.settle(20);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ServerRule.settle(40);
        dump(home.getWindow().getDecorView(), "");
    }
    static void dump(View v, String ind) {
        String extra = v instanceof AdapterView && ((AdapterView) v).getAdapter() != null ? " count=" + ((AdapterView) v).getAdapter().getCount() : "";
        if (v instanceof android.widget.TextView) extra += " '" + ((android.widget.TextView) v).getText() + "'";
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + extra);
        if (v instanceof ViewGroup && ind.length() < 40) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
