package calvetra.zakeri.sedayebisedaha.demo;

/**
 * Called through G.HANDLER with a whole percent, the bytes so far and the total size.
 */
public interface OnProgressDownloadListener {
	
	public void onProgressDownload(int percent,int downloadSize, int totalSize);

	/** Called through G.HANDLER when the download fails; any file it began is already deleted. */
	public void onDownloadFailed();

}
