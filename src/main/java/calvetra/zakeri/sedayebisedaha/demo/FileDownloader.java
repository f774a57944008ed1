package calvetra.zakeri.sedayebisedaha.demo;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {
	

	
	/**
	 * Returns at once; the transfer runs on a new thread. Progress is delivered through G.HANDLER;
	 * without a content length it comes once, as 100, at the end. On an IO error the file that was
	 * begun is deleted and the listener is told through onDownloadFailed.
	 */
	public static void download(final String downloadPath,final String filepath,final OnProgressDownloadListener listener){
		Thread thread =new Thread(new Runnable() {
			
			@Override
			public void run() {
				HttpURLConnection con=null;
				FileOutputStream fos=null;
				InputStream is=null;
				boolean saved=false;
				try {
					
					Log.i("test29", "123");
                    URL url = new URL(downloadPath);
                    Log.i("test228", "123");
                    con=(HttpURLConnection)url.openConnection();
                    Log.i("test2228", "123");
                    con.setRequestMethod("GET");
                    Log.i("test2822", "123");
                    con.connect();
                    Log.i("test28", "123");
                    final int fileSize=con.getContentLength();
                    File file= new File(filepath);
                    
                    if(file.exists()){
                    	file.delete();
                    }
                    Log.i("test27", "123");
                    fos=new FileOutputStream(filepath);
                    is=con.getInputStream();
                    byte[] buffer=new byte[G.DOWNLOAD_BUFFER_SIZE];
                    int len=0;
                    int downloadedSize=0;
                    // read returns -1 at end of stream, which ends the loop.
                    while((len=is.read(buffer))>0){
                    	fos.write(buffer, 0, len);
                    	downloadedSize +=len;
                    	// Float math avoids integer truncation: 4096 of 16384 bytes gives 25.0,
                    	// which is passed on as 25.
                    	final float downloadPercent=(float)100*downloadedSize/fileSize;
                    	// -1 is an unknown length (a chunked response): no percent can be given yet.
                    	if(listener!=null && fileSize>0){
                    		// A final copy is needed because the posted Runnable runs later, after
                    		// downloadedSize may have grown.
                    		final int finalDownloadedSize=downloadedSize;
                    		// report progress on the main thread
                    		G.HANDLER.post(new Runnable() {
								
								@Override
								public void run() {
									listener.onProgressDownload((int)downloadPercent, finalDownloadedSize, fileSize);
									Log.i("test30", "123");								}
							});
                    	}
                    }
                    fos.close();
                    saved=true;
                    // With no length known, the whole file is reported at once as 100 percent.
                    if(listener!=null && fileSize<=0){
                    	final int finalDownloadedSize=downloadedSize;
                    	G.HANDLER.post(new Runnable() {
							
							@Override
							public void run() {
								listener.onProgressDownload(100, finalDownloadedSize, finalDownloadedSize);
							}
						});
                    }
				}catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// closed on every path, once the transfer ends or fails
					try {
						if(fos!=null) fos.close();
						if(is!=null) is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if(con!=null) con.disconnect();
				}
				if(!saved){
					if(fos!=null) new File(filepath).delete();
					if(listener!=null){
						G.HANDLER.post(new Runnable() {
							
							@Override
							public void run() {
								listener.onDownloadFailed();
							}
						});
					}
				}
			}
		});
		thread.start();
	}

}
