/*
 * Hosts four tab fragments in a pager under a toolbar with a navigation drawer. onCreate binds the
 * views, reads the user id from the intent, installs SectionsPagerAdapter over the shared
 * fragments array, then sets up the radio tabs and the drawer. Clicking a radio button moves the
 * pager to a page from 0 to 3. Drawer items open other activities or confirm logout.
 * updateFragment swaps a page's fragment by marking its slot in fragmentsUpdateFlag; the adapter's
 * instantiateItem performs the replacement and clears the mark the next time that page is built.
 */
package com.valsato.healthmanager.presentation.activity;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.presentation.fragment.HealthFragment;
import com.valsato.healthmanager.presentation.fragment.InfoFragment;
import com.valsato.healthmanager.presentation.fragment.MainFragment;
import com.valsato.healthmanager.presentation.fragment.ManageFragment;
import com.valsato.healthmanager.presentation.widgets.NoScrollViewPager;
import com.valsato.healthmanager.util.ShareData;
import com.lanterel.zylchathelps.adapter.ChatRAdapter;

public class MainActivity extends BaseActivity {

    @BindView(R.id.container)
    NoScrollViewPager mViewPager;

    @BindView(R.id.tab)
    RadioGroup mRadioGroup;

    @BindView(R.id.radio_button_home)
    RadioButton mRadioBtnMain;

    @BindView(R.id.radio_button_health)
    RadioButton mRadioBtnhealth;



    @BindView(R.id.radio_button_manage)
    RadioButton mRadioBtnmanage;

    @BindView(R.id.radio_button_info)
    RadioButton mRadioBtninfo;



    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    TextView drawerusername;
    ImageView drawerPic;
    ActionBarDrawerToggle mDrawerToggle;

    String userid;
    String username;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The four pages in pager order: home is 0, health 1, manage 2 and info 3, matching the
     * indices used in onClick.
     */
    MainFragment tab01 = new MainFragment();
    HealthFragment tab02 = new HealthFragment();
    ManageFragment tab03 = new ManageFragment();
    InfoFragment tab04 = new InfoFragment();
    /**
     * The adapter's getItem and instantiateItem read this array, and updateFragment may replace
     * its entries, so the array, not the tab01 to tab04 fields, holds the current page fragments.
     */
    Fragment[] fragments = {tab01, tab02, tab03, tab04};
    /**
     * One flag per slot of fragments. True means the fragment the pager holds for that position
     * must be swapped for the array entry on the next instantiateItem.
     */
    boolean[] fragmentsUpdateFlag = {false, false, false, false};

    /**
     * The index must be 0 to 3, and the adapter must already exist, so this can only be called
     * after onCreate. notifyDataSetChanged, combined with getItemPosition returning POSITION_NONE,
     * makes the pager rebuild its pages, and that rebuild is when the flagged slot gets its new
     * fragment.
     */
    public void updateFragment(Fragment fragment, int index) {
        fragments[index] = fragment;
        fragmentsUpdateFlag[index] = true;
        mSectionsPagerAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this);
        // The id is later passed to ChatRAdapter.setPic for the drawer picture. Both extras are
        // null if the starting intent lacks them.
        userid = getIntent().getStringExtra("id");
        username = getIntent().getStringExtra("username");

        // initNavigation calls getSupportActionBar, which depends on this toolbar being set first.
        setSupportActionBar(toolbar);

        // Created before initView because the radio group listener installed there refers to this
        // adapter.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setNoScroll(true);
        initView();
        initNavigation();
    }


    private void initView() {

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.radio_button_health:
                        mSectionsPagerAdapter.getItem(1);
                        break;
                    case R.id.radio_button_home:
                        mSectionsPagerAdapter.getItem(0);
                        break;
                    case R.id.radio_button_info:
                        mSectionsPagerAdapter.getItem(3);
                        break;
                    case R.id.radio_button_manage:
                        mSectionsPagerAdapter.getItem(2);
                        break;
                }
            }
        });
        // Checking the home button at start fires the listener above once, with checkedId equal to
        // radio_button_home.
        mRadioBtnMain.setChecked(true);

    }

    /**
     * Each case moves the pager and checks the matching button, keeping tab and page in step. For
     * example, tapping manage shows page 2, which is ManageFragment unless updateFragment replaced
     * it.
     */
    @OnClick({R.id.radio_button_home, R.id.radio_button_health, R.id.radio_button_manage,R.id.radio_button_info})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_button_health:
                mViewPager.setCurrentItem(1);
                mRadioBtnhealth.setChecked(true);
                break;
            case R.id.radio_button_home:
                mViewPager.setCurrentItem(0);
                mRadioBtnMain.setChecked(true);
                break;
            case R.id.radio_button_info:
                mViewPager.setCurrentItem(3);
                mRadioBtninfo.setChecked(true);
                break;
            case R.id.radio_button_manage:
                mViewPager.setCurrentItem(2);
                mRadioBtnmanage.setChecked(true);
                break;

        }
    }


    /**
     * Makes the toolbar's home button the drawer toggle, fills the drawer header with the stored
     * name and a picture for userid, and handles taps on drawer menu items.
     */
    private void initNavigation() {
        //initToolbar
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The toggle listens to the drawer opening and closing and draws the toolbar's home
        // indicator. It only works fully because onOptionsItemSelected, onConfigurationChanged and
        // onPostCreate below forward to it.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.draweropen, R.string.drawerclose);
        drawerLayout.setDrawerListener(mDrawerToggle);

        //initdrawer
        ColorStateList csl = getResources().getColorStateList(R.color.navigation_menu_item_color);
        navigationView.setItemTextColor(csl);
        // Passing null stops the view from tinting icons, so menu icons keep their own colors.
        navigationView.setItemIconTintList(null);

        // Header 0 is the drawer's first header view. The name shown comes from the stored "Name"
        // value, not from the username extra.
        drawerusername = navigationView.getHeaderView(0).findViewById(R.id.drawerusername);
        drawerusername.setText(ShareData.getShareStringData("Name"));
        drawerPic = navigationView.getHeaderView(0).findViewById(R.id.drawerpic);
        ChatRAdapter.setPic(userid, drawerPic);

        // Returns true for the five listed ids so the item counts as handled; any other id returns
        // false.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.devicemanager:
                        LogUtils.e("devicemanager onclick");
                        return true;

                    case R.id.updatepwd:
                        LogUtils.e("updatepwd onclick");
                        ActivityUtils.startActivity(UpdatePwdActivity.class);
                        drawerLayout.closeDrawer(GravityCompat.START);
                        return true;

                    case R.id.logout:
                        LogUtils.e("logout onclick");
                        // Closes the drawer first. The dialog then asks for confirmation before
                        // anything is cleared.
                        drawerLayout.closeDrawer(GravityCompat.START);
                        new MaterialDialog.Builder(MainActivity.this)
                                .content("是否要退出？")
                                .title("")
                                .positiveText("确定")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                        // On confirm, every activity is finished, the stored
                                        // "authorization" value is removed and the login screen is
                                        // started. The negative button only dismisses the dialog.
                                        ActivityUtils.finishAllActivities();
                                        ShareData.remove("authorization");
                                        ActivityUtils.startActivity(LoginActivity.class);
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    }

                                })
                                .show();
                        return true;
                    case R.id.personal:
                        LogUtils.e("person onclick");
                        ActivityUtils.startActivity(UserInfoActivity.class);
                        drawerLayout.closeDrawer(GravityCompat.START);
                        return true;
                    case R.id.about:
                        LogUtils.e("about onclick");
                        return true;

                }
                return false;
            }


        });
    }

    /**
     * Returning false means the inflated drawer_menu is not displayed as an options menu.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.drawer_menu, menu);
        return false;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes a tap on the home button, opening or closing the drawer; other items
        // go to the superclass.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the activity has restored its state, so the indicator matches whether the
        // drawer is open.
        mDrawerToggle.syncState();
    }


    /**
     * Serves pages from the activity's fragments array. getItemPosition and instantiateItem
     * together let updateFragment replace a page in place.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        FragmentManager fragmentManager;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {

            // Since getCount equals fragments.length, positions run from 0 to 3 and the modulo
            // leaves them unchanged; a position of 5 would map to 1.
            return fragments[position%fragments.length];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment the manager already holds for this position, or
            // the one from getItem when none exists yet.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            String tag = fragment.getTag();
            // When the slot is flagged, the old fragment is removed and the array's current one is
            // added under the same tag in one transaction, so later lookups by that tag find the
            // new fragment. The flag is then cleared so the swap happens only once.
            if (fragmentsUpdateFlag[position % fragmentsUpdateFlag.length]) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragment);
                fragment = fragments[position % fragments.length];
                ft.add(container.getId(), fragment, tag);
                ft.attach(fragment);
                ft.commit();
                fragmentsUpdateFlag[position % fragmentsUpdateFlag.length] = false;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }


        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged rerun instantiateItem for
            // the pages it keeps, which is where flagged swaps take effect.
            return POSITION_NONE;
        }
    }

}
