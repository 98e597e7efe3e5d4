package com.lannotra.lannotra17dong.util;

/**
 * One field of a sign-up form: its type ("text", "radio", "dropdown", ...), whether it is
 * required ("true"/"false") and, for choices, the options as a comma list.
 */
public class FormField {
	private String name;
	private String type;
	/**
	 * One comma list: "S,M,L" splits into three choices.
	 */
	private String options;
	/**
	 * Text, so test it as "true".equals(required); with that test, null reads as not required.
	 */
	private String required;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getOptions() {
		return options;
	}

	public String getRequired() {
		return required;
	}
}
