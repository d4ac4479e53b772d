/*
 * Wraps one lazily created VisualOn common player. getPlayer builds it on first use with the VOME2
 * engine and gives it the native library path and, for DRM files, the app data directory. The
 * other methods forward track queries and selections to the shared player field. While no player
 * exists they return null, 0, -1 or VO_OSMP_ERR_IMPLEMENT instead. release destroys the player so
 * the next getPlayer builds a fresh one.
 */
package hu.meldalio.visualon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOCommonPlayerAssetSelection.VOOSMPAssetIndex;
import com.visualon.OSMPPlayer.VOCommonPlayerAssetSelection.VOOSMPAssetProperty;
import com.visualon.OSMPPlayer.VOOSMPInitParam;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_PLAYER_ENGINE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.visualon.OSMPPlayerImpl.VOCommonPlayerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PlayerEngine {
	
	private Context context;
 
	private VOCommonPlayer player = null;

	/**
	 * The application context is kept rather than the caller's; with a null argument the field
	 * stays null, so asset and package lookups need a non-null context.
	 */
	public PlayerEngine(Context context) {
		if (context != null) {
			this.context = context.getApplicationContext();
		}		
	}
	
	/**
	 * Logs and returns null when init or setDRMFilePath reports anything but VO_OSMP_ERR_NONE.
	 */
	private VOCommonPlayer createPlayer(final VO_OSMP_PLAYER_ENGINE playerType) {
		String libPath = getLibraryPath();
		VOOSMPInitParam oInitParam = new VOOSMPInitParam();
		oInitParam.setContext(context);
		oInitParam.setLibraryPath(libPath);
		VOCommonPlayer commonPlayer = new VOCommonPlayerImpl();
		if( commonPlayer.init(playerType, oInitParam) != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
			Log.v("VisualOnPlayerView", "MediaPlayer is initialized failed!");
			return null;
		}
		
		if (commonPlayer.setDRMFilePath(getDataDir()) != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
			Log.v("VisualOnPlayerView", "MediaPlayer set DRM file path failed!");
			return null;
		}
		Log.v("VisualOnPlayerView", "MediaPlayer is initialized.");
		return commonPlayer;
	}
	
	/**
	 * Prefers the package dataDir plus /lib/, with a guessed /data/data/<package>/lib/ if lookup
	 * fails; when that path is missing or listFiles returns null, nativeLibraryDir is used, and a
	 * failed lookup keeps the earlier candidate.
	 */
	@SuppressLint("NewApi")
	private String getLibraryPath() {
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		String filePath = "/data/data/" + packageName + "/lib/";
		try {
			filePath = packageManager.getPackageInfo(packageName, 0).applicationInfo.dataDir + "/lib/";
		}
		catch (NameNotFoundException e) { }
		File tmpFile = new File(filePath); 
		boolean fileExists = tmpFile.exists();
		if (!fileExists || (fileExists && tmpFile.listFiles() == null)) {
			try {
				filePath = packageManager.getPackageInfo(packageName, 0).applicationInfo.nativeLibraryDir + "/";
			} 
			catch (NameNotFoundException e) { }
		}
		return filePath;
	}
	
	/**
	 * A failed creation leaves the field null, so the next call tries again.
	 */
	public VOCommonPlayer getPlayer() {
		if (player == null) {
			player = createPlayer(VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER);
			if (player == null)
				return null;
		}
		return player;
	}
	
	public VOOSMPAssetProperty getAudioTrackInfo(final int index) {
		if (player != null)
			return player.getAudioProperty(index);
		else
			return null;			
	}
	
	/**
	 * Copies the asset in 4096-byte chunks to cap.xml in the data directory, replacing earlier
	 * content since FileOutputStream truncates; I/O errors are only logged, and the finally
	 * block's second close of the output has no effect.
	 */
	public void copyAssetToDataDir(final String stringAssetPath) {
		InputStream input = null;
		FileOutputStream output = null;
		try {
			input = context.getAssets().open(stringAssetPath);
			File capFile = new File(getCapFilePath());
			capFile.createNewFile();
			output = new FileOutputStream(capFile);
			byte[] buffer = new byte[4096];
			int i = -1;

			while (true) {
				i = input.read(buffer);
				if (i == -1) {
					break;
				}
				output.write(buffer, 0, i);
			}
			output.flush();
			output.close();
			Log.i("VisualOnPlayerView", "Locale CAP copy successful.");
			return;
		} catch (IOException e) {
			Log.e("VisualOnPlayerView", "Locale CAP copy failed.", e);
		} finally {
			if (output != null) {
				try { output.close(); } catch (IOException e) { }
			}
			if (input != null) {
				try { input.close(); } catch (IOException e) { }
			}
		}
	}
	
	public VOOSMPAssetProperty getSubtitleTrackInfo(final int index) {
		if (player != null) {
			return player.getSubtitleProperty(index);
		} else
			return null;
	}
	
	/**
	 * Needs the player already created by getPlayer; reads the asset with a single read into a 32
	 * KiB buffer and returns true only when the player accepts it.
	 */
	boolean loadLicense() {
		byte[] lica = new byte[32 * 1024];
		try {
			InputStream inStr = context.getAssets().open("visualon/voVidDec.dat");
			inStr.read(lica);
			inStr.close();
			if (player.setLicenseContent(lica) != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
				Log.e("VisualOnPlayerView", "MediaPlayer set license failed.");
				return false;
			}
			else
				return true;
		} catch (IOException e) {
			Log.e("VisualOnPlayerView", "MediaPlayer set license failed.", e);
			return false;
		}
	}
	
	/**
	 * The audio choice is only staged by selectAudio; commitSelection applies it and its code is
	 * returned.
	 */
	public VO_OSMP_RETURN_CODE selectAudioTrack(final int index) {
		VO_OSMP_RETURN_CODE retVal = VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
		if (player != null) {
			player.selectAudio(index);
			retVal = player.commitSelection();
		}
		return retVal;
	}
	
	public void release() {
		if (player != null) {
			player.destroy();
			// Clearing the field lets getPlayer create a new instance later.
			player = null;
		}	
	}
	
	public VO_OSMP_RETURN_CODE selectSubtitleTrack(final int index) {
		VO_OSMP_RETURN_CODE retVal = VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
		if (player != null) {
			player.selectSubtitle(index);
			retVal = player.commitSelection();
		}
		return retVal;
	}
	
	/**
	 * Falls back to /data/data/<package> when the package lookup fails.
	 */
	String getDataDir() {
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		String dataDir = "/data/data/" + packageName;
		try {
			dataDir = packageManager.getPackageInfo(packageName, 0).applicationInfo.dataDir; 					
		} catch (NameNotFoundException e) {
		}
		return dataDir;
	}
	
	public String getCapFilePath() {
		return getDataDir() + "/cap.xml";
	}
	
	public int getAudioTrackCount() {
		if (player != null)
			return player.getAudioCount();
		else
			return 0;	
	}
	
	public int getSubtitleTrackCount() {
		if (player != null)
			return player.getSubtitleCount();
		else
			return 0;
	}
	
	/**
	 * Returns -1 when there is no player or it reports no playing asset.
	 */
	public int getPlayingAudioIndex() {
		VOOSMPAssetIndex playIndex = null;
		if (player != null) {
			playIndex = player.getPlayingAsset();
		}
		return (playIndex != null) ? playIndex.getAudioIndex() : -1;
	}
	
	public int getPlayingSubtitleIndex() {
		VOOSMPAssetIndex playIndex = null;
		if (player != null) {
			playIndex = player.getPlayingAsset();
		}
		return (playIndex != null) ? playIndex.getSubtitleIndex() : -1;	
	}
}
