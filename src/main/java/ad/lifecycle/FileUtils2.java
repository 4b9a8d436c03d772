/*
 * Helpers for DownloadTask: choosing a file name from the server response, picking a free path in
 * the download folder, and the callback interface that reports the outcome. getFileName prefers
 * the Content-Disposition filename, reduced to a bare name, and falls back to the last segment of
 * the URL path.
 */
package ad.lifecycle;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URLDecoder;

public class FileUtils2 {

    public static String getFileName(HttpURLConnection conn) {
        String filename = null;
        // 通过 Content-Disposition 获取文件名
        String disposition = conn.getHeaderField("Content-Disposition");
        if (disposition != null && disposition.length() > 0) {
            // Takes the value of "filename=", without quotes or later parameters. For example, "attachment; filename=a%20b.apk"
            // decodes to "a b.apk".
            int idx = disposition.indexOf("filename=");
            // A malformed percent escape makes URLDecoder throw; the error is ignored and the URL
            // path is used instead.
            try {
                if (idx != -1) {
                    String value = disposition.substring(idx + 9).trim();
                    if (value.startsWith("\"")) {
                        int end = value.indexOf('"', 1);
                        value = end != -1 ? value.substring(1, end) : value.substring(1);
                    } else {
                        int end = value.indexOf(';');
                        if (end != -1) {
                            value = value.substring(0, end);
                        }
                    }
                    // Decoding and baseName strip any directory part, so dir%2Fa.apk becomes
                    // a.apk. An empty name, . or .. gives null and leads to the URL fallback.
                    filename = baseName(URLDecoder.decode(value.trim(), "UTF-8"));
                }
            } catch (Exception exp) {
            }
        }
        if (filename == null) {
            // 通过最后一个 / 后部分为文件名
            String path = conn.getURL().getPath();
            // On Android the separator is '/', so /files/app.apk gives app.apk, and a path ending
            // in / gives an empty name.
            int idx = path.lastIndexOf(File.separatorChar);
            filename = idx != -1 ? path.substring(idx + 1) : path;
        }
        return filename;
    }

    private static String baseName(String name) {
        String base = new File(name).getName();
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    /**
     * The suffix goes after the whole name, so a taken a.apk becomes a.apk_0. After ten tries it
     * returns a.apk_9 whether or not that file exists.
     */
    public static String uniqueFile(String path) {
        String filePath = path;
        File file = new File(path);
        int index = 0;
        // 文件已存在时依次尝试 path_0、path_1 ...，最多 10 次
        while (file.exists()) {
            filePath = path + "_" + index;
            index++;
            file = new File(filePath);
            if (index >= 10) {
                break;
            }
        }
        return filePath;
    }

    /**
     * In DownloadTask, size is 0 on failure and seconds are whole elapsed seconds.
     */
    public interface DownloadCallback {

        void onFailed(int size, int seconds);

        void onFinished(String filePath, int size, int seconds);
    }
}
