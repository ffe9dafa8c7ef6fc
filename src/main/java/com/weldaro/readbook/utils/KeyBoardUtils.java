package com.weldaro.readbook.utils;

/**
 * Older name of util.KeyBoardUtil; hideInputForce, showInput and hideInput are inherited.
 */
public class KeyBoardUtils extends com.weldaro.readbook.util.KeyBoardUtil {
}
