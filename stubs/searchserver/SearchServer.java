/*
 * Stand-in for the app's search server, which can't be reached here: app_ps_api.php,
 * app_tblfeed_api.php and app_jfind_api.php answered on 127.0.0.1 from the citations in
 * stubs/citations.tsv, every answer computed from the request. start() also points the app's
 * https URLs at it, so the app's code keeps its URLs.
 */
package searchserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class SearchServer {
	/** The port the app's https requests go to; a System property, as each sandbox has its own statics. */
	public static final String PORT = "searchserver.port";

	private static final Pattern TOKEN = Pattern.compile("[()]|[\\p{L}\\p{N}*]+");

	/** Starts the server and installs the URL handler, once per JVM. */
	public static synchronized void start() throws IOException {
		if (System.getProperty(PORT) != null) {
			return;
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", SearchServer::answer);
		server.start();
		System.setProperty(PORT, Integer.toString(server.getAddress().getPort()));
		URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new ToLocal() : null);
	}

	/** Opens http://127.0.0.1:PORT with the request's path and query. */
	static final class ToLocal extends URLStreamHandler {
		@Override
		protected URLConnection openConnection(URL u) throws IOException {
			return new URL("http://127.0.0.1:" + System.getProperty(PORT) + u.getFile()).openConnection();
		}
	}

	static void answer(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : (query == null ? "" : query).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
			}
		}
		String term = params.getOrDefault("term", "");
		if ("cq".equals(params.get("tp"))) {
			term = decode(term).replace("TAG28050", "(").replace("TAG29051", ")");
		}
		StringBuilder xml = new StringBuilder("<feed>");
		List<String[]> rows = citations();
		if (exchange.getRequestURI().getPath().endsWith("app_jfind_api.php")) {
			Set<String> journals = new TreeSet<>();
			String name = term.trim().toLowerCase();
			for (String[] row : rows) {
				if (!name.isEmpty() && row[1].toLowerCase().contains(name)) {
					journals.add(row[1]);
				}
			}
			if (!journals.isEmpty()) {
				xml.append("<entry><count>").append(journals.size()).append("</count></entry>");
			}
			for (String journal : journals) {
				xml.append("<entry><journal>").append(escape(journal)).append("</journal><count>0</count></entry>");
			}
		} else {
			String pt = params.containsKey("pt") ? ptArray().get(Integer.parseInt(params.get("pt"))) : null;
			List<String> tokens = tokens(term);
			for (String[] row : rows) {
				if ((pt == null || pt.equalsIgnoreCase(row[2])) && matches(new ArrayDeque<>(tokens), words(row))) {
					xml.append("<entry><title>").append(escape(row[4])).append("</title><journal>")
							.append(escape(row[1])).append("</journal><link>https://www.ncbi.nlm.nih.gov/pubmed/")
							.append(row[0]).append("</link></entry>");
				}
			}
		}
		byte[] body = xml.append("</feed>").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Words, AND, OR and parentheses; a [tag] after a word is dropped. */
	static List<String> tokens(String term) {
		List<String> tokens = new ArrayList<>();
		Matcher m = TOKEN.matcher(term.replaceAll("\\[[^\\]]*\\]", " "));
		while (m.find()) {
			tokens.add(m.group());
		}
		return tokens;
	}

	/**
	 * Takes the tokens left to right up to a closing parenthesis: words side by side are ANDed, and
	 * a group counts as one word. An empty query or group matches nothing.
	 */
	static boolean matches(Deque<String> tokens, Set<String> words) {
		Boolean result = null;
		boolean or = false;
		while (!tokens.isEmpty()) {
			String token = tokens.poll();
			if (token.equals(")")) {
				break;
			}
			if (token.equals("AND") || token.equals("OR")) {
				or = token.equals("OR");
				continue;
			}
			boolean value = token.equals("(") ? matches(tokens, words) : has(words, token.toLowerCase());
			result = result == null ? value : or ? result || value : result && value;
			or = false;
		}
		return result != null && result;
	}

	private static boolean has(Set<String> words, String word) {
		if (!word.endsWith("*")) {
			return words.contains(word);
		}
		String stem = word.substring(0, word.length() - 1);
		return words.stream().anyMatch(w -> w.startsWith(stem));
	}

	/** The words of a citation's journal, publication type, subset and title, in lower case. */
	private static Set<String> words(String[] row) {
		Set<String> words = new HashSet<>();
		Matcher m = TOKEN.matcher(String.join(" ", Arrays.copyOfRange(row, 1, 5)).toLowerCase());
		while (m.find()) {
			words.add(m.group());
		}
		return words;
	}

	/** pmid, journal, publication type, subset, title. */
	private static List<String[]> citations() throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("stubs/citations.tsv"))) {
			rows.add(line.split("\t", -1));
		}
		return rows;
	}

	/** The app's pt_array, whose positions the pt parameter names. */
	private static List<String> ptArray() throws IOException {
		try {
			NodeList arrays = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File("src/main/res/values/strings.xml")).getElementsByTagName("string-array");
			List<String> items = new ArrayList<>();
			for (int i = 0; i < arrays.getLength(); i++) {
				Element array = (Element) arrays.item(i);
				if (array.getAttribute("name").equals("pt_array")) {
					NodeList nodes = array.getElementsByTagName("item");
					for (int j = 0; j < nodes.getLength(); j++) {
						items.add(nodes.item(j).getTextContent());
					}
				}
			}
			return items;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;");
	}
}
