package com.lannotra.lannotra17dong.util.bean;

import java.io.Serializable;

/**
 * One topic of the topic list, as Gson reads it.
 */
public class ThemeBean implements Serializable {
	/**
	 * The fixed UID keeps a serialized topic readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String subject_id;
	private String subject_avatar;
	private String subject_name;

	public String getSubject_id() {
		return subject_id;
	}

	public String getSubject_avatar() {
		return subject_avatar;
	}

	public String getSubject_name() {
		return subject_name;
	}
}
