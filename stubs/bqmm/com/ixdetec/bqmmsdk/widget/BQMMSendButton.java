// Stand-in for the emoji keyboard SDK's send button (com.ixdetec.bqmmsdk.widget.BQMMSendButton), which no registry
// serves. BQMM.setSendButton gives it its click action.
package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BQMMSendButton extends Button {

    public BQMMSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
