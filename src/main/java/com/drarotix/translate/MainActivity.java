/*
 * Builds the home screen once: four fragments go into a ViewPager through FragmentTabAdapter, the
 * TabLayout is tied to the pager and relabelled, and the agreement dialog is shown last when
 * PreferenceUtils says so.
 */
package com.drarotix.translate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.drarotix.translate.fragment.AudioFragment;
import com.drarotix.translate.fragment.ChatsFragment;
import com.drarotix.translate.fragment.FragmentTabAdapter;
import com.drarotix.translate.fragment.HandsFragment;
import com.drarotix.translate.fragment.StudyFragment;
import com.drarotix.translate.utils.PreferenceUtils;
import com.drarotix.translate.widget.UserProtocolDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: text, voice, conversation and study pages in a pager, switched by the tab bar below
 * it. Shows the user agreement on a first start.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.main_vp);
        TabLayout tabLayout = findViewById(R.id.main_tab);

        // The order of this list sets the page order and must match labels index for index.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HandsFragment());
        fragments.add(new AudioFragment());
        fragments.add(new ChatsFragment());
        fragments.add(new StudyFragment());
        String[] labels = {"文本", "语音", "对话", "学习"};
        // Every page stays alive, so each fragment sets itself up once; the adapter still marks
        // only the shown page visible to the user.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        // Labels are set after setupWithViewPager, which creates one tab per adapter page;
        // getTabAt(i) is not null for i from 0 to 3 only because labels and fragments both have
        // four entries.
        for (int i = 0; i < labels.length; i++) {
            tabLayout.getTabAt(i).setText(labels[i]);
        }

        if (PreferenceUtils.isUserProtocol(this)) {
            // Shown after the pager is set up, so the dialog opens over the finished screen.
            new UserProtocolDialog(this).show();
        }
    }
}
