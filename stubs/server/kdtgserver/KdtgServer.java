/*
 * KdtgServer - a small replacement for the app's web server (the maker's server can't be had).
 * It answers the app's requests (the paths that pubapplication's URL fields name) from its own data and state: an in-memory store loaded at start from
 * kdtgdata.txt (users, app settings, list rows), changed by the app's saves, deletes and counters.
 * Only the JDK (com.sun.net.httpserver). Nothing here makes a user VIP: only a test's own call of
 * setVip may do that.
 *
 * Start alone (from the repo root):
 *   javac -d /tmp/kdtgserver stubs/server/kdtgserver/KdtgServer.java
 *   java -cp /tmp/kdtgserver kdtgserver.KdtgServer [port]
 * Without a port it takes the one of server_domain in src/main/res/values (default 18080).
 */
package kdtgserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KdtgServer {

	public static final String DATA_PATH = "stubs/server/kdtgserver/kdtgdata.txt";
	public static final int DEFAULT_PORT = 18080;

	/** Read list kinds: c_lb of c_read_pubxml_url -> kind of rows in the store. */
	static final Map<String, String> LB_KIND = new LinkedHashMap<String, String>();
	/** Tags of one <lists> row per kind, as the app's parser reads them ("0" for an empty value). */
	static final Map<String, String[]> TAGS = new LinkedHashMap<String, String[]>();

	static void kind(String lb, String kind, String tags) {
		if (lb != null) LB_KIND.put(lb, kind);
		TAGS.put(kind, tags.split(","));
	}

	static {
		// the screens' own parsers: ListmainDZSP.webxspdatatoxml, ListmainCYQ.webcyqlistdatatoxml,
		// ListmainXMBM.webxmbmdatatoxml; the others: pubapplication's parsers
		kind("17", "article", "c_lb,c_id,c_uid,c_username,c_userpic,c_usersex,c_title,c_pic,c_date,c_count,c_tj,c_desc,c_ms,c_kyjf,c_yyjf,c_areano,c_areaname,c_fx");
		kind("19", "activity", "c_lb,c_id,c_uid,c_username,c_userpic,c_usersex,c_title,c_pic,c_date,c_sdate,c_edate,c_fs,c_count,c_desc,c_tj,c_ms,c_kyjf,c_yyjf");
		kind("30", "card", "c_uid,c_username,c_userpic,c_job,c_compname,c_mob,c_date,c_count,c_grade,c_hbflag");
		kind("34", "project", "c_id,c_uid,c_username,c_userpic,c_title,c_xmpic,c_monery,c_date,c_count,c_audit,c_tjflag,c_zfflag,c_dcyj,c_type,c_tfstarttime,c_tfendtime");
		kind("38", "video", "c_id,c_sort,c_title,c_pic,c_url,c_yjprice,c_xjprice,c_dzcount,c_flag");
		kind("40", "cyq", "c_id,c_sort,c_linkxm,c_xxdesc,c_uid,c_username,c_userpic,c_usersex,c_title,c_text,c_img,c_img2,c_img3,c_date,c_count,c_plcount,c_flag");
		kind("43", "signup", "c_id,c_linkid,c_uid,c_name,c_job,c_compname,c_tel,c_add,c_date,c_flag,c_remark");
		kind("21", "points", "c_id,c_title,c_uid,c_type,c_feng,c_date,c_ip,c_ms");
		kind("29", "envelope", "c_id,c_uid,c_title,c_wfprice,c_yfprice,c_yfnum,c_date,c_flag");
		kind("44", "xmly", "c_id,c_linkid,c_uid,c_username,c_userpic,c_text,c_date");
		kind("41", "cyqly", "c_id,c_linkid,c_uid,c_username,c_userpic,c_text,c_date");
		kind("31", "duanzi", "c_id,c_type,c_title,c_flag");
		kind("35", "order", "c_id,c_linkid,c_uid,c_text,c_url,c_price,c_zfprice,c_date,c_flag");
		kind("24", "task", "c_lb,c_id,c_uid,c_username,c_userpic,c_usersex,c_title,c_pic,c_date,c_edate,c_monery,c_price,c_count,c_sumnum,c_flag,c_audit,c_shsm,c_http,c_wxid");
		kind("22", "hdbm", "c_id,c_uid,c_name,c_sex,c_mail,c_qq,c_tel,c_num,c_date,c_pflag,c_pprice");
		kind("26", "cash", "c_type,c_id,c_uid,c_text,c_price,c_date");
	}

	/** Tags of the user data reply, exactly what UserMain.readuserlogindata reads. */
	static final String[] USER_TAGS = ("name,areano,areaname,userpic,usersex,userage,email,rsgy,userkm,"
			+ "c_compname,c_add,c_xueli,c_job,c_mob,c_qq,c_yahoo,userwymb,c_openid,c_unionid,c_vip,"
			+ "c_like,c_describ,c_chinhttp").split(",");

	// ------------------------------------------------------------------ state

	public final int port;
	public final String domain;
	/** Messages posted to the push-send API (sendumengsmsapidata), oldest first. */
	public final List<Map<String, String>> pushes = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** Every request received: "path" plus its parameters (key "_path"). */
	public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	final Map<String, String> settings = new LinkedHashMap<String, String>();
	final Map<String, List<Map<String, String>>> store = new LinkedHashMap<String, List<Map<String, String>>>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	int nextId = 1000;
	private HttpServer http;

	KdtgServer(int port) {
		this.port = port;
		this.domain = "http://127.0.0.1:" + port;
	}

	// ------------------------------------------------------------------ API

	/** Loads the data file and serves on 127.0.0.1:port. */
	public static KdtgServer start(int port) {
		KdtgServer s = new KdtgServer(port);
		try {
			s.load(readData());
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			s.http.createContext("/", ex -> s.handle(ex));
			s.http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
			s.http.start();
		} catch (Exception e) {
			throw new RuntimeException("KdtgServer: cannot start on port " + port + ": " + e, e);
		}
		return s;
	}

	/** Starts on the port of server_domain in src/main/res/values (the app's setting). */
	public static KdtgServer start() {
		return start(configPort());
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
			((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
			http = null;
		}
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : configPort();
		start(port);
		System.out.println("KdtgServer on http://127.0.0.1:" + port + " (data " + DATA_PATH + "); Ctrl-C stops it");
	}

	/** Test hook: the user's VIP level c_vip (only a test's call may make a user VIP). */
	public synchronized void setVip(String user, String level) {
		Map<String, String> u = user(user);
		if (u == null) throw new IllegalArgumentException("no user " + user);
		u.put("c_vip", level);
	}

	/** Test hook: an app setting (e.g. "c_dhcd_flag") as the settings reply sends it. */
	public synchronized void setSetting(String key, String value) {
		settings.put(key, value);
	}

	public synchronized String setting(String key) {
		return settings.get(key);
	}

	/** Test hook: the stored user (live map), or null. */
	public synchronized Map<String, String> user(String uid) {
		for (Map<String, String> u : rows("user"))
			if (u.get("c_uid").equalsIgnoreCase(uid)) return u;
		return null;
	}

	/** Test hook: the live rows of a kind (user, article, activity, card, project, video, cyq, ...). */
	public synchronized List<Map<String, String>> rows(String kind) {
		List<Map<String, String>> l = store.get(kind);
		if (l == null) store.put(kind, l = new ArrayList<Map<String, String>>());
		return l;
	}

	/** Test hook: the row of a kind with that c_id, or null. */
	public synchronized Map<String, String> row(String kind, String id) {
		for (Map<String, String> r : rows(kind))
			if (id.equals(r.get("c_id"))) return r;
		return null;
	}

	// ------------------------------------------------------------------ data file

	static String readData() throws Exception {
		File f = new File(System.getProperty("kdtg.data", DATA_PATH));
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** Blocks: a line "@kind" starts a record, "key=value" lines fill it; '#' lines are comments. */
	void load(String text) {
		Map<String, String> cur = null;
		for (String line : text.split("\r?\n")) {
			String t = line.trim();
			if (t.isEmpty() || t.startsWith("#")) continue;
			if (t.startsWith("@")) {
				String kind = t.substring(1).trim();
				if (kind.equals("settings")) {
					cur = settings;
				} else {
					cur = new LinkedHashMap<String, String>();
					rows(kind).add(cur);
				}
				continue;
			}
			int eq = t.indexOf('=');
			if (cur == null || eq < 0) continue;
			cur.put(t.substring(0, eq).trim(), t.substring(eq + 1).trim().replace("{domain}", domain));
		}
		for (List<Map<String, String>> l : store.values()) // "_repeat=N": N numbered copies
			for (int i = 0; i < l.size(); i++) {
				Map<String, String> r = l.remove(i);
				int n = num(r.remove("_repeat"), 1), id = num(r.get("c_id"), 0);
				for (int k = 1; k <= n; k++, i++) {
					Map<String, String> c = new LinkedHashMap<String, String>();
					for (Map.Entry<String, String> e : r.entrySet())
						c.put(e.getKey(), e.getValue().replace("{n}", (k < 10 ? "0" : "") + k));
					if (n > 1 && r.containsKey("c_id")) c.put("c_id", String.valueOf(id + k - 1));
					l.add(i, c);
				}
				i--;
			}
		for (List<Map<String, String>> l : store.values())
			for (Map<String, String> r : l) {
				String id = r.get("c_id");
				if (id != null && id.matches("\\d{1,9}")) nextId = Math.max(nextId, Integer.parseInt(id) + 1);
			}
	}

	static int configPort() {
		File dir = new File("src/main/res/values");
		File[] fs = dir.listFiles();
		if (fs != null)
			for (File f : fs) {
				try {
					String s = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
					Matcher m = Pattern.compile("name=\"server_domain\">[^<]*:(\\d+)").matcher(s);
					if (m.find()) return Integer.parseInt(m.group(1));
				} catch (Exception e) {
				}
			}
		return DEFAULT_PORT;
	}

	// ------------------------------------------------------------------ HTTP

	void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = new LinkedHashMap<String, String>();
			parseForm(ex.getRequestURI().getRawQuery(), p);
			parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
			Map<String, String> rec = new LinkedHashMap<String, String>(p);
			rec.put("_path", path);
			requests.add(rec);

			String type = "text/xml; charset=utf-8";
			byte[] out;
			synchronized (this) {
				if (path.equals("/m/readpubxml")) out = utf8(read(p));
				else if (path.equals("/m/savepubdata")) out = utf8(save(p));
				else if (path.equals("/m/delpubdata")) out = utf8(del(p));
				else if (path.equals("/m/updateuser")) out = utf8(updateUser(p));
				else if (path.equals("/m/uploadpic")) out = utf8(upload(p));
				else if (path.equals("/m/appset")) out = utf8(appset());
				else if (path.equals("/m/useradset")) out = utf8(useradset(p));
				else if (path.equals("/m/weather")) out = utf8(weather(p));
				else if (path.equals("/m/umengpush")) {
					out = utf8(push(p));
					type = "application/json; charset=utf-8";
				} else if (path.startsWith("/m/file/") || path.matches(".*\\.(jpg|jpeg|png|gif|mp4|apk)")) {
					// stored uploads, else a generated picture (also e.g. /img/blog/top_1.jpg)
					String name = path.startsWith("/m/file/") ? path.substring(8) : path.substring(path.lastIndexOf('/') + 1);
					out = file(name);
					type = name.endsWith(".apk") ? "application/vnd.android.package-archive"
							: name.endsWith(".mp4") ? "video/mp4" : files.containsKey(name) ? "image/jpeg" : "image/png";
				} else {
					// the app's web pages (coopwebmain / webmain): a plain page naming the path
					out = utf8("<html><head><meta charset=\"utf-8\"><title>kdtg</title></head><body><h3>口袋推广</h3><p>"
							+ esc(path) + "</p></body></html>");
					type = "text/html; charset=utf-8";
				}
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} catch (Throwable e) {
			try {
				byte[] out = utf8("error " + e);
				ex.sendResponseHeaders(500, out.length);
				ex.getResponseBody().write(out);
			} catch (Exception ignore) {
			}
			ex.close();
		}
	}

	// ------------------------------------------------------------------ reads

	String read(Map<String, String> p) {
		String lb = get(p, "c_lb");
		if (lb.equals("0") || lb.isEmpty()) return userData(p);
		String kind = LB_KIND.get(lb);
		if (kind == null) return listXml("", new ArrayList<Map<String, String>>(), p);
		return listXml(kind, filter(lb, kind, p), p);
	}

	/** c_sort "1": login, checks MD5 of the password; "2" (or other): reload by user id, no check. */
	String userData(Map<String, String> p) {
		Map<String, String> u = user(get(p, "c_uid"));
		boolean ok = u != null;
		if (ok && get(p, "c_sort").equals("1"))
			ok = md5(u.getOrDefault("password", "")).equalsIgnoreCase(get(p, "c_pass"));
		if (!ok) return xmlHead() + "<root><error>1</error></root>";
		StringBuilder sb = new StringBuilder(xmlHead()).append("<root><error>0</error>");
		for (String t : USER_TAGS) tag(sb, t, u.get(t));
		return sb.append("</root>").toString();
	}

	List<Map<String, String>> filter(String lb, String kind, Map<String, String> p) {
		String sort = get(p, "c_sort");
		String user = get(p, "c_uid");
		String tj = get(p, "c_tj");
		String ms = get(p, "c_ms");
		String area = get(p, "c_area");
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : rows(kind)) {
			boolean keep = true;
			switch (Integer.parseInt(lb)) {
			case 17: // articles: category; c_tj "2" only featured rows (c_tj 1); c_ms "1" only points articles; user
				keep = is(sort, r, "c_sort") && (!tj.equals("2") || "1".equals(r.get("c_tj")))
						&& (!ms.equals("1") || "1".equals(r.get("c_ms"))) && is(user, r, "c_uid");
				break;
			case 19: // activities: category, city, user
				keep = is(sort, r, "c_sort") && is(area, r, "c_areano") && is(user, r, "c_uid");
				break;
			case 30: // cards: 1 recommended, 2 my collection, 3 collected me, 4 nearby
				if (sort.equals("1")) keep = "1".equals(r.get("c_tj"));
				else if (sort.equals("2")) keep = collected(user, "2", r.get("c_uid"));
				else if (sort.equals("3")) keep = collected(r.get("c_uid"), "2", user);
				else if (sort.equals("4")) keep = r.containsKey("c_lat");
				break;
			case 34: // projects: category; user: "" mine, 1 collected, 2 signed up, 3 commented
				keep = is(sort, r, "c_sort");
				if (keep && !user.isEmpty()) {
					String id = r.get("c_id");
					if (ms.equals("1")) keep = collected(user, "3", id);
					else if (ms.equals("2")) keep = has("signup", "c_linkid", id, "c_uid", user);
					else if (ms.equals("3")) keep = has("xmly", "c_linkid", id, "c_uid", user);
					else keep = user.equalsIgnoreCase(r.get("c_uid"));
				}
				break;
			case 38: // videos: category
				keep = is(sort, r, "c_sort");
				break;
			case 40: // CYQ topics: user's own; tj "2" = featured
				keep = is(user, r, "c_uid") && (!tj.equals("2") || "2".equals(r.get("c_xxdesc")));
				break;
			case 43: // sign-ups of a project (c_fs 2: of that user too)
				keep = is(get(p, "c_linkid"), r, "c_linkid") && (!get(p, "c_fs").equals("2") || is(user, r, "c_uid"));
				break;
			case 21: // points: of an article / activity (UserFeng sends its id in c_sort, 1/2 in c_fs), or of the user
				if (!sort.isEmpty()) keep = is(sort, r, "c_linkid") && is(get(p, "c_fs"), r, "c_type");
				else keep = is(user, r, "c_uid");
				break;
			case 29: // envelopes of the user
				keep = is(user, r, "c_uid");
				break;
			case 44: // comments on projects / CYQ topics that the user wrote or received
			case 41:
				keep = user.isEmpty() || user.equalsIgnoreCase(r.get("c_uid"))
						|| user.equalsIgnoreCase(r.get("c_jsuser")) || user.equalsIgnoreCase(r.get("c_fbuser"));
				break;
			case 22: // sign-ups of an activity (ListmainHDBM sends its id in c_sort)
				keep = !sort.isEmpty() && sort.equals(r.get("c_linkid"));
				break;
			case 35: // video orders of the user
			case 26: // cash records of the user
				keep = !user.isEmpty() && user.equalsIgnoreCase(r.get("c_uid"));
				break;
			}
			if (keep) out.add(r);
		}
		if (lb.equals("30") && get(p, "c_sort").equals("4")) sortByDistance(out, area);
		return out;
	}

	String listXml(String kind, List<Map<String, String>> all, Map<String, String> p) {
		int num = num(get(p, "i_num"), 20), page = num(get(p, "page"), 1);
		int from = Math.min(all.size(), Math.max(0, (page - 1) * num)), to = Math.min(all.size(), from + num);
		String[] tags = TAGS.get(kind);
		StringBuilder sb = new StringBuilder(xmlHead()).append("<root><date_count>").append(to - from).append("</date_count>");
		for (Map<String, String> r : all.subList(from, to)) {
			sb.append("<lists>");
			for (String t : tags != null ? tags : r.keySet().toArray(new String[0])) tag(sb, t, r.get(t));
			sb.append("</lists>");
		}
		return sb.append("</root>").toString();
	}

	String appset() {
		// a test's setSetting("error", "1") makes the reply a failed one
		StringBuilder sb = new StringBuilder(xmlHead()).append("<root><error>").append(settings.getOrDefault("error", "0")).append("</error>");
		for (Map.Entry<String, String> e : settings.entrySet()) if (!e.getKey().equals("error")) tag(sb, e.getKey(), e.getValue());
		return sb.append("</root>").toString();
	}

	String useradset(Map<String, String> p) {
		Map<String, String> u = user(get(p, "c_uid"));
		if (u == null) return xmlHead() + "<root><error>1</error></root>";
		StringBuilder sb = new StringBuilder(xmlHead()).append("<root><error>0</error>");
		for (String t : "c_jfcount,c_adcount,c_xjcount,c_wtcount,c_wttgzt,c_zxflag,c_hbhint,c_isaddrw,c_vip".split(","))
			tag(sb, t, u.get(t));
		return sb.append("</root>").toString();
	}

	/** Today's and tomorrow's weather of the city c_area (rows "weather"; c_areano empty = any city). */
	String weather(Map<String, String> p) {
		String area = get(p, "c_area");
		Map<String, String> w = null;
		for (Map<String, String> r : rows("weather"))
			if (area.equals(r.get("c_areano")) || (w == null && r.getOrDefault("c_areano", "").isEmpty())) w = r;
		if (w == null) return xmlHead() + "<root><error>1</error></root>";
		SimpleDateFormat day = new SimpleDateFormat("M月d日");
		StringBuilder sb = new StringBuilder(xmlHead()).append("<root><error>0</error>");
		tag(sb, "w_day_1", day.format(new Date()));
		tag(sb, "w_pic_1", w.get("w_pic_1"));
		tag(sb, "w_text_1", w.get("w_text_1"));
		tag(sb, "w_day_2", day.format(new Date(System.currentTimeMillis() + 86400000L)));
		tag(sb, "w_pic_2", w.get("w_pic_2"));
		tag(sb, "w_text_2", w.get("w_text_2"));
		return sb.append("</root>").toString();
	}

	// ------------------------------------------------------------------ saves, deletes

	String save(Map<String, String> p) {
		String lb = get(p, "c_lb");
		String uid = get(p, "c_uid");
		Map<String, String> r;
		switch (lb) {
		case "14": // pin a task: to the top of its list
			for (String k : new String[] { "task", "article", "activity" }) {
				r = row(k, get(p, "c_id"));
				if (r != null) {
					rows(k).remove(r);
					rows(k).add(0, r);
					r.put("c_zd", "1");
					r.put("c_zddate", now());
					return "1";
				}
			}
			return "0";
		case "28": { // paid promotion: the article becomes a points article (c_ms 1) waiting to go online
			r = row("article", get(p, "c_id"));
			Map<String, String> u = user(uid);
			int cost = num(get(p, "c_kyjf"), 2000);
			if (r == null || u == null) return "0";
			if ("1".equals(r.get("c_ms"))) return "2"; // already set
			if (num(u.get("c_jfcount"), 0) < cost) return "3"; // too few points
			u.put("c_jfcount", String.valueOf(num(u.get("c_jfcount"), 0) - cost));
			r.put("c_ms", "1");
			r.put("c_desc", "1");
			return "1";
		}
		case "29": // share counter of a row
		case "32": { // video counter: c_fs 1 played, 3 downloaded
			String field = lb.equals("29") ? "c_fxcount" : get(p, "c_fs").equals("3") ? "c_downcount" : "c_playcount";
			r = find(get(p, "c_id"));
			if (r == null) return "0";
			r.put(field, String.valueOf(num(r.get(field), 0) + 1));
			return "1";
		}
		case "33": { // video order (定制)
			r = add("order", p);
			r.put("c_text", get(p, "c_adtxt")); // the order list's text and price
			r.put("c_price", get(p, "c_yjprice"));
			Map<String, String> v = row("video", get(p, "c_linkid"));
			if (v != null) v.put("c_dzcount", String.valueOf(num(v.get("c_dzcount"), 0) + 1));
			return r.get("c_id");
		}
		case "36": // comment on a project
		case "39": { // comment on a CYQ topic
			String kind = lb.equals("36") ? "xmly" : "cyqly";
			String link = get(p, "c_linkid");
			Map<String, String> u = user(uid);
			r = add(kind, p);
			if (u != null) {
				r.putIfAbsent("c_username", u.get("name"));
				r.putIfAbsent("c_userpic", u.get("userpic"));
			}
			Map<String, String> t = row(lb.equals("36") ? "project" : "cyq", link);
			if (t != null) t.put("c_plcount", String.valueOf(num(t.get("c_plcount"), 0) + 1));
			return r.get("c_id");
		}
		case "38": { // a new CYQ topic
			r = add("cyq", p);
			r.putIfAbsent("c_xxdesc", "1");
			r.putIfAbsent("c_count", "0");
			r.putIfAbsent("c_plcount", "0");
			r.putIfAbsent("c_flag", "1");
			return r.get("c_id");
		}
		case "45": { // follow a user (c_fs 1) / collect a card (c_fs 2): a "collect" row
			String w = get(p, "c_fs"), to = get(p, "c_touid");
			if (uid.isEmpty() || to.isEmpty()) return "0";
			if (collected(uid, w, to)) return "1";
			r = new LinkedHashMap<String, String>();
			r.put("c_id", String.valueOf(nextId++));
			r.put("c_uid", uid);
			r.put("c_w", w);
			r.put("c_touser", to);
			r.put("c_toname", get(p, "c_toname"));
			r.put("c_date", now());
			rows("collect").add(0, r);
			return r.get("c_id");
		}
		default:
			return "0";
		}
	}

	String del(Map<String, String> p) {
		String lb = get(p, "c_lb"), id = get(p, "c_id"), uid = get(p, "c_uid");
		Map<String, String> r;
		switch (lb) {
		case "3": // article (admin): c_fs 0 delete, 1 down to one star, 2 up to two stars (c_desc)
			r = row("article", id);
			if (r == null) return "0";
			String fs = get(p, "c_fs");
			if (fs.equals("1") || fs.equals("2")) r.put("c_desc", fs);
			else rows("article").remove(r);
			return "1";
		case "8": // own project not yet placed (c_audit 0)
			r = row("project", id);
			if (r == null || !uid.equalsIgnoreCase(r.get("c_uid")) || !"0".equals(r.getOrDefault("c_audit", "0"))) return "0";
			rows("project").remove(r);
			return "1";
		case "10": // own CYQ topic, not featured or hot (c_xxdesc 1)
			r = row("cyq", id);
			if (r == null || !uid.equalsIgnoreCase(r.get("c_uid")) || !"1".equals(r.getOrDefault("c_xxdesc", "1"))) return "0";
			rows("cyq").remove(r);
			return "1";
		default:
			return "0";
		}
	}

	/** c_model 2: the user (cuserno)'s web-site style (cwymb) and name (cName). */
	String updateUser(Map<String, String> p) {
		Map<String, String> u = user(get(p, "cuserno"));
		if (u == null) return "0";
		if (p.containsKey("cwymb")) u.put("userwymb", p.get("cwymb"));
		if (p.containsKey("cName")) u.put("name", p.get("cName"));
		return "1";
	}

	/** The picture: form field c_pic (JPG as Base64), stored under its name c_name. */
	String upload(Map<String, String> p) {
		byte[] data;
		try {
			data = java.util.Base64.getMimeDecoder().decode(get(p, "c_pic"));
		} catch (Exception e) {
			return "0";
		}
		if (data.length == 0) return "0";
		String name = get(p, "c_name").replaceAll("[^A-Za-z0-9_.-]", "");
		if (name.isEmpty() || files.containsKey(name)) name = "up" + (nextId++) + ".jpg";
		files.put(name, data);
		return domain + "/m/file/" + name;
	}

	/** The push-send API: records the message (c_alias, c_title, c_text, ...), answers success. */
	String push(Map<String, String> p) {
		pushes.add(new LinkedHashMap<String, String>(p));
		return "{\"ret\":\"SUCCESS\",\"data\":{\"msg_id\":\"kdtg" + (nextId++) + "\"}}";
	}

	byte[] file(String name) {
		byte[] f = files.get(name);
		if (f != null) return f;
		if (name.endsWith(".apk")) return utf8("PK kdtg update package (stand-in)");
		if (name.endsWith(".mp4")) return new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2' };
		return png(name);
	}

	// ------------------------------------------------------------------ helpers

	/** A new row of a kind from the request's fields (not the tokens), with a new id and date. */
	Map<String, String> add(String kind, Map<String, String> p) {
		Map<String, String> r = new LinkedHashMap<String, String>();
		r.put("c_id", String.valueOf(nextId++));
		for (Map.Entry<String, String> e : p.entrySet())
			if (!e.getKey().startsWith("c_ac") && !e.getKey().equals("c_lb") && !e.getKey().equals("c_id"))
				r.put(e.getKey(), e.getValue());
		r.put("c_date", now());
		rows(kind).add(0, r);
		return r;
	}

	Map<String, String> find(String id) {
		for (List<Map<String, String>> l : store.values())
			for (Map<String, String> r : l)
				if (id.equals(r.get("c_id"))) return r;
		return null;
	}

	boolean has(String kind, String k1, String v1, String k2, String v2) {
		for (Map<String, String> r : rows(kind))
			if (v1.equalsIgnoreCase(r.getOrDefault(k1, "")) && v2.equalsIgnoreCase(r.getOrDefault(k2, ""))) return true;
		return false;
	}

	/** A "collect" row: c_uid collected (c_w 1 follow, 2 card, 3 project) c_touser / c_linkid. */
	boolean collected(String who, String w, String what) {
		if (who == null || what == null || who.isEmpty()) return false;
		for (Map<String, String> r : rows("collect"))
			if (who.equalsIgnoreCase(r.get("c_uid")) && w.equals(r.get("c_w"))
					&& (what.equalsIgnoreCase(r.get("c_touser")) || what.equals(r.get("c_linkid"))))
				return true;
		return false;
	}

	void sortByDistance(List<Map<String, String>> l, String latlng) {
		String[] a = latlng.split(",");
		if (a.length != 2) return;
		final double la = dbl(a[0]), ln = dbl(a[1]);
		l.sort((x, y) -> Double.compare(dist(x, la, ln), dist(y, la, ln)));
	}

	static double dist(Map<String, String> r, double la, double ln) {
		double dx = dbl(r.get("c_lat")) - la, dy = dbl(r.get("c_lng")) - ln;
		return dx * dx + dy * dy;
	}

	static double dbl(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** No filter when the parameter is empty, else the row's field must equal it. */
	static boolean is(String want, Map<String, String> r, String field) {
		return want == null || want.isEmpty() || want.equalsIgnoreCase(r.getOrDefault(field, ""));
	}

	static String get(Map<String, String> p, String... keys) {
		for (String k : keys) {
			String v = p.get(k);
			if (v != null && !v.isEmpty()) return v;
		}
		return "";
	}

	static int num(String s, int def) {
		try {
			return (int) Double.parseDouble(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	static void parseForm(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int eq = kv.indexOf('=');
			String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
			p.put(dec(k), dec(v));
		}
	}

	static String dec(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static void tag(StringBuilder sb, String t, String v) {
		sb.append('<').append(t).append('>').append(v == null || v.isEmpty() ? "0" : esc(v)).append("</").append(t).append('>');
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String xmlHead() {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static byte[] utf8(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) bo.write(buf, 0, n);
		return bo.toByteArray();
	}

	/** A small square picture, its colour from the name. */
	static byte[] png(String name) {
		try {
			java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
			int c = 0x404040 | (name.hashCode() & 0xbfbfbf);
			for (int x = 0; x < 64; x++)
				for (int y = 0; y < 64; y++) img.setRGB(x, y, c);
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			javax.imageio.ImageIO.write(img, "png", bo);
			return bo.toByteArray();
		} catch (Throwable e) {
			return java.util.Base64.getDecoder().decode(
					"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
		}
	}
}
