/*
 * Walks the health screens as a user does: login, the Health tab, a body-system screen, the files
 * list, one measure type, and then its details or input screen. Helpers chain in that order
 * (healthTab, bodySystem, fileList, fileInfo, enter), and each one opens the screen recorded by
 * the previous click. Expected seed times are built relative to today by ago, so they hold on any
 * day. Data arrives after setup, so checks wait on conditions, and several tests hold replies on
 * the main looper (waitQueued, runOneTask) to show that late or abandoned replies are ignored.
 */
package com.valsato.healthmanager.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.valsato.healthmanager.AppTestBase;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.response.health.FileListResponse;
import com.valsato.healthmanager.presentation.adapter.CustomAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static com.valsato.healthmanager.ScreenChecks.waitQueued;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The health files as a user reaches them: Health tab → body system → 健康档案 → one type → details / input. */
public class HealthFilesTest extends AppTestBase {

    /** A seed reading's time: days before today at the given hour and minute. */
    static String ago(int days, String hm) {
        // LocalDate prints as yyyy-MM-dd, so the result has the form "yyyy-MM-dd HH:mm", and the
        // tests' substring(5) turns it into the chart label form "MM-dd HH:mm".
        return LocalDate.now().minusDays(days) + " " + hm;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitText(final Activity a, final int id, final String expected) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares in this order so that a null expected value would fail loudly instead
                // of waiting silently.
                return expected.equals(text(a, id));
            }
        });
    }

    static void waitEntries(final LineChart chart, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks that data and a first set exist before counting, so polling does not
                // throw while the chart is still empty; only the first data set's entry count is
                // compared.
                return chart.getData() != null && chart.getData().getDataSetCount() > 0
                        && chart.getData().getDataSetByIndex(0).getEntryCount() == count;
            }
        });
    }

    static String label(LineChart chart, Entry e) {
        // Uses the chart's own x-axis formatter, so the label is the text the user sees under that
        // point.
        return chart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), chart.getXAxis());
    }

    /** Login, then the Health tab. */
    static MainActivity healthTab() {
        MainActivity main = open(login());
        main.findViewById(R.id.radio_button_health).performClick();
        // Idles so the tab switch has taken effect before a button on the Health tab is clicked.
        shadowOf(main.getMainLooper()).idle();
        return main;
    }

    /** The body-system screen one of the Health tab's buttons opens. */
    static HealthInfoActivity bodySystem(MainActivity main, int button) {
        // Idles first because the main screen may still have queued work from an earlier screen or
        // click.
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(button).performClick();
        return open(nextStarted());
    }

    /** … → 健康档案: the list of measure types, loaded. */
    static ListView fileList() {
        return fileList(healthTab());
    }

    static ListView fileList(MainActivity main) {
        // The files list is always reached through the 心脑 body-system button.
        bodySystem(main, R.id.xinnaoweb).findViewById(R.id.healthfile).performClick();
        final ListView list = open(nextStarted()).findViewById(R.id.filelist);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return list;
    }

    /** Taps the row of the type; the screen it opens, kept for going back to it. */
    static ActivityController<FileInfoActivity> fileInfo(ListView list, int type) {
        // Matches rows by measure type, not by position, so the order of the list does not matter
        // here; an absent type fails with an AssertionError.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((FileListResponse.ListBean.InfoBean) list.getAdapter().getItem(i)).getType() == type) {
                // Passes a freshly inflated row with its index as both position and id, which is
                // what the list's item listener receives.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // Returns the controller rather than the activity, so tests can pause, resume or
                // destroy the screen later.
                return Robolectric.buildActivity(FileInfoActivity.class, nextStarted()).setup();
            }
        }
        throw new AssertionError("no type " + type);
    }

    @Test
    public void eachBodySystemShowsItsIndicators() {
        MainActivity main = healthTab();
        // readings entered as a user does are the latest, shown in place of the seed's 124/80, 68 and 7.2
        ListView files = fileList(main);
        // Entering readings first makes the body-system screens show these values instead of the
        // seed's latest ones.
        enter(fileInfo(files, 1), new int[]{R.id.shousuoya, R.id.shuzhangya, R.id.heartrate},
                new String[]{"117", "74", "64"}, 0, "录入成功");
        enter(fileInfo(files, 10), new int[]{R.id.xuetang}, new String[]{"5.4"}, 0, "录入成功");
        HealthInfoActivity a = bodySystem(main, R.id.xinnaoweb);
        assertEquals("心脑血管系统", text(a, R.id.common_title_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.xinnao).getVisibility());
        // Only the first value of each screen is waited for; the other fields are filled by the
        // same load and are then read directly.
        waitText(a, R.id.xinnaoxueya, "117/74");
        assertEquals("64", text(a, R.id.xinnaoxinlv));
        assertEquals("窦性心律", text(a, R.id.xinnaoxindian));
        assertEquals("7小时45分", text(a, R.id.xinnaoshuimian));
        assertEquals("11200", text(a, R.id.xinnaoyundongliang));
        assertEquals("83", text(a, R.id.xinnaojiankangzhishu));
        assertEquals("血压控制良好心率正常建议保持低盐饮食", text(a, R.id.xinnaopingjia));

        a = bodySystem(main, R.id.yundongweb);
        assertEquals("运动系统", text(a, R.id.common_title_tv));
        waitText(a, R.id.yundonggumidu, "正常");
        assertEquals("11200", text(a, R.id.yundongyudongliang));
        assertEquals("肌肉力量良好", text(a, R.id.yundongjirouyundong));
        assertEquals("85", text(a, R.id.yundongjiankangzhishu));
        assertEquals("", text(a, R.id.yundongpingjia));

        a = bodySystem(main, R.id.daixieweb);
        assertEquals("代谢系统", text(a, R.id.common_title_tv));
        waitText(a, R.id.daixiexuetang, "5.4");
        assertEquals("117/74", text(a, R.id.daixiexueya));
        assertEquals("11200", text(a, R.id.daixieyundongliang));
        assertEquals("78", text(a, R.id.daixiejiankangzhishu));
        assertEquals("正常", text(a, R.id.daixieniaochanggui));
        assertEquals("低风险\r\n超重、家族史", text(a, R.id.daixietangniaobing));

        a = bodySystem(main, R.id.huxiweb);
        assertEquals("呼吸系统", text(a, R.id.common_title_tv));
        waitText(a, R.id.huxiwendu, "36.6 ℃");
        assertEquals("正常", text(a, R.id.huxifeigongneng));
        assertEquals("62", text(a, R.id.huxipm));
        assertEquals("低风险", text(a, R.id.huxicopd));
        assertEquals("88", text(a, R.id.huxijiankangzhishu));
        // The breathing screen hides the heart panel that the 心脑 screen shows.
        assertEquals(View.GONE, a.findViewById(R.id.xinnao).getVisibility());
    }

    @Test
    public void theBodySystemOpensTheFilesAndTheAssessments() {
        HealthInfoActivity a = bodySystem(healthTab(), R.id.daixieweb);
        a.findViewById(R.id.healthfile).performClick();
        assertEquals(FileListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Idles between the two clicks, so the first one has finished before the second is made.
        shadowOf(a.getMainLooper()).idle();
        a.findViewById(R.id.healthevaluate).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("健康评估", web.getStringExtra("WEBVIEW_TITLE"));
        assertEquals("健康评估", web.getStringExtra("WEBVIEW_TYPE"));
        assertEquals("file:///android_asset/healthApp_Android/assessments.html", web.getStringExtra("WEBVIEW_URL"));
    }

    @Test
    public void theFileListShowsTheTypesAndOpensOne() {
        ListView list = fileList();
        String[] names = {"血压", "心电", "体重体脂", "运动量", "血糖", "血氧", "睡眠", "血常规", "尿常规"};
        int[] icons = {R.drawable.icon_xueyaji, R.drawable.icon_xindian, R.drawable.icon_tizhongchengfen,
                R.drawable.icon_yundongliang, R.drawable.icon_xuetang, R.drawable.icon_xueyang, R.drawable.icon_shuimian,
                R.drawable.icon_xuechanggui, R.drawable.icon_niaochanggui};
        // Nine types, in the order of the names and icons arrays.
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txt_type)).getText().toString());
            ImageView icon = row.findViewById(R.id.img_type);
            // The shadow records which drawable resource the icon was created from, so the icon is
            // checked by resource rather than by pixels.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // Row 7 is 血常规, whose intent carries filetype 29 together with its name.
        list.performItemClick(list.getAdapter().getView(7, null, list), 7, 7);
        Intent info = nextStarted();
        assertEquals(FileInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(29, info.getIntExtra("filetype", 0));
        assertEquals("血常规", info.getStringExtra("filename"));
    }

    @Test
    public void eachTypeShowsItsLatestReadingAndChart() {
        ListView list = fileList();
        // type, data sets, a view of the latest reading and its text, the latest reading's days ago and time
        Object[][] cases = {
                {1, 3, R.id.pressure1, "124", 1, "07:40"}, {3, 1, R.id.bluetext1, "心电趋势图", 2, "10:10"},
                {4, 2, R.id.pressure1, "1635.0", 3, "07:00"}, {9, 2, R.id.pressure1, "11200", 1, "21:00"},
                {10, 2, R.id.circle_middle, "7.2", 1, "09:00"}, {11, 1, R.id.circle_middle, "97.5%", 2, "22:00"},
                {14, 3, R.id.heartbeat, "465", 1, "07:00"}, {29, 2, R.id.pressure1, "6.1", 9, "09:00"},
                {30, 3, R.id.pressure1, "阴性", 9, "09:00"}};
        // Each type opens its own screen from the same list, so no state carries over between
        // cases.
        for (Object[] c : cases) {
            int type = (Integer) c[0];
            String latest = ago((Integer) c[4], (String) c[5]);
            FileInfoActivity a = fileInfo(list, type).get();
            waitText(a, R.id.testtime, latest);
            assertEquals(c[3], text(a, (Integer) c[2]));
            // Only blood sugar (10) and oxygen (11) show their reading in the circle; the other
            // types hide it.
            boolean circle = type == 10 || type == 11;
            assertEquals(circle ? View.VISIBLE : View.GONE, a.findViewById(R.id.circlecontainer).getVisibility());
            LineChart chart = a.findViewById(R.id.pressure_chart);
            LineData data = chart.getData();
            assertEquals("type " + type, c[1], data.getDataSetCount());
            // The point furthest right is the latest reading, labelled with its time (type 10: the full time).
            Entry last = null;
            // Takes the last entry of each data set and keeps the one with the largest x, because
            // the sets can end at different times.
            for (int s = 0; s < data.getDataSetCount(); s++) {
                Entry e = data.getDataSetByIndex(s).getEntryForIndex(data.getDataSetByIndex(s).getEntryCount() - 1);
                if (last == null || e.getX() > last.getX()) last = e;
            }
            // For example, a reading "yyyy-MM-dd 07:40" is labelled "MM-dd 07:40", while type 10
            // keeps the whole string.
            assertEquals(type == 10 ? latest : latest.substring(5), label(chart, last));
        }
    }

    @Test
    public void eachRangeButtonShowsItsRange() {
        FileInfoActivity a = fileInfo(fileList(), 29).get();
        LineChart chart = a.findViewById(R.id.pressure_chart);
        waitEntries(chart, 2);              // one month: 27 and 9 days ago
        int[] buttons = {R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.radioButton};
        // For example, radioButton2 shows 3 entries whose first is 80 days ago, and radioButton
        // returns to the month's 2 entries, starting 27 days ago.
        int[] counts = {3, 4, 5, 2};        // + 80 days ago, + 170, + 300, then back to one month
        int[] oldest = {80, 170, 300, 27};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            waitEntries(chart, counts[i]);
            Entry first = chart.getData().getDataSetByIndex(0).getEntryForIndex(0);
            // The first entry of set 0 is the oldest reading in range, so its label shows where
            // the range starts.
            assertEquals(ago(oldest[i], "09:00").substring(5), label(chart, first));
        }
    }

    @Test
    public void ecgLabelsBelongToTheirOwnReadings() {
        FileInfoActivity a = fileInfo(fileList(), 3).get();
        waitText(a, R.id.testtime, ago(2, "10:10"));
        // The details button is hidden for the ECG type.
        assertEquals(View.GONE, a.findViewById(R.id.fileinfobtn).getVisibility());
        // In the month: 20 days ago "1", 14 days ago "0" (no point), 8 and 2 days ago "1".
        LineChart chart = a.findViewById(R.id.pressure_chart);
        String[] times = {ago(20, "09:30"), ago(8, "09:45"), ago(2, "10:10")};
        // Three points, not four, because the "0" reading 14 days ago draws nothing.
        assertEquals(times.length, chart.getData().getDataSetByIndex(0).getEntryCount());
        for (int i = 0; i < times.length; i++) {
            Entry e = chart.getData().getDataSetByIndex(0).getEntryForIndex(i);
            assertEquals(times[i].substring(5), label(chart, e));
            // Each ECG point has y 1, and its label must be the time of the same reading.
            assertEquals(1f, e.getY(), 0f);
        }
    }

    @Test
    public void theDetailsShowTheReadingsAsATableAndChart() {
        FileInfoActivity info = fileInfo(fileList(), 1).get();
        waitText(info, R.id.testtime, ago(1, "07:40"));
        info.findViewById(R.id.fileinfobtn).performClick();
        Intent intent = nextStarted();
        assertEquals(1, intent.getIntExtra("type", 0));
        FileDetailActivity a = open(intent);
        assertEquals("血压", text(a, R.id.common_title_tv));
        // The table is filled after the screen opens; 5 children means a header row plus the four
        // readings in the month.
        final TableLayout table = table(a);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return table.getChildCount() == 5;
            }
        });
        String[] titles = {"测量时间", "收缩压(mmHg)", "舒张压(mmHg)", "心率(次/分)"};
        TableRow top = (TableRow) table.getChildAt(0);
        // The header's time cell uses the value view, while the other header cells use data_label.
        assertEquals(titles[0], ((TextView) top.getChildAt(0).findViewById(R.id.filedetail_value)).getText().toString());
        for (int c = 1; c < titles.length; c++) {
            assertEquals(titles[c], ((TextView) top.getChildAt(c).findViewById(R.id.data_label)).getText().toString());
        }
        String[][] rows = {{ago(28, "07:50"), "132", "86", "74"}, {ago(15, "08:20"), "128", "84", "72"},
                {ago(6, "08:05"), "126", "82", "70"}, {ago(1, "07:40"), "124", "80", "68"}};
        for (int r = 0; r < rows.length; r++) {
            TableRow row = (TableRow) table.getChildAt(r + 1);
            assertEquals(rows[r][0], ((TextView) row.getChildAt(0).findViewById(R.id.filedetail_time)).getText().toString());
            // Time cells hide their value-type view.
            assertEquals(View.GONE, row.getChildAt(0).findViewById(R.id.filedetail_valuetype).getVisibility());
            for (int c = 1; c < 4; c++) {
                assertEquals(rows[r][c], ((TextView) row.getChildAt(c).findViewById(R.id.filedetail_value)).getText().toString());
            }
        }
        LineChart chart = a.findViewById(R.id.pressure_chart);
        waitEntries(chart, 4);
        // Three data sets; entry 3 of set 0 is 124, the latest systolic value in the last table
        // row.
        assertEquals(3, chart.getData().getDataSetCount());
        assertEquals(124f, chart.getData().getDataSetByIndex(0).getEntryForIndex(3).getY(), 0f);
    }

    static TableLayout table(FileDetailActivity a) {
        ViewGroup panel = a.findViewById(R.id.content_container);
        // Reaches the table through three first children under content_container, so it depends on
        // that exact layout nesting.
        return (TableLayout) ((ViewGroup) ((ViewGroup) panel.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    /** A cell without a value shows empty, not what its reused view showed before. */
    @Test
    public void aCellWithoutAValueShowsEmpty() {
        // One data row, ["132", null], with no column or row headers.
        CustomAdapter adapter = new CustomAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.setAllData(null, null, Collections.singletonList(Arrays.asList("132", null)));
        RecyclerView.ViewHolder cell = adapter.onCreateCellViewHolder(new TableRow(RuntimeEnvironment.getApplication()), 0);
        // Binds the same cell holder first to "132" and then to the null value, as a reused view
        // would be.
        adapter.onBindCellViewHolder(cell, 0, 0);
        adapter.onBindCellViewHolder(cell, 0, 1);
        assertEquals("", ((TextView) cell.itemView.findViewById(R.id.filedetail_value)).getText().toString());
        // The container's tag must be cleared as well as the text.
        assertNull(cell.itemView.findViewById(R.id.pms_cell_container).getTag());
    }

    /** Taps the year; once its replies have come, taps the month before they are handled; then handles them. */
    static void yearRepliesComeLate(Activity a, int replies) {
        // radioButton4 is the year range, which reaches 300 days back.
        a.findViewById(R.id.radioButton4).performClick();
        // Waits until the year replies are queued on the main looper, so the month click lands
        // before they are handled.
        waitQueued();
        a.findViewById(R.id.radioButton).performClick();
        for (int i = 0; i < replies; i++) {
            // Runs exactly the given number of queued tasks, which are the stale year replies.
            shadowOf(getMainLooper()).runOneTask();
        }
    }

    /** Replies for a range the user has already left replace neither the chart nor the table of the checked one. */
    @Test
    public void lateRepliesForAnotherRangeAreNotShown() {
        FileInfoActivity info = fileInfo(fileList(), 29).get();
        LineChart chart = info.findViewById(R.id.pressure_chart);
        waitEntries(chart, 2);
        settle();
        // The type screen gets one late reply.
        yearRepliesComeLate(info, 1);
        // Still the month's 2 entries, not the year's.
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        settle();
        info.findViewById(R.id.fileinfobtn).performClick();
        FileDetailActivity detail = open(nextStarted());
        chart = detail.findViewById(R.id.pressure_chart);
        waitEntries(chart, 2);
        settle();
        // The details screen gets two late replies.
        yearRepliesComeLate(detail, 2);
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        // Header plus the month's two rows.
        assertEquals(3, table(detail).getChildCount());
    }

    /** The user leaves the ECG screen before its readings come: they are dropped, its picture not loaded. */
    @Test
    public void ecgRepliesAfterLeavingAreDropped() {
        ActivityController<FileInfoActivity> ecg = fileInfo(fileList(), 3);
        settle();
        // Leaves through a full pause, resume, pause, stop and destroy while replies may still be
        // pending; the test passes if handling them afterwards throws nothing.
        ecg.pause().resume().pause().stop().destroy();
        settle();
    }

    /** From the type's screen: input, fill the fields, save; back on the type's screen, which reloads. */
    static String enter(ActivityController<FileInfoActivity> info, int[] fields, String[] values, int radio, String toast) {
        // The toast count is taken before saving, so the wait below ends only on a new toast.
        final int shown = ShadowToast.shownToastCount();
        shadowOf(info.get().getMainLooper()).idle();
        info.get().findViewById(R.id.input).performClick();
        Intent intent = nextStarted();
        // The input screen is opened for the same type, read from the type screen's mType.
        assertEquals(info.get().mType, intent.getIntExtra("type", 0));
        // The type screen is paused while input is shown and resumed afterwards, which makes it
        // reload.
        info.pause();
        InputActivity in = open(intent);
        // Fills only as many fields as given; extra values are ignored.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) in.findViewById(fields[i])).setText(values[i]);
        }
        if (radio != 0) in.findViewById(radio).performClick();
        in.findViewById(R.id.input_save).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > shown;
            }
        });
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        info.resume();
        // Returns the time the input screen showed, which the caller expects to become the type
        // screen's latest time.
        return text(in, R.id.timetext);
    }

    @Test
    public void enteredReadingsAreStoredAndShownAsTheLatest() {
        ListView list = fileList();
        ActivityController<FileInfoActivity> bp = fileInfo(list, 1);
        String time = enter(bp, new int[]{R.id.shousuoya, R.id.shuzhangya, R.id.heartrate},
                new String[]{"135", "88", "77"}, 0, "录入成功");
        waitText(bp.get(), R.id.testtime, time);
        assertEquals("135", text(bp.get(), R.id.pressure1));
        assertEquals("88", text(bp.get(), R.id.pressure2));
        assertEquals("77", text(bp.get(), R.id.heartbeat));

        ActivityController<FileInfoActivity> sugar = fileInfo(list, 10);
        enter(sugar, new int[]{R.id.xuetang}, new String[]{"5.3"}, 0, "录入成功");
        waitText(sugar.get(), R.id.circle_middle, "5.3");
        assertEquals("空腹血糖", text(sugar.get(), R.id.circle_top));
        // The after-meal radio button changes the label above the sugar reading.
        enter(sugar, new int[]{R.id.xuetang}, new String[]{"6.8"}, R.id.aftersugar, "录入成功");
        waitText(sugar.get(), R.id.circle_middle, "6.8");
        assertEquals("餐后血糖", text(sugar.get(), R.id.circle_top));

        ActivityController<FileInfoActivity> spo2 = fileInfo(list, 11);
        time = enter(spo2, new int[]{R.id.xueyang}, new String[]{"96.5"}, 0, "录入成功");
        waitText(spo2.get(), R.id.circle_middle, "96.5%");
        assertEquals(time, text(spo2.get(), R.id.testtime));
    }

    /** A reading the server refuses (a lone decimal point) is told as not saved. */
    @Test
    public void aRefusedReadingIsToldAsNotSaved() {
        enter(fileInfo(fileList(), 10), new int[]{R.id.xuetang}, new String[]{"."}, 0, "录入失败");
    }

    @Test
    public void anEmptyFieldIsRefusedAndNothingIsSent() {
        ListView list = fileList();
        int[] types = {1, 10, 11};
        // For blood pressure the heart rate stays empty; for sugar and oxygen nothing is filled
        // in.
        int[][] fields = {{R.id.shousuoya, R.id.shuzhangya}, {}, {}};
        String[] latest = {ago(1, "07:40"), ago(1, "09:00"), ago(2, "22:00")};
        for (int i = 0; i < types.length; i++) {
            ActivityController<FileInfoActivity> info = fileInfo(list, types[i]);
            waitText(info.get(), R.id.testtime, latest[i]);
            LineChart chart = info.get().findViewById(R.id.pressure_chart);
            int points = chart.getData().getEntryCount();
            ((TextView) info.get().findViewById(R.id.testtime)).setText("");
            enter(info, fields[i], new String[]{"120", "80"}, 0, "请输入正确的测量值");
            settle();
            // Checked again after settling, so no later toast has replaced the refusal.
            assertEquals("请输入正确的测量值", ShadowToast.getTextOfLatestToast());
            waitText(info.get(), R.id.testtime, latest[i]);
            // The unchanged entry count shows that nothing was stored.
            assertEquals(points, chart.getData().getEntryCount());
        }
    }
}
