/*
 * Stand-in for the app's three unreachable servers: the TV API (http://tv-api.example:51001/api/...), the
 * device API (http://device-api.example/api?method=...) and the update server
 * (https://app.update-server.example:55555/appupdate/...), plus the image host the data names.
 * One HttpServer on 127.0.0.1 acts as the JVM's HTTP proxy (start() sets http.proxyHost/http.proxyPort), so
 * the app's URLs stay as written and each request arrives with its absolute URI. HTTPS requests come through
 * a CONNECT tunnel (https.proxyHost/https.proxyPort) to an HttpsServer with a self-signed certificate for the
 * update host (standin.p12, password "standin"), which start() makes the JVM's only trusted one. Answers are
 * computed from data.json beside this file; images are one placeholder PNG (thumb.png).
 */
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.*;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StandInServers {
	public static final long DEFAULT_TOKEN_LIFETIME = 2 * 60 * 60 * 1000L;
	/** A TV token answers 105 once this many ms have passed since it was issued. */
	public static volatile long tokenLifetimeMillis = DEFAULT_TOKEN_LIFETIME;
	private static volatile Boolean liveOnAir; // null: the data's schedule decides
	private static final Map<String, Long> tvTokens = new ConcurrentHashMap<>(); // token -> issue time
	private static final Map<String, String> devices = new ConcurrentHashMap<>(); // token -> machineID
	private static final Map<String, Integer> updateCodes = new ConcurrentHashMap<>(); // wjj -> code override
	private static final Set<String> images = new HashSet<>();
	private static final List<JsonObject> videos = new ArrayList<>();
	private static JsonObject data;
	private static byte[] png;
	private static HttpServer server;
	private static ServerSocket tunnel;
	private static final String TV = "tv-api.example:51001/api/", DEVICE = "device-api.example/api",
			UPDATE = "app.update-server.example:55555/appupdate/servlet/APPPromptUpgradeServlet";

	/** Starts the server once per JVM, points the JVM's HTTP proxy at it and returns its port. */
	public static synchronized int start() {
		if (server == null) {
			try (Reader r = new InputStreamReader(StandInServers.class.getResourceAsStream("/standin/data.json"), StandardCharsets.UTF_8);
					InputStream p = StandInServers.class.getResourceAsStream("/standin/thumb.png")) {
				data = JsonParser.parseReader(r).getAsJsonObject();
				png = p.readAllBytes();
				JsonArray fields = data.getAsJsonArray("videoFields");
				for (JsonElement row : data.getAsJsonArray("videos")) {
					JsonObject v = new JsonObject();
					for (int i = 0; i < fields.size(); i++)
						v.add(fields.get(i).getAsString(), row.getAsJsonArray().get(i));
					videos.add(v);
				}
				collectImages(data);
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				server.createContext("/", StandInServers::handle);
				server.start();
				startTls();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
		return port;
	}

	/** The HttpsServer behind the CONNECT tunnel; the JVM trusts its certificate alone. */
	private static void startTls() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = StandInServers.class.getResourceAsStream("/standin/standin.p12")) {
			ks.load(in, "standin".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "standin".toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(ks);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ctx));
		https.createContext("/", StandInServers::handle);
		https.start();
		tunnel = new ServerSocket(0, 50, https.getAddress().getAddress());
		daemon(() -> {
			while (true)
				try {
					Socket client = tunnel.accept(), target = new Socket(https.getAddress().getAddress(), https.getAddress().getPort());
					daemon(() -> connect(client, target));
				} catch (IOException e) {
					e.printStackTrace();
				}
		});
	}

	private static Thread daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** Answers a CONNECT request, then relays bytes both ways between client and target until either closes. */
	private static void connect(Socket client, Socket target) {
		try (client; target) {
			InputStream in = client.getInputStream();
			for (int last = 0, c; last != 0x0d0a0d0a; last = last << 8 | c)
				if ((c = in.read()) < 0)
					return;
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			Thread back = daemon(() -> relay(target, client));
			relay(client, target);
			back.join();
		} catch (Exception e) {
			// a side closed the tunnel
		}
	}

	private static void relay(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
			// a side closed the tunnel
		}
	}

	/** true/false forces GetLiveUrl on or off air; null goes back to the data's daily schedule. */
	public static void setLiveOnAir(Boolean onAir) {
		liveOnAir = onAir;
	}

	/** Drops every registered device token, so the next device call answers 40001. */
	public static void forgetDevices() {
		devices.clear();
	}

	/** The update server reports this code for wjj instead of the data's. */
	public static void setUpdateCode(String wjj, int code) {
		updateCodes.put(wjj, code);
	}

	/** Device token -> machineID decrypted from the devicereg data. */
	public static Map<String, String> registeredDevices() {
		return new HashMap<>(devices);
	}

	/** Back to the state at start: default knobs, no TV tokens, no devices. */
	public static void reset() {
		tokenLifetimeMillis = DEFAULT_TOKEN_LIFETIME;
		liveOnAir = null;
		updateCodes.clear();
		tvTokens.clear();
		devices.clear();
	}

	private static void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] out;
		try {
			URI uri = ex.getRequestURI();
			String auth = uri.getRawAuthority() != null ? uri.getRawAuthority() : ex.getRequestHeaders().getFirst("Host");
			String where = auth + uri.getRawPath();
			Map<String, String> q = params(uri.getRawQuery());
			Map<String, String> f = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			JsonObject answer = null;
			if (where.startsWith(TV))
				answer = tv(where.substring(TV.length()), q, f, ex.getRequestHeaders().getFirst("token"));
			else if (where.equals(DEVICE))
				answer = device(q.getOrDefault("method", ""), f);
			else if (where.equals(UPDATE))
				answer = update(q.getOrDefault("wjj", ""));
			if (answer != null) {
				out = answer.toString().getBytes(StandardCharsets.UTF_8);
			} else if (images.contains("http://" + where)) {
				type = "image/png";
				out = png;
			} else {
				status = 404;
				type = "text/plain; charset=utf-8";
				out = ("not found: " + uri).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 400;
			type = "text/plain; charset=utf-8";
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private static JsonObject tv(String api, Map<String, String> q, Map<String, String> f, String token) {
		JsonObject tv = data.getAsJsonObject("tv");
		if (api.equals("token")) {
			String appid = str(tv, "appid");
			if (!appid.equals(f.get("appid")) || !md5(appid + f.get("signTime") + f.get("random") + str(tv, "signKey")).equals(f.get("signCode")))
				return res(101, "sign error", null);
			String t = newToken();
			tvTokens.put(t, System.currentTimeMillis());
			return res(100, "ok", new JsonPrimitive(t));
		}
		Long issued = token == null ? null : tvTokens.get(token);
		if (issued == null || System.currentTimeMillis() - issued >= tokenLifetimeMillis) {
			if (issued != null)
				tvTokens.remove(token);
			return res(105, "token invalid or expired", null);
		}
		JsonObject d = new JsonObject();
		switch (api) {
		case "BangTian/GetLiveUrl": {
			JsonArray live = data.getAsJsonArray("live");
			String url = null;
			LocalTime now = LocalTime.now();
			for (JsonElement e : live) {
				String[] w = str(e.getAsJsonObject(), "time").split("-");
				if (!now.isBefore(LocalTime.parse(w[0])) && now.isBefore(LocalTime.parse(w[1])))
					url = str(e.getAsJsonObject(), "PLAYURL");
			}
			if (liveOnAir != null)
				url = !liveOnAir ? null : url != null ? url : str(live.get(0).getAsJsonObject(), "PLAYURL");
			if (url == null)
				return res(112, "no live show on air", null);
			d.addProperty("PLAYURL", url);
			return res(100, "ok", d);
		}
		case "BangTian/GetVideoList":
			return page(find(v -> str(v, "CATID").equals(q.get("CatId"))), q, 104);
		case "BangTianSearch/GetTitleSearch": {
			String ini = q.getOrDefault("Initial", "").toUpperCase(Locale.ROOT);
			return page(find(v -> str(v, "Initial").toUpperCase(Locale.ROOT).startsWith(ini)), q, 100);
		}
		case "BangTianSearch/GetById": {
			List<JsonObject> l = find(v -> str(v, "ID").equals(q.get("id")));
			if (l.isEmpty())
				return res(104, "no such video", null);
			d.add("VideoData", out(l.get(0), true));
			return res(100, "ok", d);
		}
		case "BangTianSearch/GetAboutVideo": {
			String[] words = q.getOrDefault("KeyWord", "").split("[,，\\s]+");
			String cat = q.get("CatId");
			List<JsonObject> l = find(v -> (cat == null || str(v, "CATID").equals(cat))
					&& Arrays.stream(words).anyMatch(w -> !w.isEmpty() && (str(v, "TITLE").contains(w) || str(v, "KEYWORDS").contains(w) || str(v, "DESCRIPTION").contains(w))));
			l = l.subList(0, Math.min(l.size(), Integer.parseInt(q.get("Count"))));
			return list(d, l.size(), l);
		}
		case "BangTianSearch/GetHistoryDate": {
			JsonArray dates = new JsonArray();
			int from = "1".equals(q.get("IsContainToDay")) ? 0 : 1;
			for (int i = 0; i < Integer.parseInt(q.get("DayCount")); i++)
				dates.add(LocalDate.now().minusDays(from + i).toString());
			d.add("DateList", dates);
			return res(100, "ok", d);
		}
		case "BangTianSearch/GetVideoByDateHistory": {
			String ago = String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(q.get("DateStr")), LocalDate.now()));
			List<JsonObject> l = find(v -> str(v, "day").equals(ago));
			String order = q.getOrDefault("Order", "");
			if (order.equalsIgnoreCase("asc") || order.equalsIgnoreCase("desc"))
				l.sort(Comparator.comparingInt((JsonObject v) -> v.get("ID").getAsInt() * (order.equalsIgnoreCase("desc") ? -1 : 1)));
			return list(d, -1, l);
		}
		case "BangTian/GetFutureVideoList":
			d.add("VideoList", data.getAsJsonArray("future").deepCopy());
			return res(100, "ok", d);
		case "BangTian/GetVideoHave": {
			List<JsonObject> l = find(v -> str(v, "LIVETIME").equals(q.get("liveTime")));
			return l.isEmpty() ? res(104, "no video at that time", null) : list(d, l.size(), l);
		}
		default:
			return null;
		}
	}

	private static JsonObject device(String method, Map<String, String> f) throws Exception {
		JsonObject dev = data.getAsJsonObject("device");
		if (!str(dev, "appKey").equals(f.get("appKey")))
			return res(40002, "bad appKey", null);
		JsonObject d = new JsonObject();
		if (method.equals("devicereg")) {
			String machineID = "";
			try {
				JsonElement id = JsonParser.parseString(decrypt(f.get("data"), str(dev, "privateKey"))).getAsJsonObject().get("machineID");
				machineID = id == null || id.isJsonNull() ? "" : id.getAsString();
			} catch (Exception e) {
				// undecryptable or not JSON: refused below
			}
			if (machineID.isEmpty())
				return res(40003, "bad device data", null);
			String t = newToken();
			devices.put(t, machineID);
			d.addProperty("token", t);
			return res(0, "ok", d);
		}
		if (!devices.containsKey(f.getOrDefault("token", "")))
			return res(40001, "token expired", null);
		JsonObject rooms = data.getAsJsonObject("rooms");
		switch (method) {
		case "GetLiveAndTagInfo": {
			d.add("zhibo", data.get("zhibo").deepCopy());
			d.add("taglist", data.get("taglist").deepCopy());
			JsonObject r = res(0, "ok", d);
			r.addProperty("ver", str(dev, "ver"));
			return r;
		}
		case "GetRoomVideoInfo":
			for (Map.Entry<String, JsonElement> room : rooms.entrySet())
				for (JsonElement v : room.getValue().getAsJsonArray())
					if (str(v.getAsJsonObject(), "roomVideoID").equals(f.get("roomVideoId"))) {
						d.addProperty("videoStreamURL", str(v.getAsJsonObject(), "videoStreamURL"));
						return res(0, "ok", d);
					}
			return res(40004, "no such room video", null);
		case "GetRoomVideos": {
			JsonElement room = rooms.get(f.getOrDefault("roomID", ""));
			if (room == null)
				return res(40004, "no such room", null);
			JsonArray l = room.deepCopy().getAsJsonArray();
			l.forEach(v -> v.getAsJsonObject().remove("videoStreamURL"));
			d.add("list", l);
			return res(0, "ok", d);
		}
		default:
			return null;
		}
	}

	private static JsonObject update(String wjj) {
		JsonElement e = data.getAsJsonObject("updates").get(wjj);
		if (e == null)
			return null;
		JsonObject a = e.getAsJsonObject().deepCopy();
		if (updateCodes.containsKey(wjj))
			a.addProperty("code", updateCodes.get(wjj));
		return a;
	}

	/** Page PageIndex (1-based) of PageSize; an empty page answers emptyCode (no data unless it is 100). */
	private static JsonObject page(List<JsonObject> all, Map<String, String> q, int emptyCode) {
		int size = Integer.parseInt(q.get("PageSize")), from = (Integer.parseInt(q.get("PageIndex")) - 1) * size;
		List<JsonObject> l = from < 0 || from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + size));
		if (l.isEmpty() && emptyCode != 100)
			return res(emptyCode, "no more data", null);
		return list(new JsonObject(), all.size(), l);
	}

	/** {"code":100,"data":{"Count":count,"VideoList":[...]}}, no Count when count < 0. */
	private static JsonObject list(JsonObject d, int count, List<JsonObject> l) {
		if (count >= 0)
			d.addProperty("Count", count);
		JsonArray a = new JsonArray();
		l.forEach(v -> a.add(out(v, false)));
		d.add("VideoList", a);
		return res(100, "ok", d);
	}

	private static List<JsonObject> find(Predicate<JsonObject> p) {
		return videos.stream().filter(p).collect(Collectors.toList());
	}

	/** A video as the beans read it: without the data's day, and with Initial only when asked. */
	private static JsonObject out(JsonObject v, boolean initial) {
		JsonObject o = v.deepCopy();
		o.remove("day");
		if (!initial)
			o.remove("Initial");
		return o;
	}

	private static JsonObject res(int code, String msg, JsonElement d) {
		JsonObject r = new JsonObject();
		r.addProperty("code", code);
		r.addProperty("msg", msg);
		if (d != null)
			r.add("data", d);
		return r;
	}

	private static String str(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static Map<String, String> params(String s) {
		Map<String, String> m = new HashMap<>();
		if (s != null && !s.isEmpty())
			for (String p : s.split("&")) {
				int i = p.indexOf('=');
				m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), StandardCharsets.UTF_8),
						i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
			}
		return m;
	}

	private static void collectImages(JsonElement e) {
		if (e.isJsonObject())
			e.getAsJsonObject().entrySet().forEach(m -> collectImages(m.getValue()));
		else if (e.isJsonArray())
			e.getAsJsonArray().forEach(StandInServers::collectImages);
		else if (e.isJsonPrimitive() && e.getAsString().endsWith(".png"))
			images.add(e.getAsString());
	}

	/** RSA/ECB/PKCS1Padding, block by block (one key-size block each), of the Base64 text. */
	private static String decrypt(String base64, String privateKey) throws Exception {
		byte[] in = Base64.getMimeDecoder().decode(base64);
		RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(Cipher.DECRYPT_MODE, key);
		int block = key.getModulus().bitLength() / 8;
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		for (int i = 0; i < in.length; i += block)
			plain.write(c.doFinal(in, i, Math.min(block, in.length - i)));
		return plain.toString(StandardCharsets.UTF_8);
	}

	private static String md5(String s) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
