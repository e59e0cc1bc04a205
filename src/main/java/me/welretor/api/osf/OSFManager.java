package me.welretor.api.osf;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import me.welretor.WelreTorApplication;
import me.welretor.util.DDLog;

/**
 * Applies the OSF file, the message the organisers send to every running app: a non-blank message
 * is shown. A file without a message is logged and ignored.
 */
public class OSFManager {

    public OSFManager(JSONObject osfFile) {
        try {
            // getString throws when "message" is missing, so such a file only reaches the log.
            String message = osfFile.getString("message");
            // A message made only of whitespace shows nothing.
            if (!message.trim().isEmpty()) {
                Toast.makeText(WelreTorApplication.getInstance(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            DDLog.e("Malformed OSF file: " + e.getMessage());
        }
    }
}
