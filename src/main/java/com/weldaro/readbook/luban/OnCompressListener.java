package com.weldaro.readbook.luban;

import java.io.File;

/**
 * 压缩回调, called on the main thread: onStart before each image, then onSuccess with the
 * compressed file or onError.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
