/*
 * Checks, under Robolectric, what FileSwitchLogic puts on a LineChart for several record types.
 * Each test passes a type number and a JSON array of records to the chart helper, which parses
 * them with Gson into an InfoResponse and builds FileSwitchLogic on a fresh chart. The test then
 * reads the chart back through the small helpers below: the points of each data set, the series
 * colours, the x-axis labels from the axis formatter, and the y-axis limits, limit lines and
 * enablement. The x positions count the plotted records in array order and are shared by all
 * series of one chart, so the order of the records fixes where each point sits.
 */
package com.valsato.healthmanager.presentation.widgets;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.valsato.healthmanager.AppTestBase;
import com.valsato.healthmanager.domain.http.response.health.InfoResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How FileSwitchLogic turns each type's readings into chart series: values, x positions, labels and axes. */
public class FileSwitchLogicTest extends AppTestBase {

    /** The chart drawn for the type from the records (a JSON array, oldest first). */
    static LineChart chart(int type, String records) {
        Context c = RuntimeEnvironment.getApplication();
        LineChart chart = new LineChart(c, null);
        // Wrapping the array as the data field lets Gson fill InfoResponse, and Gson's default
        // lenient reading accepts the unquoted keys and single-quoted strings the tests use.
        InfoResponse response = new Gson().fromJson("{\"data\":" + records + "}", InfoResponse.class);
        // The object is dropped at once, so everything the tests check must be put on the chart by
        // the constructor itself; the four TextViews are fresh views that no test reads.
        new FileSwitchLogic(c, type, response, chart, new TextView(c), new TextView(c), new TextView(c), new TextView(c));
        return chart;
    }

    /** The x and y of every point of a series: x0, y0, x1, y1, … */
    static void assertPoints(ILineDataSet set, float... xy) {
        // The count is checked first, so a missing or extra point fails as a count mismatch rather
        // than an index error. x is compared exactly because positions are whole numbers, while y
        // gets 0.001 of slack for float readings such as 5.6.
        assertEquals(xy.length / 2, set.getEntryCount());
        for (int i = 0; i < set.getEntryCount(); i++) {
            assertEquals(xy[2 * i], set.getEntryForIndex(i).getX(), 0f);
            assertEquals(xy[2 * i + 1], set.getEntryForIndex(i).getY(), 0.001f);
        }
    }

    static String label(LineChart chart, float x) {
        // This reads the formatter that the code under test installed on the x axis, so one must
        // have been set; the axis itself is passed as the formatter's second argument.
        return chart.getXAxis().getValueFormatter().getFormattedValue(x, chart.getXAxis());
    }

    static ILineDataSet set(LineChart chart, int i) {
        return chart.getData().getDataSetByIndex(i);
    }

    @Test
    public void bloodPressureHasSystolicDiastolicAndHeartRateSeries() {
        LineChart chart = chart(1, "[{measureTime:'2024-05-01 08:00',systolic:130,diastolic:85,heartRate:72},"
                + "{measureTime:'2024-05-02 09:30',systolic:125,diastolic:80,heartRate:66}]");
        assertEquals(3, chart.getData().getDataSetCount());
        // Sets 0, 1 and 2 are systolic, diastolic and heart rate, each with x 0 and 1 taken from
        // record order.
        assertPoints(set(chart, 0), 0, 130, 1, 125);
        assertPoints(set(chart, 1), 0, 85, 1, 80);
        assertPoints(set(chart, 2), 0, 72, 1, 66);
        String[] colors = {"#7fb6ed", "#91ed7c", "#eddc7d"};
        for (int i = 0; i < 3; i++) {
            assertEquals(Color.parseColor(colors[i]), set(chart, i).getColor());
        }
        // Blood pressure labels drop the year, so 2024-05-01 08:00 shows as 05-01 08:00.
        assertEquals("05-01 08:00", label(chart, 0));
        assertEquals("05-02 09:30", label(chart, 1));
        assertEquals(240f, chart.getAxisLeft().getAxisMaximum(), 0f);
        assertFalse(chart.getAxisRight().isEnabled());
    }

    @Test
    public void sugarSplitsFastingFromAfterMealOnSharedPositions() {
        LineChart chart = chart(10, "[{measureTime:'2024-05-01 07:00',mealType:'limosis',limosis:5.6},"
                + "{measureTime:'2024-05-01 09:30',mealType:'after_meal',afterMeal:7.8},"
                + "{measureTime:'2024-05-02 07:00',mealType:'limosis',limosis:6.1}]");
        // Fasting readings keep positions 0 and 2 and the after-meal reading sits at 1. Positions
        // run over all records rather than per series, so both lines share one time axis.
        assertPoints(set(chart, 0), 0, 5.6f, 2, 6.1f);
        assertEquals(Color.parseColor("#91ed7c"), set(chart, 0).getColor());
        assertPoints(set(chart, 1), 1, 7.8f);
        assertEquals(Color.parseColor("#eddc7d"), set(chart, 1).getColor());
        // Sugar labels are the full measure time.
        assertEquals("2024-05-01 09:30", label(chart, 1));
        assertEquals(24f, chart.getAxisLeft().getAxisMaximum(), 0f);
        // fasting only: the empty after-meal series leaves the fasting one on the chart
        chart = chart(10, "[{measureTime:'2024-05-01 07:00',mealType:'limosis',limosis:5.6}]");
        // Only one set is added when the after-meal series would be empty.
        assertEquals(1, chart.getData().getDataSetCount());
        assertPoints(set(chart, 0), 0, 5.6f);
    }

    @Test
    public void urineIsPositiveWhenItHoldsAPlus() {
        LineChart chart = chart(30, "[{measureTime:'2024-05-01 09:00',pro:'2+',rbcMc:'-',wbcMc:'+-'},"
                + "{measureTime:'2024-05-02 09:00',pro:'-',rbcMc:'+',wbcMc:'-'}]");
        // Traced: '2+' and '+' give 1, '-' gives -1, and '+-' also gives 1 because it contains a
        // plus. Sets 0 to 2 are pro, rbcMc and wbcMc.
        assertPoints(set(chart, 0), 0, 1, 1, -1);
        assertPoints(set(chart, 1), 0, -1, 1, 1);
        assertPoints(set(chart, 2), 0, 1, 1, -1);
        LimitLine zero = chart.getAxisLeft().getLimitLines().get(0);
        // The first limit line sits at 0, between the positive points at 1 and the negative points
        // at -1.
        assertEquals(0f, zero.getLimit(), 0f);
        assertEquals("上部阳性,下部阴性", zero.getLabel());
        assertEquals(-1.5f, chart.getAxisLeft().getAxisMinimum(), 0f);
    }

    @Test
    public void ecgIsNormalOrAbnormalAndSkipsResultZero() {
        // Results traced: a missing result gives 1, '2' gives -1, '0' is dropped, '1' gives 1 and
        // the empty string gives 1.
        LineChart chart = chart(3, "[{measureTime:'2024-05-01 10:00'},{measureTime:'2024-05-02 10:00',result:'2'},"
                + "{measureTime:'2024-05-03 10:00',result:'0'},{measureTime:'2024-05-04 10:00',result:'1'},"
                + "{measureTime:'2024-05-05 10:00',result:''}]");
        assertEquals(1, chart.getData().getDataSetCount());
        assertPoints(set(chart, 0), 0, 1, 1, -1, 2, 1, 3, 1);
        // The dropped record takes no position, so position 2 carries the fourth record's time,
        // 05-04 10:00.
        String[] labels = {"05-01 10:00", "05-02 10:00", "05-04 10:00", "05-05 10:00"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], label(chart, set(chart, 0).getEntryForIndex(i).getX()));
        }
        assertEquals("上部正常,下部异常", chart.getAxisLeft().getLimitLines().get(0).getLabel());
    }

    @Test
    public void weightExerciseAndBloodPutTheirSecondSeriesOnTheRightAxis() {
        // Each row holds the type, the reading fields, the expected left and right point values,
        // and then the left and right axis maximums.
        Object[][] cases = {
                {4, "bme:1600,bmi:24.5", 1600f, 24.5f, 3000f, 100f},
                {9, "stepCount:8000,consumeHeat:300", 8000f, 300f, 20000f, 8000f},
                {29, "wbc:6.5,hgb:140", 6.5f, 140f, 15f, 210f}};
        for (Object[] c : cases) {
            LineChart chart = chart((Integer) c[0], "[{measureTime:'2024-05-01 09:00'," + c[1] + "}]");
            assertEquals(2, chart.getData().getDataSetCount());
            assertPoints(set(chart, 0), 0, (Float) c[2]);
            assertEquals(YAxis.AxisDependency.LEFT, set(chart, 0).getAxisDependency());
            assertPoints(set(chart, 1), 0, (Float) c[3]);
            assertEquals(YAxis.AxisDependency.RIGHT, set(chart, 1).getAxisDependency());
            assertEquals((Float) c[4], chart.getAxisLeft().getAxisMaximum(), 0f);
            // Unlike blood pressure, these types turn the right axis on for their second series.
            assertTrue(chart.getAxisRight().isEnabled());
            assertEquals((Float) c[5], chart.getAxisRight().getAxisMaximum(), 0f);
        }
    }
}
