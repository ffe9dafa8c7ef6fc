package com.weldaro.readbook.utils;

/**
 * Toast helper of the older screens for confirmations: the toasts of T under its older name.
 */
public class GreenT extends T {
}
