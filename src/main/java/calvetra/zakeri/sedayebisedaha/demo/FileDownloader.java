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
	 * Returns at once; the transfer runs on a new thread. Progress is delivered through G.HANDLER,
	 * and IO errors are only printed.
	 */
	public static void download(final String downloadPath,final String filepath,final OnProgressDownloadListener listener){
		Thread thread =new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					
					Log.i("test29", "123");
                    URL url = new URL(downloadPath);
                    Log.i("test228", "123");
                    HttpURLConnection con=(HttpURLConnection)url.openConnection();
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
                    FileOutputStream fos=new FileOutputStream(filepath);
                    InputStream is=con.getInputStream();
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
                    	if(listener!=null){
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
				}catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}

}
