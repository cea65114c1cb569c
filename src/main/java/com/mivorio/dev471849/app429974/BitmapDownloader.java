/*
 * Downloads an image from a URL and decodes it into a Bitmap, returning null on a malformed URL or
 * an I/O error instead of throwing.
 */
package com.mivorio.dev471849.app429974;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class BitmapDownloader {
    private static final String LOG_TAG = BitmapDownloader.class.getName();

    public static Bitmap fetch(String imageUrl) {
        return download(imageUrl);
    }

    private static Bitmap download(String imageUrl) {
        Bitmap bitmap = null;
        InputStream in = null;
        ReliableInputStream fin = null;
        try {
            URL url = new URL(imageUrl);
            URLConnection conn = url.openConnection();
            conn.connect();
            in = conn.getInputStream();
            // Decoding reads through ReliableInputStream so that skips requested by the decoder
            // keep advancing even when the connection stream skips zero bytes.
            fin = new ReliableInputStream(in);
            // decodeStream returns null when the data cannot be decoded as an image.
            bitmap = BitmapFactory.decodeStream(fin);
        } catch (MalformedURLException e) {
            // download failures leave the bitmap null
        } catch (IOException e) {
            // download failures leave the bitmap null
        } finally {
            // Closing errors are swallowed so that a bitmap already decoded is still returned.
            try {
                if (in != null) {
                    in.close();
                }
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
            }
        }
        return bitmap;
    }
}
