/*
 * Exercises the home tab of the main screen: weather and air quality for the device's place, the
 * four task tiles, and the health-score chart over selectable ranges. Each test signs in through
 * home. home fixes a GPS position, sets the city that the CityGeocoder shadow will report, then
 * builds and sets up the activity. CityGeocoder's static fields are shared between a test and the
 * shadow, so the city must be set before setup, or before the pause and resume that makes the
 * screen look it up again. Chart checks go through expectTrend, which works out the expected
 * points from SCORES and the range's start date.
 */
package com.valsato.healthmanager.presentation.fragment;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.valsato.healthmanager.AppTestBase;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.presentation.activity.DoctorListActivity;
import com.valsato.healthmanager.presentation.activity.MainActivity;
import com.valsato.healthmanager.presentation.activity.MealManagerActivity;
import com.valsato.healthmanager.presentation.activity.MedicalManageActivity;
import com.valsato.healthmanager.presentation.activity.SportsManagerActivity;
import com.valsato.healthmanager.util.CommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static com.valsato.healthmanager.ScreenChecks.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Replaces Geocoder with the shadow below for every test in this class.
 */
@Config(shadows = HomeTabTest.CityGeocoder.class)
public class HomeTabTest extends AppTestBase {

    /**
     * The fixed GPS position. The weather test checks that the geocoder was asked about exactly
     * this point.
     */
    private static final double LAT = 30.25, LNG = 120.16;
    /**
     * Tile views in the order medical, food, sport, doctor, matching the arrays in the tile tests.
     */
    private static final int[] TILES = {R.id.notify_container1, R.id.notify_container2, R.id.notify_container3,
            R.id.notify_container4};

    /** The geocoder: the set city for any place; keeps the place asked about. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Read on each lookup, so changing it between lookups moves the user to another city.
         */
        static String city;
        /**
         * The last position looked up. home resets it to null, so a run without any lookup fails
         * the position check.
         */
        static double[] asked;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            asked = new double[]{latitude, longitude};
            Address address = new Address(Locale.CHINA);
            // maxResults is ignored: the answer is always one address whose locality is the set
            // city.
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    private static ActivityController<MainActivity> home(String city) {
        return home(city, "zhangsan", "123456");
    }

    /** The user, in the city, signs in and lands on the home tab. */
    private static ActivityController<MainActivity> home(String city, String user, String password) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LNG);
        // The provider is enabled and given a last known location so that the screen's location
        // lookup finds this point without a real fix.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        CityGeocoder.city = city;
        CityGeocoder.asked = null;
        // setup runs the activity through create, start and resume, which is why the city and the
        // position are set first.
        return Robolectric.buildActivity(MainActivity.class, login(user, password)).setup();
    }

    @Test
    public void weatherAndAirQualityOfTheCurrentPlace() {
        MainActivity a = home("杭州市").get();
        // 杭州 goes to the server as "hangzhou": the seed's weather there
        waitShown(a, R.id.weather_temp, "阵雨 22℃");
        assertEquals("2级", shown(a, R.id.windstrength));
        assertEquals("北风", shown(a, R.id.weather_wind));
        assertEquals("85%", shown(a, R.id.humidityvalue));
        waitShown(a, R.id.aqivalue, "120");
        assertEquals("轻度污染", shown(a, R.id.aqiquality));
        // The array comparison with a 1e-9 tolerance shows the screen handed the GPS point itself
        // to the geocoder.
        assertArrayEquals(new double[]{LAT, LNG}, CityGeocoder.asked, 1e-9);
    }

    /** The weather type's picture and the AQI band's background, by city (杭州: the test above). */
    @Test
    public void weatherPictureAndAqiBandFollowTheReply() {
        ActivityController<MainActivity> home = home("北京市");
        MainActivity a = home.get();
        // Each row holds the city, the expected weather text, the weather picture, the AQI and the
        // AQI background. AQI 85 and 60 share the shape_aqi2 band, while 45 gets shape_aqi1.
        Object[][] cities = {{"北京市", "晴朗 26℃", R.drawable.img_qing, "85", R.drawable.shape_aqi2},
                {"上海市", "多云 24℃", R.drawable.img_duoyun, "45", R.drawable.shape_aqi1},
                {"广州市", "高温 35℃", R.drawable.img_qing, "60", R.drawable.shape_aqi2}};
        for (int i = 0; i < cities.length; i++) {
            if (i > 0) {
                CityGeocoder.city = (String) cities[i][0];
                // Pausing and resuming makes the screen look up the place and its weather again,
                // now with the new city.
                home.pause().resume();
            }
            waitShown(a, R.id.weather_temp, (String) cities[i][1]);
            waitShown(a, R.id.aqivalue, (String) cities[i][3]);
            assertEquals(cities[i][2], picture(a.findViewById(R.id.weather_pic)));
            assertEquals(cities[i][4], shadowOf(a.findViewById(R.id.aqiquality).getBackground()).getCreatedFromResId());
        }
        // no weather known there: placeholders, the picture stays
        CityGeocoder.city = "拉萨市";
        home.pause().resume();
        waitShown(a, R.id.weather_temp, "天气情况");
        waitShown(a, R.id.aqivalue, "暂无");
        // The picture is expected to keep the previous city's (广州市) image, since this reply
        // carries no weather.
        assertEquals(R.drawable.img_qing, picture(a.findViewById(R.id.weather_pic)));
    }

    private static int picture(View image) {
        // Identifies a picture by the drawable resource it was made from.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** Each tile shows the newest task of its own area up to today. */
    @Test
    public void eachTileShowsTheLatestTaskOfItsArea() {
        MainActivity a = home("杭州市").get();
        String today = ymd(daysAgo(0));
        String[][] tiles = {{"医疗管理", today + " 20:00", "睡前测量血压并记录"},
                {"饮食管理", today + " 07:00", "按今日食谱用餐\n少盐少油"},
                {"运动管理", today + " 19:00", "晚间：力量训练"},
                {"保健医生", ymd(daysAgo(2)) + " 10:00", "复诊：王建国医生\n携带近期血压记录"}};
        int[] icons = {R.drawable.icon_yongyaotixing, R.drawable.icon_yinshiguanli, R.drawable.icon_yundongguanli,
                R.drawable.icon_yishengliuyan};
        int[] colours = {R.color.con1, R.color.con2, R.color.con3, R.color.con4};
        for (int i = 0; i < 4; i++) {
            View tile = a.findViewById(TILES[i]);
            waitShown(tile, R.id.notify_start, tiles[i][1]);
            assertEquals(tiles[i][0], shown(tile, R.id.notify_title));
            // The end line joins the start time and the task text with a single space.
            assertEquals(tiles[i][1] + " " + tiles[i][2], shown(tile, R.id.notify_end));
            // Each tile's text colour is one of con1 to con4, in tile order.
            assertEquals(a.getResources().getColor(colours[i]), ((TextView) tile.findViewById(R.id.notify_end)).getCurrentTextColor());
            assertEquals(icons[i], picture(tile.findViewById(R.id.notify_pic)));
        }
    }

    @Test
    public void eachTileOpensItsScreen() {
        MainActivity a = home("杭州市").get();
        Class<?>[] screens = {MedicalManageActivity.class, MealManagerActivity.class, SportsManagerActivity.class,
                DoctorListActivity.class};
        for (int i = 0; i < 4; i++) {
            tap(a.findViewById(TILES[i]));
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    /** The seed's health scores: {days ago, score}, oldest first. */
    private static final int[][] SCORES = {{360, 66}, {300, 68}, {240, 69}, {190, 70}, {150, 71}, {120, 73}, {95, 72},
            {75, 74}, {55, 76}, {40, 75}, {28, 78}, {21, 77}, {14, 80}, {9, 79}, {5, 81}, {1, 83}};

    @Test
    public void healthScoreTrendForEachRange() {
        MainActivity a = home("杭州市").get();
        LineChart chart = a.findViewById(R.id.main_chart);
        // The month range is checked first, because the screen shows it before any button is
        // pressed.
        expectTrend(chart, CommonUtil.oneMonthEarlyTime());
        // Buttons in the order season, half year, year and back to month, each paired with its
        // start date in from.
        int[] buttons = {R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.radioButton};
        String[] from = {CommonUtil.oneSeasonEarlyTime(), CommonUtil.halfYearEarlyTime(), CommonUtil.oneYearEarlyTime(),
                CommonUtil.oneMonthEarlyTime()};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            expectTrend(chart, from[i]);
        }
    }

    /** A reply for a range the user has already left does not replace the chart of the checked one. */
    @Test
    public void aLateReplyForAnotherRangeIsNotShown() {
        MainActivity a = home("杭州市").get();
        LineChart chart = a.findViewById(R.id.main_chart);
        expectTrend(chart, CommonUtil.oneMonthEarlyTime());
        // The month chart is settled first, so its entry count is final before the year is asked
        // for.
        settle();
        int month = chart.getData().getEntryCount();
        a.findViewById(R.id.radioButton4).performClick();
        // The year's reply is queued but not yet run when the month is chosen again.
        waitQueued();
        a.findViewById(R.id.radioButton).performClick();
        shadowOf(a.getMainLooper()).runOneTask(); // the year's reply
        // An unchanged count means the year's reply, run after the month was chosen again, was not
        // drawn.
        assertEquals(month, chart.getData().getEntryCount());
    }

    /** lisi's latest score is 40 days old: after the year, the month shows no line. */
    @Test
    public void aRangeWithoutScoresShowsNoLine() {
        MainActivity a = home("杭州市", "lisi", "654321").get();
        final LineChart chart = a.findViewById(R.id.main_chart);
        a.findViewById(R.id.radioButton4).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three of this user's scores fall within the year, so the wait ends on the year
                // chart.
                return chart.getData() != null && chart.getData().getEntryCount() == 3;
            }
        });
        a.findViewById(R.id.radioButton).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // For this month the chart is expected to have no data at all, not an empty data
                // set.
                return chart.getData() == null;
            }
        });
    }

    /** Replies that come after the user has left the home screen are dropped, not drawn on the detached tab. */
    @Test
    public void repliesAfterLeavingAreDropped() {
        ActivityController<MainActivity> home = home("杭州市");
        settle();
        // The test has no assertion. It passes if settle handles the replies that come after
        // destroy without throwing.
        home.pause().resume().pause().stop().destroy();
        settle();
    }

    /** The chart holds the seed's scores from the day on, oldest first, labelled with their dates. */
    private static void expectTrend(final LineChart chart, String from) {
        final List<Integer> scores = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        for (int[] s : SCORES) {
            // The dates are compared as text, which orders them correctly only while ymd and the
            // CommonUtil start use the same fixed-width, year-first format. Example for the month:
            // 28, 21, 14, 9, 5 and 1 days ago qualify and give six points (78, 77, 80, 79, 81,
            // 83), while 40 days ago falls outside.
            if (ymd(daysAgo(s[0])).compareTo(from) >= 0) {
                scores.add(s[1]);
                dates.add(ymd(daysAgo(s[0])));
            }
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends only once the first data set has the expected number of entries,
                // not on the chart of an earlier range.
                return chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() == scores.size();
            }
        });
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < scores.size(); i++) {
            // Points sit at x = 0, 1, 2 and so on in date order, and the axis formatter turns each
            // index back into its date.
            assertEquals(i, set.getEntryForIndex(i).getX(), 0);
            assertEquals(scores.get(i), set.getEntryForIndex(i).getY(), 0);
            assertEquals(dates.get(i), chart.getXAxis().getValueFormatter().getFormattedValue(i, chart.getXAxis()));
        }
    }

    /** The line and its date labels take the colours of their resources. */
    @Test
    public void trendLineAndLabelsTakeTheirResourceColours() {
        MainActivity a = home("杭州市").get();
        LineChart chart = a.findViewById(R.id.main_chart);
        expectTrend(chart, CommonUtil.oneMonthEarlyTime());
        assertEquals(a.getResources().getColor(R.color.main_chart_line_green), chart.getData().getDataSetByIndex(0).getColor());
        assertEquals(a.getResources().getColor(R.color.chartx), chart.getXAxis().getTextColor());
    }
}
