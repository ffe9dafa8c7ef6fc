/*
 * Stand-in for LikeButton (com.like), which Maven does not serve: the icon a LikeButton shows.
 */
package com.like;

public enum IconType {
    Thumb
}
