/*
 * Stand-in for Matisse (com.zhihu.matisse), which Maven does not serve: the image engine of
 * Matisse's gallery screen; the system picker used instead loads its own thumbnails.
 */
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
