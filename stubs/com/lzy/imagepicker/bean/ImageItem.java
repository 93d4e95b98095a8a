// Stand-in for lzy ImagePicker (com.lzy.imagepicker.bean.ImageItem): one picture, by the path of
// a local file or an http(s) URL; lists of it travel in intents as Serializable extras.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String path;
}
