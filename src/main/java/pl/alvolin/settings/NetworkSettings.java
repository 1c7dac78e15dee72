/*
 * Holds the SMB connection settings in the private "network" SharedPreferences file. SmbProvider
 * reads the login and password from here, and SearchSmbFile reads the path.
 */
package pl.alvolin.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class NetworkSettings {
    public static final String NETWORK_LOGIN_NAME = "NETWORK_LOGIN";
    public static final String NETWORK_PASSWORD_NAME = "NETWORK_PASSWORD";
    public static final String NETWORK_PATH_NAME = "NETWORK_PATH";

    SharedPreferences sharedPreferences;

    public NetworkSettings(Context context) {
        this.sharedPreferences = context.getSharedPreferences("network", Context.MODE_PRIVATE);
    }

    /**
     * True as soon as any one of the three keys has been saved, even with an empty value.
     */
    public boolean isNetworkConfigured() {
        return sharedPreferences.contains(NETWORK_LOGIN_NAME) ||
                sharedPreferences.contains(NETWORK_PASSWORD_NAME) ||
                sharedPreferences.contains(NETWORK_PATH_NAME);
    }

    public String getLogin() {
        // Both a missing value and a saved empty string give "Guest".
        String result = sharedPreferences.getString(NETWORK_LOGIN_NAME, "Guest");
        if (result.isEmpty()) {
            result = "Guest";
        }
        return result;
    }

    public void saveLogin(String value) {
        sharedPreferences.edit()
                .putString(NETWORK_LOGIN_NAME, value)
                .apply();
    }

    public String getPassword() {
        return sharedPreferences.getString(NETWORK_PASSWORD_NAME, "");
    }

    public void savePassword(String value) {
        sharedPreferences.edit()
                .putString(NETWORK_PASSWORD_NAME, value)
                .apply();
    }

    public String getPath() {
        return sharedPreferences.getString(NETWORK_PATH_NAME, "smb:///");
    }

    public void savePath(String value) {
        sharedPreferences.edit()
                .putString(NETWORK_PATH_NAME, value)
                .apply();
    }
}
