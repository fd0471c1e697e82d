package com.valnonor.sdk.util;

import android.content.Context;

import com.valnonor.sdk.domain.ABCResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Talks to the platform's server over HTTP. One instance serves the whole process.
 */
public class ApiClient {
    /** The platform server's address; a game may point it elsewhere before the first call. */
    public static String serverUrl = "http://sdk2.platform.example";

    private static ApiClient instance;

    /**
     * The context is not kept, and every caller shares the one instance.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** Asks the server to change the player's nickname; null when the call fails. */
    public ABCResult changeNickname(String newNickname, String oldNickname) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "/sdkapicoupon/nickname").openConnection();
            // 10 s to connect and 10 s for each read. A timeout is an IOException and gives null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Turning on output makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            // Encoding keeps a '&' or '=' in a nickname from splitting the form, so "a&b" is sent
            // as "a%26b".
            String form = "nickname=" + URLEncoder.encode(newNickname, "UTF-8")
                    + "&oldnickname=" + URLEncoder.encode(oldNickname, "UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            // A status of 400 or above makes getInputStream throw IOException, which gives null.
            try (InputStream in = connection.getInputStream()) {
                // The \A delimiter makes next() return the whole body as one token.
                String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                // getString throws JSONException when "a" is missing, so such an answer also gives
                // null.
                return new ABCResult(new JSONObject(body).getString("a"));
            }
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
