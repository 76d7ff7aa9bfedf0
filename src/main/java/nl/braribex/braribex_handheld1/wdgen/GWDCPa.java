/*
 * Static helpers for the Android side of the app: an external-storage check and path, a toast, the
 * distance between two coordinates, and zip extraction. Extraction goes through unzip_Joey, which
 * opens the file and wraps it as a zip ArchiveInputStream, then through UnzipNow, which writes
 * each entry under the destination folder after resolveEntryFile has checked its path. The zip
 * routines report by returning a string: "ok" on success, or an error text labelled with the step
 * that failed.
 */
package nl.braribex.braribex_handheld1.wdgen;

import android.os.Environment;
import android.widget.Toast;

import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.ArchiveException;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.utils.IOUtils;

class GWDCPa extends WDCollProcAndroid
{
	static public void InitJava()
	{
	}

	
	/**
	 * Returns true when storage is mounted, whether read-write or read-only; any other state, such
	 * as removed or unmounted, gives false.
	 */
	static public boolean checkSdCard(){

      String status = Environment.getExternalStorageState();
      boolean bMediaAvailable = false;
      boolean bExstStorAvaialable = false;
      if (Environment.MEDIA_MOUNTED.equals(status)) {
       bMediaAvailable = true;
       bExstStorAvaialable = true;
      } 
      else 
      if 
          (Environment.MEDIA_MOUNTED_READ_ONLY.equals(status)) {
       bMediaAvailable = true;
       bExstStorAvaialable = false;
      }
      else 
      {
       bMediaAvailable = false;
       bExstStorAvaialable = false;
      }
      return bMediaAvailable == true || bExstStorAvaialable == true;

	}
	
	
	
	static public String GetSdCardPath()
	{		
		return Environment.getExternalStorageDirectory().getAbsolutePath(); 
	}	

	
	
	static public String unzip_Joey_tmp(String ECompressedPath, String Extra_bJDestPath)
	{
		String message ="";
		return message;		
	}
		
	
	static public void ShowToast(String message)
	{
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}	
	
	
	/**
	 * Haversine distance: the central angle c is scaled by an earth radius of 3958.75 miles, then
	 * by 1609 metres per mile, and returned as a decimal string. Example: (0,0) to (1,0) gives c ≈
	 * 0.017453, about 69.09 miles, about 111170 metres.
	 */
	static public String LatLngToM(double lat1, double lng1, double lat2, double lng2)
	{
	    double earthRadius = 3958.75;
	    double dLat = Math.toRadians(lat2-lat1);
	    double dLng = Math.toRadians(lng2-lng1);
	    double sindLat = Math.sin(dLat / 2);
	    double a = Math.sin(dLat / 2) * sindLat + Math.sin(dLng / 2) * (Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2));
	    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
	    double dist1 = (earthRadius * c);
	    int dist2 = 1609;
	    return Double.toString(dist1 * dist2);
	}		
	
	
	
	static public String unzip_Joey(String ECompressedPath_org, String LDestPath)
	{
		String message ="ok";
		File EZipFile = new File(ECompressedPath_org);
		
		InputStream input = null;
		ArchiveInputStream Ain = null;
		try {
			// If the file can't be opened, input stays null, and the finally block returns the
			// error text without creating an archive stream.
			input = new FileInputStream(EZipFile);				
		} catch (IOException e1) {
			message = e1.getMessage()+" (others)[#13#]";	
		} finally {
			// the archive is handed to UnzipNow only when opening it succeeded
			if (input == null) return message;
			try{
				Ain = new ArchiveStreamFactory().createArchiveInputStream("zip",input);
			} catch (ArchiveException e1) {
				message = e1.getMessage() + " (.createArchiveInputStream)[#13#]";
				return message;
			} finally {
				// The extraction result replaces message, so "ok" or UnzipNow's error text is what
				// gets returned, unless closing the file fails afterwards.
				message = UnzipNow(Ain, LDestPath);
			}
			
			try {
				input.close();
			} catch (IOException e) {
				return e.getMessage()+" (close)[#13#]";	
			}			
		}		
		
		return message;		
	}	
	
	
	 static public String UnzipNow(ArchiveInputStream Ain, String LDestPath){
				String message ="ok";
				final File AdestinationFile = new File(LDestPath);
				ZipArchiveEntry entry;
								
				try{					
							// The archive stream advances to each entry in turn, and copying from
							// Ain below reads only the current entry's bytes.
							while ((entry = (ZipArchiveEntry) Ain.getNextEntry()) != null) {
							    										
							    if (entry.isDirectory()) {
								      File file = resolveEntryFile(AdestinationFile, entry.getName());
								      file.mkdirs();
							    } else {		

								      File FileFromEntry = resolveEntryFile(AdestinationFile, entry.getName());
								      // Parent folders are created first because a zip may list a
								      // file before its directory entry, or without one.
								      FileFromEntry.getParentFile().mkdirs();
				                      OutputStream outputFile = null;
				                      File instalationFile = FileFromEntry;
				                      outputFile = new FileOutputStream(instalationFile);
				                      try{				                                   
				                         IOUtils.copy(Ain, outputFile);
				                      }catch (IOException Ioe3){
				                         // a copy error stops the extraction at this entry
				                         outputFile.close();
				                         throw Ioe3;
				                      }
				                      outputFile.close();

							    }
							}
							
				} catch (IOException e) {
					// Any IOException ends the loop, including a path rejected by
					// resolveEntryFile. Files already written stay on disk.
					message = e.getMessage()+ " (Iin.getNextEntry)[#13#]";
					return message;
				}
				if (Ain!=null){
						try {
							Ain.close();
						} catch (IOException e) {
							message = e.getMessage()+" (in.close)[#13#]";
							return message;
						}
				}
    		return message;  	
    }	

	/**
	 * Canonical paths resolve ".." and symbolic links, so "out/../x.txt" becomes a sibling of
	 * "out" and is rejected. The target must equal the destination or start with it plus a
	 * separator. The added separator keeps "/sd/out2/a" from passing as inside "/sd/out".
	 */
	private static File resolveEntryFile(File destDir, String entryName) throws IOException {
		File base = destDir.getCanonicalFile();
		File target = new File(base, entryName).getCanonicalFile();
		String basePath = base.getPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!target.getPath().equals(basePath) && !target.getPath().startsWith(prefix)) {
			throw new IOException("Entry is outside of the target dir: " + entryName);
		}
		return target;
	}
}
