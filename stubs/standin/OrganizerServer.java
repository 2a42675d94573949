// Stand-in for the fair organizer's servers (pre-registration form, device-token web service,
// tracking log). The app reaches it as an http proxy, so requests are routed by path only.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public class OrganizerServer {
	private static final String FORM = "<html><body><form method=\"post\"><input name=\"mFName\"/></form>";
	private final List<Map<String, String>> mRegistrations = new CopyOnWriteArrayList<Map<String, String>>();
	private final List<String> mTokens = new CopyOnWriteArrayList<String>();
	private final List<String> mTrackingRecords = new CopyOnWriteArrayList<String>();
	private final Map<String, Map<String, String>> mById = new ConcurrentHashMap<String, Map<String, String>>();
	private final AtomicInteger mNextId = new AtomicInteger(100001);
	private HttpServer mServer;
	private String mOldProxyHost, mOldProxyPort;

	public OrganizerServer() {
	}

	public int start() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
		int oPort = mServer.getAddress().getPort();
		mOldProxyHost = System.setProperty("http.proxyHost", "127.0.0.1");
		mOldProxyPort = System.setProperty("http.proxyPort", String.valueOf(oPort));
		return oPort;
	}

	public void stop() {
		mServer.stop(0);
		restore("http.proxyHost", mOldProxyHost);
		restore("http.proxyPort", mOldProxyPort);
	}

	private static void restore(String pKey, String pOldValue) {
		if (pOldValue == null)
			System.clearProperty(pKey);
		else
			System.setProperty(pKey, pOldValue);
	}

	public List<Map<String, String>> getRegistrations() {
		return mRegistrations;
	}

	public List<String> getTokens() {
		return mTokens;
	}

	public List<String> getTrackingRecords() {
		return mTrackingRecords;
	}

	private void handle(HttpExchange ex) throws IOException {
		String oPath = ex.getRequestURI().getPath();
		boolean oPost = "POST".equals(ex.getRequestMethod());
		String oBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (oPost && oPath.equals("/vreg/PreregMobile/IndexSumbit")) {
			Map<String, String> oForm = parseForm(oBody);
			String oPage = FORM;
			if (oForm.get("mFName") != null) {
				String oId = String.valueOf(mNextId.getAndIncrement());
				mById.put(oId, oForm);
				mRegistrations.add(oForm);
				oPage += "<img id=\"PRegImg\" src=\"http://" + ex.getRequestHeaders().getFirst("Host") + "/vreg/PreregMobile/Badge/" + oId + "_1.jpg\">";
			}
			send(ex, 200, "text/html; charset=utf-8", (oPage + "</body></html>").getBytes(StandardCharsets.UTF_8));
		} else if (oPath.matches("/vreg/PreregMobile/Badge/\\d+_1\\.jpg") && mById.containsKey(oPath.substring(25, oPath.length() - 6))) {
			send(ex, 200, "image/jpeg", badge(oPath.substring(25, oPath.length() - 6)));
		} else if (oPost && oPath.equals("/AppWMFServices/wsCLE15.asmx/RegAndroidDTToDataBase")) {
			String oToken = parseForm(oBody).get("strDeviceToken");
			boolean oOk = oToken != null && !oToken.isEmpty();
			if (oOk) mTokens.add(oToken);
			send(ex, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><boolean xmlns=\"http://tempuri.org/\">" + oOk + "</boolean>").getBytes(StandardCharsets.UTF_8));
		} else if (oPost && oPath.equals("/garmenexApi/CpsApp/CPSAddTrackingJson")) {
			boolean oOk;
			try {
				new org.json.JSONObject(oBody);
				oOk = mTrackingRecords.add(oBody);
			} catch (org.json.JSONException e) {
				oOk = false;
			}
			send(ex, 200, "application/json; charset=utf-8", ("{\"Result\":" + oOk + "}").getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> oForm = new HashMap<String, String>();
		for (String oPair : body.split("&")) {
			if (oPair.isEmpty()) continue;
			String[] oKv = oPair.split("=", 2);
			oForm.put(URLDecoder.decode(oKv[0], StandardCharsets.UTF_8), oKv.length > 1 ? URLDecoder.decode(oKv[1], StandardCharsets.UTF_8) : "");
		}
		return oForm;
	}

	// One dark bar per digit, its height telling the digit.
	private static byte[] badge(String id) throws IOException {
		BufferedImage oImage = new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB);
		Graphics2D oG = oImage.createGraphics();
		oG.setColor(Color.WHITE);
		oG.fillRect(0, 0, 300, 150);
		oG.setColor(Color.DARK_GRAY);
		for (int i = 0; i < id.length(); i++) {
			int oHeight = 12 * (id.charAt(i) - '0' + 1);
			oG.fillRect(15 + i * 40, 135 - oHeight, 30, oHeight);
		}
		oG.dispose();
		ByteArrayOutputStream oOut = new ByteArrayOutputStream();
		ImageIO.write(oImage, "jpg", oOut);
		return oOut.toByteArray();
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream oOut = ex.getResponseBody()) {
			oOut.write(body);
		}
	}
}
