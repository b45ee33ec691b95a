/*
 * Mutable bean describing a file to locate: an integer type, a name relative to a storage
 * directory and a create-if-missing flag. It only holds values; the defaults are 0, null and
 * false.
 */
package com.sylarix.androidframe.framework.model.file;

/**
 * 文件属性
 */
public class FileOptions {

    /**
     * 文件类型，9 为网络文件
     */
    private int fileType;

    /**
     * 相对存储目录的文件名，可带子目录
     */
    private String fileName;

    /**
     * 查找文件时不存在则创建
     */
    private boolean createIfNoExist;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isCreateIfNoExist() {
        return createIfNoExist;
    }

    public void setCreateIfNoExist(boolean createIfNoExist) {
        this.createIfNoExist = createIfNoExist;
    }
}
