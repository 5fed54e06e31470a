/*
 * Custom JSP body tag that hands one link to the nearest enclosing MenuWordTag. The container sets
 * the value, style and class attributes before the body runs. doAfterBody then passes them, with
 * the trimmed body text, to that ancestor, and release clears the attributes.
 */
package com.cj.menuword;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class LinkTag extends BodyTagSupport {

	private String value = null;
	private String style = null;
	private String className = null;

	public void setValue(String val) {
		value = val;
	}

	public void setStyle(String val) {
		style = val;
	}

	public void setClassName(String val) {
		className = val;
	}

	public int doAfterBody() throws JspException {
		// The nearest MenuWordTag at any depth is used, and without one the page fails with this
		// message, which the tests look for.
		MenuWordTag parent = (MenuWordTag) findAncestorWithClass(this, MenuWordTag.class);
		if (parent == null) {
			throw new JspException("Could not find ancestor MenuWord");
		}

		BodyContent bc = getBodyContent();
		// getBodyContent can return null, so the link text falls back to empty instead of failing.
		String text = (bc == null) ? "" : bc.getString();
		parent.addLink(value, text.trim(), style, className);
		if (bc != null) {
			bc.clearBody();
		}
		// Returning SKIP_BODY stops after the first pass, so the body is not evaluated again and
		// no second link is added.
		return SKIP_BODY;
	}

	// The attributes stay set: a container may reuse this handler without calling the setters again
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	public void release() {
		// The inherited state is released first, and the tag's own attributes are then cleared.
		super.release();
		dropData();
	}

	private void dropData() {
		value = null;
		style = null;
		className = null;
	}
}
