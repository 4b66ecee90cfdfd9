// Stand-in for the emoji keyboard SDK's edit view (com.ixdetec.bqmmsdk.widget.BQMMEditView), which no registry
// serves. A plain stand-in: an EditText that holds text only.
package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BQMMEditView extends EditText {

    public BQMMEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
