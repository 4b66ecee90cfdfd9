// Stand-in for the emoji keyboard SDK's GIF tab callback (com.ixdetec.bqmmsdk.ui.keyboard.IGifButtonClickListener),
// which no registry serves.
package com.ixdetec.bqmmsdk.ui.keyboard;

public interface IGifButtonClickListener {
    void didClickGifTab();
}
