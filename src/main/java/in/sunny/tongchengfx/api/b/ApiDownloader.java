/*
 * Fetches a URL with HTTP GET into a byte array and can report percentage progress to a Handler. A
 * status other than 200, or any exception, makes it return null. The client is closed on every
 * path.
 */
package in.sunny.tongchengfx.api.b;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Downloads a file into memory.
 */
public final class ApiDownloader {

	/**
	 * @return the body, or null when the download failed
	 */
	public static byte[] download(String url) {
		return download(url, null);
	}

	/**
	 * Sends the percentage downloaded (0-100) to the handler as Message.what.
	 */
	public static byte[] download(String url, Handler progress) {
		CloseableHttpClient client = HttpClients.createDefault();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			// A non-200 reply returns null before the body is read; the finally block still closes
			// the client.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return null;
			}
			HttpEntity entity = response.getEntity();
			long length = entity.getContentLength();
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				// getContentLength is negative when the length is unknown, so no progress messages
				// are sent then.
				if (progress != null && length > 0) {
					// Multiplying in long avoids int overflow on large bodies: 8192 of 16384 bytes
					// gives 8192 * 100 / 16384 = 50.
					progress.sendEmptyMessage((int) (out.size() * 100L / length));
				}
			}
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				client.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
