package com.weldaro.readbook.utils;

/**
 * Older name of util.VersionUtil; getVersionName is inherited.
 */
public class VersionUtils extends com.weldaro.readbook.util.VersionUtil {
}
