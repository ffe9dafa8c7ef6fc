/*
 * Notified with a highlight and whether it was created, deleted or modified.
 */
package com.weldaro.reader.listener;

public interface OnHighlightListener {

    void onHighlight(HighLightListener highlight,
                     HighLightListener.HighLightAction type);
}
