/*
 * Checks that each CommonUtil range-start helper returns today's date moved back by its range, in
 * the yyyy-MM-dd text that LocalDate.toString gives.
 */
package com.valsato.healthmanager.util;

import com.valsato.healthmanager.AppTestBase;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** The start dates of the health files' four ranges (1, 3, 6 and 12 months back from today). */
public class RangeStartsTest extends AppTestBase {

    @Test
    public void eachRangeStartsItsMonthsBeforeToday() {
        // Today is read once, so all four checks measure from the same day.
        LocalDate today = LocalDate.now();
        assertEquals(today.minusMonths(1).toString(), CommonUtil.oneMonthEarlyTime());
        assertEquals(today.minusMonths(3).toString(), CommonUtil.oneSeasonEarlyTime());
        assertEquals(today.minusMonths(6).toString(), CommonUtil.halfYearEarlyTime());
        assertEquals(today.minusYears(1).toString(), CommonUtil.oneYearEarlyTime());
    }
}
