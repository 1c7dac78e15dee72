package pl.alvolin.providers.smb;

import java.net.MalformedURLException;

import jcifs.smb.NtlmPasswordAuthentication;

import pl.alvolin.core.AlvoLinApplication;
import pl.alvolin.core.files.File;
import pl.alvolin.core.files.Provider;
import pl.alvolin.core.utils.CrashUtils;
import pl.alvolin.settings.NetworkSettings;

public class SmbProvider implements Provider {

    NetworkSettings networkSettings;


    public SmbProvider() {
        networkSettings = new NetworkSettings(AlvoLinApplication.getAppContext());
    }

    @Override
    public boolean match(String path) {
        return path.startsWith("smb://");
    }

    @Override
    public File create(String path) {
        try {
            // The domain is empty. The login falls back to "Guest" when unset or empty, and the
            // password defaults to an empty string.
            NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication("",
                    networkSettings.getLogin(),
                    networkSettings.getPassword());
            return new SmbFile(path, auth);
        } catch (MalformedURLException e) {
            // A malformed path is logged and turned into null instead of an exception.
            CrashUtils.logException(e);
            return null;
        }
    }
}
