/*
 * Loads one URL's GIF bytes off the main thread, reading a local ".fx" cache file first and
 * otherwise downloading the bytes and writing them back asynchronously. A GifDecoder that reaches
 * STATUS_FINISH goes into GifCache.cache as a SoftReference under the URL; any other status
 * deletes the cache file. The URL is removed from GifCache.downloading on success and on
 * exceptions, and back on the main thread host.refreshNextImage runs only when the cache holds the
 * URL.
 */
package in.sunny.tongchengfx.widget.gif;

import android.os.AsyncTask;
import android.util.Log;

import in.sunny.tongchengfx.api.util.FileUtils;
import in.sunny.tongchengfx.api.b.ApiDownloader;

import java.lang.ref.SoftReference;

final class GifDownloadTask extends AsyncTask {
	final GifCache host;
	
	GifDownloadTask(GifCache host) {
		this.host = host;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		
		return downloadGif((String[]) params);
	}
	
	@Override
	protected final void onPreExecute() {
	}
	
	private String downloadGif(String[] params) {
        String url = params[0];
        
		String cachefile = FileUtils.getGifDir() + FileUtils.getFileName(url);

		if (cachefile == null) {
			cachefile = "";
		} else {
			cachefile = cachefile + ".fx";
		}
		byte[] bytes = null;
		try {
            bytes = FileUtils.readFile(cachefile);
            if (bytes == null){
                Log.i("download", url);
            	bytes = ApiDownloader.download(url);
                FileUtils.writeFileAsync(cachefile, bytes);
            }
        
			GifDecoder decoder = new GifDecoder(bytes, new GifDecodeCallback(this));
			 if (decoder.getStatus() == GifDecoder.STATUS_FINISH) {
				 GifCache.cache.put(url, new SoftReference<GifDecoder>(decoder));
			 } else {
				 // Deleting the file keeps the next load for this URL from reusing the same bytes.
				 FileUtils.deletePath(cachefile);
			 }
			 GifCache.downloading.remove(url);
				
		} catch (Exception e) {
			e.printStackTrace();
			GifCache.downloading.remove(url);
		}

		return url;
	}
	

	@Override
	protected final void onPostExecute(Object result) {
		String url = (String) result;

		// A failed decode or an exception leaves no cache entry, so no refresh is requested.
		if (GifCache.cache.containsKey(url)) {
			host.refreshNextImage(url);
		}
	}
}
