/*
 * Posts a JSON string as a UTF-8 body with a fixed user agent and returns the response body as
 * text, using a new HTTP client for each call.
 */
package com.raldefen.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 发送json信息到服务器
 */
public class JsonHttpPoster
{
	public static String post(String url, String json)
	{
		HttpClient httpclient = new DefaultHttpClient();
		HttpResponse response = null;
		String sResult = null;

		try
		{
			HttpPost request = new HttpPost(url);
			request.addHeader("Content-Type", "application/json");
			request.addHeader("User-Agent", "imgfornote");
			request.setEntity(new StringEntity(json, HTTP.UTF_8));
			response = httpclient.execute(request);

			// Only status 200 reads the body; any other status, like a caught protocol or I/O
			// error, leaves the result null, so callers must handle null.
			if (response.getStatusLine().getStatusCode() == 200)
			{
				sResult = EntityUtils.toString(response.getEntity());
			}
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs on success and on failure, so the per-call connection manager is released on
			// every path.
			httpclient.getConnectionManager().shutdown();
		}
		return sResult;
	}
}
