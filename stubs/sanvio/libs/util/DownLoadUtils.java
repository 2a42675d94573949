// Stand-in for the sanvio download helper: saves an HTTP GET body to a file.
package sanvio.libs.util;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DownLoadUtils {
	public static boolean downImgByFullPath(String url, String path) {
		try {
			HttpURLConnection oConn = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (oConn.getResponseCode() != 200) return false;
				File oFile = new File(path);
				oFile.getParentFile().mkdirs();
				try (InputStream oIn = oConn.getInputStream()) {
					Files.copy(oIn, oFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				return true;
			} finally {
				oConn.disconnect();
			}
		} catch (Exception e) {
			return false;
		}
	}
}
