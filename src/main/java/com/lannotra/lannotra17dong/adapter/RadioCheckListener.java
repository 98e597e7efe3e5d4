package com.lannotra.lannotra17dong.adapter;

public class RadioCheckListener {
}
