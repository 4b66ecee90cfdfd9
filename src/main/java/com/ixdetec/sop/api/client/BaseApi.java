package com.ixdetec.sop.api.client;

import com.ixdetec.sop.api.models.RawResponse;
import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of the API clients: a GET of the base address (the setting server_emoji) plus a path.
 */
public class BaseApi {

    /**
     * Sends the request on a new thread and calls the handler there: onResponse with the status
     * code, message and body of any reply (error statuses included), onFailure when the request
     * cannot be sent or the reply cannot be read.
     */
    protected void request(String path, final ResponseHandler handler) {
        final String url = JGApplication.getContext().getString(R.string.server_emoji) + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                RawResponse response;
                try {
                    response = get(url);
                } catch (IOException e) {
                    handler.onFailure(e);
                    return;
                }
                handler.onResponse(response);
            }
        }).start();
    }

    private static RawResponse get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = conn.getResponseCode();
            // error statuses carry their body in the error stream, which can be absent
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = "";
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                in.close();
                body = out.toString("UTF-8");
            }
            return new RawResponse(code, conn.getResponseMessage(), body);
        } finally {
            conn.disconnect();
        }
    }
}
