/*
 * Sends blocking HTTP GET and form-encoded POST requests built from a host, an API path and a map
 * of string fields, and returns the response body as one string. Both blocking methods join host
 * and api with "/", URL-encode each value as UTF-8, and return "" on any failure, logging the
 * error instead of throwing. GetJsonAsync and PostDataAsync run the same calls on an AsyncTask and
 * pass the result to the listener on the main thread.
 */
package com.obtato.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpRequester {

  private static final String TAG = "HttpRequester";

  /**
   * The query follows the map's iteration order, so {a=1, b=x y} gives "host/api?a=1&b=x+y"; only
   * values are encoded, not keys. Response lines are joined without their line breaks.
   */
  public static String GetJson(String host, String api, HashMap<String, String> data) {
    String json = "";
    HttpURLConnection connection = null;
    try {
      String query = "";
      // A null map sends the bare "host/api" with no query string.
      if (data != null) {
        Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry<String, String> entry = iterator.next();
          String key = entry.getKey();
          String val = entry.getValue();
          if (query.isEmpty()) {
            query += "?" + key + "=" + URLEncoder.encode(val, "UTF-8");
          } else {
            query += "&" + key + "=" + URLEncoder.encode(val, "UTF-8");
          }
        }
      }
      Log.e(TAG, host + "/" + api + query);
      URL url = new URL(host + "/" + api + query);
      Log.e(TAG, url.toString());
      connection = (HttpURLConnection) url.openConnection();
      // For an error status getInputStream throws, and the catch turns that into an empty result.
      InputStream is = connection.getInputStream();
      InputStreamReader isr = new InputStreamReader(is, "UTF-8");
      BufferedReader bReader = new BufferedReader(isr);
      String tmp = null;
      StringBuffer buffer = new StringBuffer();
      while ((tmp = bReader.readLine()) != null) {
        buffer.append(tmp);
      }
      bReader.close();
      isr.close();
      is.close();
      json = buffer.toString();
    } catch (Exception err) {
      Log.e(TAG, "httpRequest error," + err);
    } finally {
      // Disconnect runs after success and failure alike.
      if (connection != null) {
        connection.disconnect();
      }
    }
    Log.e(TAG, json);
    return json;
  }

  /**
   * Sends the same pairs, values URL-encoded, as a form body without the "?", so {a=1,b=2} becomes
   * "a=1&b=2". The body is read only on HTTP 200; any other code returns "".
   */
  public static String PostData(String host, String api, HashMap<String, String> data) {
    String json = "";
    HttpURLConnection connection = null;
    try {
      String body = "";
      if (data != null) {
        Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry<String, String> entry = iterator.next();
          String key = entry.getKey();
          String val = entry.getValue();
          if (body.isEmpty()) {
            body += key + "=" + URLEncoder.encode(val, "UTF-8");
          } else {
            body += "&" + key + "=" + URLEncoder.encode(val, "UTF-8");
          }
        }
      }
      // The bytes use the platform default charset; encoded values are ASCII, so only keys could
      // add other characters.
      byte[] postData = body.getBytes();
      Log.e(TAG, host + "/" + api);
      URL postUrl = new URL(host + "/" + api);
      Log.e(TAG, postUrl.toString());
      connection = (HttpURLConnection) postUrl.openConnection();
      connection.setDoOutput(true);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      // Content-Length is the byte count of the body, not its character count.
      connection.setRequestProperty("Content-Length", String.valueOf(postData.length));
      connection.connect();
      OutputStream write = connection.getOutputStream();
      write.write(postData, 0, postData.length);
      write.close();
      // Reading the response code completes the exchange after the body has been written.
      int rsp_code = connection.getResponseCode();
      // check response code
      if (rsp_code == 200) {
        InputStream is = connection.getInputStream();
        InputStreamReader isr = new InputStreamReader(is, "UTF-8");
        BufferedReader bReader = new BufferedReader(isr);
        String tmp = null;
        StringBuffer buffer = new StringBuffer();
        while ((tmp = bReader.readLine()) != null) {
          buffer.append(tmp);
        }
        bReader.close();
        isr.close();
        is.close();
        json = buffer.toString();
      }
    } catch (Exception err) {
      Log.e(TAG, "httpRequest error," + err);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
    Log.e(TAG, json);
    return json;
  }

  public interface HttpRequesterListener {

    void onResponse(String data);
  }

  /**
   * Holds the arguments until doInBackground runs GetJson off the main thread.
   */
  private static class QueryTask extends AsyncTask<Void, Void, String> {

    private final String mHost;
    private final String mApi;
    private final HashMap<String, String> mFields;
    private final HttpRequesterListener mListener;

    QueryTask(String host, String api, HashMap<String, String> fields, HttpRequesterListener listener) {
      this.mHost = host;
      this.mApi = api;
      this.mFields = fields;
      this.mListener = listener;
    }

    protected String doInBackground(Void... urls) {
      return HttpRequester.GetJson(mHost, mApi, mFields);
    }

    /**
     * Runs on the main thread; a null listener drops the result.
     */
    protected void onPostExecute(String result) {
      if (mListener != null) {
        mListener.onResponse(result);
      }
    }
  }

  private static class PostTask extends AsyncTask<Void, Void, String> {

    private final String mHost;
    private final String mApi;
    private final HashMap<String, String> mFields;
    private final HttpRequesterListener mListener;

    PostTask(String host, String api, HashMap<String, String> fields, HttpRequesterListener listener) {
      this.mHost = host;
      this.mApi = api;
      this.mFields = fields;
      this.mListener = listener;
    }

    protected String doInBackground(Void... urls) {
      return HttpRequester.PostData(mHost, mApi, mFields);
    }

    protected void onPostExecute(String result) {
      if (mListener != null) {
        mListener.onResponse(result);
      }
    }
  }

  /**
   * Returns at once; each call builds a new task because an AsyncTask can execute only once.
   */
  public static void GetJsonAsync(String host, String api, HashMap<String, String> fields, HttpRequesterListener listener) {
    new QueryTask(host, api, fields, listener).execute();
  }

  public static void PostDataAsync(String host, String api, HashMap<String, String> fields, HttpRequesterListener listener) {
    new PostTask(host, api, fields, listener).execute();
  }

}
