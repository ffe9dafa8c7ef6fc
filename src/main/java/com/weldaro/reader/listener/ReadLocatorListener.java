/*
 * Takes the ReadLocator to persist; nothing is returned to confirm that it was saved.
 */
package com.weldaro.reader.listener;

import com.weldaro.reader.lacator.ReadLocator;

/**
 * 保存书籍读到什么位置的接口
 */
public interface ReadLocatorListener {
    void saveReadLocator(ReadLocator locator);
}
