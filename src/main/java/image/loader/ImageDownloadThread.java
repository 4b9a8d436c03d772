/*
 * Downloads one image for a UrlImageView on a background thread with HttpURLConnection and hands
 * the outcome to the view's handler, so the result is applied on that handler's thread. Decoding
 * goes through UrlImageView.decodeSampled with the view, and the connection is disconnected in the
 * finally block whenever it was opened.
 */
package image.loader;

import android.graphics.Bitmap;
import android.os.Message;

import ad.init.AdSdkHelper;

import com.obsatix.ad.core.view.UrlImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the image at view.url on its own thread and reports to view.handler: what 1 carries the
 * bitmap, 2 means an IOException, 3 means a non-200 response.
 */
public class ImageDownloadThread extends Thread{
    public final UrlImageView view;

    public ImageDownloadThread(UrlImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        AdSdkHelper.logIfEnabled("ADZZZSdk", "UrlImageView:开始下载图片:"+view.url);
        String url = view.url;
        HttpURLConnection conn = null;
        try {
            URL path = new URL(url);
            conn = (HttpURLConnection) path.openConnection();
            conn.setRequestMethod("GET");
            // Timeouts are in milliseconds: 1 second to connect and 3 seconds between reads. If
            // either expires, an IOException is raised and message 2 is sent.
            conn.setConnectTimeout(1*1000);
            conn.setReadTimeout(3*1000);
            int responseCode = conn.getResponseCode();
            if(responseCode == 200){
                //获取图片文件流
                InputStream inputStream = conn.getInputStream();
                //将流转换为Bitmap图片
                Bitmap bitmap = UrlImageView.decodeSampled(view,inputStream);
                if (bitmap == null) {
                    // A stream that cannot be decoded is reported the same way as a network
                    // failure, through the catch below.
                    throw new IOException("image could not be decoded");
                }
                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one.
                Message msg = Message.obtain();
                msg.obj = bitmap;
                msg.what = 1;
                view.handler.sendMessage(msg);
                inputStream.close();
                AdSdkHelper.logIfEnabled("ADZZZSdk", "UrlImageView:下载成功");
            } else {
                AdSdkHelper.logIfEnabled("ADZZZSdk", "UrlImageView:下载失败 errorCode:"+responseCode);
                view.handler.sendEmptyMessage(3);
            }
        } catch (IOException e) {
            e.printStackTrace();
            view.handler.sendEmptyMessage(2);
            AdSdkHelper.logIfEnabled("ADZZZSdk", "UrlImageView:下载失败:"+e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
