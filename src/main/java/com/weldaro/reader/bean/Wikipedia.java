package com.weldaro.reader.bean;

/**
 * A Wikipedia lookup result, handed to WikipediaCallBack. The reader makes no lookups, so it
 * carries nothing.
 */
public class Wikipedia {
}
