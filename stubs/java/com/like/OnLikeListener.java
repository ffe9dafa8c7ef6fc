/*
 * Stand-in for LikeButton (com.like), which Maven does not serve: told when a tap likes or
 * unlikes the button.
 */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
