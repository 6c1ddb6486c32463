/*
 * Bundles the settings for one image export: output size, compression format and quality, target
 * folder and file name, and a listener. The constructor fills everything except the two Uri
 * fields, which stay null until assigned.
 */
package app.export;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 导出参数
 */

public class ExportOptions {
    /**
     * Export width, paired with height below.
     */
    public int width;
    // 图片导出高度
    public int height;
    // 图片导出格式
    public Bitmap.CompressFormat format;
    // 图片质量
    public int quality;
    // 导出目录
    public String directory;
    // 导出文件名
    public String fileName;
    // 文件导出监听器
    public ExportListener listener;
    // 需要导出的文件Uri
    public Uri sourceUri;
    public Uri targetUri;

    public ExportOptions(int width, int height, Bitmap.CompressFormat format, int quality, String directory,
                         String fileName, ExportListener listener) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.directory = directory;
        this.fileName = fileName;
        this.listener = listener;
    }
}
