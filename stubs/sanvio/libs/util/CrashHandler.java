// Stand-in for the sanvio crash handler: writes uncaught stack traces to crash-<millis>.txt in
// the app's file root, then hands on to the previous handler.
package sanvio.libs.util;

import android.content.Context;
import java.io.PrintWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler mInstance = new CrashHandler();
	private Context mContext;
	private Thread.UncaughtExceptionHandler mPrevious;

	public static CrashHandler getInstance() {
		return mInstance;
	}

	public void init(Context context) {
		mContext = context;
		if (Thread.getDefaultUncaughtExceptionHandler() != this) mPrevious = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try (PrintWriter oWriter = new PrintWriter(FileUtils.getFileRootDir(mContext) + "crash-" + System.currentTimeMillis() + ".txt", "UTF-8")) {
			ex.printStackTrace(oWriter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mPrevious != null) mPrevious.uncaughtException(thread, ex);
	}
}
