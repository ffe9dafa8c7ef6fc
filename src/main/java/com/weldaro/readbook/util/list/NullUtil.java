package com.weldaro.readbook.util.list;

/**
 * Older name of util.NullUtil; the static checks are inherited.
 */
public class NullUtil extends com.weldaro.readbook.util.NullUtil {
}
