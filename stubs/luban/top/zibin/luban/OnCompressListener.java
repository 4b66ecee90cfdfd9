// Stand-in for the Luban image compression library's callback (top.zibin.luban.OnCompressListener), which no
// registry serves.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /** Called before compressing starts. */
    void onStart();

    /** Called with the compressed file. */
    void onSuccess(File file);

    /** Called when the image could not be compressed. */
    void onError(Throwable e);
}
