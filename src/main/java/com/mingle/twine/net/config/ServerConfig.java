/*
 * Holds the server addresses and keys that the networking code reads, all set once in the static
 * initializer when the class first loads. The value of AppEnvironment.STAGING at load time picks
 * every environment-dependent field, so changing it later has no effect here.
 */
package com.mingle.twine.net.config;

import com.mingle.ndk.Native;
import com.mingle.ndk.StringDecoder;
import com.mingle.twine.AppEnvironment;

public class ServerConfig {

    public static final String apiUrl;

    public static final String salt;

    /**
     * Both staging credentials are set only in staging and are null otherwise, so any code using
     * them needs a null check outside staging.
     */
    public static final String stagingAuthUser;
    public static final String stagingAuthPassword;

    /**
     * The inbox service has its own URL, token and salt, separate from apiUrl and salt.
     */
    public static final String inboxUrl;
    public static final String inboxToken;
    public static final String inboxSalt;

    public static final String pusherApiKey;

    public static final String ndkValueOne;
    public static final String ndkValueTwo;

    // Values are picked per environment; secrets come from the native library.
    static {
        // Every getKey call runs during class initialization, so an exception thrown there
        // surfaces as ExceptionInInitializerError on first access to ServerConfig.
        apiUrl = AppEnvironment.STAGING
                ? "https://api.dev-server.example"
                : "https://api.server.example";

        salt = AppEnvironment.STAGING
                ? Native.getInstance().getKey("SALT_STAGING")
                : Native.getInstance().getKey("SALT_PRODUCTION");

        stagingAuthUser = AppEnvironment.STAGING
                ? Native.getInstance().getKey("STAGING_AUTHORIZATION_USER")
                : null;

        stagingAuthPassword = AppEnvironment.STAGING
                ? Native.getInstance().getKey("STAGING_AUTHORIZATION_PASSWORD")
                : null;

        inboxUrl = AppEnvironment.STAGING
                ? "https://inbox.dev-server.example"
                : "https://inbox.server.example";

        inboxToken = AppEnvironment.STAGING
                ? Native.getInstance().getKey("INBOX_STAGING_SERVER_TOKEN")
                : Native.getInstance().getKey("INBOX_SERVER_TOKEN");

        inboxSalt = AppEnvironment.STAGING
                ? Native.getInstance().getKey("INBOX_SALT_STAGING")
                : Native.getInstance().getKey("INBOX_SALT_PRODUCTION");

        pusherApiKey = AppEnvironment.STAGING
                ? Native.getInstance().getKey("STAGING_PUSHER_API_KEY")
                : Native.getInstance().getKey("PUSHER_API_KEY");

        // The two ndk values do not depend on the environment. Both are decoded from fixed strings
        // at load time.
        ndkValueOne = StringDecoder.decode("Xl1WVwl2OAJkQUIGclI1BW4YBQs0f2FmfwRVdnojDAA=");
        ndkValueTwo = StringDecoder.decode("W1FaBAZWBFcYAQ4HAE5WBwdSTwNTBAQeAVZVWlVaDVdYVw4A");
    }
}
