/*
 * Sends a table of parameters to a URL as a form-encoded POST and turns the reply into a table of
 * names and values. The constructor only stores the URL and the table. fetch builds the body,
 * opens one connection, writes the body and checks the status. It then parses the reply and
 * disconnects, whether or not an error occurred.
 */
package com.ixnelix.registertoolkit.remote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Posts a table of parameters to the server and reads back its reply
 */
public class RemoteConfigFetcher
{
    private URL url;
    private Hashtable params;

    public RemoteConfigFetcher(URL url, Hashtable params)
    {
        this.url = url;
        this.params = params;
    }

    /**
     * POSTs the params form-encoded; returns the reply's name=value lines.
     * An error status raises an IOException.
     */
    public Hashtable fetch() throws Exception
    {
        StringBuffer body = new StringBuffer();
        // Pairs come in the Hashtable's enumeration order, which is not fixed. Names and values
        // are UTF-8 form-encoded, so an '&' or '=' inside them cannot split a pair. An empty table
        // sends an empty body.
        for (Enumeration keys = params.keys(); keys.hasMoreElements();)
        {
            Object key = keys.nextElement();
            if (body.length() > 0)
                body.append('&');
            body.append(URLEncoder.encode(String.valueOf(key), StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(params.get(key)), StandardCharsets.UTF_8));
        }

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try
        {
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();

            int status = conn.getResponseCode();
            // Statuses of 400 and above throw before any reply is read.
            if (status >= HttpURLConnection.HTTP_BAD_REQUEST)
                throw new IOException("HTTP " + status + " " + url);

            // every name=value line of the reply, split at its first '='
            Hashtable result = new Hashtable();
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null)
            {
                int eq = line.indexOf('=');
                // Lines with no '=' or starting with '=' are skipped. A repeated name keeps its
                // last value, and a value may itself contain '='.
                if (eq > 0)
                    result.put(line.substring(0, eq), line.substring(eq + 1));
            }
            in.close();
            return result;
        }
        finally
        {
            // Runs on success and on every exception, so each fetch releases its connection.
            conn.disconnect();
        }
    }
}
