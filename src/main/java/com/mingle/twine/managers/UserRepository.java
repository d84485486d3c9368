/*
 * Sends a user as a JSON PUT and makes the server's JSON reply the new session user, wrapped as an
 * RxJava Observable. Nothing is sent until something subscribes.
 */
package com.mingle.twine.managers;

import com.google.gson.Gson;
import com.mingle.twine.models.User;
import com.mingle.twine.net.config.ServerConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Talks to the API server about users. */
public class UserRepository {

  private static final UserRepository INSTANCE = new UserRepository();

  private final Gson gson = new Gson();

  public static UserRepository getInstance() {
    return INSTANCE;
  }

  /** The system property twine.api.url, when set, points the app at another server. */
  private static String getApiUrl() {
    // Read on each request, so setting or clearing the property takes effect for the next call.
    return System.getProperty("twine.api.url", ServerConfig.apiUrl);
  }

  /**
   * PUTs the user to the server on an IO thread; the server's answer becomes the session's user
   * and is delivered on the main thread. An answer that is not 2xx is an error.
   */
  public Observable<User> updateUser(int id, User user) {
    // fromCallable runs the request once per subscriber on the IO scheduler; the result, or the
    // error, is delivered on the main thread, where setUser also runs before subscribers see the
    // user.
    return Observable.fromCallable(() -> {
      HttpURLConnection connection = (HttpURLConnection) new URL(getApiUrl() + "/users/" + id).openConnection();
      try {
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Closing the writer finishes the request body before getResponseCode sends it and waits
        // for the answer.
        try (Writer writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)) {
          gson.toJson(user, writer);
        }
        int code = connection.getResponseCode();
        // Integer division keeps only the status class, e.g. 404 / 100 = 4 throws while 201 / 100
        // = 2 goes on to read the body.
        if (code / 100 != 2) {
          throw new IOException("Updating user " + id + " failed: HTTP " + code);
        }
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
          return gson.fromJson(reader, User.class);
        }
      } finally {
        // Runs on success and failure alike, releasing the connection.
        connection.disconnect();
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(UserSession.getInstance()::setUser);
  }
}
