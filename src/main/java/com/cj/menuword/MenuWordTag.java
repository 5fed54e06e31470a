/*
 * Renders a JSP word that shows a hidden, absolutely positioned link menu when the pointer is over
 * it. Links build up through addLink as LinkBean entries, and the visible word arrives through
 * setText; the tag's own body is discarded. At the end tag, a page-scope counter decides whether
 * the shared script and CSS must be written first. The tag then writes the menu div, with a list
 * of links, and the span that pops it up. Every end tag and release clears the per-instance state,
 * so a reused instance starts empty.
 */
package com.cj.menuword;

import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class MenuWordTag extends BodyTagSupport {

	/**
	 * Key of the page-scope Integer that counts the menus with links rendered on this page; if it
	 * is absent, the script and CSS have not been written yet.
	 */
	private static final String MENUWORDJS = "mnwrdcj2005";
	private static final String MENU = "menu";
	private static final String MENUWORD = "mnwrd";
	private static final String DEFMENU_STYLE = "background-color:white;";
	private static final String DEF_STYLE = "cursor:pointer; text-decoration:underline;";

	/**
	 * LinkBean entries in the order they were added. It stays null until the first addLink call.
	 */
	private Vector nodes = null;
	private String id = null;
	private String text = null;
	private String style = null;
	private String menuStyle = null;

	public void setId(String val) {
		id = val;
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setStyle(String val) {
		style = val;
	}

	public String getStyle() {
		return style;
	}

	public void setMenuStyle(String val) {
		menuStyle = val;
	}

	public String getMenuStyle() {
		return menuStyle;
	}

	/**
	 * Duplicate links are kept as separate entries. A null value, style or className is simply not
	 * set on the bean, while text is set even when null.
	 */
	public void addLink(String value, String text, String style, String className) {
		LinkBean newNode = new LinkBean();
		newNode.setText(text);
		if (value != null)
			newNode.setValue(value);
		if (style != null)
			newNode.setStyle(style);
		if (className != null)
			newNode.setClassName(className);
		if (nodes == null) {
			nodes = new Vector();
		}
		nodes.addElement(newNode);
	}

	/**
	 * The raw body is cleared so it never reaches the page; the displayed word comes only through
	 * setText.
	 */
	public int doAfterBody() throws JspException {
		BodyContent bc = getBodyContent();
		if (bc != null) {
			bc.clearBody();
		}
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		StringBuffer html = new StringBuffer("");
		int countTags;
		// The script and CSS are emitted only for the first menu on the page
		Integer attrCount = (Integer) pageContext.getAttribute(MENUWORDJS);
		if (attrCount == null) {
			html.append( getCommonCode() );
			html.append( getCSS() );
			countTags = 1;
		} else {
			countTags = attrCount.intValue() + 1;
		}

		// An empty string stands in for a missing word so that "null" is never printed.
		if (text == null) text = "";

		// With no links, only the plain word is written. The buffer, including any script or CSS
		// just added, is thrown away and the counter is left unchanged.
		if (nodes == null) {
			try {
				pageContext.getOut().write(text);
			} catch (Exception e) {
				throw new JspException("Could not write data " + e.toString());
			}
			dropData();
			return EVAL_PAGE;
		} else if (nodes.size() == 0) {
			try {
				pageContext.getOut().write(text);
			} catch (Exception e) {
				throw new JspException("Could not write data " + e.toString());
			}
			dropData();
			return EVAL_PAGE;
		} else if (id == null) {
			// The generated id comes from the counter. For example, the third counted menu without
			// an id gets attrCount 2, so countTags is 3, giving "mnwrd3" and a menu div of
			// "mnwrd3menu".
			id = MENUWORD + countTags;
		}

		// Only menus with links are counted, so that the first of them writes the script and CSS
		pageContext.setAttribute(MENUWORDJS, new Integer(countTags),
				PageContext.PAGE_SCOPE);

		// The div id is the span id plus "menu"; the span's handlers use it to find the div.
		String idMenu = id + MENU;

		html.append("<div id=\"");
		html.append(idMenu);
		html.append("\" class=\"menuword\"");

		// Defaults are stored in the fields themselves, and dropData resets them afterwards.
		if (menuStyle == null) menuStyle = DEFMENU_STYLE;
		html.append(" style=\"");
		html.append(menuStyle);
		
		html.append("\"");

		html.append(" onmouseover=\"showWordMenu(this)\" onmouseout=\"hideWordMenu(this)\">\n");
		html.append("<ul>\n");
		
		for (int i = 0; i < nodes.size(); i++) {
			LinkBean bean = (LinkBean) nodes.elementAt(i);
			// Each item's value attribute is its zero-based position in nodes.
			html.append("<li value=\"");
			html.append(i);
			html.append("\">");

			if (bean.getClassName() != null) {
				html.append("<div class=\"");
				html.append(bean.getClassName());
				html.append("\">");
			}

			html.append("<a");

			if (bean.getStyle() != null) {
				html.append(" style=\"");
				html.append(bean.getStyle());
				html.append("\"");
			}

			html.append(" href=\"");
			html.append(bean.getValue());
			html.append("\">");
			html.append(bean.getText());
			html.append("</a>");

			if (bean.getClassName() != null) {
				html.append("</div>");
			}

			html.append("</li>\n");
		}
		html.append("</ul>");
		html.append("</div>\n");

		html.append("\n<span id=\"");
		html.append(id);
		html.append("\"");

		if (style == null) style = DEF_STYLE;
		html.append(" style=\"");
		html.append(style);
		html.append("\"");

		// Hovering the span moves the div to just below the span and shows it, and leaving hides
		// it. The div's own handlers keep it visible while the pointer is over the menu.
		html.append(" onmouseover=\"popupWordMenu(this,'");
		html.append(idMenu);
		html.append("');\"");
		
		html.append(" onmouseout=\"hideWordMenu(getWordElem('");
		html.append(idMenu);
		html.append("'));\"");
		
		html.append(">");
		html.append(text);
		html.append("</span>\n");

		try {
			pageContext.getOut().write(html.toString());
		} catch (Exception e) {
			throw new JspException("Could not write data " + e.toString());
		}

		// Clearing the fields here keeps one use's links and attributes from leaking into the next
		// use of a pooled instance.
		dropData();
		return EVAL_PAGE;
	}

	public void release() {
		super.release();
		dropData();
	}

	private void dropData() {
		nodes = null;
		style = null;
		menuStyle = null;
		id = null;
		text = null;
	}

	/**
	 * getWordX and getWordY add up offsetLeft and offsetTop along the offsetParent chain, or read
	 * pageX and pageY where document.layers exists. popupWordMenu places the menu at the word's
	 * left edge, lowered by the word's offsetHeight.
	 */
	private String getCommonCode() {
		StringBuffer html = new StringBuffer("");

		html.append("\n<script language=\"JavaScript\">\n");
		
			html.append("function getWordX(o) { var x=0; if(document.layers) x=o.pageX; else { while(eval(o)) { x+=o.offsetLeft; o=o.offsetParent; } } return x; };\n");
			html.append("function getWordY(o) { var y=0; if(document.layers) y=o.pageY; else { while(eval(o)) { y+=o.offsetTop; o=o.offsetParent; } } return y; };\n");
			html.append("function getWordElem(id){\n");		
			html.append("if (document.getElementById) return document.getElementById(id);\n");
			html.append("else if (document.layers) return document.layers[id];\n");
			html.append("else if (document.all) return document.all[id];\n");
			html.append("}\n");
			html.append("function hideWordMenu(obj){\n");
			html.append("if (document.layers) obj.visibility='hide';\n");
			html.append("else obj.style.visibility='hidden';\n");
			html.append("}\n");
			html.append("function showWordMenu(obj){\n");
			html.append("if (document.layers) obj.visibility='show';\n");
			html.append("else obj.style.visibility='visible';\n");
			html.append("}\n");
			html.append("function popupWordMenu(objButton, idMenu){\n"); 
			html.append("o=getWordElem(idMenu);\n");
			html.append("var nTop = getWordY(objButton);\n");
			html.append("if (objButton.offsetHeight) nTop+=objButton.offsetHeight;\n");
			html.append("var nLeft = getWordX(objButton);\n");
			html.append("if (document.layers)\n");
			html.append("{ o.pageY=nTop+'px';\n");
			html.append("  o.pageX=nLeft+'px';}\n");
			html.append("else\n");
			html.append("{ o.style.top=nTop+'px';\n");
			html.append("  o.style.left = nLeft+'px'; }\n");
			html.append("showWordMenu(o);\n");
			html.append("}\n");

		html.append("</script>\n");

		return html.toString();
	}
	
	/**
	 * .menuword starts hidden at 0,0 in absolute position until popupWordMenu sets top and left
	 * and makes it visible.
	 */
	private String getCSS(){
		StringBuffer css = new StringBuffer("");
		
		css.append("\n<style>\n");
		
			css.append(".menuword {top:0;left:0;position:absolute;z-index:2;visibility:hidden;border-style:solid;border-width:1px;font:75% verdana;}\n");
			css.append(".menuword ul{margin:0;list-style:none;padding:.5em;}\n");
			css.append(".menuword li{cursor:pointer;cursor:hand;}\n");
			css.append(".menuword a, a:visited{text-decoration:none;}\n");
			css.append(".menuword a:hover{ text-decoration:underline;}\n");
			
		css.append("</style>\n");
		
		return css.toString();
	}
	
}
