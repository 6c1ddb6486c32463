/*
 * Shows one page per entry of TABS in a ViewPager2 with matching tabs. The pager's adapter takes
 * its size from TABS and builds each page's fragment with that entry's key as its argument.
 * TabLayoutMediator then joins the tab strip to the pager, so TABS is the one list that both read.
 */
package musicplayer.mp3player.playmusic.ui.settings.debug;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import app.activity.BaseActivity;
import app.debug.adprefs.DebugAdPrefFragment;
import app.events.MultiFunction;

import musicplayer.mp3player.playmusic.R;

/**
 * The developer screen for the ad config entries that DebugActivity opens: one tab per entry of
 * TABS, each a DebugAdPrefFragment for that entry's key ("extra_arg_key"); MultiFunction.tabTitles
 * names the tabs.
 */
public class DebugAdPreferenceActivity extends BaseActivity {

    /** (tab title, ad config key) of every ad config entry the app reads from AppPreferences. */
    public static final List<Pair<String, String>> TABS = Arrays.asList(
            new Pair<>("Splash", "splash_full_ad_config"),
            new Pair<>("Common", "common_full_ad_config"),
            new Pair<>("Playing", "playing_full_ad_config"),
            new Pair<>("Sub Detail", "sub_detail_full_ad_config"),
            new Pair<>("First", "first_ad_config"),
            new Pair<>("Exit Card", "exit_card_config"),
            new Pair<>("Item Banner", "item_banner_config"),
            new Pair<>("App Open", "BackAppOpenAd"));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_ad_preference);
        ViewPager2 pager = findViewById(R.id.debug_ad_pager);
        // FragmentStateAdapter creates pages on demand and keeps their saved state, so
        // createFragment must return a new fragment on every call.
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return TABS.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                DebugAdPrefFragment fragment = new DebugAdPrefFragment();
                Bundle args = new Bundle();
                // For example, position 0 gets "splash_full_ad_config" and position 7 gets
                // "BackAppOpenAd"; the pager position and the TABS index must line up.
                args.putString("extra_arg_key", TABS.get(position).getSecond());
                fragment.setArguments(args);
                return fragment;
            }
        });
        TabLayout tabs = findViewById(R.id.debug_ad_tabs);
        // attach() must come after setAdapter, since the mediator reads the pager's adapter when
        // it attaches.
        new TabLayoutMediator(tabs, pager, MultiFunction.tabTitles).attach();
    }
}
