/*
 * Delays each fragment's loadData until its view exists and it is shown, then calls it at most
 * once per instance, since isDataLoaded is never reset. ViewPager pages are triggered through
 * setUserVisibleHint. Fragments swapped by show and hide are triggered through onHiddenChanged. In
 * both cases onActivityCreated supplies the view-created half of the condition. Subclasses
 * implement loadData.
 */
package com.tg.bookreader.fragment.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public abstract class LazyLoadFragment extends Fragment {

    private boolean isViewCreated;
    private boolean isVisibleToUser;
    private boolean isDataLoaded;

    /**
     * Starts true and is updated only by onHiddenChanged.
     */
    boolean isHidden = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // If the hint arrives before onActivityCreated, nothing loads yet; onActivityCreated
        // retries once isViewCreated is true.
        tryLoadDataForViewPager();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        tryLoadDataForViewPager();
    }

    /**
     * Needs all three conditions: view created, visible hint true, and not yet loaded.
     */
    public void tryLoadDataForViewPager() {
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            loadData();
            isDataLoaded = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;

        // Only a transition to shown triggers loading; hiding never cancels or resets it.
        if (!isHidden){
            tryLoadDataForFtmanager();
        }
    }

    /**
     * 分发父类隐藏状态
     */
    private void dispatchParentHiddenState() {
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();

        //fragment中没有嵌套fragment
        if (fragments.isEmpty()) {
            return;
        }

        for (Fragment fragment : fragments) {
            if (fragment instanceof LazyLoadFragment) {
                LazyLoadFragment lazyLoadFragment = (LazyLoadFragment) fragment;
                if (!lazyLoadFragment.isHidden){
                    lazyLoadFragment.tryLoadDataForFtmanager();
                }
            }
        }
    }

    /**
     * Unlike the ViewPager path, this ignores the visible hint and only requires the view to
     * exist.
     */
    public void tryLoadDataForFtmanager() {
        if (!isDataLoaded && isViewCreated) {
            isDataLoaded = true;
            loadData();
        }
    }

    protected abstract void loadData();
}
