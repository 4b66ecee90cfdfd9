// Stand-in for the image picker library's picked-image bean (com.lqr.imagepicker.bean.ImageItem), which no registry
// serves.
package com.lqr.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Absolute path of the image file. */
    public String path;
}
