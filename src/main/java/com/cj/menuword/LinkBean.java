/*
 * Holds one menu link's target value, visible text, inline style and CSS class as a plain mutable
 * bean with a getter and setter for each.
 */
package com.cj.menuword;

public class LinkBean {

	private String text = null;
	/**
	 * The value starts as an empty string, not null, so it reads back empty until a setter changes
	 * it.
	 */
	private String value = "";
	private String style = null;
	private String className = null;

	public void setText(String val) {
		text = val;
	}

	public String getText() {
		return text;
	}

	public void setValue(String val) {
		value = val;
	}

	public String getValue() {
		return value;
	}

	public void setStyle(String val) {
		style = val;
	}

	public String getStyle() {
		return style;
	}

	public void setClassName(String val) {
		className = val;
	}

	public String getClassName() {
		return className;
	}
}
