package com.valsato.healthmanager.presentation.fragment;

import android.support.v4.app.Fragment;

/**
 * Parent of the tab fragments. BaseActivity hands the back press to the shown tab.
 */
public class BaseFragment extends Fragment implements HandleBackInterface {

    /**
     * By default the fragment does not handle back, so the activity goes back.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
