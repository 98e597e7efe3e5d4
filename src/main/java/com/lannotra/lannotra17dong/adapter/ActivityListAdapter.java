package com.lannotra.lannotra17dong.adapter;

public class ActivityListAdapter {
}
