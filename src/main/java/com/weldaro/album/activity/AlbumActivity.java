/*
 * Shows the device's images in a grid and returns the chosen paths to the caller. onCreate reads
 * the limits from the intent and wires the top bar, the grid and the folder drawer. It then loads
 * MediaStore on a background thread once read permission is granted, and the result replaces
 * folders and shows the all-images folder. Taps toggle entries in selectedFiles, which stays
 * numbered 1..n in tap order. Confirm, camera, system album and preview-confirm all return through
 * finishWithPaths, and cameraPath is the only state saved across a recreation.
 */
package com.weldaro.album.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldaro.album.R;
import com.weldaro.album.adapter.AlbumFileAdapter;
import com.weldaro.album.adapter.AlbumFolderAdapter;
import com.weldaro.album.bean.AlbumFile;
import com.weldaro.album.bean.AlbumFolder;
import com.weldaro.album.databinding.ActivityAlbumBinding;
import com.weldaro.album.databinding.FragmentAlbumFolderBinding;
import com.weldaro.album.databinding.LayoutToastAlbumBinding;
import com.weldaro.album.databinding.LayoutTopAlbumBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册：列出 MediaStore 中的图片，按文件夹筛选（侧滑的 cl_folder），最多选 maxSelectedCount 张，
 * 可选拍照入口和系统相册入口，预览已选图片。
 * Answers RESULT_OK with "intent_path" for one chosen image or "intent_paths" for several. A photo
 * taken or picked from the system album is added to the current selection and returned at once.
 */
public class AlbumActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Extra keys: Album writes the first three, and the last two are the result keys.
     */
    public static final String INTENT_MAX_SELECTED_COUNT = "intent_max_selected_count";
    public static final String INTENT_HAS_SYSTEM_CAMERA = "intent_has_system_camera";
    public static final String INTENT_HAS_SYSTEM_ALBUM = "intent_has_system_album";
    public static final String INTENT_PATH = "intent_path";
    public static final String INTENT_PATHS = "intent_paths";

    private static final String STATE_CAMERA_PATH = "state_camera_path";

    /**
     * Columns per grid row; each cell is a quarter of the screen width.
     */
    private static final int SPAN_COUNT = 4;

    private static final int REQUEST_CODE_PERMISSION = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_SYSTEM_ALBUM = 3;
    private static final int REQUEST_CODE_PREVIEW = 4;

    private ActivityAlbumBinding binding;
    private LayoutTopAlbumBinding topBinding;
    private FragmentAlbumFolderBinding folderBinding;

    private AlbumFileAdapter fileAdapter;
    private AlbumFolderAdapter folderAdapter;

    private int maxSelectedCount;
    private boolean hasSystemCamera;
    private boolean hasSystemAlbum;

    /**
     * The first folder holds every image; the others follow MediaStore's buckets.
     */
    private final List<AlbumFolder> folders = new ArrayList<>();
    /**
     * 已选图片，按选中顺序
     */
    private final List<AlbumFile> selectedFiles = new ArrayList<>();

    /**
     * File the camera writes into, kept across a recreation of this screen.
     */
    private String cameraPath;

    private Toast toast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // layout_top_album is included into activity_album without an id of its own
        topBinding = LayoutTopAlbumBinding.bind(binding.getRoot().findViewById(R.id.top));
        // The folder list is inflated straight into clFolder, the drawer's side panel, and
        // attached at once.
        folderBinding = FragmentAlbumFolderBinding.inflate(getLayoutInflater(), binding.clFolder, true);

        // A missing count defaults to 1, the same default Album uses.
        maxSelectedCount = getIntent().getIntExtra(INTENT_MAX_SELECTED_COUNT, 1);
        hasSystemCamera = getIntent().getBooleanExtra(INTENT_HAS_SYSTEM_CAMERA, false);
        hasSystemAlbum = getIntent().getBooleanExtra(INTENT_HAS_SYSTEM_ALBUM, false);
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString(STATE_CAMERA_PATH);
        }

        topBinding.vTopLeft.setOnClickListener(this);
        topBinding.tvTopCenter.setOnClickListener(this);
        topBinding.ivTopRight.setVisibility(View.GONE);
        topBinding.tvTopRight.setText(R.string.album_system_album);
        topBinding.tvTopRight.setVisibility(hasSystemAlbum ? View.VISIBLE : View.GONE);
        topBinding.vTopRight.setVisibility(hasSystemAlbum ? View.VISIBLE : View.GONE);
        topBinding.vTopRight.setOnClickListener(this);

        // A 1080 px wide screen gives 270 px cells.
        int itemSize = getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
        fileAdapter = new AlbumFileAdapter(hasSystemCamera, itemSize, new AlbumFileAdapter.OnItemClickListener() {
            @Override
            public void onCameraClick() {
                // The camera entry obeys the same limit as picking, because its photo joins the
                // selection.
                if (isFull()) {
                    return;
                }
                openCamera();
            }

            @Override
            public void onFileClick(AlbumFile file) {
                toggleSelected(file);
            }
        });
        binding.rv.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        binding.rv.setAdapter(fileAdapter);

        // Choosing a folder swaps the grid's list; ticks survive the switch because the all-images
        // folder and the bucket folders share the same AlbumFile objects.
        folderAdapter = new AlbumFolderAdapter(position -> {
            showFolder(position);
            binding.dl.closeDrawer(binding.clFolder);
        });
        folderBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        folderBinding.rv.setAdapter(folderAdapter);

        binding.tvPreview.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        refreshBottom();

        // From Android 13 (TIRAMISU), reading images needs READ_MEDIA_IMAGES in place of the
        // storage read permission.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the system kills this screen while the camera is in front, a cameraPath that was not
        // saved would come back empty and the camera result would be dropped.
        outState.putString(STATE_CAMERA_PATH, cameraPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        // Only the first result is checked, because just one permission is requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // The camera and the system album still work without it.
            showToast(getString(R.string.album_permission_denied));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == topBinding.vTopLeft) {
            finish();
        } else if (v == topBinding.tvTopCenter) {
            if (binding.dl.isDrawerOpen(binding.clFolder)) {
                binding.dl.closeDrawer(binding.clFolder);
            } else {
                binding.dl.openDrawer(binding.clFolder);
            }
        } else if (v == topBinding.vTopRight) {
            if (isFull()) {
                return;
            }
            openSystemAlbum();
        } else if (v == binding.tvPreview) {
            if (selectedFiles.isEmpty()) {
                return;
            }
            AlbumPreviewActivity.startActivityForResult(this, selectedFiles, true, REQUEST_CODE_PREVIEW);
        } else if (v == binding.tvConfirm) {
            if (selectedFiles.isEmpty()) {
                return;
            }
            finishWithPaths(getSelectedPaths());
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open folder drawer before it leaves the screen.
        if (binding.dl.isDrawerOpen(binding.clFolder)) {
            binding.dl.closeDrawer(binding.clFolder);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, picker or preview leaves everything unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA: {
                if (TextUtils.isEmpty(cameraPath)) {
                    return;
                }
                // 通知系统相册
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{cameraPath}, null, null);
                // The photo is appended after the images already chosen; on its own it returns as
                // intent_path, and with earlier picks the list returns as intent_paths.
                List<String> paths = getSelectedPaths();
                paths.add(cameraPath);
                finishWithPaths(paths);
                break;
            }
            case REQUEST_CODE_SYSTEM_ALBUM: {
                if (data == null || data.getData() == null) {
                    return;
                }
                // The copy runs on the main thread before returning; null means the Uri could not
                // be opened or read.
                String path = copyToCache(data.getData());
                if (path == null) {
                    showToast(getString(R.string.album_copy_failed));
                    return;
                }
                List<String> paths = getSelectedPaths();
                paths.add(path);
                finishWithPaths(paths);
                break;
            }
            case REQUEST_CODE_PREVIEW: {
                if (data == null || data.getBundleExtra(AlbumPreviewActivity.INTENT_BUNDLE) == null) {
                    return;
                }
                List<AlbumFile> beans = data.getBundleExtra(AlbumPreviewActivity.INTENT_BUNDLE)
                        .getParcelableArrayList(AlbumPreviewActivity.BUNDLE_BEANS);
                if (beans == null) {
                    return;
                }
                applyPreviewResult(beans);
                // INTENT_CONFIRM from the preview finishes at once, but only if something is still
                // selected after the preview's changes.
                if (data.getBooleanExtra(AlbumPreviewActivity.INTENT_CONFIRM, false) && !selectedFiles.isEmpty()) {
                    finishWithPaths(getSelectedPaths());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 查询 MediaStore 中的图片（新的在前），在后台线程执行。
     */
    private void loadImages() {
        new Thread(() -> {
            List<AlbumFolder> result = queryImages();
            runOnUiThread(() -> {
                // The query can finish after the screen is gone, in which case its result is
                // dropped.
                if (isDestroyed()) {
                    return;
                }
                folders.clear();
                folders.addAll(result);
                folderAdapter.setList(folders);
                // Position 0 is the all-images folder, which queryImages puts first.
                showFolder(0);
            });
        }).start();
    }

    private List<AlbumFolder> queryImages() {
        AlbumFolder allFolder = new AlbumFolder(getString(R.string.album_all_images));
        Map<String, AlbumFolder> bucketFolders = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Only files with a positive size are listed, newest first by DATE_ADDED, and
        // try-with-resources closes the cursor; column 0 is DATA, the file path.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.SIZE + " > ?", new String[]{"0"},
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows without a path are skipped and appear in no folder.
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    String bucketName = cursor.getString(1);
                    AlbumFile file = new AlbumFile();
                    file.setPath(path);
                    file.setBucketName(bucketName);
                    allFolder.getFiles().add(file);
                    // LinkedHashMap keeps buckets in first-seen order, so the folders follow the
                    // newest image in each; a null bucket name forms its own folder under the null
                    // key.
                    AlbumFolder folder = bucketFolders.get(bucketName);
                    if (folder == null) {
                        folder = new AlbumFolder(bucketName);
                        bucketFolders.put(bucketName, folder);
                    }
                    folder.getFiles().add(file);
                }
            }
        }
        List<AlbumFolder> result = new ArrayList<>();
        result.add(allFolder);
        result.addAll(bucketFolders.values());
        return result;
    }

    private void showFolder(int position) {
        AlbumFolder folder = folders.get(position);
        topBinding.tvTopCenter.setText(folder.getName());
        fileAdapter.setList(folder.getFiles());
        folderAdapter.setCurrentPosition(position);
        // The grid scrolls back to the top for the newly shown folder.
        binding.rv.scrollToPosition(0);
    }

    /**
     * 选中或取消；取消后其余已选图片重新编号
     */
    private void toggleSelected(AlbumFile file) {
        if (file.isSelected()) {
            file.setSelected(false);
            // Removing a middle pick shifts the later ones, and renumber closes the gap: picks 1,
            // 2, 3 with 2 removed become 1, 2.
            selectedFiles.remove(file);
        } else {
            // The limit blocks only new picks; unselecting always works.
            if (isFull()) {
                return;
            }
            file.setSelected(true);
            selectedFiles.add(file);
        }
        renumber();
        // The whole list is refreshed, because any selected item's number may have changed.
        fileAdapter.notifyDataSetChanged();
        refreshBottom();
    }

    /**
     * True, with a toast, when no more images can be chosen.
     */
    private boolean isFull() {
        // A maxSelectedCount of 0 or less makes every pick count as full.
        if (selectedFiles.size() >= maxSelectedCount) {
            showToast(getString(R.string.album_max_selected, maxSelectedCount));
            return true;
        }
        return false;
    }

    private void renumber() {
        for (int i = 0; i < selectedFiles.size(); i++) {
            // Numbers start at 1 and follow list order.
            selectedFiles.get(i).setSelectedNo(i + 1);
        }
    }

    /**
     * The preview returns copies of selectedFiles in the same order; those unselected there are
     * dropped, and the rest take the order of their numbers.
     */
    private void applyPreviewResult(List<AlbumFile> beans) {
        List<AlbumFile> previous = new ArrayList<>(selectedFiles);
        selectedFiles.clear();
        for (int i = 0; i < previous.size(); i++) {
            AlbumFile file = previous.get(i);
            // beans is matched by index, and an entry past the end of a shorter list counts as
            // unselected.
            AlbumFile bean = i < beans.size() ? beans.get(i) : null;
            if (bean != null && bean.isSelected()) {
                file.setSelectedNo(bean.getSelectedNo());
                selectedFiles.add(file);
            } else {
                file.setSelected(false);
            }
        }
        // Sorting by the preview's numbers takes in the preview's order: A, B, C returned with B
        // unselected and numbers A=2, C=1 give C, A, renumbered 1 and 2.
        Collections.sort(selectedFiles, (o1, o2) -> o1.getSelectedNo() - o2.getSelectedNo());
        renumber();
        fileAdapter.notifyDataSetChanged();
        refreshBottom();
    }

    private void refreshBottom() {
        int count = selectedFiles.size();
        // Shows the count against the limit; with nothing selected, both buttons are disabled and
        // faded to half alpha.
        binding.tvConfirm.setText(getString(R.string.album_confirm_count, count, maxSelectedCount));
        binding.tvPreview.setText(getString(R.string.album_preview_count, count));
        binding.tvConfirm.setEnabled(count > 0);
        binding.tvPreview.setEnabled(count > 0);
        binding.tvConfirm.setAlpha(count > 0 ? 1f : 0.5f);
        binding.tvPreview.setAlpha(count > 0 ? 1f : 0.5f);
    }

    private List<String> getSelectedPaths() {
        List<String> paths = new ArrayList<>();
        for (AlbumFile file : selectedFiles) {
            paths.add(file.getPath());
        }
        return paths;
    }

    /**
     * 一张用 intent_path，多张用 intent_paths
     */
    private void finishWithPaths(List<String> paths) {
        Intent intent = new Intent();
        // Exactly one path goes out under INTENT_PATH; any other count goes out as a copied
        // ArrayList under INTENT_PATHS.
        if (paths.size() == 1) {
            intent.putExtra(INTENT_PATH, paths.get(0));
        } else {
            intent.putStringArrayListExtra(INTENT_PATHS, new ArrayList<>(paths));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The photo goes to the app's pictures folder, shared with the camera through the app's
     * FileProvider (authority: package name + ".fileprovider").
     */
    private void openCamera() {
        // Named from the current time in milliseconds, inside the app-specific pictures folder.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        // getUriForFile throws unless a FileProvider with this authority declares a path that
        // covers this folder.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Gives the camera app write access to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private void openSystemAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_SYSTEM_ALBUM);
    }

    /**
     * The system album answers with a content Uri; the callers want a file path, so the image is
     * copied into the cache folder. Null if it can't be read.
     */
    private String copyToCache(Uri uri) {
        // Named from the current time and saved as .jpg whatever the source format is.
        File file = new File(getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null, and that case is reported as a failure.
            if (in == null) {
                return null;
            }
            // Copies in 8 KB blocks until read returns -1.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void showToast(String text) {
        // Any previous toast is cancelled, so a quick new message replaces it instead of waiting
        // behind it.
        if (toast != null) {
            toast.cancel();
        }
        LayoutToastAlbumBinding toastBinding = LayoutToastAlbumBinding.inflate(getLayoutInflater());
        toastBinding.tv.setText(text);
        // A custom-view toast built from layout_toast_album and centred on screen.
        toast = new Toast(getApplicationContext());
        toast.setView(toastBinding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
