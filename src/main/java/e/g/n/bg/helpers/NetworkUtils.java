/*
 * Downloads a URL's body as UTF-8 text. It returns an empty string when the response is not HTTP
 * 200 or an IOException occurs, and logs the error in that second case.
 */
package e.g.n.bg.helpers;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetworkUtils {

    public static String getJsonString(String strUrl) {
        String result = "";
        try {
            URL url = new URL(strUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                String line;
                StringBuilder builder = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so each line is given "\n" back. The result
                    // always ends with a newline when the body is not empty.
                    builder.append(line).append("\n");
                }
                result = builder.toString();
                con.disconnect();
            }
        } catch (IOException e) {
            Log.e("Tech", "Error getting json string: " + e.getMessage());
        }
        return result;
    }
}
