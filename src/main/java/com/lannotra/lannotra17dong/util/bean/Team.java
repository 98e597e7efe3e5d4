package com.lannotra.lannotra17dong.util.bean;

/**
 * One team of a club, as Gson reads it.
 */
public class Team {
}
