/*
 * Builds a grid from the category ids 1 to 16 that have a name in StringCache.sortNames, keeping
 * ids and names in two parallel lists indexed by grid position. Tapping a cell toggles its id in
 * selected and redraws the grid, and getView colors the chosen cells. enterHome needs at least one
 * choice. It saves the joined ids and updates a signed-in user both locally and on the server,
 * then restarts the splash and closes this screen.
 */
package com.ixverix.read.getuser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.activity.SplashActivity;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.remote.ReaderApi;
import com.ixverix.read.session.LoginSession;
import com.ixverix.read.session.StringCache;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Second onboarding step: the reader picks the categories they like (from the category table the
 * splash loaded into StringCache). The ids, joined by ",", are kept as "SELECT_CATEGORY" (read by
 * LoginSession.isCategorySet) and as a signed-in user's "like"; then the splash starts again and,
 * as on any start with categories set, makes the app folder and opens the home screen.
 */
public class CategoryActivity extends AppCompatActivity {
    /**
     * sortIds and sortNames stay aligned, so the same index is the same category; the adapter
     * shows sortNames.
     */
    private final List<String> sortIds = new ArrayList<>();
    private final List<String> sortNames = new ArrayList<>();
    /**
     * LinkedHashSet keeps tap order without duplicates, so choosing 3 and then 1 saves "3,1".
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_pick);
        // Ids are tried as the strings "1" to "16" and unnamed ones are skipped, so grid positions
        // need not match ids: if "2" has no name, position 1 holds id "3".
        for (int i = 1; i <= 16; i++) {
            String name = StringCache.sortNames == null ? null : StringCache.sortNames.get(String.valueOf(i));
            if (name != null) {
                sortIds.add(String.valueOf(i));
                sortNames.add(name);
            }
        }
        GridView grid = (GridView) findViewById(R.id.gridCategory);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sortNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base ArrayAdapter fills the text, and both colors are set in every case, so
                // a recycled cell never keeps the colors of its old state.
                TextView view = (TextView) super.getView(position, convertView, parent);
                boolean on = selected.contains(sortIds.get(position));
                view.setBackgroundColor(getResources().getColor(on ? R.color.title_bg_color : R.color.yuemin_bg_color));
                view.setTextColor(getResources().getColor(on ? R.color.white : R.color.font_color_black));
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sortId = sortIds.get(position);
                // remove returns false when the id was not chosen, which lets one branch handle
                // both directions of the toggle.
                if (!selected.remove(sortId)) {
                    selected.add(sortId);
                }
                // Redrawing every cell makes the tapped cell's color follow the set.
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btnEnterHome).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                enterHome();
            }
        });
    }

    private void enterHome() {
        // With nothing chosen, the user stays on this screen.
        if (selected.isEmpty()) {
            ToastUtil.showToast(getString(R.string.category_choose));
            return;
        }
        String like = TextUtils.join(",", selected);
        PrefsManager.getInstance().putString("SELECT_CATEGORY", like);
        MissUser user = LoginSession.getCurrentUser();
        if (LoginSession.isLoggedIn() && user != null) {
            user.like = like;
            LoginSession.saveUser(user);
            // A sex of "0" sends 0; any other value, including null, sends 1.
            int sex = "0".equals(user.sex) ? 0 : 1;
            ReaderApi.updateUserInfo(like, user.userName, user.nickName, sex, user.birthday, user.city, new ObjectCallback() {
                @Override
                public void onResult(Object result) {
                }
            });
        }
        // The splash starts fresh and this screen finishes, so Back does not return to the picker.
        startActivity(new Intent(this, SplashActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        finish();
    }
}
