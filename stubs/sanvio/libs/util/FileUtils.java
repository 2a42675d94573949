// Stand-in for the sanvio file helper: app file root, reading and deleting files.
package sanvio.libs.util;

import android.content.Context;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileUtils {
	public static String getFileRootDir(Context context) {
		return context.getFilesDir().getAbsolutePath() + "/";
	}

	public static String readFile(String path) {
		try {
			return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}
}
