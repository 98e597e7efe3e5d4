package com.lannotra.lannotra17dong.util.bean;

/**
 * One activity of a topic, as Gson reads it: the fields of an activity list row.
 */
public class ThemeActivityBean extends ActivityList {
}
