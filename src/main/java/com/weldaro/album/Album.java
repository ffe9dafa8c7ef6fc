package com.weldaro.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.weldaro.album.activity.AlbumActivity;

/**
 * 相册入口：Album.get().setContext(context).maxSelectedCount(n).hasSystemCamera(b)
 * .hasSystemAlbum(b).startActivityForResult(...)。
 * The picker answers RESULT_OK with "intent_path" when one image was chosen, or with "intent_paths"
 * when several were; never both.
 */
public class Album {

    private static Album album;

    private Context context;
    private int maxSelectedCount = 1;
    private boolean hasSystemCamera;
    private boolean hasSystemAlbum;

    private Album() {
    }

    public static Album get() {
        if (album == null) {
            album = new Album();
        }
        return album;
    }

    /**
     * Only the application context is kept, since this object outlives the screen that opens it.
     */
    public Album setContext(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public Album maxSelectedCount(int maxSelectedCount) {
        this.maxSelectedCount = maxSelectedCount;
        return this;
    }

    /**
     * 是否在列表首位显示拍照入口
     */
    public Album hasSystemCamera(boolean hasSystemCamera) {
        this.hasSystemCamera = hasSystemCamera;
        return this;
    }

    /**
     * 是否在顶部显示系统相册入口
     */
    public Album hasSystemAlbum(boolean hasSystemAlbum) {
        this.hasSystemAlbum = hasSystemAlbum;
        return this;
    }

    public void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(), requestCode);
    }

    /**
     * The result goes to fragment.onActivityResult. activity is the fragment's host.
     */
    public void startActivityForResult(Activity activity, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntent(), requestCode);
    }

    private Intent createIntent() {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(AlbumActivity.INTENT_MAX_SELECTED_COUNT, maxSelectedCount);
        intent.putExtra(AlbumActivity.INTENT_HAS_SYSTEM_CAMERA, hasSystemCamera);
        intent.putExtra(AlbumActivity.INTENT_HAS_SYSTEM_ALBUM, hasSystemAlbum);
        return intent;
    }
}
