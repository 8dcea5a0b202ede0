/*
 * Fetches day data for a place over HTTP. getPanchangData builds a query from the city, year,
 * one-based month and day, and getDataFromServerUsingGet sends a GET and returns the whole body as
 * a string. A non-200 status yields null, a missing body throws, and read errors abort the request
 * and rethrow.
 */
package com.garrilio.vastu.compass.Rss;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DPServer {
    private static final String PANCHANG_URL = "http://www.mypanchang.com/rssfeeddata.php?cityname=";
    public static String getPanchangData (String cityName, int year, int month, int day) throws Exception {
        // Building the URL to be hit.
        StringBuilder sb = new StringBuilder();
        sb.append(System.getProperty("panchang.feed.url", PANCHANG_URL));
        // The month is taken as zero-based and sent plus one, so month 0 and day 5 give
        // &mn=1&dt=5. cityName is URL-encoded, so "New Delhi" goes as New+Delhi.
        sb.append(URLEncoder.encode(cityName, "UTF-8")).append("&yr=").append(year).append("&mn=").append(month+1)
                .append("&dt=").append(day);

        return getDataFromServerUsingGet(sb.toString());
    }

    private static String getDataFromServerUsingGet(String aUrl) throws Exception {
        DefaultHttpClient httpclient = new DefaultHttpClient();

        HttpGet httpget = new HttpGet(aUrl);
        HttpResponse response = httpclient.execute(httpget);

        int statusCode = response.getStatusLine().getStatusCode();

        if (statusCode != HttpStatus.SC_OK) {
            return null;
        }

        HttpEntity entity = response.getEntity();

        if (entity == null) {
            throw new Exception("Received null response");
        }

        InputStream in = entity.getContent();

        try {

            // The reader uses the platform default charset and copies one char at a time until
            // read returns -1.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuffer buffer = new StringBuffer();

            int read;
            while ((read = reader.read()) > -1) {
                buffer.append((char) read);
            }
            in.close();
            // The client is shut down only on this success path.
            httpclient.getConnectionManager().shutdown();
            return buffer.toString();
        }
        catch (Exception ex) {
            httpget.abort();
            throw ex;
        }
        catch (Throwable t) {
            in.close();
        }
        return null;
    }
}
