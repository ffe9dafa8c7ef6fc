package com.weldaro.reader.bean;

/**
 * A dictionary lookup result, handed to DictionaryCallBack. The reader makes no lookups, so it
 * carries nothing.
 */
public class Dictionary {
}
