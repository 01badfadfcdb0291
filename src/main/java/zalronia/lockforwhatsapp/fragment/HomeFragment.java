/*
 * Builds a ViewPager whose pages are AppsFragment instances, one per entry of the home_tabs string
 * array, with that entry as the page title.
 */
package zalronia.lockforwhatsapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zalronia.lockforwhatsapp.R;

/**
 * The three app lists as tabs: chat apps, locked apps and all apps.
 */
public class HomeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a ViewPager, since it is cast here and returned as this
        // fragment's whole view.
        ViewPager viewPager = (ViewPager) inflater.inflate(R.layout.fragment_home, container, false);
        final String[] titles = getResources().getStringArray(R.array.home_tabs);
        // The child fragment manager makes the pages belong to this fragment; FragmentPagerAdapter
        // calls getItem only for a position that has no page yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return AppsFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        return viewPager;
    }
}
