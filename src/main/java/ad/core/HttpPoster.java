/*
 * Sends the body string as a JSON POST to url and returns the response text, turning any failure
 * into a PostException that keeps only the message. Callers set url and body on the instance
 * before calling post, which opens a new connection on each call and disconnects it afterwards.
 */
package ad.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 发送http post请求
 */
public class HttpPoster {

    public String url;

    public String body;

    /**
     * Connecting may take up to 1 s and each read up to 2 s. A non-200 status, including other 2xx
     * codes, is thrown inside the try, so the catch re-wraps it as a new PostException with the
     * same message.
     */
    public String post() throws PostException {
        HttpURLConnection urlConnection = null;

        try {
            URL url1 = new URL(url);
            urlConnection = (HttpURLConnection) url1.openConnection();
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setReadTimeout(2000);
            urlConnection.setConnectTimeout(1000);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);

            OutputStream out = urlConnection.getOutputStream();
            // The body is encoded with the platform default charset, and the response is decoded
            // the same way below.
            out.write(this.body.getBytes());
            out.flush();

            int code = urlConnection.getResponseCode();
            if (code != 200) {
                throw new PostException("response code is:" + urlConnection.getResponseCode());
            }

            InputStream in = urlConnection.getInputStream();
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int l = 0;
            // Copies the response in 1 KB chunks until read returns -1 at the end of the stream.
            while ((l = in.read(buffer)) != -1) {
                byteOut.write(buffer, 0, l);
            }

            in.close();
            byteOut.close();
            String response = new String(byteOut.toByteArray());

            return response;
        } catch (Exception exp) {
            throw new PostException(exp.getMessage());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    public static class PostException extends Exception {

        public PostException(String mes) {
            super(mes);
        }
    }
}
