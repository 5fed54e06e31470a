/*
 * Passes its trimmed body to the enclosing MenuWordTag as the visible word, then clears its body
 * so it is not written out.
 */
package com.cj.menuword;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class TextTag extends BodyTagSupport {

	public int doAfterBody() throws JspException {
		MenuWordTag parent = (MenuWordTag) findAncestorWithClass(this, MenuWordTag.class);
		// Used outside a MenuWordTag, the tag fails instead of dropping the text.
		if (parent == null) {
			throw new JspException("Could not find ancestor MenuWord");
		}

		BodyContent bc = getBodyContent();
		String text = (bc == null) ? "" : bc.getString();
		parent.setText(text.trim());
		if (bc != null) {
			bc.clearBody();
		}
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		dropData();
		return EVAL_PAGE;
	}

	public void release() {
		dropData();
	}

	private void dropData() {
	}
}
