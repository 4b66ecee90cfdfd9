// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.listener.OnTimeSelectListener): not the library.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** The confirmed date and time; v is the view passed to show(View), null after show(). */
    void onTimeSelect(Date date, View v);
}
