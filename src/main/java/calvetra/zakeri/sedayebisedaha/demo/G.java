/*
 * Application subclass holding app-wide constants and one shared Handler; when the application is
 * created it makes the download directory under external storage.
 */
package calvetra.zakeri.sedayebisedaha.demo;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;

import java.io.File;

public class G extends Application{
	
	public static final String DIR_SDCARD=Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String DIR_APP=DIR_SDCARD + "/file-downloader";
	public static final int DOWNLOAD_BUFFER_SIZE=8 * 1024;
	/**
	 * FileDownloader posts its progress and failure callbacks through this.
	 */
	public static final Handler HANDLER=new Handler();
	
	@Override
	public void onCreate(){
		super.onCreate();
		File dir= new File(DIR_APP);
		dir.mkdirs();
		}
     

}
