/*
 * Groups pictures under a folder name; getFiles returns the live list, so callers fill the folder
 * by adding to it.
 */
package com.weldaro.album.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册文件夹：名称及其中的图片，按添加时间从新到旧。
 */
public class AlbumFolder {

    private final String name;
    private final List<AlbumFile> files = new ArrayList<>();

    public AlbumFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<AlbumFile> getFiles() {
        return files;
    }
}
