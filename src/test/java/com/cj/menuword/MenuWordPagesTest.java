/*
 * Starts an embedded Jetty server with its JSP engine over a test web app, fetches pages over HTTP
 * and checks the HTML the menu-word tags render. One server is shared by all tests: it is started
 * once on a free port before them and stopped after them. Each test requests one page through get,
 * which also asserts the status code. The test then looks for text, for exact markup, or for where
 * the script and style blocks sit.
 */
package com.cj.menuword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Renders the pages of src/test/webapp with Jetty's JSP engine, which finds the TLD in target/classes. */
public class MenuWordPagesTest {

	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system choose a free port, and get reads the chosen one back from the
		// first connector.
		server = new Server(0);
		WebAppContext context = new WebAppContext("src/test/webapp", "/");
		// Limits jar scanning to the compiled classes directory, with or without a trailing slash,
		// so the tag library descriptor there is found.
		context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/target/classes/?");
		context.addServletContainerInitializer(new JettyJasperInitializer());
		server.setHandler(context);
		server.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static String get(String page, int status) throws Exception {
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:" + port + "/" + page).openConnection();
		assertEquals(status, conn.getResponseCode());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// HttpURLConnection throws from getInputStream for codes 400 and above, so error pages
		// such as the 500 responses are read from the error stream.
		try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
			in.transferTo(out);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void menuWordWithoutLinksWritesOnlyItsText() throws Exception {
		String html = get("nolinks.jsp", 200);
		assertTrue(html, html.contains("[Lonely]"));
		assertFalse(html, html.contains("<script"));
		assertFalse(html, html.contains("menuword"));
	}

	@Test
	public void textTagSetsTheWordFromItsTrimmedBody() throws Exception {
		String html = get("text.jsp", 200);
		assertTrue(html, html.contains("[Body word]"));
	}

	@Test
	public void textTagOutsideMenuWordFails() throws Exception {
		String html = get("textalone.jsp", 500);
		assertTrue(html, html.contains("Could not find ancestor MenuWord"));
	}

	@Test
	public void menuWordsWriteTheirLinksUnderTheScriptAndCssWrittenOnce() throws Exception {
		String html = get("menus.jsp", 200);
		// One exact string fixes the link order as li values from 0 and a link wrapped in a div of
		// class item with its style on the anchor. It also places the menu div just before its
		// span. If the string is missing, first is -1 and the check below fails.
		int first = html.indexOf("<div id=\"ownmenu\" class=\"menuword\" style=\"border-color:green\""
				+ " onmouseover=\"showWordMenu(this)\" onmouseout=\"hideWordMenu(this)\">\n<ul>\n"
				+ "<li value=\"0\"><a href=\"a.html\">A</a></li>\n"
				+ "<li value=\"1\"><div class=\"item\"><a style=\"color:red\" href=\"b.html\">B</a></div></li>\n"
				+ "</ul></div>\n\n<span id=\"own\" style=\"color:blue\" onmouseover=\"popupWordMenu(this,'ownmenu');\""
				+ " onmouseout=\"hideWordMenu(getWordElem('ownmenu'));\">First</span>");
		assertScriptAndCssOnceBefore(html, first);
		// The second menu is expected under mnwrd2menu for the span mnwrd2, with the link D given
		// an empty href.
		assertTrue(html, html.contains("<div id=\"mnwrd2menu\" class=\"menuword\" style=\"background-color:white;\""
				+ " onmouseover=\"showWordMenu(this)\" onmouseout=\"hideWordMenu(this)\">\n<ul>\n"
				+ "<li value=\"0\"><a href=\"c.html\">C</a></li>\n<li value=\"1\"><a href=\"\">D</a></li>\n"
				+ "</ul></div>\n\n<span id=\"mnwrd2\" style=\"cursor:pointer; text-decoration:underline;\""
				+ " onmouseover=\"popupWordMenu(this,'mnwrd2menu');\" onmouseout=\"hideWordMenu(getWordElem('mnwrd2menu'));\">"
				+ "Second</span>"));
	}

	@Test
	public void linkTagOutsideMenuWordFails() throws Exception {
		String html = get("linkalone.jsp", 500);
		assertTrue(html, html.contains("Could not find ancestor MenuWord"));
	}

	@Test
	public void scriptAndCssComeOnceBeforeTheFirstMenuWithLinks() throws Exception {
		String html = get("lonelyfirst.jsp", 200);
		// A menu word without links that comes first renders before the script block.
		assertTrue(html, html.indexOf("Lonely") < html.indexOf("<script"));
		// The first div with an id marks where the first menu with links starts.
		assertScriptAndCssOnceBefore(html, html.indexOf("<div id="));
	}

	private static void assertScriptAndCssOnceBefore(String html, int menu) {
		for (String tag : new String[] { "<script", "<style>" }) {
			int at = html.indexOf(tag);
			// Each tag must be found, found only once since first and last index agree, and start
			// before the menu position, so a menu position of -1 fails.
			assertTrue(html, at >= 0 && at == html.lastIndexOf(tag) && at < menu);
		}
	}
}
