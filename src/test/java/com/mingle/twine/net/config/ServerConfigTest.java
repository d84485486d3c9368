/*
 * Checks that ServerConfig picks the production URLs, salt and inbox token over the staging ones,
 * with the keys supplied through system properties.
 */
package com.mingle.twine.net.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ServerConfigTest {

  @Test
  public void productionPicksProductionUrlsAndKeys() {
    // The stand-in native library reads keys from system properties.
    System.setProperty("SALT_PRODUCTION", "production salt");
    // A staging salt is set as well, so the salt check shows which of the two values is chosen.
    System.setProperty("SALT_STAGING", "staging salt");
    System.setProperty("INBOX_SERVER_TOKEN", "production token");

    assertEquals("https://api.server.example", ServerConfig.apiUrl);
    assertEquals("https://inbox.server.example", ServerConfig.inboxUrl);
    assertEquals("production salt", ServerConfig.salt);
    assertEquals("production token", ServerConfig.inboxToken);
    // Staging basic-auth credentials are expected to be absent in this configuration.
    assertNull(ServerConfig.stagingAuthUser);
  }
}
