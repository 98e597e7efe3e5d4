package com.lannotra.lannotra17dong.util.bean;

/**
 * One activity of a topic, as Gson reads it.
 */
public class ThemeActivityBean {
}
