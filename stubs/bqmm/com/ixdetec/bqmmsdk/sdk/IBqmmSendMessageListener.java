// Stand-in for the emoji keyboard SDK's send callback (com.ixdetec.bqmmsdk.sdk.IBqmmSendMessageListener), which no
// registry serves.
package com.ixdetec.bqmmsdk.sdk;

import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.List;

public interface IBqmmSendMessageListener {
    /** The send button was pressed: the edit view's content as text pieces (String) and inline faces (Emoji). */
    void onSendMixedMessage(List<Object> emojis, boolean isMixed);

    /** A big face was picked on the keyboard. */
    void onSendFace(Emoji emoji);
}
