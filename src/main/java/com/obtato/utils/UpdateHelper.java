/*
 * Checks a remote version file and, when its number is higher than the local one, downloads the
 * files it lists into the app's external files directory. Init stores the activity, base URL and
 * listener, reads the local version (from a saved "version" file, else the given default) and
 * starts the background task. The remote file's first line is the version and each further line
 * names a file under the same base URL. On an update the task swaps the activity's screen for a
 * progress view and drives its bar; the version is saved only after every file downloads, and the
 * listener gets the overall result.
 */
package com.obtato.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateHelper {
	
	private static final String TAG = "BlzUpdateHelper"; 
	private final String VERSION_FILE = "version";
	private static volatile UpdateHelper mInstance = null;
	public static UpdateHelper getInstance() {
		if(mInstance == null) {
			synchronized (ToolKits.class) {
				if(mInstance == null) {
					mInstance = new UpdateHelper();
				}
			}
		}
		return mInstance;
	}
	
	private Activity mHost;
	private String mUpdateUrl;
	private UpdateHelperListener mListener;
	/**
	 * Read in Init and replaced after the new version is written to disk.
	 */
	private static int mLocalVersion;
	
	public void Init(Activity activity, String url, int defaultVersion, UpdateHelperListener listener) {
		mHost = activity;
		mUpdateUrl = url;
		mListener = listener;
		mLocalVersion = getLocalVersion(defaultVersion);
		Log.e(TAG, url+" "+mLocalVersion);
		(new SimpleAsyncTask()).execute();
	}
	
	/**
	 * Falls back to defaultVersion when the file is missing, empty or not a number; a file holding
	 * "12" gives 12.
	 */
	private int getLocalVersion(int defaultVersion) {
		int version = defaultVersion;
		try {
			File f = new File(mHost.getApplicationContext().getExternalFilesDir("").getAbsolutePath()
					+ File.separator + VERSION_FILE);
			if (f.exists()) {
				InputStream istr = new FileInputStream(f);
				InputStreamReader reader = new InputStreamReader(istr);
				BufferedReader bufReader = new BufferedReader(reader);
				String localVer = bufReader.readLine();
				if (localVer != null)
					version = Integer.parseInt(localVer);
				istr.close();
			}	
		} catch (Exception e) {
			Log.e(TAG, "read version error:" + e);
		}
		return version;
	}
	
	/**
	 * Writes the number as plain decimal text, the format getLocalVersion reads back.
	 */
	private void saveLocalVersion(int version) {
		try {
			File f = new File(mHost.getApplicationContext().getExternalFilesDir("").getAbsolutePath()
					+ File.separator + VERSION_FILE);
			f.createNewFile();
			FileOutputStream outs = new FileOutputStream(f);
			outs.write(Integer.toString(version).getBytes());
			mLocalVersion = version;
			outs.close();
		} catch (Exception e) {
			Log.e(TAG, "write version error:" + e);
		}
	}
	
	private class SimpleAsyncTask extends  AsyncTask<Void, Integer, Boolean> {

		/**
		 * Progress runs from 0 to 100 and is delivered to onProgressUpdate on the UI thread.
		 */
		void downloadFile(String file_name) throws Exception {
			publishProgress(0);
			int count;
			String file_url = mUpdateUrl + file_name;
			System.out.println("file_url:" + file_url);
			URL u = new URL(file_url);
			HttpURLConnection urlc = (HttpURLConnection) u.openConnection();
			try {
				int file_size = urlc.getContentLength();
				// -1: the length is not known (a chunked reply); the file is still read, without progress.
				if (file_size != 0) {
					String baseDir = mHost.getApplicationContext().getExternalFilesDir("").getAbsolutePath();
					File f = new File(baseDir + File.separator + file_name);
					String basePath = new File(baseDir).getCanonicalPath();
					String targetPath = f.getCanonicalPath();
					// Canonical paths resolve ".." segments, so a listed name such as "../x" that
					// lands outside the base directory throws and fails the whole update.
					if (!targetPath.startsWith(basePath + File.separator)) {
						throw new IOException("invalid file name: " + file_name);
					}
					InputStream inis = urlc.getInputStream();
					f.createNewFile();
					FileOutputStream outs = new FileOutputStream(f);
					int byteslength = 0;
					try {
						byte[] data_bytes = new byte[4096];
						while ((count = inis.read(data_bytes)) != -1) {
							outs.write(data_bytes, 0, count);
							byteslength += count;
							// Multiplying in long keeps large files from overflowing int;
							// 30,000,000 of 50,000,000 bytes read gives 60.
							if (file_size > 0)
								publishProgress((int) (byteslength * 100L / file_size));
						}
					} finally {
						inis.close();
						outs.close();
					}
				}
			} finally {
				urlc.disconnect();
			}
			publishProgress(100);
		}
		
		void initUpdate() {
			// Replaces the host activity's whole content view, which is only done from the UI
			// thread via onProgressUpdate.
			mHost.setContentView(R.layout.blz_view_update);
			TextView messageTxt = (TextView) mHost.findViewById(R.id.message_txt);
			if(messageTxt != null) {
				messageTxt.setVisibility(View.VISIBLE);
			}
			
			// The bar is looked up once and reused for all later progress updates.
			if(mProgress == null) {
				mProgress = (ProgressBar) mHost.findViewById(R.id.task_progress);
				mProgress.setVisibility(View.VISIBLE);
			}
		}
		
		@Override
		protected Boolean doInBackground(Void... unused) {
			boolean updateSuccess = true;
			HttpURLConnection urlc = null;
			try { 
				Log.d(TAG, "update url:" + mUpdateUrl + VERSION_FILE);
				URL verFile = new URL(mUpdateUrl + VERSION_FILE);
				urlc = (HttpURLConnection) verFile.openConnection();
				InputStream istr = urlc.getInputStream();
				InputStreamReader reader = new InputStreamReader(istr);
				BufferedReader bufReader = new BufferedReader(reader);
				String remoteVer = bufReader.readLine();
				
				if(remoteVer != null) {
					int remoteIntVer = Integer.parseInt(remoteVer);
					
					Log.d(TAG,"local version:" + mLocalVersion);
					Log.d(TAG,"remote version:" + remoteIntVer);
					// An equal or lower remote version downloads nothing and still reports true.
					if(remoteIntVer > mLocalVersion) {
						// need update
						publishProgress(-1);
						try {
							String fileName = bufReader.readLine();
							while (fileName != null) {
								downloadFile(fileName);
								fileName = bufReader.readLine();
							}
							
							// Saved only after every listed file succeeds, so a failed run keeps
							// the old version and the next run fetches the full list again.
							saveLocalVersion(remoteIntVer);
						} catch(Exception e) {
							Log.e(TAG,"download file error!", e);
							updateSuccess = false;
						}
					}
				}
				
				istr.close();
			} catch (Exception e) {
				Log.e(TAG, "query version error:", e);
				updateSuccess = false;
			} finally {
				if (urlc != null)
					urlc.disconnect();
			}
			
			// False when the version query or any download threw.
			return updateSuccess;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if(mListener != null) {
				mListener.onFinished(result);
			}
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// Negative values set no progress; they only build the update screen.
			if(progress[0] >= 0) {
				if(mProgress != null)
					mProgress.setProgress(progress[0]);
			} else {
				initUpdate();
			}
		}
	}
	
	/**
	 * Null until the update screen is built, so progress published before that changes nothing.
	 */
	private ProgressBar mProgress;
	
	public interface UpdateHelperListener {
		public void onFinished(boolean updated);
	}
}
