/*
 * Inflates the study page, binds its tab bar and pager through Butter Knife, and fills the pager
 * with four child fragments whose tabs get fixed labels in the same order.
 */
package com.drarotix.translate.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.translate.R;
import com.drarotix.translate.fragment.child.HomeChild1Fragment;
import com.drarotix.translate.fragment.child.HomeChild2Fragment;
import com.drarotix.translate.fragment.child.HomeChild3Fragment;
import com.drarotix.translate.fragment.child.HomeChild4Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * English reading page: the four article lists, one tab each.
 */
public class StudyFragment extends Fragment {
    @BindView(R.id.tab_view)
    TabLayout tabView;
    @BindView(R.id.vp_view)
    ViewPager vpView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_study, container, false);
        // Must run before tabView and vpView are used below; until then both are null.
        ButterKnife.bind(this, view);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeChild1Fragment());
        fragments.add(new HomeChild2Fragment());
        fragments.add(new HomeChild3Fragment());
        fragments.add(new HomeChild4Fragment());
        String[] labels = {"英语美文", "双语故事", "英语演讲", "生活英语"};
        // The child fragment manager owns these pages because they live inside this fragment; no
        // offscreen limit is set, so ViewPager's default applies here, unlike in MainActivity.
        vpView.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), fragments));
        tabView.setupWithViewPager(vpView);
        for (int i = 0; i < labels.length; i++) {
            tabView.getTabAt(i).setText(labels[i]);
        }
        return view;
    }
}
