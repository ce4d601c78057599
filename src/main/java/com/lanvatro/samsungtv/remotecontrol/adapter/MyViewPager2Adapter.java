/*
 * Supplies a ViewPager2 with a fixed set of four pages and builds a new fragment each time the
 * pager asks for a position.
 */
package com.lanvatro.samsungtv.remotecontrol.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lanvatro.samsungtv.remotecontrol.view.fragment.ControlFragment;
import com.lanvatro.samsungtv.remotecontrol.view.fragment.RemoteFragment;
import com.lanvatro.samsungtv.remotecontrol.view.fragment.SettingFragment;
import com.lanvatro.samsungtv.remotecontrol.view.fragment.TouchPadFragment;

/**
 * The four pages of MainActivity, in the order of its navigation switches.
 */
public class MyViewPager2Adapter extends FragmentStateAdapter {

    public MyViewPager2Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions 1 to 3 give the control, touch pad and settings pages; 0, and any other value,
        // falls to the remote page.
        switch (position) {
            case 1:
                return new ControlFragment();
            case 2:
                return new TouchPadFragment();
            case 3:
                return new SettingFragment();
            default:
                return new RemoteFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Must equal the highest case plus one; raising it without adding a case would show extra
        // remote pages.
        return 4;
    }
}
